/*
 * Robolectric tests that drive the activity through the host harness, which supplies a fake clock,
 * network, web server and file store. Each test starts the activity with a list of dialog buttons,
 * advances time in 4000 ms ticks and checks the banner image, the files kept in internal storage,
 * the recorded requests and the links opened. startOnline prepares a kept data file and serves a
 * link list and three images before any tick runs.
 */
package marco.thief;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static host.Host.asset;
import static host.Host.banner;
import static host.Host.internal;
import static host.Host.opened;
import static host.Host.requests;
import static host.Host.tick;
import static host.Host.web;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import host.Host;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The banner, its refresh online and its links. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private static final String MEDIA = "https://www.cardshop.example/media/";
    private static final String DATA = "2026-12-18\nhttp://www.cardshop.example/a\nhttp://www.cardshop.example/b\n"
            + "http://www.cardshop.example/c\n";
    /**
     * Set by each test from Host.start and passed to banner and click.
     */
    private main app;

    /** Online, with data_last.txt kept from an earlier run whose first line was the given one. */
    private void startOnline(String keptFirstLine) throws Exception {
        Host.online();
        // Only the kept first line changes between tests, so a caller chooses whether the served
        // list counts as changed or unchanged.
        Files.writeString(internal("data_last.txt").toPath(), keptFirstLine + "\nhttp://www.cardshop.example/old\n");
        // Online starts pass one dialog button and offline starts pass two.
        app = Host.start(main.class, BUTTON_POSITIVE);
        Host.serve();
        // The served images are the bytes of assets 7.jpg to 9.jpg, so a banner of "7.jpg" shows
        // that the first downloaded image is on screen.
        web.put(MEDIA + "data_agg.txt", DATA.getBytes());
        for (int i = 1; i <= 3; i++)
            web.put(MEDIA + i + ".jpg", asset((i + 6) + ".jpg"));
    }

    @Test
    public void offlineTheBannerCyclesOverTheShippedLinksFromAssets() throws Exception {
        app = Host.start(main.class, BUTTON_POSITIVE, BUTTON_NEGATIVE);
        // Ten ticks step through 1.jpg to 10.jpg, and the eleventh wraps to 1.jpg.
        for (int i = 1; i <= 10; i++) {
            tick(4000);
            assertEquals(i + ".jpg", banner(app));
        }
        tick(4000);
        assertEquals("1.jpg", banner(app));
    }

    @Test
    public void onlineAChangedDataFileIsKeptAndItsImagesDownloadedOneATick() throws Exception {
        startOnline("2026-01-01");
        // The first tick fetches the list and the second compares it with the kept copy and stores
        // it.
        tick(4000);
        tick(4000);
        assertEquals(DATA, Files.readString(internal("data_last.txt").toPath()));
        assertEquals(List.of("http://www.cardshop.example/a", "http://www.cardshop.example/b",
                "http://www.cardshop.example/c"), Arrays.asList(main._linkurls).subList(0, 3));
        for (int i = 1; i <= 3; i++) {
            // Each tick starts exactly one request, and index 0 of requests is the list itself.
            assertEquals(1, tick(4000));
            assertEquals(MEDIA + i + ".jpg", requests.get(i));
            assertArrayEquals(web.get(MEDIA + i + ".jpg"), Files.readAllBytes(internal("int" + i + ".jpg").toPath()));
        }
        tick(4000);
        // After the third image, a further tick issues no request.
        assertEquals(4, requests.size());
        assertEquals("7.jpg", banner(app));
    }

    @Test
    public void onlineAnUnchangedDataFileDownloadsNoImage() throws Exception {
        startOnline("2026-12-18");
        // When the first lines match, five ticks request only the list.
        for (int i = 0; i < 5; i++)
            tick(4000);
        assertEquals(List.of(MEDIA + "data_agg.txt"), requests);
        assertFalse(internal("int1.jpg").exists());
    }

    @Test
    public void aFailedGetIsReportedAndAskedAgain() throws Exception {
        startOnline("2026-12-18");
        // Clearing the served content makes the next get fail.
        web.clear();
        tick(4000);
        assertFalse(downloadservice._responsesuccess);
        tick(4000);
        assertEquals(List.of(MEDIA + "data_agg.txt", MEDIA + "data_agg.txt"), requests);
    }

    @Test
    public void aTapOpensTheShopBeforeTheFirstImageThenTheLinkOfTheImageShown() throws Exception {
        app = Host.start(main.class, BUTTON_POSITIVE, BUTTON_NEGATIVE);
        // Before any tick, a tap opens the shop's root page.
        Host.click(app, "imageview1");
        assertEquals("http://www.cardshop.example/", opened());
        tick(4000);
        Host.click(app, "imageview1");
        assertEquals("http://www.cardshop.example/decks/1", opened());
    }
}
