/*
 * Runs a card trick over five panels, with a banner strip along the bottom that is fed by a
 * polling timer. Lifecycle code builds one shared BA per process, waits until the first layout is
 * measured, and then raises activity_create and activity_resume. These load the layout, place the
 * ball images and start timer2. Taps move the trick from the ball screen to a timed number choice
 * and a memorize screen, and then to _dealcards. On its second deal, _dealcards swaps every shown
 * card for an undealt one and leaves one slot empty. timer2 fetches a link list through
 * downloadservice's static fields, compares it with the kept copy, downloads one image per tick
 * and cycles the banner through the images.
 */
package selronia.thief;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import de.amberhome.AHLocale;
import de.amberhome.AHTranslator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class main extends Activity implements B4AActivity{
	/**
	 * The live instance, or null while paused; the static subs reach every view through it.
	 */
	static main mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create is raised, and onCreate builds processBA only
	 * while it is true.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run at most once per process, whether the activity or the
     * service gets there first.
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
     * Kept by onPause when the activity is not finishing, so that the next onCreate can finish
     * that older instance.
     */
    public static WeakReference<Activity> previousOne;
    public static AHLocale _locale = null;
public static AHTranslator _translator = null;
public static String _cardimagefiles[] = null;
public static String _ballimagefiles[] = null;
public static int _shuffledcards[] = null;
public static boolean _choosestage = false;
public static boolean _numberchosen = false;
public static int _imageslots[] = null;
public static boolean _isfirstrun = false;
public static int _currentline = 0;
public static String _jpgnames[] = null;
public static String _links[] = null;
public static boolean _filesready = false;
public static int _linkcount = 0;
public static boolean _checkdone = false;
public static boolean _updateavailable = false;
public static String _aggline = "";
public static String _lastline = "";
public static boolean _pendingupdate = false;
public AdViewWrapper _adview = null;
public LabelWrapper _label1 = null;
public PanelWrapper _panel1 = null;
public PanelWrapper _panel2 = null;
public Timer _cardtimer = null;
public ImageViewWrapper _image1 = null;
public ImageViewWrapper _image2 = null;
public ImageViewWrapper _image3 = null;
public ImageViewWrapper _image4 = null;
public ImageViewWrapper _image5 = null;
public ImageViewWrapper _image6 = null;
public ButtonWrapper _button2 = null;
public ButtonWrapper _button3 = null;
public ButtonWrapper _button4 = null;
public ButtonWrapper _button5 = null;
public ButtonWrapper _button6 = null;
public ButtonWrapper _button7 = null;
public ButtonWrapper _extrabutton = null;
public EditTextWrapper _inputfield = null;
public PanelWrapper _panel3 = null;
public PanelWrapper _panel4 = null;
public PanelWrapper _panel5 = null;
public CompoundButtonWrapper.RadioButtonWrapper _radiobutton1 = null;
public CompoundButtonWrapper.RadioButtonWrapper _radiobutton2 = null;
public CompoundButtonWrapper.RadioButtonWrapper _radiobutton3 = null;
public CompoundButtonWrapper.RadioButtonWrapper _radiobutton4 = null;
public CompoundButtonWrapper.RadioButtonWrapper _radiobutton5 = null;
public CompoundButtonWrapper.RadioButtonWrapper _radiobutton6 = null;
public Timer _polltimer = null;
public ImageViewWrapper _imageview1 = null;
public File.TextReaderWrapper _aggreader = null;
public File.TextReaderWrapper _lastreader = null;
public Phone _phone = null;
public ButtonWrapper _button9 = null;
public ButtonWrapper _button10 = null;
public ButtonWrapper _button11 = null;
public ButtonWrapper _button12 = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label3 = null;
public ButtonWrapper _button1 = null;
public downloadservice _downloader = null;
private static class ResumeMessage implements Runnable {
    /**
     * A weak reference, so a pending post does not keep a destroyed activity alive.
     */
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    @Override
    public void run() {
        main mc = mostCurrent;
        // A post made for an activity that is no longer mostCurrent does nothing.
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (main) Resume **");
        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
    }
}
public Common __c = null;
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first creation builds processBA from the application context, loads the sub table
		// and records the display density; later creations reuse all of these.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "selronia.thief", "main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (main).");
				p.finish();
			}
		}
		if (!includeTitle) {
        	// Android accepts requestFeature only before content is set, so this must come before
        	// setContentView.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mostCurrent = this;
        // Cleared here until afterFirstLayout creates a new activity BA, so nothing reaches the
        // views of a previous instance.
        processBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		// The create event is delayed until the layout has a size, because the designer script
		// computes positions from width and height.
		BA.handler.postDelayed(wl, 5);
	}
	private static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			// A width of 0 means the layout has not been measured yet, so the check is posted
			// again after 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params at the measured size before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        activityBA = new BA(this, layout, processBA, "selronia.thief", "main");
        processBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        ViewWrapper.lastId = 0;
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst is passed as activity_create's firstTime argument, and it is cleared only after
        // this call.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// onPause sets mostCurrent to null, so if activity_create paused the activity (for example
		// by opening the settings screen), resume is not raised here and onResume posts it later.
		if (mostCurrent == null || this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	        super.onCreateOptionsMenu(menu);
	        if (menuItems == null)
	        	return false;
	        for (final B4AMenuItem bmi : menuItems) {
	            MenuItem mi = menu.add(bmi.title);
	            if (bmi.drawable != null)
	                mi.setIcon(bmi.drawable);
                // Event names are lower-cased so that they match the loaded sub table; the item
                // added as "menu1" ends up in _menu1_click.
                mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	        }
			return true;
	}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result also counts as handled, so the key does not reach the system.
			if (res == null || res)
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has run raises nothing.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // The instance is kept only when it is not finishing, so a recreated activity finishes it
        // in onCreate.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
	}
 
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
/**
 * Runs the process globals of both main and downloadservice together; any checked exception is
 * rethrown unchecked.
 */
public static void initializeProcessGlobals() {
       if (processGlobalsRun == false) {
           processGlobalsRun = true;
		try {
		        main._process_globals();
		        downloadservice._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
       }
	}
public static String  _activity_create(boolean _firstTime) throws Exception{
boolean _online = false;
// _isfirstrun lets the first replacing deal skip the offline warning in _dealcards.
if (_firstTime) { 
_isfirstrun = true;};
_locale.Initialize();
_translator.Initialize2(File.getDirAssets(),"language",_locale.getLanguage());
mostCurrent._polltimer.Initialize(processBA,"timer2",4000);
// Fills the banner names "1.jpg" to "10.jpg"; index i holds the image for link i.
for (int _i = 0; _i <= _jpgnames.length - 1; _i++) {
_jpgnames[_i] = BA.NumberToString((_i+1))+".jpg";
}
Common.Msgbox(_translator.GetText("Follow the instructions of the screens and memorized well your chosen card because in the end of test it will disappear"),_translator.GetText("INSTRUCTIONS"),mostCurrent.activityBA);
// Index 0 is left empty, so the card numbers 1 to 12 used by _dealcards index this array directly.
_cardimagefiles[1] = "rc.png";
_cardimagefiles[2] = "rq.png";
_cardimagefiles[3] = "rf.png";
_cardimagefiles[4] = "rp.png";
_cardimagefiles[5] = "dq.png";
_cardimagefiles[6] = "dc.png";
_cardimagefiles[7] = "dp.png";
_cardimagefiles[8] = "df.png";
_cardimagefiles[9] = "jc.png";
_cardimagefiles[10] = "jq.png";
_cardimagefiles[11] = "jp.png";
_cardimagefiles[12] = "jf.png";
_ballimagefiles[0] = "3314960.jpg";
_ballimagefiles[1] = "3314916-sfera.jpg";
_ballimagefiles[2] = "3445741.jpg";
_ballimagefiles[3] = "3392980.jpg";
_ballimagefiles[4] = "3445755.jpg";
_ballimagefiles[5] = "3964103.jpg";
_pendingupdate = false;
// The device counts as offline only when mobile data is not "CONNECTED" and the wifi_on setting is
// not "1"; example: data off with wifi on counts as online.
if (Common.Not(Phone.GetDataState().equals("CONNECTED")) && Common.Not(Phone.GetSettings("wifi_on").equals(BA.NumberToString(1)))) { 
_online = false;
 }else {
_online = true;
 };
if (Common.Not(_online)) { 
if (Common.Msgbox2(_translator.GetText("For a best test a internet connection is required do you want active it?"),_translator.GetText("CONFIRM"),_translator.GetText("YES"),"","NO",(Bitmap) Common.Null,mostCurrent.activityBA)==DialogResponse.POSITIVE) { 
IntentWrapper _in = new IntentWrapper();
_in.Initialize("android.settings.WIRELESS_SETTINGS","");
// A new-task flag is set because the settings screen is opened as a separate task.
_in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
Common.StartActivity(mostCurrent.activityBA,_in.getObject());
 };
 };
mostCurrent._activity.AddMenuItem(_translator.GetText("New"),"menu1");
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
// Answering NO consumes the back key and keeps the app open; any other answer exits the
// application.
if (Common.Msgbox2(_translator.GetText("Do you really want to close the program?"),_translator.GetText("A T T E N T I O N!"),_translator.GetText("YES"),"","NO",(Bitmap) Common.Null,mostCurrent.activityBA)==DialogResponse.NEGATIVE) { 
return true;
 }else {
Common.ExitApplication();
 };
 };
// Other keys return false, so onKeyDown passes them to the system.
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Pausing restarts the banner at its first image and stops polling; resume turns polling back on.
_currentline = 0;
mostCurrent._polltimer.setEnabled(false);
return "";
}
public static String  _activity_resume() throws Exception{
// Reloading the layout resets every position and visibility, including the hidden symbol buttons
// and image3's moved left edge.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("thifs",mostCurrent.activityBA);
// On screens wider than 640 dip, the banner is capped at 640 by 100 dip and centred on the bottom
// edge.
if (Common.PerXToCurrent(100,mostCurrent.activityBA)>Common.DipToCurrent(640)) { 
mostCurrent._imageview1.setLeft(Common.PerXToCurrent(50,mostCurrent.activityBA)-Common.DipToCurrent(320));
mostCurrent._imageview1.setTop(Common.PerYToCurrent(100,mostCurrent.activityBA)-Common.DipToCurrent(100));
mostCurrent._imageview1.setHeight(Common.DipToCurrent(100));
mostCurrent._imageview1.setWidth(Common.DipToCurrent(640));
 };
mostCurrent._adview.Initialize(mostCurrent.activityBA,"Ad","YOUR_AD_UNIT_ID");
// The ad view is 320 by 50 dip and centred along the top edge.
mostCurrent._activity.AddView(mostCurrent._adview.getObject(),Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(320),Common.DipToCurrent(50));
mostCurrent._adview.setLeft(Common.PerXToCurrent(50,mostCurrent.activityBA)-Common.DipToCurrent(160));
mostCurrent._adview.LoadAd();
mostCurrent._label3.setText(_translator.GetText("Choose 2 symbol"));
mostCurrent._label2.setText(_translator.GetText("Choose a ball"));
mostCurrent._panel1.setVisible(false);
mostCurrent._panel2.setVisible(false);
// Each round starts on panel3, with every stage flag cleared.
mostCurrent._panel3.setVisible(true);
mostCurrent._panel4.setVisible(false);
mostCurrent._panel5.setVisible(false);
_choosestage = false;
_numberchosen = false;
mostCurrent._polltimer.setEnabled(true);
// Rnd(0,5) gives a start of 0 to 4. Each ball then goes to the next button, wrapping from 5 to 0,
// so the six balls fill all six buttons; example: a start of 3 gives ball 0 to button5 and ball 3
// to button2.
int _startpos = Common.Rnd(0,5);
// hand out the six ball images to the buttons, starting at a random button
for (int _i = 0; _i <= 5; _i++) {
switch (_startpos) {
case 0: {
mostCurrent._button2.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),_ballimagefiles[_i]).getObject());
 break; }
case 1: {
mostCurrent._button3.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),_ballimagefiles[_i]).getObject());
 break; }
case 2: {
mostCurrent._button4.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),_ballimagefiles[_i]).getObject());
 break; }
case 3: {
mostCurrent._button5.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),_ballimagefiles[_i]).getObject());
 break; }
case 4: {
mostCurrent._button6.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),_ballimagefiles[_i]).getObject());
 break; }
case 5: {
mostCurrent._button7.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),_ballimagefiles[_i]).getObject());
 break; }
default:
 break;
}
_startpos = _startpos==5 ? 0 : _startpos+1;
 }
mostCurrent._label1.setText(_translator.GetText("Choose 1 number quickly"));
return "";
}
/**
 * Shared by both timer1 outcomes: it shows panel2 and stops the card timer so that it cannot fire
 * again there.
 */
public static String  _button_click() throws Exception{
mostCurrent._panel1.setVisible(false);
mostCurrent._panel2.setVisible(true);
mostCurrent._panel3.setVisible(false);
mostCurrent._panel4.setVisible(false);
mostCurrent._panel5.setVisible(false);
mostCurrent._cardtimer.setEnabled(false);
return "";
}
public static String  _button1_click() throws Exception{
// The first tap shows the number choice and the second tap deals the cards; _choosestage records
// which of the two comes next.
if (Common.Not(_choosestage)) { 
mostCurrent._panel5.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"618168.jpg").getObject());
// Each of the six radio buttons gets a random number from 1 to 99, in a dark colour with each
// channel 0 to 199.
mostCurrent._radiobutton1.setText(BA.NumberToString(Common.Rnd(1,100)));
mostCurrent._radiobutton2.setText(BA.NumberToString(Common.Rnd(1,100)));
mostCurrent._radiobutton3.setText(BA.NumberToString(Common.Rnd(1,100)));
mostCurrent._radiobutton4.setText(BA.NumberToString(Common.Rnd(1,100)));
mostCurrent._radiobutton5.setText(BA.NumberToString(Common.Rnd(1,100)));
mostCurrent._radiobutton6.setText(BA.NumberToString(Common.Rnd(1,100)));
mostCurrent._radiobutton1.setTextColor(Colors.RGB(Common.Rnd(0,200),Common.Rnd(0,200),Common.Rnd(0,200)));
mostCurrent._radiobutton2.setTextColor(Colors.RGB(Common.Rnd(0,200),Common.Rnd(0,200),Common.Rnd(0,200)));
mostCurrent._radiobutton3.setTextColor(Colors.RGB(Common.Rnd(0,200),Common.Rnd(0,200),Common.Rnd(0,200)));
mostCurrent._radiobutton4.setTextColor(Colors.RGB(Common.Rnd(0,200),Common.Rnd(0,200),Common.Rnd(0,200)));
mostCurrent._radiobutton5.setTextColor(Colors.RGB(Common.Rnd(0,200),Common.Rnd(0,200),Common.Rnd(0,200)));
mostCurrent._radiobutton6.setTextColor(Colors.RGB(Common.Rnd(0,200),Common.Rnd(0,200),Common.Rnd(0,200)));
mostCurrent._panel1.setVisible(false);
mostCurrent._panel2.setVisible(false);
mostCurrent._panel3.setVisible(false);
mostCurrent._panel4.setVisible(false);
mostCurrent._panel5.setVisible(true);
_choosestage = true;
// The player has 4 s to pick a number before timer1 fires and reports that none was chosen.
mostCurrent._cardtimer.Initialize(processBA,"timer1",4000);
 }else {
mostCurrent._panel1.setVisible(true);
mostCurrent._panel2.setVisible(false);
mostCurrent._panel3.setVisible(false);
mostCurrent._panel4.setVisible(false);
mostCurrent._panel5.setVisible(false);
// _choosestage is cleared before the deal, so _dealcards draws a fresh hand.
_choosestage = false;
_numberchosen = false;
// The dealt cards stay on screen for 2 s, and then timer1 asks whether one was memorized.
mostCurrent._cardtimer.Initialize(processBA,"timer1",2000);
_dealcards();
 };
mostCurrent._cardtimer.setEnabled(true);
return "";
}
public static String  _button10_click() throws Exception{
// Each symbol button hides itself. The first tap leaves the other three visible and does nothing
// more; a tap when another button is already hidden starts the second deal.
mostCurrent._button10.setVisible(false);
if (mostCurrent._button12.getVisible() && mostCurrent._button11.getVisible() && mostCurrent._button9.getVisible()) { 
 }else {
_resetcards();
 };
return "";
}
public static String  _button11_click() throws Exception{
mostCurrent._button11.setVisible(false);
if (mostCurrent._button12.getVisible() && mostCurrent._button9.getVisible() && mostCurrent._button10.getVisible()) { 
 }else {
_resetcards();
 };
return "";
}
public static String  _button12_click() throws Exception{
mostCurrent._button12.setVisible(false);
if (mostCurrent._button9.getVisible() && mostCurrent._button11.getVisible() && mostCurrent._button10.getVisible()) { 
 }else {
_resetcards();
 };
return "";
}
public static String  _button9_click() throws Exception{
mostCurrent._button9.setVisible(false);
if (mostCurrent._button12.getVisible() && mostCurrent._button11.getVisible() && mostCurrent._button10.getVisible()) { 
 }else {
_resetcards();
 };
return "";
}
public static String  _dealcards() throws Exception{
boolean _online = false;
boolean _warned = false;
// The first deal picks the six cards and their slots; the second deal (_choosestage true) replaces
// those cards.
if (Common.Not(_choosestage)) { 
int _dealt = 0;
// two cards from each group of four: one of the first pair, one of the second
for (int _i = 1; _i <= 12; _i += 4) {
_shuffledcards[_dealt] = Common.Rnd(0,2)+_i;
_dealt = _dealt+1;
_shuffledcards[_dealt] = Common.Rnd(0,2)+(_i+2);
_dealt = _dealt+1;
 }
// random order of the six image slots
int _filled = 0;
String _usedslots = "";
// Rejection sampling builds a random order of the slots 0 to 5; since every slot number is a
// single digit, checking the string for the digit is enough.
while (_filled < 6) {
int _slot = Common.Rnd(0,6);
if (Common.Not(_usedslots.contains(BA.NumberToString(_slot)))) { 
_imageslots[_filled] = _slot;
_usedslots = _usedslots+BA.NumberToString(_slot);
_filled = _filled+1;
 };
 }
 }else {
// Half the time, the connection is checked; when offline after the first run, the warning is shown
// and the dealt cards are kept.
if (Common.Rnd(0,2)==1) { 
if (Common.Not(Phone.GetDataState().equals("CONNECTED")) && Common.Not(Phone.GetSettings("wifi_on").equals(BA.NumberToString(1)))) { 
_online = false;
 }else {
_online = true;
 };
if (Common.Not(_online) && Common.Not(_isfirstrun)) { 
Common.Msgbox(_translator.GetText("The test could be wrong because there is no internet connection"),_translator.GetText("ATTENTION!"),mostCurrent.activityBA);
_warned = true;
 };
 };
if (!_warned) {
_isfirstrun = false;
// the six cards not dealt before replace the shown ones
String _highcards = "101112";
String _lowcards = "123456789";
for (int _i = 0; _i <= 5; _i++) {
int _current = _shuffledcards[_i];
if ((_current<10)) { 
_lowcards = _lowcards.replace(BA.NumberToString(_current),"");
 }else {
_highcards = _highcards.replace(BA.NumberToString(_current),"");
 };
 }
int _k = 0;
for (int _i = 0; _i <= _lowcards.length()-1; _i++) {
_shuffledcards[_k] = (int)(Double.parseDouble(_lowcards.substring(_i,_i+1)));
_k = _k+1;
 }
// The high string holds two-digit numbers, so it is read two characters at a time.
for (int _i = 0; _i <= _highcards.length()-1; _i += 2) {
_shuffledcards[_k] = (int)(Double.parseDouble(_highcards.substring(_i,_i+2)));
_k = _k+1;
 }
 };
 };
for (int _i = 0; _i <= 5; _i++) {
int _current = _shuffledcards[_i];
// Slots map to image1, image2, image5, image6, image3 and image4, in that order.
switch (BA.switchObjectToInt(_imageslots[_i],0,1,2,3,4,5)) {
case 0: {
mostCurrent._image1.setBitmap(Common.LoadBitmap(File.getDirAssets(),_cardimagefiles[_current]).getObject());
 break; }
case 1: {
mostCurrent._image2.setBitmap(Common.LoadBitmap(File.getDirAssets(),_cardimagefiles[_current]).getObject());
 break; }
case 2: {
mostCurrent._image5.setBitmap(Common.LoadBitmap(File.getDirAssets(),_cardimagefiles[_current]).getObject());
 break; }
case 3: {
mostCurrent._image6.setBitmap(Common.LoadBitmap(File.getDirAssets(),_cardimagefiles[_current]).getObject());
 break; }
case 4: {
mostCurrent._image3.setBitmap(Common.LoadBitmap(File.getDirAssets(),_cardimagefiles[_current]).getObject());
 break; }
case 5: {
if (Common.Not(_choosestage)) { 
// On the second deal, the card for slot 5 is not drawn, so image4 stays blank after _resetcards.
// image3 moves to 50% of width minus half its 25%-of-height size, which centres it under the
// columns.
mostCurrent._image4.setBitmap(Common.LoadBitmap(File.getDirAssets(),_cardimagefiles[_current]).getObject());
 }else {
mostCurrent._image3.setLeft(Common.PerXToCurrent(50,mostCurrent.activityBA)-Common.PerYToCurrent(12.5f,mostCurrent.activityBA));
 };
 break; }
default:
 break;
}
 }
if (_choosestage) { 
Common.Msgbox(_translator.GetText("Is disappeared a card")+"\n"+_translator.GetText("check if it is yours!"),_translator.GetText("ATTENTION!"),mostCurrent.activityBA);
 };
return "";
}
public static String  _resetcards() throws Exception{
// All six bitmaps are cleared so that the slot the second deal skips is left empty.
mostCurrent._image1.setBitmap((Bitmap) Common.Null);
mostCurrent._image2.setBitmap((Bitmap) Common.Null);
mostCurrent._image3.setBitmap((Bitmap) Common.Null);
mostCurrent._image4.setBitmap((Bitmap) Common.Null);
mostCurrent._image5.setBitmap((Bitmap) Common.Null);
mostCurrent._image6.setBitmap((Bitmap) Common.Null);
mostCurrent._panel1.setVisible(true);
mostCurrent._panel2.setVisible(false);
mostCurrent._panel3.setVisible(false);
mostCurrent._panel4.setVisible(false);
// _choosestage is set so that _dealcards takes its replacing branch.
_choosestage = true;
_dealcards();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._adview = new AdViewWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._cardtimer = new Timer();
// There are 13 entries, so card numbers index the array directly.
_cardimagefiles = new String[13];
Arrays.fill(_cardimagefiles,"");
_ballimagefiles = new String[6];
Arrays.fill(_ballimagefiles,"");
_shuffledcards = new int[6];
mostCurrent._image1 = new ImageViewWrapper();
mostCurrent._image2 = new ImageViewWrapper();
mostCurrent._image3 = new ImageViewWrapper();
mostCurrent._image4 = new ImageViewWrapper();
mostCurrent._image5 = new ImageViewWrapper();
mostCurrent._image6 = new ImageViewWrapper();
mostCurrent._button2 = new ButtonWrapper();
mostCurrent._button3 = new ButtonWrapper();
mostCurrent._button4 = new ButtonWrapper();
mostCurrent._button5 = new ButtonWrapper();
mostCurrent._button6 = new ButtonWrapper();
mostCurrent._button7 = new ButtonWrapper();
mostCurrent._extrabutton = new ButtonWrapper();
mostCurrent._inputfield = new EditTextWrapper();
mostCurrent._panel3 = new PanelWrapper();
mostCurrent._panel4 = new PanelWrapper();
_choosestage = false;
_numberchosen = false;
_imageslots = new int[6];
mostCurrent._panel5 = new PanelWrapper();
mostCurrent._radiobutton1 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobutton2 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobutton3 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobutton4 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobutton5 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobutton6 = new CompoundButtonWrapper.RadioButtonWrapper();
_isfirstrun = false;
mostCurrent._polltimer = new Timer();
mostCurrent._imageview1 = new ImageViewWrapper();
_currentline = 0;
// The banner names and links are limited to 10 entries, which _readlinks respects.
_jpgnames = new String[10];
Arrays.fill(_jpgnames,"");
_links = new String[10];
Arrays.fill(_links,"");
_filesready = false;
_linkcount = 0;
_checkdone = false;
_updateavailable = false;
mostCurrent._aggreader = new File.TextReaderWrapper();
mostCurrent._lastreader = new File.TextReaderWrapper();
_aggline = "";
_lastline = "";
mostCurrent._phone = new Phone();
mostCurrent._button9 = new ButtonWrapper();
mostCurrent._button10 = new ButtonWrapper();
mostCurrent._button11 = new ButtonWrapper();
mostCurrent._button12 = new ButtonWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
_pendingupdate = false;
mostCurrent._button1 = new ButtonWrapper();
return "";
}
public static String  _imageview1_click() throws Exception{
Phone.PhoneIntents _pi = null;
_pi = new Phone.PhoneIntents();
// Empty entries and "no" open nothing. After a tick, _currentline has already moved one past the
// image shown, so the entry opened is the one at the advanced index.
if (Common.Not(_links[_currentline].equals("")) && Common.Not(_links[_currentline].equals("no"))) { 
Common.StartActivity(mostCurrent.activityBA,_pi.OpenBrowser(_links[_currentline]));
 };
return "";
}
public static String  _menu1_click() throws Exception{
// The "New" menu item restarts the trick on the ball screen.
_activity_resume();
return "";
}
public static String  _process_globals() throws Exception{
_locale = new AHLocale();
_translator = new AHTranslator();
return "";
}
public static String  _radio_checkedchange(boolean _checked) throws Exception{
// Any change counts as a choice, and the checked flag is ignored; timer1's step runs at once
// instead of waiting for the timer.
_numberchosen = true;
_timer1_tick();
return "";
}
public static String  _readlinks() throws Exception{
String _line = "";
_linkcount = 0;
_line = "";
// Reading stops at the end of the file or when 10 links are stored, and empty lines are skipped
// without being counted.
while (Common.Not(_line==null) && _linkcount<_links.length) {
_line = mostCurrent._aggreader.ReadLine();
if (Common.Not(_line== null) && Common.Not(_line.equals(""))) { 
_links[_linkcount] = _line;
_linkcount = _linkcount+1;
 }else if(_line!= null && _line.toLowerCase().equals("no")) { 
_links[_linkcount] = "";
_linkcount = _linkcount+1;
 };
 }
// Two is taken off a nonzero count; example: 5 link lines leave _linkcount 3, and timer2 cycles
// indices 0 to 3 and stops downloading after 4 images.
if (Common.Not(_linkcount==0)) { 
_linkcount = _linkcount-2;
 };
mostCurrent._aggreader.Close();
return "";
}
public static String  _timer1_tick() throws Exception{
if (_choosestage) { 
// Reached from the card timer, or directly when a number is picked.
if (_numberchosen) { 
mostCurrent._label1.setText(_translator.GetText("MEMORIZE A CARD WITHOUT CLICK")+"\n\n"+_translator.GetText("A T T E N T I O N!")+"\n"+_translator.GetText("you only have 2 seconds and")+"\n"+_translator.GetText("The card you choose will be subtracted in the end of test"));
_button_click();
 }else {
// The time ran out without a choice, so _choosestage is cleared and the next button1 tap shows the
// number choice again.
mostCurrent._panel5.setColor(Colors.White);
Common.Msgbox(_translator.GetText("You must select a number"),_translator.GetText("ATTENTION"),mostCurrent.activityBA);
mostCurrent._label1.setText(_translator.GetText("Choose 1 number quickly"));
_choosestage = false;
_button_click();
 };
 }else {
mostCurrent._panel1.setVisible(false);
mostCurrent._panel2.setVisible(false);
mostCurrent._panel3.setVisible(false);
mostCurrent._panel4.setVisible(true);
mostCurrent._panel5.setVisible(false);
mostCurrent._cardtimer.setEnabled(false);
// NO clears the choice and restarts the round from the ball screen; YES leaves panel4 showing for
// the symbol buttons.
if (Common.Msgbox2(_translator.GetText("Have memorized a card?"),_translator.GetText("CONFIRM"),_translator.GetText("YES"),"","NO",(Bitmap) Common.Null,mostCurrent.activityBA)==DialogResponse.NEGATIVE) { 
_numberchosen = false;
_activity_resume();
 };
 };
return "";
}
public static String  _timer2_tick() throws Exception{
// while online, first fetch the link list and compare it with the last one
if (_checkdone==false && (Phone.GetDataState().equals("CONNECTED") || Phone.GetSettings("wifi_on").equals(BA.NumberToString(1)))) { 
// A successful response to the list fetch is handled here first, so it does not count as an image
// download in the tail below.
if (downloadservice._responsesuccess && Common.Not(downloadservice._notfound)) { 
_pendingupdate = false;
downloadservice._responsesuccess = false;
// With no kept copy, the shipped list becomes the kept copy. _checkdone stays false, so a later
// tick fetches again and compares against it.
if (Common.Not(File.Exists(File.getDirInternal(),"selronia_last.txt"))) { 
File.Copy(File.getDirAssets(),"selronia_agg.txt",File.getDirInternal(),"selronia_last.txt");
return "";
 };
mostCurrent._aggreader.Initialize(File.OpenInput(File.getDirInternalCache(),"selronia_agg.txt").getObject());
_aggline = mostCurrent._aggreader.ReadLine();
mostCurrent._lastreader.Initialize(File.OpenInput(File.getDirInternal(),"selronia_last.txt").getObject());
_lastline = mostCurrent._lastreader.ReadLine();
// An update is taken when the first lines differ, unless the fetched line starts with an
// apostrophe.
if (Common.Not(_aggline.equals(_lastline)) && Common.Not(_aggline.startsWith("'"))) { 
_updateavailable = true;
File.Copy(File.getDirInternalCache(),"selronia_agg.txt",File.getDirInternal(),"selronia_agg.txt");
_aggline = mostCurrent._aggreader.ReadLine();
// A second line shorter than 10 characters is taken as the poll interval in ms; example: "6000"
// polls every 6 s. _readlinks then continues from the third line.
if (_aggline.length()<10) { 
mostCurrent._polltimer.setInterval((long)(Double.parseDouble(_aggline)));
 };
_readlinks();
 }else {
_updateavailable = false;
mostCurrent._aggreader.Close();
 };
// At most one comparison runs per check, and both readers are closed before the return.
_checkdone = true;
mostCurrent._lastreader.Close();
return "";
 };
// Each tick that finds no successful response starts the fetch again, writing over the cached
// list. The stream's finish sets _responsesuccess for a later tick.
if (Common.Not(downloadservice._notfound)) { 
downloadservice._url = "https://downloads.example/pub/selronia_agg.txt";
downloadservice._outputstream = File.OpenOutput(File.getDirInternalCache(),"selronia_agg.txt",false);
Common.StartService(mostCurrent.activityBA,downloadservice.getObject());
return "";
 };
// On a "Not Found" response, online checking stops and the tick goes on with whatever links are
// already loaded.
downloadservice._notfound = false;
_checkdone = true;
 }else {
// A _linkcount of 0 means no list has been read yet, so the saved list (or, failing that, the
// shipped one) is loaded once.
if (_linkcount==0) { 
if (File.Exists(File.getDirInternal(),"selronia_agg.txt")) { 
File.Copy(File.getDirInternal(),"selronia_agg.txt",File.getDirInternalCache(),"selronia_agg.txt");
mostCurrent._aggreader.Initialize(File.OpenInput(File.getDirInternalCache(),"selronia_agg.txt").getObject());
 }else {
mostCurrent._aggreader.Initialize(File.OpenInput(File.getDirAssets(),"selronia_agg.txt").getObject());
 };
_aggline = mostCurrent._aggreader.ReadLine();
// A first line longer than 10 characters makes both saved copies be deleted, and the shipped list
// is read instead.
if (_aggline.length()>10) { 
File.Delete(File.getDirInternalCache(),"selronia_agg.txt");
File.Delete(File.getDirInternal(),"selronia_agg.txt");
mostCurrent._aggreader.Close();
mostCurrent._aggreader.Initialize(File.OpenInput(File.getDirAssets(),"selronia_agg.txt").getObject());
_aggline = mostCurrent._aggreader.ReadLine();
 };
_aggline = mostCurrent._aggreader.ReadLine();
// A second line that does not start with "http" sets the poll interval in ms.
if (Common.Not(_aggline.startsWith("http"))) { 
mostCurrent._polltimer.setInterval((long)(Double.parseDouble(_aggline)));
 };
_readlinks();
 };
 };
// The wrap happens only after the index passes _linkcount, so _linkcount+1 images take turns on
// the banner.
if (_currentline>_linkcount) { 
_currentline = 0;};
if (downloadservice._responsesuccess) { 
// Outside the list check, each success counts one more image downloaded.
downloadservice._downloadcount++;
downloadservice._responsesuccess = false;
 };
// Once linkcount+1 images are in, the fetched list is kept as the last one, so the next run finds
// it unchanged. Setting _responsesuccess makes this same tick take the copy branch below.
if (downloadservice._downloadcount==_linkcount+1 && _filesready==false) { 
downloadservice._downloadsdone = true;
downloadservice._responsesuccess = true;
File.Copy(File.getDirInternalCache(),"selronia_agg.txt",File.getDirInternal(),"selronia_last.txt");
 };
if ((Phone.GetDataState().equals("CONNECTED") || Phone.GetSettings("wifi_on").equals(BA.NumberToString(1))) && Common.Not(downloadservice._downloadsdone) && _updateavailable) { 
// Image n is fetched to internal int{n}.jpg, with n being one more than the number already
// downloaded.
downloadservice._url = "https://downloads.example/pub/"+BA.NumberToString((downloadservice._downloadcount+1))+".jpg";
downloadservice._outputstream = File.OpenOutput(File.getDirInternal(),"int"+BA.NumberToString((downloadservice._downloadcount+1))+".jpg",false);
Common.StartService(mostCurrent.activityBA,downloadservice.getObject());
 }else if ((_filesready || downloadservice._downloadsdone) && Common.Not(downloadservice._responsesuccess)) { 
 }else {
for (int _i = 0; _i <= _linkcount; _i++) {
// Downloaded images are copied to the cache under the banner names, so "int3.jpg" becomes "3.jpg".
if (File.Exists(File.getDirInternal(),"int"+_jpgnames[_i])) { 
File.Copy(File.getDirInternal(),"int"+_jpgnames[_i],File.getDirInternalCache(),_jpgnames[_i]);
 };
 }
_filesready = true;
downloadservice._responsesuccess = false;
 };
// A cached image wins over the shipped asset of the same name.
if (File.Exists(File.getDirInternalCache(),_jpgnames[_currentline])) { 
mostCurrent._imageview1.setBitmap(Common.LoadBitmap(File.getDirInternalCache(),_jpgnames[_currentline]).getObject());
 }else {
mostCurrent._imageview1.setBitmap(Common.LoadBitmap(File.getDirAssets(),_jpgnames[_currentline]).getObject());
 };
_currentline = _currentline+1;
// Setting _pendingupdate makes the next tick run the online check again.
if (_pendingupdate) { 
_checkdone = false;};
return "";
}
}
