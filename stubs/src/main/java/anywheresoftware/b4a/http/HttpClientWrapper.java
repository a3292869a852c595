// Stands in for the B4A Http library's HttpClientWrapper, written from the calls of the two apps.
package anywheresoftware.b4a.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import anywheresoftware.b4a.BA;

/**
 * HTTP GETs on background threads. Their results come back as events on the main looper:
 * <event>_responsesuccess(response, taskId) or <event>_responseerror(reason, statusCode, taskId).
 */
public class HttpClientWrapper {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void Execute(final BA ba, final HttpUriRequestWrapper request, final int taskId) {
        new Thread() {
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                    int status = connection.getResponseCode();
                    if (status >= 200 && status < 300) {
                        raise(ba, eventName + "_responsesuccess", new HttpResponeWrapper(connection), taskId);
                    } else {
                        raise(ba, eventName + "_responseerror", connection.getResponseMessage(), status, taskId);
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    raise(ba, eventName + "_responseerror", e.toString(), -1, taskId);
                }
            }
        }.start();
    }

    private static void raise(final BA ba, final String event, final Object... params) {
        BA.handler.post(new Runnable() {
            public void run() {
                ba.raiseEvent(null, event, params);
            }
        });
    }

    public static class HttpUriRequestWrapper {
        private String url;

        public void InitializeGet(String url) {
            this.url = url;
        }
    }

    public static class HttpResponeWrapper {
        private final HttpURLConnection connection;

        HttpResponeWrapper(HttpURLConnection connection) {
            this.connection = connection;
        }

        /** Copies the body into out on a background thread, then raises <event>_streamfinish(success, taskId). */
        public void GetAsynchronously(final BA ba, String eventName, final OutputStream out, final boolean closeOutput,
                final int taskId) {
            final String event = eventName.toLowerCase(BA.cul) + "_streamfinish";
            new Thread() {
                public void run() {
                    boolean success = false;
                    try (InputStream in = connection.getInputStream()) {
                        in.transferTo(out);
                        if (closeOutput)
                            out.close();
                        success = true;
                    } catch (IOException e) {
                        // the body did not arrive whole: success stays false
                    } finally {
                        connection.disconnect();
                    }
                    raise(ba, event, success, taskId);
                }
            }.start();
        }
    }
}
