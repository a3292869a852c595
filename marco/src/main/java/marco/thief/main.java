/*
 * Runs a card trick as one Android activity on the B4A runtime, next to a rotating banner of
 * images whose links and pictures come from a downloaded data file. The lifecycle methods build a
 * process-wide BA once, wait for the first layout pass, and then raise the activity_create and
 * activity_resume events that the underscore subs handle; menu clicks and key presses are
 * forwarded to subs by event name. The trick moves through panels: the user picks a number,
 * memorizes one of six dealt cards, presses two of four buttons, and then sees a second deal made
 * only of replacement cards. A 4-second timer rotates the banner and drives the download service,
 * first for the data file, then for numbered images, and finally copies the images into the cache.
 * Much of the state sits in static fields, so it outlives any single activity instance.
 */
package marco.thief;

import android.app.Activity;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance that is currently in front. It is set in onCreate and onResume and cleared in
	 * onPause, so every sub below that reaches views through it needs a live, resumed activity.
	 */
	static main mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a real size and reset in each onCreate, so the
	 * create and resume events fire once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create in the process has been raised. onCreate uses it
	 * to choose between building processBA and finishing an older instance, and it is passed to
	 * the create event as FirstTime.
	 */
	static boolean isFirst = true;
    /**
     * Guard that lets initializeProcessGlobals run its body once per process, however many
     * instances are created.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = true;
	private static final boolean includeTitle = false;
    /**
     * The last instance that paused without finishing. It is held weakly so the reference alone
     * does not keep it alive, and the next onCreate finishes it so that one instance remains.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * These two cache the subExists lookups for the key events. They are null until the first key
     * event, and after that the lookup is not repeated for this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        // No items added means false, so Android shows no options menu.
        if (menuItems == null)
            return false;
        for (final B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            // The event name is lower-cased with BA.cul, so the "menu1" item added in the create
            // event raises menu1_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(android.view.MenuItem item) {
            // Raises "<event>_click" with the item title as the sender and returns true so Android
            // takes the click as handled.
            processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
        
    }
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// The sub's return value decides who handles the key. Null or true consumes the key;
			// for example, _activity_keypress returns True when the user answers No to the exit
			// prompt, so Back is swallowed and the activity stays.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res)
				return true;
		}
		
		// Reached when no keypress sub exists or the sub returned false, so the key gets Android's
		// default handling.
		return super.onKeyDown(keyCode, event);
	}
	@Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as for key-down: a null or true result from activity_keyup consumes the
			// key.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res) {
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
		// Only replaces the stored intent, with no event raised, so later code that reads the
		// intent sees the newest one.
		this.setIntent(intent);
	}

	@Override 
	public void onPause() {
		super.onPause();
        // _activity is created only in afterFirstLayout, so a pause before the first layout pass
        // raises no event.
        if (_activity == null)
            return;
        // Closes any open dialog before the pause event runs.
        Msgbox.dismiss(true);
        Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is taken from isFinishing, so it is true when the activity is ending rather
        // than going into the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing this lets ResumeMessage and afterFirstLayout see that the instance is no longer
        // in front.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume after creation activityBA is still null and afterFirstLayout raises
        // the resume event itself. Later resumes post the event to run after the current lifecycle
        // callback returns.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Dropped if this instance paused again or another became current before the posted
			// message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            Common.Log("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Hands activity results to the runtime, which routes them to whatever started the
		// request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, handled by _globals, which builds the view wrappers and
		// arrays. It must run before activity_create because that sub writes into these arrays.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Items are collected lazily here and turned into real menu entries by onCreateOptionsMenu.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// A width of 0 means the layout has not been measured yet, so the check is posted
			// again in 5 ms until it has been.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size so later layout passes keep that size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// Builds the per-activity BA bound to this instance and its layout; processBA refers to it
		// only weakly.
		activityBA = new BA(this, layout, processBA, "marco.thief", "main");
        
        processBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Process globals run once per process. Activity globals run for every instance because
        // they hold views that belong to it.
        initializeProcessGlobals();		
        initializeGlobals();
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        // The isFirst value passed here is cleared right after, so every later instance gets
        // FirstTime false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If the instance paused while the create event ran, the resume event is skipped here.
		// ResumeMessage raises it on the next onResume because activityBA now exists.
		if (mostCurrent == null || this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First instance in the process: creates processBA, registers this class's subs with the
        // runtime so the events raised by name can reach them, and records the screen density for
        // scaling.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "marco.thief", "main");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// A later instance finishes the paused older one so that two do not coexist.
			if (p != null && p != this) {
                Common.Log("Killing previous instance (main).");
				p.finish();
			}
		}
        // Android requires requestFeature before setContentView, so these window settings come
        // before the layout is attached.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        mostCurrent = this;
        // Drops the link to the old activity BA until afterFirstLayout creates the new one.
        processBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Layout work is deferred: WaitForLayout polls until the view has a size, then calls
        // afterFirstLayout.
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	public static void initializeProcessGlobals() {
		// The flag is set before the calls, so even if they throw, a second call will not run them
		// again.
		if (!processGlobalsRun) {
			processGlobalsRun = true;
			try {
				_process_globals();
				// The download service's process globals are set up here as well, before anything
				// in this activity reads its fields.
				downloadservice._process_globals();
			} catch (Exception e) {
				// Wraps checked exceptions from the subs so callers need not declare them.
				throw new RuntimeException(e);
			}
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.Timer _memorytimer = null;
public anywheresoftware.b4a.objects.Timer _downloadtimer = null;
/**
 * Card numbers of the current deal, six entries, each 1 to 12, used to index _cardimagenames.
 */
public static int[] _cardorder = null;
/**
 * Asset names of the twelve cards at indices 1 to 12; index 0 stays empty.
 */
public static String[] _cardimagenames = null;
public static String[] _backgroundimagenames = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _image1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _image2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _image3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _image4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _image5 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _image6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button7 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _extrabutton = null;
public anywheresoftware.b4a.objects.EditTextWrapper _inputtext = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
/**
 * False during the first deal and the choose-and-memorize flow, true once the second deal is under
 * way. It selects the branch in _button1_click, _dealcards and _timer1_tick.
 */
public static boolean _testrunning = false;
public static boolean _numberchosen = false;
/**
 * A random order of 0 to 5 that maps each dealt card to one of the six image views.
 */
public static int[] _cardslots = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel5 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radiobutton1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radiobutton2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radiobutton3 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radiobutton4 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radiobutton5 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radiobutton6 = null;
/**
 * True only after a first-time create, until the second deal clears it. While it is true the
 * offline warning in _dealcards is not shown.
 */
public static boolean _isfirstrun = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
/**
 * Banner file names "1.jpg" to "10.jpg", filled on each resume.
 */
public static String[] _imagefilenames = null;
/**
 * Link targets read from the data file after its first line, at most ten.
 */
public static String[] _linkurls = null;
/**
 * Index of the banner image to show on the next tick; after a tick it is one past the image on
 * screen.
 */
public static int _currentimageindex = 0;
/**
 * Number of links read minus one, which is the highest banner index in use; -1 when the file has
 * no link lines.
 */
public static int _linkcount = 0;
/**
 * Set once the downloaded images have been copied into the cache.
 */
public static boolean _imagescached = false;
/**
 * Set once the data file has been compared or copied, so that step runs once per process.
 */
public static boolean _checkdone = false;
/**
 * True when the data file differs from the stored copy or no copy existed. Only then are images
 * downloaded again.
 */
public static boolean _datachanged = false;
public anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _aggreader = null;
public anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _lastreader = null;
/**
 * First line of the newest data file. It is compared with the stored file's first line to detect a
 * change and is never used as a link.
 */
public static String _firstdataline = "";
public static String _lastdataline = "";
public anywheresoftware.b4a.phone.Phone _phone = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button9 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button10 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button11 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button12 = null;
public marco.thief.downloadservice _downloader = null;
/**
 * Create event: shows the instructions, fills the card and background name tables, offers the
 * wireless settings when offline, and adds the "New" menu item.
 */
public static String _activity_create(boolean _firstTime) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
if (_firstTime) { 
_isfirstrun = anywheresoftware.b4a.keywords.Common.True;
 };
// Msgbox waits for the user before the next line runs.
anywheresoftware.b4a.keywords.Common.Msgbox("Segute le istruzioni delle 4 schrmate e memorizzate bene la carta che sceglierete perchè la stessa alla fina sparira","ISTRUZIONI",mostCurrent.activityBA);
// Card numbers 1 to 12 index this table directly, so slot 0 is left unused.
mostCurrent._cardimagenames[(int) (1)] = "rc.png";
mostCurrent._cardimagenames[(int) (2)] = "rq.png";
mostCurrent._cardimagenames[(int) (3)] = "rf.png";
mostCurrent._cardimagenames[(int) (4)] = "rp.png";
mostCurrent._cardimagenames[(int) (5)] = "dq.png";
mostCurrent._cardimagenames[(int) (6)] = "dc.png";
mostCurrent._cardimagenames[(int) (7)] = "dp.png";
mostCurrent._cardimagenames[(int) (8)] = "df.png";
mostCurrent._cardimagenames[(int) (9)] = "jc.png";
mostCurrent._cardimagenames[(int) (10)] = "jq.png";
mostCurrent._cardimagenames[(int) (11)] = "jp.png";
mostCurrent._cardimagenames[(int) (12)] = "jf.png";
mostCurrent._backgroundimagenames[(int) (0)] = "3314960.jpg";
mostCurrent._backgroundimagenames[(int) (1)] = "3314916-sfera.jpg";
mostCurrent._backgroundimagenames[(int) (2)] = "3445741.jpg";
mostCurrent._backgroundimagenames[(int) (3)] = "3392980.jpg";
mostCurrent._backgroundimagenames[(int) (4)] = "3445755.jpg";
mostCurrent._backgroundimagenames[(int) (5)] = "3964103.jpg";
// Online means mobile data reports CONNECTED or the wifi_on setting reads "1"; the same test
// appears in _dealcards and _timer2_tick.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._phone.GetDataState().equals("CONNECTED") || mostCurrent._phone.GetSettings("wifi_on").equals(BA.NumberToString(1)))) { 
// Only the "SI" answer, which is the positive one, opens the wireless settings. The new-task flag
// starts that screen outside this activity's task.
if ((anywheresoftware.b4a.keywords.Common.Msgbox2("per ottenere la massima precisione la rete internet devrebbe essere attivata, in caso contrario il test potrebbe fallire ! Attivare?","CONFERMA","SI","","NO",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA))==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.settings.WIRELESS_SETTINGS","");
_in.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_in.getObject());
 };
 };
// Adds a "New" menu entry whose clicks raise menu1_click, which restarts the trick.
mostCurrent._activity.AddMenuItem("New","menu1");
return "";
}
/**
 * For Back it asks for confirmation: No returns True to consume the key, and Ok exits the app.
 * Every other key returns False and gets default handling.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if ((anywheresoftware.b4a.keywords.Common.Msgbox2("Vuoi veramente chiudere il programma?","A T T E N Z I O N E","Ok","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA))==anywheresoftware.b4a.keywords.constants.DialogResponse.NEGATIVE) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Resets the banner to its first image and stops the banner timer; _activity_resume creates and
 * starts it again.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_currentimageindex = (int) (0);
mostCurrent._downloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Resume event, also called by the "New" menu item and after a "NO" answer in _timer1_tick:
 * reloads the layout, resets the trick flags and starts the banner timer.
 */
public static String  _activity_resume() throws Exception{
int _numero = 0;
int _i = 0;
int _m = 0;
// The timer raises timer2_tick every 4000 ms once it is enabled below.
mostCurrent._downloadtimer.Initialize(processBA,"timer2",(long) (4000));
{
final double step4 = 1;
// Fills names "1.jpg" through "10.jpg": index m gets m+1.
final double limit4 = (double) (mostCurrent._imagefilenames.length-1);
for (_m = (int) (0); (step4 > 0 && _m <= limit4) || (step4 < 0 && _m >= limit4); _m += step4) {
mostCurrent._imagefilenames[_m] = BA.NumberToString(_m+1)+".jpg";
 }
};
mostCurrent._activity.RemoveAllViews();
// Reloading the layout brings back buttons hidden in an earlier round, such as buttons 9 to 12.
mostCurrent._activity.LoadLayout("thifs",mostCurrent.activityBA);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel5.setVisible(anywheresoftware.b4a.keywords.Common.False);
_testrunning = anywheresoftware.b4a.keywords.Common.False;
_numberchosen = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._downloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// B4A's Rnd excludes its upper bound, so the first button is 0 to 4, which means button7 is never
// first.
_numero = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (5));
// Spreads the six background images over the buttons, starting at a random button
{
final double step17 = 1;
final double limit17 = (double) (5);
for (_i = (int) (0); (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17); _i += step17) {
switch (_numero) {
case 0: {
mostCurrent._button2.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._backgroundimagenames[_i]).getObject());
 break; }
case 1: {
mostCurrent._button3.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._backgroundimagenames[_i]).getObject());
 break; }
case 2: {
mostCurrent._button4.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._backgroundimagenames[_i]).getObject());
 break; }
case 3: {
mostCurrent._button5.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._backgroundimagenames[_i]).getObject());
 break; }
case 4: {
mostCurrent._button6.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._backgroundimagenames[_i]).getObject());
 break; }
case 5: {
mostCurrent._button7.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._backgroundimagenames[_i]).getObject());
 break; }
}
;
// Wraps from button index 5 back to 0. Example: start 3 gives images 0 to 5 to buttons 5, 6, 7, 2,
// 3, 4.
if (_numero==5) { 
_numero = (int) (0);
 }else {
_numero = (int) (_numero+1);
 };
 }
};
mostCurrent._label1.setText("Scegli 1 numero velocemente");
return "";
}
/**
 * Ends the choose phase: shows panel2 and stops the memory timer. Both branches of _timer1_tick
 * call it.
 */
public static String  _button_click() throws Exception{
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._memorytimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Each press alternates phases. When no test is running it shows six random numbers to choose from
 * within 4 s; otherwise it deals the first six cards and gives 2 s to memorize one.
 */
public static String  _button1_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_testrunning)) { 
mostCurrent._panel5.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"618168.jpg").getObject());
// Rnd(1,100) gives 1 to 99, so two buttons can show the same number.
mostCurrent._radiobutton1.setText(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (100)));
mostCurrent._radiobutton2.setText(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (100)));
mostCurrent._radiobutton3.setText(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (100)));
mostCurrent._radiobutton4.setText(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (100)));
mostCurrent._radiobutton5.setText(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (100)));
mostCurrent._radiobutton6.setText(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (100)));
// Each colour channel is 0 to 199, which keeps the text from becoming pure white.
mostCurrent._radiobutton1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200)),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200)),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200))));
mostCurrent._radiobutton2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200)),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200)),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200))));
mostCurrent._radiobutton3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200)),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200)),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200))));
mostCurrent._radiobutton4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200)),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200)),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200))));
mostCurrent._radiobutton5.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200)),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200)),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200))));
mostCurrent._radiobutton6.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200)),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200)),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (200))));
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel5.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Marks the choose phase, so the next timer tick checks whether a number was picked.
_testrunning = anywheresoftware.b4a.keywords.Common.True;
// Initialize sets the event name and interval; the timer starts only when it is enabled at the end
// of this sub.
mostCurrent._memorytimer.Initialize(processBA,"timer1",(long) (4000));
 }else {
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel5.setVisible(anywheresoftware.b4a.keywords.Common.False);
_testrunning = anywheresoftware.b4a.keywords.Common.False;
// Clears the earlier choice so the next choose phase starts fresh.
_numberchosen = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._memorytimer.Initialize(processBA,"timer1",(long) (2000));
// With _testrunning just set to false, this makes the first deal.
_dealcards();
 };
mostCurrent._memorytimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _button10_click() throws Exception{
mostCurrent._button10.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Resets once any of the other three is already hidden, which means on the second distinct button
// pressed. For example, pressing 9 and then 10 hides both, and the press on 10 deals again.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._button12.getVisible() && mostCurrent._button11.getVisible() && mostCurrent._button9.getVisible())) { 
_resetcards();
 };
return "";
}
public static String  _button11_click() throws Exception{
mostCurrent._button11.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Same rule as for button 10: the second distinct press among buttons 9 to 12 triggers the second
// deal.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._button12.getVisible() && mostCurrent._button9.getVisible() && mostCurrent._button10.getVisible())) { 
_resetcards();
 };
return "";
}
public static String  _button12_click() throws Exception{
mostCurrent._button12.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Same rule as for button 10: the second distinct press among buttons 9 to 12 triggers the second
// deal.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._button9.getVisible() && mostCurrent._button11.getVisible() && mostCurrent._button10.getVisible())) { 
_resetcards();
 };
return "";
}
public static String  _button9_click() throws Exception{
mostCurrent._button9.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Same rule as for button 10: the second distinct press among buttons 9 to 12 triggers the second
// deal.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._button12.getVisible() && mostCurrent._button11.getVisible() && mostCurrent._button10.getVisible())) { 
_resetcards();
 };
return "";
}
/**
 * Deals cards into the six image views. The first deal takes one card from each pair (1,2), (3,4)
 * and so on up to (11,12); the second deal keeps the six cards not shown and displays five of
 * them.
 */
public static String  _dealcards() throws Exception{
int _numero = 0;
int _i = 0;
int _k = 0;
int _m = 0;
int _n = 0;
String _combinazioni = "";
String _ord = "";
_numero = 0;
_i = 0;
_k = 0;
_m = 0;
_n = 0;
_combinazioni = "";
_ord = "";
if (anywheresoftware.b4a.keywords.Common.Not(_testrunning)) { 
_k = (int) (0);
{
final double step6 = 4;
final double limit6 = (double) (12);
// i takes 1, 5 and 9, and each pass fills two entries, which makes six cards.
for (_i = (int) (1); (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i += step6) {
_numero = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (2));
// Rnd(0,2) is 0 or 1, so the card is i or i+1. Example: i=5 with draws 1 and 0 gives 6 and 7.
_cardorder[_k] = (int) (_numero+_i);
_k = (int) (_k+1);
_numero = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (2));
_cardorder[_k] = (int) (_numero+(_i+2));
_k = (int) (_k+1);
 }
};
_k = (int) (0);
// Draws slot numbers 0 to 5 until six different ones are found. Each is a single digit, so the
// contains check on the string of taken slots is exact.
while (_k<6) {
_i = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (6));
if (anywheresoftware.b4a.keywords.Common.Not(_combinazioni.contains(BA.NumberToString(_i)))) { 
_cardslots[_k] = _i;
_k = (int) (_k+1);
_combinazioni = _combinazioni+BA.NumberToString(_i);
 };
 }
;
 }else {
 // Replaces the cards dealt before with the ones that were not shown
 rearrange: {
// Half the time, when offline and _isfirstrun is false, the warning is shown and the block
// is left. The second deal then shows the same cards as the first.
if (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (2))==1) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._phone.GetDataState().equals("CONNECTED") || mostCurrent._phone.GetSettings("wifi_on").equals(BA.NumberToString(1)))) { 
if (anywheresoftware.b4a.keywords.Common.Not(_isfirstrun)) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Il test potrebbe essere sbagliato causa assenza collegamento internet","ATTENZIONE!",mostCurrent.activityBA);
break rearrange;
 };
 };
 };
_isfirstrun = anywheresoftware.b4a.keywords.Common.False;
// Pools of cards that can remain: single digits 1 to 9 and the two-digit codes 10, 11 and 12.
_ord = "101112";
_combinazioni = "123456789";
{
final double step51 = 1;
final double limit51 = (double) (5);
// Removes every shown card from its pool. Example: a first deal of 1, 3, 5, 7, 9, 11 leaves "2468"
// and "1012".
for (_i = (int) (0); (step51 > 0 && _i <= limit51) || (step51 < 0 && _i >= limit51); _i += step51) {
if (_cardorder[_i]<10) { 
_combinazioni = _combinazioni.replace(BA.NumberToString(_cardorder[_i]),"");
 }else {
_ord = _ord.replace(BA.NumberToString(_cardorder[_i]),"");
 };
 }
};
{
final double step63 = 1;
final double limit63 = (double) (_combinazioni.length()-1);
// Writes the remaining single-digit cards first. When the loop ends, i equals the number of such
// cards, so the next loop continues from there.
for (_i = (int) (0); (step63 > 0 && _i <= limit63) || (step63 < 0 && _i >= limit63); _i += step63) {
_cardorder[_i] = (int)(Double.parseDouble(_combinazioni.substring(_i,(int) (_i+1))));
 }
};
{
final double step65 = 2;
final double limit65 = (double) (_ord.length()-1);
// Reads two characters per card. Continuing the example, cards 10 and 12 fill entries 4 and 5, so
// the new deal is 2, 4, 6, 8, 10, 12.
for (_m = (int) (0); (step65 > 0 && _m <= limit65) || (step65 < 0 && _m >= limit65); _m += step65) {
_cardorder[_i] = (int)(Double.parseDouble(_ord.substring(_m,(int) (_m+2))));
_i = (int) (_i+1);
 }
};
 }
 };
{
final double step72 = 1;
final double limit72 = (double) (5);
// Loads each card into the view picked by its slot: slots 0 to 5 map to image1, image2, image5,
// image6, image3 and image4.
for (_i = (int) (0); (step72 > 0 && _i <= limit72) || (step72 < 0 && _i >= limit72); _i += step72) {
_n = _cardorder[_i];
switch (BA.switchObjectToInt(_cardslots[_i],0,1,2,3,4,5)) {
case 0: {
mostCurrent._image1.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._cardimagenames[_n]).getObject());
 break; }
case 1: {
mostCurrent._image2.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._cardimagenames[_n]).getObject());
 break; }
case 2: {
mostCurrent._image5.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._cardimagenames[_n]).getObject());
 break; }
case 3: {
mostCurrent._image6.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._cardimagenames[_n]).getObject());
 break; }
case 4: {
mostCurrent._image3.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._cardimagenames[_n]).getObject());
 break; }
case 5: {
// In the second deal, image4 was cleared by _resetcards and stays empty, and image3 is moved to
// 35% of the screen width, so only five cards appear.
if (anywheresoftware.b4a.keywords.Common.Not(_testrunning)) { 
mostCurrent._image4.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._cardimagenames[_n]).getObject());
 }else {
mostCurrent._image3.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
 };
 break; }
}
;
 }
};
// Shown only after the second deal, with the five remaining cards on screen.
if (_testrunning) { 
anywheresoftware.b4a.keywords.Common.Msgbox("E sparita una carta"+anywheresoftware.b4a.keywords.Common.CRLF+"controlla se è la tua!","ATTENZIONE!",mostCurrent.activityBA);
 };
return "";
}
/**
 * Clears all six card images, shows the card panel and sets _testrunning so that _dealcards takes
 * the second-deal branch.
 */
public static String  _resetcards() throws Exception{
mostCurrent._image1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._image2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._image3.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._image4.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._image5.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._image6.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
_testrunning = anywheresoftware.b4a.keywords.Common.True;
_dealcards();
return "";
}
/**
 * Builds new view wrappers and arrays on the current instance; the layout loaded in
 * _activity_resume then binds them to views.
 */
public static String  _globals() throws Exception{
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._memorytimer = new anywheresoftware.b4a.objects.Timer();
mostCurrent._downloadtimer = new anywheresoftware.b4a.objects.Timer();
// Thirteen entries so cards 1 to 12 can index it directly.
mostCurrent._cardimagenames = new String[(int) (13)];
java.util.Arrays.fill(mostCurrent._cardimagenames,"");
mostCurrent._backgroundimagenames = new String[(int) (6)];
java.util.Arrays.fill(mostCurrent._backgroundimagenames,"");
_cardorder = new int[(int) (6)];
;
mostCurrent._image1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._image2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._image3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._image4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._image5 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._image6 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button7 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._extrabutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._inputtext = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
_testrunning = false;
_numberchosen = false;
_cardslots = new int[(int) (6)];
;
mostCurrent._panel5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._radiobutton1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobutton2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobutton3 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobutton4 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobutton5 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobutton6 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_isfirstrun = false;
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_currentimageindex = (int) (0);
// Ten banner names; this caps the number of banner images.
mostCurrent._imagefilenames = new String[(int) (10)];
java.util.Arrays.fill(mostCurrent._imagefilenames,"");
mostCurrent._linkurls = new String[(int) (10)];
java.util.Arrays.fill(mostCurrent._linkurls,"");
_imagescached = false;
_linkcount = (int) (0);
_checkdone = false;
_datachanged = false;
mostCurrent._aggreader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
mostCurrent._lastreader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
mostCurrent._firstdataline = "";
mostCurrent._lastdataline = "";
mostCurrent._phone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._button9 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button10 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button11 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button12 = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * _currentimageindex is already one past the image on screen, so index-1 selects the matching
 * link. At 0, before any image has been shown since resume, it opens a fixed home page. An empty
 * link does nothing.
 */
public static String  _imageview1_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
if (_currentimageindex==0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_pi.OpenBrowser("http://www.cardshop.example/"));
 }else if(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._linkurls[(int) (_currentimageindex-1)].equals(""))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_pi.OpenBrowser(mostCurrent._linkurls[(int) (_currentimageindex-1)]));
 };
return "";
}
/**
 * The "New" menu item restarts the trick by rerunning the resume setup.
 */
public static String  _menu1_click() throws Exception{
_activity_resume();
return "";
}
/**
 * No process globals are declared, so this only satisfies the call in initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Any change to the number buttons counts as a choice and ends the choose phase right away,
 * without waiting for the timer.
 */
public static String  _radio_checkedchange(boolean _checked) throws Exception{
_numberchosen = anywheresoftware.b4a.keywords.Common.True;
_timer1_tick();
return "";
}
/**
 * Reads the rest of _aggreader into _linkurls. The callers have already consumed the first line,
 * so links start at the second line.
 */
public static String  _readdatalines() throws Exception{
String _line = "";
_linkcount = (int) (0);
_line = "";
while (_line!= null) {
_line = mostCurrent._aggreader.ReadLine();
if (_line== null) { 
if (true) break;
 };
// Stops after ten links even if the file has more lines.
if (_linkcount>=mostCurrent._linkurls.length) { 
if (true) break;
 };
mostCurrent._linkurls[_linkcount] = _line;
_linkcount = (int) (_linkcount+1);
 }
;
// Converts the count to the highest index: three link lines give 2, and no lines give -1.
_linkcount = (int) (_linkcount-1);
mostCurrent._aggreader.Close();
return "";
}
/**
 * Handles both timed phases. When a test is running it ends the choose phase; otherwise the
 * 2-second memorization window has ended, and a "NO" answer to the confirmation restarts the
 * trick.
 */
public static String  _timer1_tick() throws Exception{
if (_testrunning) { 
if (_numberchosen) { 
mostCurrent._label1.setText("MEMORIZZARE SENZA CLICCARE UNA CARTA"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"A T T E N Z I O N E!"+anywheresoftware.b4a.keywords.Common.CRLF+"avrai solo 2 secondi "+anywheresoftware.b4a.keywords.Common.CRLF+"la carta scelta alla fine sarà sottratta");
_button_click();
 }else {
// No number was picked in time: warns, clears _testrunning and hands over to _button_click like a
// normal ending.
mostCurrent._panel5.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
anywheresoftware.b4a.keywords.Common.Msgbox("Devi selezionare un numero","ATTENZIONE!",mostCurrent.activityBA);
mostCurrent._label1.setText("Scegli 1 numero velocemente");
_testrunning = anywheresoftware.b4a.keywords.Common.False;
_button_click();
 };
 }else {
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._memorytimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Only the negative answer restarts. A positive one leaves the button panel, panel4, waiting for
// presses on buttons 9 to 12.
if (anywheresoftware.b4a.keywords.Common.Msgbox2("Memorizzata la carta?","CONFERMA","SI","","NO",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.constants.DialogResponse.NEGATIVE) { 
_numberchosen = anywheresoftware.b4a.keywords.Common.False;
_activity_resume();
 };
 };
return "";
}
/**
 * Banner tick, every 4 s: on the first ticks it fetches and compares the data file, then loads the
 * links, downloads or copies images, and shows the next banner image.
 */
public static String  _timer2_tick() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _lastinput = null;
// While offline this block is skipped and _checkdone stays false, so the data file is
// fetched on a later tick once a connection is up.
if (anywheresoftware.b4a.keywords.Common.Not(_checkdone)) { 
if (mostCurrent._phone.GetDataState().equals("CONNECTED") || mostCurrent._phone.GetSettings("wifi_on").equals(BA.NumberToString(1))) {
// The service sets this flag when a download succeeds. It is cleared here so the same success is
// not also counted as an image download.
if (mostCurrent._downloader._responsesuccess ) {
mostCurrent._downloader._responsesuccess  = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data_last.txt")) { 
_lastinput = anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data_last.txt");
mostCurrent._lastdataline = String.valueOf(_lastinput);
_lastinput.getObject().close();
mostCurrent._aggreader.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"data_agg.txt").getObject());
mostCurrent._firstdataline = mostCurrent._aggreader.ReadLine();
// Only the stored file's first line is read, to compare it with the new file's first line.
mostCurrent._lastreader.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data_last.txt").getObject());
mostCurrent._lastdataline = mostCurrent._lastreader.ReadLine();
// Equal first lines mean the data has not changed: no images are downloaded, and the links are
// read from the stored copy by the _linkcount==0 step on a later tick.
if ((mostCurrent._firstdataline).equals(mostCurrent._lastdataline)) { 
_datachanged = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._aggreader.Close();
 }else {
_datachanged = anywheresoftware.b4a.keywords.Common.True;
// A changed file replaces the stored copy, and its links are read from _aggreader, which is
// already past its first line.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"data_agg.txt",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data_last.txt");
_readdatalines();
 };
_checkdone = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lastreader.Close();
if (true) return "";
 }else {
// No stored copy yet: the new file becomes the stored copy and counts as changed. Its links are
// read on a later tick by the _linkcount==0 step.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"data_agg.txt",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data_last.txt");
_checkdone = anywheresoftware.b4a.keywords.Common.True;
_datachanged = anywheresoftware.b4a.keywords.Common.True;
if (true) return "";
 };
 }else {
// Starts the data file download into the internal cache and ends the tick; later ticks keep
// checking the success flag.
mostCurrent._downloader._url  = "https://www.cardshop.example/media/data_agg.txt";
mostCurrent._downloader._outputstream  = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"data_agg.txt",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,mostCurrent._downloader.getObject());
if (true) return "";
 };
 };
 };
// Loads the links once, from the stored data file if one exists, otherwise from the copy bundled
// in the assets.
if (_linkcount==0) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data_last.txt")) { 
mostCurrent._aggreader.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data_last.txt").getObject());
 }else {
mostCurrent._aggreader.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"data_agg.txt").getObject());
 };
mostCurrent._firstdataline = mostCurrent._aggreader.ReadLine();
_readdatalines();
 };
// Wraps the banner back to the first image. Example: with _linkcount 2, indices run 0, 1, 2 and
// then start again.
if (_currentimageindex>_linkcount) { 
_currentimageindex = (int) (0);
 };
// While images download, each success reported by the service adds one finished image to
// _downloadcount. The next URL uses _downloadcount + 1.
if (mostCurrent._downloader._responsesuccess ) {
mostCurrent._downloader._downloadcount  = (int) (mostCurrent._downloader._downloadcount +1);
mostCurrent._downloader._responsesuccess  = anywheresoftware.b4a.keywords.Common.False;
 };
// Example: three link lines give _linkcount 2. After 3.jpg arrives _downloadcount is 3, downloading
// stops, and _responsesuccess is forced true so the copy step below runs.
if (mostCurrent._downloader._downloadcount ==_linkcount+1) {
mostCurrent._downloader._downloadsdone  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._downloader._responsesuccess  = anywheresoftware.b4a.keywords.Common.True;
 };
 // Downloads the next image or copies the downloaded ones into the cache
 imagecopy: {
if (mostCurrent._phone.GetDataState().equals("CONNECTED") || mostCurrent._phone.GetSettings("wifi_on").equals(BA.NumberToString(1))) {
// Downloads only while online, while images are still missing and while the data changed. Image
// n+1 is saved as "int<n+1>.jpg" in internal storage, and the copy step waits for a later tick.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._downloader._downloadsdone ) && _datachanged) {
mostCurrent._downloader._url  = "https://www.cardshop.example/media/"+BA.NumberToString(mostCurrent._downloader._downloadcount +1)+".jpg";
mostCurrent._downloader._outputstream  = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"int"+BA.NumberToString(mostCurrent._downloader._downloadcount +1)+".jpg",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,mostCurrent._downloader.getObject());
break imagecopy;
 };
 };
// Once images are cached or all are downloaded, copying runs only when the success flag is set,
// which happens when the last download completes.
if (_imagescached || mostCurrent._downloader._downloadsdone ) {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._downloader._responsesuccess )) {
break imagecopy;
 };
 };
_i = (int) (0);
// Copies "intN.jpg" to the cache as "N.jpg" for consecutive files from "1.jpg" up, stopping at the
// first missing one; _linkcount ends at the index of the last file copied.
while (_i < mostCurrent._imagefilenames.length && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"int"+mostCurrent._imagefilenames[_i])) {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"int"+mostCurrent._imagefilenames[_i])) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"int"+mostCurrent._imagefilenames[_i],anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),mostCurrent._imagefilenames[_i]);
 };
_linkcount = _i;
_i = (int) (_i+1);
 }
;
_imagescached = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._downloader._responsesuccess  = anywheresoftware.b4a.keywords.Common.False;
 }
// Shows the cached download when it exists and is not empty, and otherwise the bundled asset of
// the same name.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),mostCurrent._imagefilenames[_currentimageindex]) && anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),mostCurrent._imagefilenames[_currentimageindex])>0) {
mostCurrent._imageview1.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),mostCurrent._imagefilenames[_currentimageindex]).getObject());
 }else {
mostCurrent._imageview1.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._imagefilenames[_currentimageindex]).getObject());
 };
// Moves on to the next image, which also lets the click handler find the link for the image now on
// screen.
_currentimageindex = (int) (_currentimageindex+1);
return "";
}
}
