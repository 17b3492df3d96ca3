/*
 * Checks MainActivity's screen behaviour around start-up: the storage permission flow, the privacy
 * prompt, the update banner, the footer links, the how-to media, pushed messages and deep links,
 * and links shared into the app. Tests set server.settings, launch, and act through clicks, dialog
 * buttons, broadcasts or intents. They read results from the next started activity, the views, the
 * player, toasts and the server's received requests. Several tests call launchReady more than
 * once; each call builds a new activity that runs its own init with the changed settings.
 */
package hma.videodownloader.lvd;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest extends AppTestBase {
    static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /** The link the activity opened last (action VIEW unless said otherwise). */
    Uri opened(String action) {
        // getNextStartedActivity takes the intent off the queue, so each opened() call uses up one
        // started activity. If none is queued, assertNotNull fails.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(action, next.getAction());
        return next.getData();
    }

    Uri opened() {
        return opened(Intent.ACTION_VIEW);
    }

    void deny(boolean rationale) {
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, rationale);
        // Reports a denial for request code 200, the code the activity asked with; -1 is
        // PackageManager.PERMISSION_DENIED. The rationale flag decides which dialog the activity
        // shows next.
        activity.onRequestPermissionsResult(200, new String[]{STORAGE}, new int[]{-1});
    }

    long count(String opCode) {
        // Counts the server's received requests with the given op code.
        return server.received().stream().filter(r -> r.opCode.equals(opCode)).count();
    }

    @Test
    public void storagePermissionIsAskedForUntilGrantedThenInitRuns() {
        launch();
        assertTrue(dialogShows("permission request"));
        clickDialog(R.id.positive_button);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(200, asked.requestCode);
        assertArrayEquals(new String[]{STORAGE}, asked.requestedPermissions);

        // With rationale true, the same "permission request" dialog comes back. With false, the
        // "Permission request" dialog offers settings or closing the app.
        deny(true);
        assertTrue(dialogShows("permission request"));
        deny(false);
        assertTrue(dialogShows("Permission request"));
        assertEquals("close app", dialogText(R.id.negative_button));
        clickDialog(R.id.positive_button);
        // Uri.fromParts gives the package: form of the app's own package name as the data of the
        // app-details settings intent.
        assertEquals(Uri.fromParts("package", app().getPackageName(), null),
                opened(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
        // No request goes out while the permission is missing.
        assertTrue(server.received().isEmpty());

        grantStorage();
        // Resuming with the permission now granted sends the first init.
        controller.pause().resume();
        waitFor(() -> activity.getReady());
        assertEquals(1, count("110"));

        // A later denial without rationale, followed by close app, finishes the activity.
        deny(false);
        clickDialog(R.id.negative_button);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyReturnsOnEachInitUntilAccepted() {
        launchReady();
        assertTrue(dialogShows("Linkedown"));
        // The positive button opens the policy and leaves the prompt showing. first_open stays
        // unset, so the next launch shows the prompt again.
        clickDialog(R.id.positive_button);
        assertEquals(Uri.parse("https://example.com/lvd/privacy?lang=en&v=1"), opened());
        assertTrue(dialogShows("Linkedown"));
        assertFalse(activity.getPrefUtil().contains("first_open"));

        launchReady();
        assertTrue(dialogShows("Linkedown"));
        // Accepting stores first_open as "true", so the third launch skips the prompt.
        clickDialog(R.id.negative_button);
        assertEquals("true", activity.getPrefUtil().read("first_open"));

        launchReady();
        assertFalse(activity.getDialog().dialog.isShowing());
    }

    @Test
    public void updateBannerOpensTheUpdateAddressOrTheStorePage() {
        launchReady();
        assertTrue(visible(R.id.llUpdate));
        assertEquals(server.settings.updateText,
                ((TextView) activity.findViewById(R.id.tvUpdateText)).getText().toString());
        click(R.id.btnUpdate);
        assertEquals(Uri.parse(server.settings.updateAddress), opened());

        // With an empty update address, the button opens the store page for the app's package.
        server.settings.updateAddress = "";
        launchReady();
        click(R.id.btnUpdate);
        assertEquals(Uri.parse("market://details?id=hma.videodownloader.lvd"), opened());

        // A latest version equal to the request's 50 hides the banner.
        server.settings.latestVersionCode = 50;
        launchReady();
        assertFalse(visible(R.id.llUpdate));
    }

    @Test
    public void footerButtonsOpenTheSupportAndActionLinks() {
        launchReady();
        assertTrue(visible(R.id.llFooter) && visible(R.id.btnSupport) && visible(R.id.btnShop));
        click(R.id.btnSupport);
        assertEquals(Uri.parse("https://example.com/lvd/support"), opened());
        assertTrue(visible(R.id.btnAction));
        assertEquals("Our other apps", ((Button) activity.findViewById(R.id.btnAction)).getText().toString());
        click(R.id.btnAction);
        assertEquals(Uri.parse("https://example.com/lvd/apps?from=app"), opened());
    }

    @Test
    public void footerButtonsFollowTheirVisibilityFlags() {
        // In the third case, shop stays off and actionButtonVisible stays false from before. With
        // support also off, the whole footer is hidden even though adVisible is true.
        server.settings.supportVisible = false;
        server.settings.adVisible = false;
        server.settings.actionButtonVisible = false;
        launchReady();
        assertTrue(visible(R.id.llFooter) && visible(R.id.btnShop));
        assertFalse(visible(R.id.btnSupport));
        assertFalse(visible(R.id.btnAction));
        // The hidden action button also has empty text.
        assertEquals("", ((Button) activity.findViewById(R.id.btnAction)).getText().toString());

        server.settings.supportVisible = true;
        server.settings.shopVisible = false;
        server.settings.adVisible = true;
        launchReady();
        assertTrue(visible(R.id.btnSupport) && visible(R.id.btnAction));
        assertFalse(visible(R.id.btnShop));

        server.settings.supportVisible = false;
        launchReady();
        assertFalse(visible(R.id.llFooter));
    }

    @Test
    public void howToMediaShowsTheImageAndPlaysOrOpensTheVideo() {
        server.settings.howToBackgroundColor = "#FF0000";
        launchReady();
        View image = activity.findViewById(R.id.ivHowToUse);
        assertEquals(0xFFFF0000,
                ((ColorDrawable) activity.findViewById(R.id.clDefaultImage).getBackground()).getColor());
        assertTrue(visible(R.id.ivHowToUse) && !visible(R.id.videoPlayer));
        // A Glide target tag on the image shows that a load was started into it.
        assertNotNull(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        assertNull(activity.player.getCurrentMediaItem());
        // Clicking swaps the image for the player, which loads the how-to video and plays it.
        image.performClick();
        assertTrue(visible(R.id.videoPlayer) && !visible(R.id.ivHowToUse));
        assertEquals(Uri.parse("https://example.com/lvd/how-to.mp4"),
                activity.player.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(activity.player.getPlayWhenReady());

        // With openInBrowser, the same video goes out as a VIEW intent and the player gets no
        // media item.
        server.settings.openInBrowser = true;
        launchReady();
        click(R.id.ivHowToUse);
        assertEquals(Uri.parse("https://example.com/lvd/how-to.mp4"), opened());
        assertNull(activity.player.getCurrentMediaItem());

        server.settings.openInBrowser = false;
        // Without an image, the player shows at once with the video loaded but not playing.
        server.settings.howToImageUrl = "";
        launchReady();
        assertTrue(visible(R.id.videoPlayer) && !visible(R.id.ivHowToUse));
        assertNotNull(activity.player.getCurrentMediaItem());
        assertFalse(activity.player.getPlayWhenReady());

        // With neither an image nor in-app playback, the player is hidden and has no media item.
        server.settings.openInBrowser = true;
        launchReady();
        assertFalse(visible(R.id.videoPlayer));
        assertNull(activity.player.getCurrentMediaItem());
    }

    @Test
    public void pushedMessagesShowTheDialogAndADeepLinkToastsOnce() {
        launch(new Intent(app(), MainActivity.class)
                .putExtra("title", "Hi").putExtra("body", "News").putExtra("extra", "https://example.com/y"));
        assertTrue(dialogShows("Hi"));
        assertEquals("News", dialogText(R.id.message_text_view));
        clickDialog(R.id.positive_button);
        assertEquals(Uri.parse("https://example.com/y"), opened());

        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        // The refresh_track broadcast carries the same title, body and extra keys as the launch
        // intent.
        broadcasts.sendBroadcast(new Intent("refresh_track")
                .putExtra("title", "T").putExtra("body", "B").putExtra("extra", "https://example.com/x"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogShows("T"));
        assertEquals("yes", dialogText(R.id.positive_button));
        clickDialog(R.id.positive_button);
        assertEquals(Uri.parse("https://example.com/x"), opened());
        // An extra that is not a link hides the positive button.
        broadcasts.sendBroadcast(new Intent("refresh_track")
                .putExtra("title", "T2").putExtra("body", "B2").putExtra("extra", "abcd"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogShows("T2"));
        assertEquals(View.GONE, activity.getDialog().positiveButton.getVisibility());

        // A deep link's msg query parameter is shown as a toast. Resuming must not show it again,
        // so the toast count stays the same.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("lvd://open?msg=Welcome")).setClass(app(), MainActivity.class));
        assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        controller.pause().resume();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aSharedLinkIsCheckedOnceTheInitAnswerHasSetTheHosts() {
        boolean declared = false;
        for (ResolveInfo info : app().getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), 0)) {
            // Confirms that the manifest declares MainActivity for text/plain ACTION_SEND.
            declared |= MainActivity.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(declared);

        // The page holds a poster address and an HTML-escaped JSON array of sources with src, type
        // and bitrate.
        String link = page("/post/1", "<div data-poster-url=\"http://127.0.0.1/p.jpg\" data-sources=\"[{&quot;src&quot;:"
                + "&quot;http://127.0.0.1/v.mp4&quot;,&quot;type&quot;:&quot;video/mp4&quot;,&quot;data-bitrate&quot;:1500000}]\"></div>");
        grantStorage();
        launch(new Intent(Intent.ACTION_SEND).setClass(app(), MainActivity.class)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, link));
        waitFor(() -> !activity.videoList.isEmpty());
        assertEquals(link, ((EditText) activity.findViewById(R.id.edtLink)).getText().toString());
        // The shared link is sent as key "1" of an op code "111" request.
        assertTrue(server.lastRequest("111").contains("\"1\":\"" + link + "\""));

        // Resuming runs init again, which is the second "110", but the link is not checked again,
        // so "111" stays at one.
        controller.pause().resume();
        waitFor(() -> count("110") == 2 && !visible(R.id.llLoading));
        assertEquals(1, count("111"));
    }
}
