package host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The host's part of a run, done as Android and the user would do it: a fresh process, the
 * activity created, dialogs answered, started services run and the web served on this machine.
 */
public final class Host {
    /** Answers for the coming dialogs, in order; a dialog with no answer queued gets POSITIVE. */
    public static final Queue<Integer> answers = new ConcurrentLinkedQueue<>();
    /** "title: message" of each dialog answered since the start. */
    public static final List<String> dialogs = Collections.synchronizedList(new ArrayList<>());
    /** The bodies that the web server gives for each URL; others get 404. */
    public static final Map<String, byte[]> web = new ConcurrentHashMap<>();
    /** The URLs that the web server was asked for. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public static ActivityController<? extends Activity> controller;
    private static volatile int run;
    private static HttpsServer server;
    private static ServerSocket proxy;

    /** Starts the app's main in a fresh process, answering its first dialogs, and waits for its screen. */
    public static <T extends Activity> T start(Class<T> main, Integer... firstAnswers) throws Exception {
        String pkg = main.getPackage().getName();
        Class<?> service = Class.forName(pkg + ".downloadservice");
        // A fresh process: the app's statics outlive a test in this JVM, so they are set as a new process has them.
        for (String field : new String[] {"processBA", "mostCurrent", "previousOne"}) {
            set(main, field, null);
        }
        set(main, "isFirst", true);
        set(main, "afterFirstLayout", false);
        set(main, "processGlobalsRun", false);
        set(service, "processBA", null);
        set(service, "mostCurrent", null);
        answers.clear();
        dialogs.clear();
        requests.clear();
        web.clear();
        Collections.addAll(answers, firstAnswers);
        answerDialogs();
        controller = Robolectric.buildActivity(main).setup();
        idle(100);
        return main.cast(controller.get());
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The user: answers each new dialog once it shows, on the main looper. */
    private static void answerDialogs() {
        final int mine = ++run;
        Thread user = new Thread(() -> {
            AlertDialog answered = null;
            while (mine == run) {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                if (dialog != null && dialog != answered && dialog.isShowing()) {
                    answered = dialog;
                    Integer answer = answers.poll();
                    int which = answer == null ? AlertDialog.BUTTON_POSITIVE : answer;
                    new Handler(Looper.getMainLooper()).post(() -> {
                        dialogs.add(shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
                        dialog.getButton(which).performClick();
                    });
                }
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        user.setDaemon(true);
        user.start();
    }

    /** Lets the main looper's clock run on. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits, running the main looper, until the condition holds. */
    public static void until(Condition condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.holds(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        if (!condition.holds())
            throw new AssertionError("timed out");
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** The view with the resource id name. */
    public static View view(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    public static void click(Activity activity, String id) {
        view(activity, id).performClick();
        idle(0);
    }

    public static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** The visible panels of the screen, such as "panel3". */
    public static String panels(Activity activity) {
        StringBuilder visible = new StringBuilder();
        for (int i = 1; i <= 5; i++)
            if (view(activity, "panel" + i).getVisibility() == View.VISIBLE)
                visible.append("panel").append(i);
        return visible.toString();
    }

    /** Which of the assets the drawable shows, by its pixels; null for none. */
    public static String shown(Drawable drawable, String... assets) throws IOException {
        if (!(drawable instanceof BitmapDrawable))
            return null;
        for (String asset : assets)
            if (same(((BitmapDrawable) drawable).getBitmap(), asset(asset)))
                return asset;
        return null;
    }

    private static boolean same(Bitmap a, byte[] image) {
        Bitmap b = BitmapFactory.decodeByteArray(image, 0, image.length);
        return a != null && a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight()
                && a.getPixel(a.getWidth() / 2, a.getHeight() / 2) == b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    public static byte[] asset(String name) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    /** Mobile data connected, as the phone reports it. */
    public static void online() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setDataState(TelephonyManager.DATA_CONNECTED);
    }

    /**
     * Runs each service that the app asked to start, as Android would, and waits until its
     * download is done; returns how many were started.
     */
    @SuppressWarnings("unchecked")
    public static int runServices() throws Exception {
        int started = 0;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
            Class<? extends Service> service = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(service, intent).create().startCommand(0, 1);
            Field status = service.getField("_status");
            int done = service.getField("_status_done").getInt(null);
            until(() -> status.getInt(null) == done);
            started++;
        }
        return started;
    }

    /** Lets the clock run on, then runs the services that it started; returns how many. */
    public static int tick(long millis) throws Exception {
        idle(millis);
        return runServices();
    }

    /** Which banner image imageview1 shows. */
    public static String banner(Activity activity) throws IOException {
        return shown(((ImageView) view(activity, "imageview1")).getDrawable(), "1.jpg", "2.jpg", "3.jpg", "4.jpg",
                "5.jpg", "6.jpg", "7.jpg", "8.jpg", "9.jpg", "10.jpg");
    }

    /** A file of the app's files folder. */
    public static java.io.File internal(String name) {
        return new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    /** The link that the app asked the browser to open. */
    public static String opened() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /**
     * Serves web over TLS on this machine, reached through the JVM's proxy settings: the proxy
     * tunnels each CONNECT to a local HTTPS server whose certificate, made by keytool, names the
     * apps' hosts and is the only one that HttpsURLConnection trusts.
     */
    public static void serve() throws Exception {
        if (server == null) {
            SSLContext tls = tls();
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            server.createContext("/", exchange -> {
                String url = "https://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI();
                requests.add(url);
                byte[] body = web.get(url);
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null)
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                exchange.close();
            });
            server.start();
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
            proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            daemon(() -> {
                while (true)
                    tunnel(proxy.accept());
            });
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    private static SSLContext tls() throws Exception {
        java.io.File store = new java.io.File(System.getProperty("java.io.tmpdir"), "web-" + System.nanoTime() + ".p12");
        char[] password = "password".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storepass", new String(password), "-alias", "web", "-keyalg", "RSA",
                "-dname", "CN=web", "-ext", "SAN=dns:downloads.example,dns:www.cardshop.example").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        store.delete();
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("web", keys.getCertificate("web"));
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX");
        trustManagers.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return tls;
    }

    /** Answers a CONNECT as a proxy does, then carries the bytes both ways between it and the server. */
    private static void tunnel(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        for (int c, ends = 0; ends < 2 && (c = in.read()) != -1;)
            ends = c == '\n' ? ends + 1 : c == '\r' ? ends : 0;
        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
        Socket target = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
        daemon(() -> pipe(in, target.getOutputStream(), target));
        daemon(() -> pipe(target.getInputStream(), client.getOutputStream(), client));
    }

    private static void pipe(InputStream in, OutputStream out, Socket to) throws IOException {
        try (to) {
            in.transferTo(out);
        }
    }

    private interface Work {
        void run() throws IOException;
    }

    private static void daemon(Work work) {
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } catch (IOException e) {
                // the connection ended
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** Prints what the screen shows and writes it to a PNG file. */
    public static void show(Activity activity, String png) throws IOException {
        View screen = activity.getWindow().getDecorView();
        describe(screen, "");
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    private static void describe(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
            String line = indent + view.getResources().getResourceEntryName(view.getId());
            if (view instanceof TextView && ((TextView) view).getText().length() > 0)
                line += " \"" + ((TextView) view).getText() + "\"";
            if (view.getBackground() instanceof BitmapDrawable
                    || view instanceof ImageView && ((ImageView) view).getDrawable() != null)
                line += " [image]";
            System.out.println(line);
            indent += "  ";
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                describe(((ViewGroup) view).getChildAt(i), indent);
    }
}
