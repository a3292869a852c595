/*
 * Android service that, on each start, sends an HTTP GET for the static _url and streams a
 * successful response body into _outputstream. Shared state lives in static fields: onCreate
 * builds processBA once per process and raises service_create, which initializes the client with
 * the "HC" event prefix. Each start raises service_start, which runs the request as task 1 and
 * sets _status to working. On success, the body is fetched asynchronously under the "Response"
 * prefix. When the stream finishes or the request fails, _responsesuccess is set and _status
 * becomes done.
 */
package marco.thief;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

public class downloadservice extends Service{
	// Forwards received broadcasts to the service, wrapping the original intent.
	public static class downloadservice_BR extends android.content.BroadcastReceiver {

		/**
		 * The original intent travels as the "b4a_internal_intent" extra so that handleStart can
		 * unwrap it; a null intent starts the service with no extra.
		 */
		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, downloadservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    static downloadservice mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return downloadservice.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        // Process globals and the sub table are set up only on the first create in a process;
        // later creates reuse processBA and keep the static values.
        if (processBA == null) {
		processBA = new BA(this, null, null, "marco.thief", "downloadservice");
        main.initializeProcessGlobals();
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        Common.Log("** Service (downloadservice) Create **");
        processBA.raiseEvent(null, "service_create");
	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	handleStart(intent);
        // The system will not restart the service on its own after killing it, so a download that
        // was cut off is not resumed.
        return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	Common.Log("** Service (downloadservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The parameter count decides whether an IntentWrapper is passed; when the intent is
    		// null, the wrapper is passed without an intent set.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
    	Common.Log("** Service (downloadservice) Destroy **");
		// The destroy event is raised before the service reference is cleared, so its handler
		// still runs with the service attached.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.http.HttpClientWrapper _httpclient = null;
public static String _url = "";
public static anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outputstream = null;
public static int _status = 0;
public static int _status_none = 0;
public static int _status_working = 0;
public static int _status_done = 0;
public static boolean _responsesuccess = false;
public static boolean _downloadsdone = false;
public static int _downloadcount = 0;
public marco.thief.main _mainactivity = null;
/**
 * Both the error path and the stream-finish path end here, so a done status does not mean success;
 * callers must check _responsesuccess.
 */
public static String  _markstatusdone() throws Exception{
_status = _status_done;
return "";
}
public static String  _hc_responseerror(String _reason,int _statuscode,int _taskid) throws Exception{
_responsesuccess = false;
_markstatusdone();
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,int _taskid) throws Exception{
// Streams the response body asynchronously into the output stream
_response.GetAsynchronously(processBA,"Response",_outputstream.getObject(),true,_taskid);
return "";
}
public static String  _process_globals() throws Exception{
_httpclient = new anywheresoftware.b4a.http.HttpClientWrapper();
_url = "";
_outputstream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_status = 0;
_status_none = 0;
// _status starts at 0, which equals the "none" value.
_status_working = 1;
_status_done = 2;
_responsesuccess = false;
_downloadsdone = false;
_downloadcount = 0;
return "";
}
/**
 * _success is the stream's own result, so a response that arrived but failed while streaming still
 * counts as unsuccessful.
 */
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
_responsesuccess = _success;
_markstatusdone();
return "";
}
/**
 * The "HC" prefix routes the client's results to _hc_responsesuccess and _hc_responseerror.
 */
public static String  _service_create() throws Exception{
_httpclient.Initialize("HC");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * _url is read at every start, so it must be set before the service is started; every request uses
 * task id 1.
 */
public static String  _service_start() throws Exception{
anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _req = null;
_req = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
_req.InitializeGet(_url);
_httpclient.Execute(processBA,_req,1);
_status = _status_working;
return "";
}
}
