/*
 * Android service that runs one HTTP GET for the URL in a static field and streams the reply into
 * a static output stream, with its steps dispatched as events through the shared BA runtime
 * object. onCreate builds processBA once per process and raises service_create, which initializes
 * the HTTP client under the event prefix "HC". Each start raises service_start, which sends the
 * request and marks the status as working. A successful response is streamed into _outputstream
 * and the stream-finish handler records the result; an error records failure and whether the
 * reason was "Not Found". Both paths end by setting _status to done, and the results are left only
 * in static fields.
 */
package selronia.thief;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.http.HttpClientWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;

public class downloadservice extends Service {
	/**
	 * Turns a broadcast into a service start and puts the received intent in as an extra, so
	 * handleStart can pass the first intent to the start event.
	 */
	public static class downloadservice_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            Intent in = new Intent(context, downloadservice.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy, so it is null while no instance is alive.
     */
    static downloadservice mostCurrent;
	/**
	 * Static, so it outlives single service instances. It is created once per process and reused
	 * by later instances.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return downloadservice.class;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleStart(intent);
		// With START_NOT_STICKY, the system does not restart a killed service just to call this
		// method with a null intent.
		return android.app.Service.START_NOT_STICKY;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		handleStart(intent);
	}

	private void handleStart(Intent intent) {
        Common.Log("** Service (downloadservice) Start **");
        // htSubs is filled by loadHtSubs in onCreate. If no service_start entry exists, a start
        // only writes the log line.
        Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = new IntentWrapper();
                if (intent != null) {
                    // Intents forwarded by the receiver carry the original intent as an extra
                    if (intent.hasExtra("b4a_internal_intent"))
                        iw.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
                    else
                        iw.setObject(intent);
                }
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
	}
	
	@Override
	public void onCreate() {
        mostCurrent = this;
        // Only the first instance in a process creates processBA, runs the process globals and
        // loads the event table; later instances reuse them.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "selronia.thief", "downloadservice");
            main.initializeProcessGlobals();
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // processBA.service points at the live instance until onDestroy sets it back to null.
        processBA.service = this;
        processBA.setActivityPaused(false);
        Common.Log("** Service (downloadservice) Create **");
        processBA.raiseEvent(null, "service_create");
	}
    

    @Override
	public void onDestroy() {
        Common.Log("** Service (downloadservice) Destroy **");
        // The destroy event is raised while processBA.service still refers to this instance; the
        // references are cleared only afterwards.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
	}


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}public Common __c = null;
public static HttpClientWrapper _httpclient = null;
public static String _url = "";
public static File.OutputStreamWrapper _outputstream = null;
/**
 * All three status constants read 0 until _process_globals gives them 0, 1 and 2; before that,
 * working and done cannot be told apart.
 */
public static int _status = 0;
public static int _status_none = 0;
public static int _status_working = 0;
public static int _status_done = 0;
public static boolean _responsesuccess = false;
public static boolean _downloadsdone = false;
public static int _downloadcount = 0;
public static boolean _notfound = false;
public selronia.thief.main _mainpage = null;
public static String  _setstatusdone() throws Exception{
_status = _status_done;
return "";
}
/**
 * Called through the "HC" prefix given in _service_create.
 */
public static String  _hc_responseerror(String _reason,int _statuscode,int _taskid) throws Exception{
// An error still moves _status to done, so whoever polls must read _responsesuccess and _notfound
// to tell failure from success.
_responsesuccess = Common.False;
// This is an exact, case-sensitive match on the reason text; other failures leave _notfound as it
// was.
if ((_reason).equals("Not Found")) { 
_notfound = Common.True;};
_setstatusdone();
return "";
}
public static String  _hc_responsesuccess(HttpClientWrapper.HttpResponeWrapper _response,int _taskid) throws Exception{
// Stream the response body into the output stream; completion raises Response_StreamFinish
_response.GetAsynchronously(processBA,"Response",_outputstream.getObject(),Common.True,_taskid);
return "";
}
public static String  _process_globals() throws Exception{
// Rebuilds the client and stream and resets every flag. The first three status assignments are
// overwritten, leaving the values none 0, working 1 and done 2.
_httpclient = new HttpClientWrapper();
_url = "";
_outputstream = new File.OutputStreamWrapper();
_status = 0;
_status_none = 0;
_status_working = 0;
_status_done = 0;
_status_none = 0;
_status_working = 1;
_status_done = 2;
_responsesuccess = Common.False;
_downloadsdone = Common.False;
_downloadcount = 0;
_notfound = Common.False;
return "";
}
/**
 * Called through the "Response" prefix passed to GetAsynchronously in _hc_responsesuccess.
 */
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
// Done is reached only here or on error, after the body is fully written, so _responsesuccess
// carries the stream's success flag.
_responsesuccess = _success;
_setstatusdone();
return "";
}
public static String  _service_create() throws Exception{
// The "HC" prefix sends the client's results to _hc_responsesuccess and _hc_responseerror. It must
// run before _service_start uses the client.
_httpclient.Initialize("HC");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start() throws Exception{
HttpClientWrapper.HttpUriRequestWrapper _job = null;
_job = new HttpClientWrapper.HttpUriRequestWrapper();
// Uses _url as it stands when the service starts; the default is an empty string.
_job.InitializeGet(_url);
// Task id 1 returns as _taskid in _hc_responsesuccess and is passed on to the stream.
_httpclient.Execute(processBA,_job,1);
// Set after Execute returns, so the callbacks that later set done are not overwritten by this
// line.
_status = _status_working;
return "";
}
}
