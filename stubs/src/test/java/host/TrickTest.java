package host;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static host.Host.click;
import static host.Host.dialogs;
import static host.Host.idle;
import static host.Host.panels;
import static host.Host.shown;
import static host.Host.text;
import static host.Host.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowProcess;

/** What both apps share: the trick's screens and the download service; each app gives its own texts. */
@RunWith(RobolectricTestRunner.class)
public abstract class TrickTest {
    /** Cards 1 to 12: each pair 1-2, 3-4 ... 11-12 is one entry of the deal. */
    static final String[] CARDS = {"rc.png", "rq.png", "rf.png", "rp.png", "dq.png", "dc.png", "dp.png", "df.png",
            "jc.png", "jq.png", "jp.png", "jf.png"};
    static final String[] BALLS = {"3314960.jpg", "3314916-sfera.jpg", "3445741.jpg", "3392980.jpg", "3445755.jpg",
            "3964103.jpg"};
    private final Class<? extends Activity> main;
    private final String instructions, wireless, chooseBall, chooseNumber, memorise, selectNumber, memorised,
            disappeared, warning, close;
    protected Activity app;

    /** Dialogs are given as "title: message". */
    protected TrickTest(Class<? extends Activity> main, String instructions, String wireless, String chooseBall,
            String chooseNumber, String memorise, String selectNumber, String memorised, String disappeared,
            String warning, String close) {
        this.main = main;
        this.instructions = instructions;
        this.wireless = wireless;
        this.chooseBall = chooseBall;
        this.chooseNumber = chooseNumber;
        this.memorise = memorise;
        this.selectNumber = selectNumber;
        this.memorised = memorised;
        this.disappeared = disappeared;
        this.warning = warning;
        this.close = close;
    }

    /** Started offline, instructions read, wireless settings declined. */
    private void begin() throws Exception {
        app = Host.start(main, BUTTON_POSITIVE, BUTTON_NEGATIVE);
    }

    private String last() {
        return dialogs.get(dialogs.size() - 1);
    }

    private void menuNew() {
        RoboMenu menu = new RoboMenu(app);
        app.onCreateOptionsMenu(menu);
        assertEquals(1, menu.size());
        ((RoboMenuItem) menu.findMenuItem("New")).click();
        idle(0);
    }

    /** The cards that panel1 shows, null for an empty place. */
    private List<String> cards() throws Exception {
        List<String> cards = new ArrayList<>();
        for (int i = 1; i <= 6; i++)
            cards.add(shown(((ImageView) view(app, "image" + i)).getDrawable(), CARDS));
        return cards;
    }

    /** Ball, number, second press: returns the six cards dealt, then ends on the question. */
    private List<String> dealAndAnswer(int memorisedAnswer) throws Exception {
        click(app, "button3");
        click(app, "button1");
        click(app, "radiobutton2");
        click(app, "button1");
        assertEquals("panel1", panels(app));
        List<String> dealt = cards();
        Host.answers.add(memorisedAnswer);
        idle(2000);
        assertEquals(memorised, last());
        return dealt;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsTheBallScreenAndTheMenu() throws Exception {
        begin();
        assertEquals(List.of(instructions, wireless), dialogs);
        assertEquals("panel3", panels(app));
        assertEquals(chooseBall, text(app, "label2"));
        Set<String> balls = new HashSet<>();
        for (int i = 2; i <= 7; i++)
            balls.add(shown(view(app, "button" + i).getBackground(), BALLS));
        assertEquals(Set.of(BALLS), balls);
        Host.show(app, "target/" + app.getPackageName() + "-start.png");
        menuNew();
        assertEquals("panel3", panels(app));
    }

    @Test
    public void yesToTheWirelessQuestionOpensItsSettings() throws Exception {
        app = Host.start(main, BUTTON_POSITIVE, BUTTON_POSITIVE);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.WIRELESS_SETTINGS", settings.getAction());
        assertEquals("panel3", panels(app));
    }

    @Test
    public void aBallLeadsToTheNumberScreen() throws Exception {
        begin();
        click(app, "button5");
        assertEquals("panel2", panels(app));
        assertEquals(chooseNumber, text(app, "label1"));
    }

    @Test
    public void theFirstPressShowsSixNumbers() throws Exception {
        begin();
        click(app, "button2");
        click(app, "button1");
        assertEquals("panel5", panels(app));
        for (int i = 1; i <= 6; i++) {
            int number = Integer.parseInt(text(app, "radiobutton" + i));
            assertTrue(number >= 1 && number <= 99);
        }
    }

    @Test
    public void aNumberPickedInTimeAsksToMemoriseACard() throws Exception {
        begin();
        click(app, "button2");
        click(app, "button1");
        idle(3900);
        click(app, "radiobutton4");
        assertEquals("panel2", panels(app));
        assertEquals(memorise, text(app, "label1"));
        idle(8000);
        assertEquals(2, dialogs.size());
    }

    @Test
    public void noNumberWithinFourSecondsAsksForOne() throws Exception {
        begin();
        click(app, "button3");
        click(app, "button1");
        click(app, "radiobutton1");
        menuNew();
        click(app, "button2");
        click(app, "button1");
        idle(4000);
        assertEquals(selectNumber, last());
        assertEquals("panel2", panels(app));
        assertEquals(chooseNumber, text(app, "label1"));
    }

    @Test
    public void theSecondPressDealsOneCardOfEachPairThenAsks() throws Exception {
        begin();
        List<String> dealt = dealAndAnswer(BUTTON_NEGATIVE);
        Set<Integer> pairs = new HashSet<>();
        for (String card : dealt)
            pairs.add(List.of(CARDS).indexOf(card) / 2);
        assertEquals(Set.of(0, 1, 2, 3, 4, 5), pairs);
        assertEquals("panel3", panels(app));
        dealAndAnswer(BUTTON_POSITIVE);
        assertEquals("panel4", panels(app));
    }

    @Test
    public void twoSymbolsMakeACardDisappear() throws Exception {
        begin();
        List<String> dealt = dealAndAnswer(BUTTON_POSITIVE);
        click(app, "button11");
        assertEquals("panel4", panels(app));
        assertFalse(view(app, "button11").isShown());
        click(app, "button9");
        assertEquals(disappeared, last());
        assertEquals("panel1", panels(app));
        List<String> shown = cards();
        shown.removeIf(card -> card == null);
        assertEquals(5, shown.size());
        for (String card : shown)
            assertFalse(dealt.contains(card));
    }

    @Test
    public void offlineALaterRoundMayWarnAndKeepTheSameCards() throws Exception {
        begin();
        dealAndAnswer(BUTTON_POSITIVE);
        click(app, "button10");
        click(app, "button12");
        for (int round = 0; round < 30; round++) {
            menuNew();
            List<String> dealt = dealAndAnswer(BUTTON_POSITIVE);
            int before = dialogs.size();
            click(app, "button10");
            click(app, "button12");
            List<String> shown = cards();
            shown.removeIf(card -> card == null);
            assertEquals(5, shown.size());
            if (dialogs.get(before).equals(warning)) {
                assertEquals(disappeared, last());
                assertTrue(dealt.containsAll(shown));
                return;
            }
            assertFalse(dealt.contains(shown.get(0)));
        }
        throw new AssertionError("no warning in 30 rounds");
    }

    @Test
    public void newStartsOverAtTheBallScreen() throws Exception {
        begin();
        click(app, "button7");
        menuNew();
        assertEquals("panel3", panels(app));
        assertEquals(chooseBall, text(app, "label2"));
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        begin();
        Host.answers.add(BUTTON_NEGATIVE);
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(close, last());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(4, dialogs.size());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void pauseStopsTheBannerAndResumeShowsTheBallScreen() throws Exception {
        begin();
        idle(4000);
        assertEquals("1.jpg", Host.banner(app));
        click(app, "button6");
        ViewGroup screen = (ViewGroup) view(app, "panel1").getParent();
        int views = screen.getChildCount();
        Host.controller.pause();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        Host.controller.resume();
        idle(0);
        assertEquals("panel3", panels(app));
        assertEquals(views, screen.getChildCount());
        idle(4000);
        assertEquals("1.jpg", Host.banner(app));
    }

    @Test
    public void theReceiverStartsTheServiceWhichGetsItsUrl() throws Exception {
        begin();
        Host.serve();
        Host.web.put("https://downloads.example/x.txt", "body".getBytes());
        Class<?> service = Class.forName(app.getPackageName() + ".downloadservice");
        service.getField("_url").set(null, "https://downloads.example/x.txt");
        service.getField("_outputstream").set(null, File.OpenOutput(File.getDirInternal(), "x.txt", false));
        Intent broadcast = new Intent("android.intent.action.TIME_SET");
        Class.forName(service.getName() + "$downloadservice_BR").asSubclass(BroadcastReceiver.class)
                .getDeclaredConstructor().newInstance().onReceive(app, broadcast);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals(service.getName(), start.getComponent().getClassName());
        assertEquals(broadcast, start.getParcelableExtra("b4a_internal_intent"));
        assertEquals(1, Host.runServices());
        assertEquals("body", Files.readString(Host.internal("x.txt").toPath()));
    }
}
