package marco.thief;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static host.Host.asset;
import static host.Host.idle;
import static host.Host.requests;
import static host.Host.view;
import static host.Host.web;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import host.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 10 to 12: the banner, its refresh online and its links. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private static final String MEDIA = "http://www.cardshop.example/media/";
    private static final String DATA = "2026-12-18\nhttp://www.cardshop.example/a\nhttp://www.cardshop.example/b\n"
            + "http://www.cardshop.example/c\n";
    private main app;

    private String banner() throws Exception {
        return Host.shown(((ImageView) view(app, "imageview1")).getDrawable(), "1.jpg", "2.jpg", "3.jpg", "4.jpg",
                "5.jpg", "6.jpg", "7.jpg", "8.jpg", "9.jpg", "10.jpg");
    }

    /** One banner tick; the host runs the download that it starts to its end. */
    private void tick() throws Exception {
        idle(4000);
        if (Host.runServices() > 0)
            Host.until(() -> downloadservice._status == downloadservice._status_done);
    }

    private File internal(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    /** Online, with data_last.txt kept from an earlier run whose first line was the given one. */
    private void startOnline(String keptFirstLine) throws Exception {
        Host.online();
        Files.writeString(internal("data_last.txt").toPath(), keptFirstLine + "\nhttp://www.cardshop.example/old\n");
        app = Host.start(main.class, BUTTON_POSITIVE);
        Host.serve();
        web.put(MEDIA + "data_agg.txt", DATA.getBytes());
        for (int i = 1; i <= 3; i++)
            web.put(MEDIA + i + ".jpg", asset((i + 6) + ".jpg"));
    }

    @Test
    public void offlineTheBannerCyclesOverTheShippedLinksFromAssets() throws Exception {
        app = Host.start(main.class, BUTTON_POSITIVE, BUTTON_POSITIVE);
        for (int i = 1; i <= 10; i++) {
            tick();
            assertEquals(i + ".jpg", banner());
        }
        tick();
        assertEquals("1.jpg", banner());
    }

    @Test
    public void onlineAChangedDataFileIsKeptAndItsImagesDownloadedOneATick() throws Exception {
        startOnline("2026-01-01");
        tick();
        tick();
        assertEquals(DATA, Files.readString(internal("data_last.txt").toPath()));
        assertEquals(List.of("http://www.cardshop.example/a", "http://www.cardshop.example/b",
                "http://www.cardshop.example/c"), Arrays.asList(main._linkurls).subList(0, 3));
        for (int i = 1; i <= 3; i++) {
            tick();
            assertEquals(MEDIA + i + ".jpg", requests.get(i));
            assertArrayEquals(web.get(MEDIA + i + ".jpg"), Files.readAllBytes(internal("int" + i + ".jpg").toPath()));
        }
        tick();
        assertEquals(4, requests.size());
        assertTrue(Host.same(((BitmapDrawable) ((ImageView) view(app, "imageview1")).getDrawable()).getBitmap(),
                asset("7.jpg")));
    }

    @Test
    public void onlineAnUnchangedDataFileDownloadsNoImage() throws Exception {
        startOnline("2026-12-18");
        for (int i = 0; i < 5; i++)
            tick();
        assertEquals(List.of(MEDIA + "data_agg.txt"), requests);
        assertFalse(internal("int1.jpg").exists());
    }

    @Test
    public void aFailedGetIsReportedAndAskedAgain() throws Exception {
        startOnline("2026-12-18");
        web.clear();
        tick();
        assertFalse(downloadservice._responsesuccess);
        tick();
        assertEquals(List.of(MEDIA + "data_agg.txt", MEDIA + "data_agg.txt"), requests);
    }

    @Test
    public void aTapOpensTheShopBeforeTheFirstImageThenTheLinkOfTheImageShown() throws Exception {
        app = Host.start(main.class, BUTTON_POSITIVE, BUTTON_POSITIVE);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Host.click(app, "imageview1");
        assertEquals("http://www.cardshop.example/", opened());
        tick();
        Host.click(app, "imageview1");
        assertEquals("http://www.cardshop.example/decks/1", opened());
    }

    private String opened() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
