/*
 * Checks how MainActivity applies the answer to its start-up request (op code "110") and how it
 * handles failures. Each test changes server.settings before launching. It then waits on activity
 * state or on the server's received list, and asserts the views, dialog, toast and stored
 * preferences that result. The error tests use the error dialog's buttons to retry the request or
 * to finish the activity. The last test removes the active network so that no request goes out at
 * all.
 */
package hma.videodownloader.lvd;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import app.net.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InitTest extends AppTestBase {

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void appliesTheServersSettingsOnStart() {
        server.settings.shopVisible = false;
        server.settings.howToBackgroundColor = "#123456";
        launchReady();

        // The server decoded both layers of the request: device id and version code.
        assertTrue(server.lastRequest("110").contains("\"0\":\"" + DEVICE + "\",\"1\":50"));
        assertEquals(server.settings.linkedInHosts, activity.getLinkedInHosts());
        assertEquals(server.settings.youtubeHosts, activity.getYoutubeHosts());
        assertEquals(server.settings.supportLink, activity.getLink());
        assertEquals(server.settings.adRate, activity.getDownloadCount().get());
        assertEquals("Our other apps", text(R.id.btnAction));
        assertTrue(visible(R.id.btnAction) && visible(R.id.btnSupport) && !visible(R.id.btnShop));
        assertTrue(visible(R.id.llUpdate));
        assertEquals(server.settings.updateText, text(R.id.tvUpdateText));
        assertEquals("No time credit", text(R.id.tvCredit));
        assertTrue(visible(R.id.ivHowToUse));
        // "#123456" parsed with full alpha gives the ARGB value 0xFF123456.
        assertEquals(0xFF123456, ((ColorDrawable) activity.findViewById(R.id.clDefaultImage).getBackground()).getColor());
        assertTrue(visible(R.id.rate_us));
        assertTrue(dialogShows("Linkedown"));
        String prak = activity.getPrefUtil().read("prak");
        // prak must be the public key followed by exactly 32 more characters.
        assertTrue(prak.startsWith(activity.getPublicKey()) && prak.length() == activity.getPublicKey().length() + 32);
        // Billing starts: the buy list from the server gets the store's prices, Recheck is wired.
        waitFor(() -> activity.getBuyItems().size() == 2 && "$1.99".equals(activity.getBuyItems().get(0).getPrice()));
        assertTrue(activity.findViewById(R.id.recheck_buy).hasOnClickListeners());

        // Accept ends the privacy prompt; a later init (on resume) follows the new settings.
        clickDialog(R.id.negative_button);
        // Kept so that the final assertSame can show the second init reuses this billing client.
        Object billing = MainActivity.getBillingClient(activity);
        // 50 equals the version code the request carries, so the next init hides the update
        // banner. The stored rated flag hides the rate button.
        server.settings.latestVersionCode = 50;
        server.settings.serverMessage = "Welcome back";
        activity.getPrefUtil().write("rated", "true");
        controller.pause().resume();
        // Two received requests mean the resume sent a second init. Waiting for the banner to hide
        // as well makes sure that answer was applied before the asserts.
        waitFor(() -> server.received().size() == 2 && !visible(R.id.llUpdate));
        assertFalse(activity.getDialog().dialog.isShowing());
        assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());
        assertFalse(visible(R.id.rate_us));
        assertSame(billing, MainActivity.getBillingClient(activity));
    }

    @Test
    public void anErrorCodeShowsTheServersMessageWithRetryAndClose() {
        // A minimum above the version code 50 the request carries yields the unsupported-version
        // error.
        server.settings.minSupportedVersionCode = 60;
        grantStorage();
        launch();
        waitFor(() -> dialogShows("Error"));
        String message = "This version is no longer supported. Please update the app: " + server.settings.updateAddress;
        assertEquals(message, dialogText(R.id.message_text_view));
        assertEquals("Retry", dialogText(R.id.negative_button));
        // An error answer leaves ready false.
        assertFalse(activity.getReady());

        // The negative button is Retry here. It sends a second request, which meets the same
        // minimum and shows the Error dialog again.
        clickDialog(R.id.negative_button);
        waitFor(() -> server.received().size() == 2 && dialogShows("Error"));
        // The positive button closes and finishes the activity.
        clickDialog(R.id.positive_button);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noAnswerShowsTheFailureDialogAndRetryAsksAgain() throws Exception {
        // Binding and then closing a ServerSocket yields a local port with nothing listening on
        // it, so connections to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppConfig.primary = "http://127.0.0.1:" + closed.getLocalPort();
        }
        grantStorage();
        launch();
        waitFor(() -> dialogShows("Error"));
        assertEquals("Operation stopped by Error", dialogText(R.id.message_text_view));
        serverAnswers("empty", ""); // an empty answer fails the same way
        clickDialog(R.id.negative_button);
        waitFor(() -> dialogShows("Error"));

        // The earlier failed attempts never reached server, so the successful retry is the only
        // request it receives.
        AppConfig.primary = server.address();
        clickDialog(R.id.negative_button);
        waitFor(() -> activity.getReady());
        assertEquals(1, server.received().size());
    }

    @Test
    public void code301TakesTheReducedPath() {
        // With no free downloads the answer takes the reduced path. The buy list, banner, credit
        // text and toast are applied, but ready stays false and no dialog opens.
        server.settings.freeDownloads = 0;
        server.settings.serverMessage = "Your free downloads are used";
        grantStorage();
        launch();
        waitFor(() -> activity.getBuyItems().size() == 2);
        assertTrue(visible(R.id.llUpdate));
        assertEquals("No time credit", text(R.id.tvCredit));
        assertEquals("Your free downloads are used", ShadowToast.getTextOfLatestToast());
        assertEquals(server.settings.adRate, activity.getDownloadCount().get());
        assertFalse(activity.getReady());
        assertFalse(activity.getDialog().dialog.isShowing());
    }

    @Test
    public void withoutNetworkItAsksToCheckTheConnection() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the activity report no connection before sending anything,
        // which the empty received list confirms.
        shadowOf(cm).setActiveNetworkInfo(null);
        grantStorage();
        launch();
        assertTrue(dialogShows("Error"));
        assertEquals("Please check your internet connection.", dialogText(R.id.message_text_view));
        assertTrue(server.received().isEmpty());

        // The saved NetworkInfo is restored before the click, so the retry's request can go out.
        shadowOf(cm).setActiveNetworkInfo(network);
        clickDialog(R.id.positive_button);
        waitFor(() -> activity.getReady());
        assertEquals(1, server.received().size());
    }
}
