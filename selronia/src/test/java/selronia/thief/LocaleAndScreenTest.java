/*
 * Starts the main activity under Robolectric with resource qualifiers. It checks that an Italian
 * locale takes the start dialogs and labels from the language file, and where the ad view and the
 * imageview1 banner are placed for a given screen size and density.
 */
package selronia.thief;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static host.Host.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BALayout;

import host.Host;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Translated texts, the ad banner and the wide link banner. */
@RunWith(RobolectricTestRunner.class)
public class LocaleAndScreenTest {
    /**
     * BALayout params hold absolute pixel positions and sizes, which are read back as left, top,
     * width and height.
     */
    private static BALayout.LayoutParams place(View view) {
        return (BALayout.LayoutParams) view.getLayoutParams();
    }

    @Test
    @Config(qualifiers = "it")
    public void italianTextsComeFromTheLanguageFile() throws Exception {
        main app = Host.start(main.class, BUTTON_POSITIVE, BUTTON_NEGATIVE);
        // Host.dialogs keeps the start dialogs in the order they appeared.
        assertEquals(List.of("ISTRUZIONI: Segute le istruzioni delle 4 schrmate e memorizzate bene la carta che "
                + "sceglierete perchè la stessa alla fina sparira", "CONFERMA: per ottenere la massima precisione la "
                + "rete internet devrebbe essere attivata, in caso contrario il test potrebbe fallire ! Attivare?"),
                Host.dialogs);
        assertEquals("Scegli una palla", text(app, "label2"));
        assertEquals("Scegli 2 simboli", text(app, "label3"));
        assertEquals("Scegli 1 numero velocemente", text(app, "label1"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theAdStandInSitsAtTheTopCentreAndTheBannerKeepsItsPlace() throws Exception {
        main app = Host.start(main.class, BUTTON_POSITIVE, BUTTON_NEGATIVE);
        View ad = main.mostCurrent._adview.getObject();
        assertEquals("Ad", ((TextView) ad).getText().toString());
        BALayout.LayoutParams at = place(ad);
        // At xhdpi, 360 dp is 720 px, so a 640 by 100 px ad centred horizontally starts at (720 -
        // 640) / 2 = 40, written here as 360 - 320.
        assertEquals(List.of(360 - 320, 0, 640, 100), List.of(at.left, at.top, at.width, at.height));
        BALayout.LayoutParams banner = place(Host.view(app, "imageview1"));
        int height = app.layout.getHeight();
        // The banner spans the full 720 px, and its top sits 0.15625 of the layout height above
        // the bottom; a 1280 px layout would put the top at 1080.
        assertEquals(List.of(0, height - (int) (0.15625 * height), 720), List.of(banner.left, banner.top, banner.width));
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-xhdpi")
    public void onAWideScreenTheBannerIs640By100DipCentredAtTheBottom() throws Exception {
        main app = Host.start(main.class, BUTTON_POSITIVE, BUTTON_NEGATIVE);
        BALayout.LayoutParams banner = place(Host.view(app, "imageview1"));
        // 800 dp is 1600 px and 640 by 100 dip is 1280 by 200 px, so centring gives a left edge of
        // (1600 - 1280) / 2 = 160.
        assertEquals(List.of(800 - 640, app.layout.getHeight() - 200, 1280, 200),
                List.of(banner.left, banner.top, banner.width, banner.height));
    }
}
