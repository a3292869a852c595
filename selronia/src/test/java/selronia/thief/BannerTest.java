/*
 * Checks the main activity's bottom banner under Robolectric through the Host helpers. Offline it
 * cycles the images shipped in assets. Online it fetches selronia_agg.txt and adopts that file's
 * interval, links and images only when its first line differs from the one kept in
 * selronia_last.txt. Each test starts the activity with the given dialog answers and advances time
 * with tick. It then reads the image shown, the requests made, the files written or the link
 * opened.
 */
package selronia.thief;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static host.Host.asset;
import static host.Host.banner;
import static host.Host.idle;
import static host.Host.internal;
import static host.Host.opened;
import static host.Host.requests;
import static host.Host.tick;
import static host.Host.web;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import host.Host;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The banner, its refresh online and its links. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private static final String PUB = "https://downloads.example/pub/";
    /**
     * The first line is the version compared with the kept file, the second is the interval in
     * milliseconds, and the rest are the links; v2 matches startOnline("v2") and differs from
     * "v1".
     */
    private static final String DATA = "v2\n2000\nhttp://downloads.example/\nhttp://downloads.example/a\n"
            + "http://downloads.example/b\nhttp://downloads.example/c\n";
    private main app;

    /** Online, with selronia_last.txt kept from an earlier run whose first line was the given one. */
    private void startOnline(String keptFirstLine) throws Exception {
        Host.online();
        // Only the first line varies between tests, and the served data file's first line is
        // compared with it.
        Files.writeString(internal("selronia_last.txt").toPath(), keptFirstLine + "\n4000\nhttp://downloads.example/\n");
        app = Host.start(main.class, BUTTON_POSITIVE);
        Host.serve();
        web.put(PUB + "selronia_agg.txt", DATA.getBytes());
        for (int i = 1; i <= 3; i++)
            web.put(PUB + i + ".jpg", asset((i + 6) + ".jpg"));
    }

    @Test
    public void offlineTheBannerCyclesOverTheShippedLinksFromAssets() throws Exception {
        app = Host.start(main.class, BUTTON_POSITIVE, BUTTON_NEGATIVE);
        // There are nine shipped images, one per 4000 ms tick, and the tenth tick wraps back to
        // 1.jpg.
        for (int i = 1; i <= 9; i++) {
            tick(4000);
            assertEquals(i + ".jpg", banner(app));
        }
        tick(4000);
        assertEquals("1.jpg", banner(app));
    }

    @Test
    public void onlineAChangedDataFileSetsTheIntervalAndItsImagesAreDownloadedOneATick() throws Exception {
        startOnline("v1");
        tick(4000);
        tick(4000);
        assertEquals(List.of("http://downloads.example/", "http://downloads.example/a", "http://downloads.example/b",
                "http://downloads.example/c"), Arrays.asList(main._links).subList(0, 4));
        // Each 2000 ms tick at the new interval makes exactly one image request. Request 0 was the
        // data file, so image i is request i and is saved as internal file int<i>.jpg.
        for (int i = 1; i <= 3; i++) {
            assertEquals(1, tick(2000));
            assertEquals(PUB + i + ".jpg", requests.get(i));
            assertArrayEquals(web.get(PUB + i + ".jpg"), Files.readAllBytes(internal("int" + i + ".jpg").toPath()));
        }
        // One more tick after the third image leaves the data saved in selronia_last.txt, four
        // requests in all, and the downloaded 1.jpg on show.
        tick(2000);
        assertEquals(DATA, Files.readString(internal("selronia_last.txt").toPath()));
        assertEquals(4, requests.size());
        assertEquals("7.jpg", banner(app));
    }

    @Test
    public void onlineAnUnchangedDataFileDownloadsNoImage() throws Exception {
        startOnline("v2");
        for (int i = 0; i < 5; i++)
            tick(4000);
        // Because the first lines match, five ticks make only the data request and write no image.
        assertEquals(List.of(PUB + "selronia_agg.txt"), requests);
        assertFalse(internal("int1.jpg").exists());
    }

    @Test
    public void aDataFileNotFoundStopsTheAsking() throws Exception {
        startOnline("v1");
        // Clearing web makes the data file not found, and the single request is not repeated while
        // the shipped cycle goes on.
        web.clear();
        for (int i = 1; i <= 4; i++) {
            tick(4000);
            assertEquals(List.of(PUB + "selronia_agg.txt"), requests);
        }
        assertEquals("3.jpg", banner(app));
    }

    @Test
    public void aTapOpensTheLinkOfTheImageShownAndNothingForNo() throws Exception {
        app = Host.start(main.class, BUTTON_POSITIVE, BUTTON_NEGATIVE);
        // One tick shows 1.jpg, and a tap on it opens its own shop link.
        tick(4000);
        Host.click(app, "imageview1");
        assertEquals("http://downloads.example/shop/1", opened());
        // After a pause and resume, a tap opens the first shipped link instead.
        Host.controller.pause();
        Host.controller.resume();
        idle(0);
        Host.click(app, "imageview1");
        assertEquals("http://downloads.example/", opened());
        for (int i = 0; i < 3; i++)
            tick(4000);
        assertEquals("3.jpg", banner(app));
        // While 3.jpg is shown, a tap starts no activity at all.
        Host.click(app, "imageview1");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
