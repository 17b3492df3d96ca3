/*
 * Robolectric tests of MainActivity's link flow: a link typed into edtLink and submitted with
 * btnCreateLinks is checked, and page() gives links to HTML the tests choose. A LinkedIn page is
 * posted to the server as request "111", whose answer fills videoList and the player. Other tests
 * cover the dialogs for refused or failed requests, pages that redirect or are private, invalid
 * links, the rewarded ad that can come before a link, platform detection by host, and the download
 * of a listed video. Much of the flow is posted to the main looper, so tests wait with waitFor or
 * idle the looper before asserting.
 */
package hma.videodownloader.lvd;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import app.model.SocialPlatform;
import app.net.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoLinkTest extends AppTestBase {
    /**
     * Loopback video URLs; only their text is compared, and A is what the download test hands to
     * DownloadManager.
     */
    static final String A = "http://127.0.0.1/a.mp4";
    static final String B = "http://127.0.0.1/b.mp4";

    /**
     * Builds a video tag whose data-sources attribute is a JSON array escaped with &quot;, one
     * entry per src, each typed video/mp4 with bitrate 1500000; videoPage(A, B) gives two entries,
     * A first.
     */
    static String videoPage(String... srcs) {
        StringBuilder s = new StringBuilder();
        for (String src : srcs) {
            // A comma goes before every entry but the first, judged by the builder still being
            // empty.
            s.append(s.length() == 0 ? "" : ",").append("{&quot;src&quot;:&quot;").append(src)
                    .append("&quot;,&quot;type&quot;:&quot;video/mp4&quot;,&quot;data-bitrate&quot;:1500000}");
        }
        return "<video data-poster-url=\"http://127.0.0.1/p.jpg\" data-sources=\"[" + s + "]\"></video>";
    }

    void submit(String link) {
        // Clearing earlier toasts makes toastIs see only what this submit shows.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.edtLink)).setText(link);
        click(R.id.btnCreateLinks);
    }

    static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Binds a free port and closes it again on return, so the URL names a port with nothing
     * listening.
     */
    static String closedPortUrl() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort();
        }
    }

    /**
     * Reads the private rewardedAd field; tests compare the instance before and after a tap to
     * tell whether a new ad was made.
     */
    RewardedAd ad() throws Exception {
        Field f = MainActivity.class.getDeclaredField("rewardedAd");
        f.setAccessible(true);
        return (RewardedAd) f.get(activity);
    }

    @Test
    public void linkedInPageIsSentToTheServerAndItsVideosAreListed() {
        launchReady();
        String page = videoPage(A, B);
        String link = page("/post", page);
        submit(link);
        waitFor(() -> activity.videoList.size() == 2);
        // The "111" request is a JSON object with keys "0" to "4": the device id, the link,
        // "true", the fetched page and "1".
        JsonObject req = JsonParser.parseString(server.lastRequest("111")).getAsJsonObject();
        assertEquals(DEVICE, req.get("0").getAsString());
        assertEquals(link, req.get("1").getAsString());
        assertEquals("true", req.get("2").getAsString());
        assertEquals(page, req.get("3").getAsString());
        assertEquals("1", req.get("4").getAsString());
        RecyclerView rv = activity.findViewById(R.id.rvVideoLinks);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The player starts on B, the second of the two sources.
        assertEquals(B, activity.player.getCurrentMediaItem().playbackProperties.uri.toString());
        // After the first successful call the flag reads "false" and the stored count "1".
        assertEquals("false", activity.getPrefUtil().read("firstCallAfterInstall"));
        assertEquals("1", activity.getPrefUtil().read("download_count"));
        assertFalse(visible(R.id.llLoading));
    }

    @Test
    public void refusedAndFailedLinkRequestsShowTheirDialogs() throws Exception {
        launchReady();
        submit(page("/novideo", "<video data-poster-url=\"p.jpg\"></video>"));
        waitFor(() -> dialogShows("Error"));
        assertEquals("No video was found on this page", dialogText(R.id.message_text_view));
        assertEquals("Close", dialogText(R.id.positive_button));
        clickDialog(R.id.negative_button); // Retry asks the server for init again
        waitFor(() -> dialogShows("Linkedown"));
        // The launch and the retry each sent one "110" request.
        assertEquals(2, server.received().stream().filter(r -> r.opCode.equals("110")).count());

        // With no free downloads left the expiry dialog appears, and its OK leads to the shop.
        server.settings.freeDownloads = 0;
        String link = page("/post", videoPage(A));
        submit(link);
        waitFor(() -> dialogShows("Time subscription expires"));
        assertTrue(dialogText(R.id.message_text_view).startsWith("Your subscription has expired"));
        clickDialog(R.id.negative_button); // OK
        assertFalse(activity.getDialog().dialog.isShowing());
        assertTrue(visible(R.id.llBuyPanel));

        serverAnswers("empty", ""); // answers that can't be read fail like no answer
        submit(link);
        waitFor(() -> dialogShows("Error"));
        assertEquals("Operation stopped by error", dialogText(R.id.message_text_view));
        // The garbled answer is set before Retry, so the retried request fails the same way.
        serverAnswers("garbled", "not Base64!");
        clickDialog(R.id.negative_button); // Retry
        waitFor(() -> dialogShows("Error"));

        String dead = closedPortUrl();
        AppConfig.primary = dead;
        submit(link);
        waitFor(() -> dialogShows("Error"));
        // The error text includes the port of the dead address.
        assertTrue(dialogText(R.id.message_text_view).contains(dead.substring(dead.lastIndexOf(':') + 1)));
        assertEquals("Retry", dialogText(R.id.negative_button));
        // Close in this dialog finishes the activity, unlike in the other dialogs.
        clickDialog(R.id.positive_button); // Close
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagesWithoutVideoMarkerRedirectOrAreRejected() throws Exception {
        launchReady();
        // The page has no video tag but an anchor marked navigate that points at YouTube; the test
        // expects the same toast as for a YouTube link and no "111" request.
        submit(page("/redirect", "<a navigate href=\"https://www.youtube.com/watch?v=x&amp;feature=share\">"));
        waitFor(() -> toastIs("No video is available"));
        assertNull(server.lastRequest("111"));

        // A page with neither the video tag nor such an anchor is reported as private.
        submit(page("/private", "<html><body>sign in</body></html>"));
        waitFor(() -> toastIs("This link is private. Private links can't be downloaded, Please try another link."));
        assertFalse(visible(R.id.llLoading));

        // A page that can't be fetched gives a warning with Retry and Cancel before anything
        // reaches the server.
        submit(closedPortUrl() + "/post");
        waitFor(() -> activity.getDialog().dialog.isShowing());
        assertTrue(dialogText(R.id.title_text_view).endsWith("Warning"));
        assertEquals("Retry", dialogText(R.id.negative_button));
        assertEquals("Cancel", dialogText(R.id.positive_button));
        assertFalse(visible(R.id.llLoading));
        clickDialog(R.id.positive_button);
        assertFalse(activity.getDialog().dialog.isShowing());
        assertNull(server.lastRequest("111"));
    }

    @Test
    public void youtubeLinkGoesToTheExtractor() {
        launchReady();
        submit("https://www.youtube.com/watch?v=abc");
        waitFor(() -> toastIs("No video is available"));
        assertFalse(visible(R.id.llLoading));
        assertNull(server.lastRequest("111"));
    }

    @Test
    public void invalidLinksAreRejected() {
        launchReady();
        // An empty link, a YouTube host with no video, and an unknown site are each rejected on
        // the tap itself, since the toast is read without waiting.
        for (String link : new String[]{"", "http://youtu.be", "https://example.org/some/video"}) {
            // Loading is switched on first to prove that a rejection turns it off.
            activity.setLoading(true);
            submit(link);
            assertTrue(link, ShadowToast.getTextOfLatestToast().startsWith("The link is not valid"));
            assertFalse(link, visible(R.id.llLoading));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Only the start-up request reached the server.
        assertEquals(1, server.received().size());
    }

    @Test
    public void rewardedAdIsWatchedBeforeTheLinkIsProcessed() throws Exception {
        server.settings.adRate = 1;
        launchReady();
        submit(page("/post", videoPage(A)));
        // With adRate 1 the link waits for the ad: right after the submit no "111" request has
        // been sent.
        assertNull(server.lastRequest("111"));
        waitFor(() -> activity.videoList.size() == 1);
        assertFalse(ad().isLoaded()); // loaded, then shown
        // Idling 21 seconds of main-looper time would fire the ad dialog's timeout had the load
        // not cancelled it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertFalse(activity.getAdDialog().dialog.isShowing()); // the load cancelled the timeout
    }

    @Test
    public void adIsNeededOnEveryNthStoredDownload() throws Exception {
        launchReady();
        ((EditText) activity.findViewById(R.id.edtLink)).setText("https://www.youtube.com/watch?v=abc");
        // Each case is {N, stored count, ad expected}: N of 0 never needs an ad and N of 1 always
        // does; for N=3 only stored counts 3 and 6 do, not 0, 1, 2 or 4.
        int[][] cases = {{0, 0, 0}, {0, 3, 0}, {1, 0, 1}, {1, 5, 1}, {3, 0, 0}, {3, 1, 0}, {3, 2, 0},
                {3, 3, 1}, {3, 4, 0}, {3, 6, 1}};
        for (int[] c : cases) {
            activity.getPrefUtil().write("download_count", String.valueOf(c[1]));
            activity.getDownloadCount().set(c[0]);
            RewardedAd before = ad();
            click(R.id.btnCreateLinks);
            // A changed rewardedAd instance is taken as the sign that an ad was requested.
            assertEquals("N=" + c[0] + " stored=" + c[1], c[2] == 1, ad() != before);
            // Idling runs what the tap posted before the next case starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void detectPlatformMatchesHostsBySubstring() {
        launch();
        EditText edt = activity.findViewById(R.id.edtLink);
        // Hosts match as substrings of the link's host, after surrounding spaces are trimmed.
        activity.setLinkedInHosts(Collections.singletonList("linkedin.com"));
        activity.setYoutubeHosts(Arrays.asList("youtube.com", "youtu.be"));
        edt.setText(" https://www.linkedin.com/posts/x ");
        assertEquals(SocialPlatform.LINKEDIN, activity.detectPlatform());
        edt.setText("https://m.youtube.com/watch?v=1");
        assertEquals(SocialPlatform.YOUTUBE, activity.detectPlatform());
        // "linkedin.com" in the path alone doesn't count; only the host is matched.
        edt.setText("https://example.org/linkedin.com/x");
        assertNull(activity.detectPlatform());
        // When both lists match, as with "youtube" among the LinkedIn hosts, YOUTUBE wins.
        activity.setLinkedInHosts(Collections.singletonList("youtube"));
        edt.setText("https://m.youtube.com/watch?v=1");
        assertEquals(SocialPlatform.YOUTUBE, activity.detectPlatform());
        // With both lists empty no link matches.
        activity.setLinkedInHosts(Collections.emptyList());
        activity.setYoutubeHosts(Collections.emptyList());
        edt.setText("https://www.linkedin.com/posts/x");
        assertNull(activity.detectPlatform());
    }

    @Test
    public void tappingAListedVideoDownloadsIt() {
        launchReady();
        submit(page("/post", videoPage(A)));
        waitFor(() -> activity.videoList.size() == 1);
        RecyclerView rv = activity.findViewById(R.id.rvVideoLinks);
        // The small default screen leaves the list no height: give it room for its row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 400);
        rv.getChildAt(0).performClick();
        // Robolectric's DownloadManager shadow records the request instead of downloading.
        ShadowDownloadManager dm = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, dm.getRequestCount());
        ShadowDownloadManager.ShadowRequest req = shadowOf(dm.getRequest(0));
        assertEquals(A, req.getUri().toString());
        String name = req.getTitle().toString();
        // The file is named LVD_ plus digits with .mp4 and is saved under the Download folder.
        assertTrue(name, name.matches("LVD_\\d+\\.mp4"));
        assertTrue(req.getDestination().toString().endsWith("/Download/" + name));
        assertTrue(dialogShows("Download is started"));
    }
}
