package hma.videodownloader.lvd;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingStandIn;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProxyBillingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.model.BuyItem;
import app.net.AppConfig;
import f.a.a.a.b_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTestBase {
    /**
     * Filled only by pay(); JUnit makes a new instance per test, so the list holds just this
     * test's tokens.
     */
    private final List<String> tokens = new ArrayList<>();

    /** The stand-in keeps recorded purchases across tests: drop what this test left. */
    @After
    public void consumeLeftovers() {
        b_2 store = new b_2(true, app(), (result, list) -> { });
        store.ready = true;
        for (String token : tokens) {
            // consumeAsync removes a matching record at once and only posts its answer, so the
            // empty listener and the unrun looper don't keep the record alive; tokens the app
            // already consumed just get code 8.
            store.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token).build(), (r, t) -> { });
        }
    }

    /** Records a paid purchase on the store stand-in, and on the server when it should accept it. */
    String pay(String sku, boolean pending, boolean serverAccepts) {
        // A random token per call keeps a token left over by another test from ever matching this
        // one.
        String token = "token-" + UUID.randomUUID();
        tokens.add(token);
        BillingStandIn.recordPaidPurchase(sku, token, pending);
        // Without registration the store still owns the purchase but the server has no token for
        // it, which the refused-purchase test relies on.
        if (serverAccepts) {
            server.registerPurchaseToken(token, sku);
        }
        return token;
    }

    /** Starts ready, accepts the privacy prompt and waits until the store is set up. */
    void startWithStore() {
        launchReady();
        clickDialog(R.id.negative_button);
        // Start-up is ready once the store has answered with two items; the shop later shows the
        // items with ids 3 and 4.
        waitFor(() -> activity.skuDetails.size() == 2);
    }

    void openShop() {
        startWithStore();
        // Emptying the list makes the wait below prove that the shop button queries the store
        // again instead of reusing the list from start-up.
        activity.skuDetails = new ArrayList<>();
        click(R.id.btnShop);
        waitFor(() -> activity.skuDetails.size() == 2);
    }

    View row(int itemId) {
        RecyclerView rv = activity.findViewById(R.id.rvBuy);
        // An exact measure and layout make the RecyclerView bind its rows; without them
        // findViewHolderForAdapterPosition finds no holder for the row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        // Rows are found by item id, so the order of the store's answer doesn't matter.
        for (int i = 0; i < activity.getBuyItems().size(); i++) {
            if (activity.getBuyItems().get(i).getId() == itemId) {
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row for item " + itemId);
    }

    /** Taps a row of a paid item; the store's buy screen opens and ends the flow. */
    void buyPaid(int itemId) {
        row(itemId).performClick();
        Intent flow = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        Robolectric.buildActivity(ProxyBillingActivity.class, flow).create();
    }

    String message() {
        return dialogText(R.id.message_text_view);
    }

    @Test
    public void theShopListsTheStoreItemsAndCloses() {
        openShop();
        assertTrue(visible(R.id.llBuyPanel));
        BuyItem first = activity.getBuyItems().get(0);
        assertEquals(3, first.getId());
        assertEquals("Download credit (small pack)", first.text);
        assertEquals("Adds download time credit to your account.", first.getDescription());
        assertEquals("$1.99", ((TextView) row(3).findViewById(R.id.tvText2)).getText().toString());
        assertEquals("$4.99", ((TextView) row(4).findViewById(R.id.tvText2)).getText().toString());

        // Three ways to close the panel are checked in turn: its close button, a tap on the panel
        // itself, and Back, which must not finish the activity.
        click(R.id.btnShopClose);
        assertFalse(visible(R.id.llBuyPanel));
        click(R.id.btnShop);
        click(R.id.llBuyPanel);
        assertFalse(visible(R.id.llBuyPanel));
        click(R.id.btnShop);
        activity.onBackPressed();
        assertFalse(visible(R.id.llBuyPanel));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anUnpaidBuyShowsAnErrorAndACancelEndsSilently() {
        openShop();
        // No purchase of "3" was recorded, and the test expects an error dialog and no buy screen.
        row(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(dialogShows("Error"));
        assertEquals("Operation stopped by error", message());
        clickDialog(R.id.negative_button);

        // the store reports a buy flow the user cancelled (code 1)
        ((b_2) MainActivity.getBillingClient(activity)).s.send(1, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getDialog().dialog.isShowing());
    }

    @Test
    public void anAcceptedPurchaseClosesTheShopAndExtendsTheCredit() {
        // The purchase is recorded before the shop opens, so the buy flow completes with this
        // token.
        String token = pay("4", false, true);
        openShop();
        buyPaid(4);
        waitFor(() -> dialogShows("Successful purchase"));
        assertFalse(visible(R.id.llBuyPanel));
        assertTrue(server.lastRequest("112").contains(token));
        assertTrue(server.credit(DEVICE) > System.currentTimeMillis());
        TextView credit = activity.findViewById(R.id.tvCredit);
        waitFor(() -> credit.getText().toString().startsWith("Time credit until"));
    }

    @Test
    public void aPendingPurchaseWaitsAndARefusedOneOffersRetry() {
        // Two purchases: "4" stays pending, while "3" is owned in the store but unknown to the
        // server.
        pay("4", true, true);
        pay("3", false, false);
        openShop();
        buyPaid(4);
        waitFor(() -> dialogShows("Purchase is pending"));
        // A pending purchase is not sent to the server for verification.
        assertNull(server.lastRequest("112"));
        clickDialog(R.id.negative_button);

        buyPaid(3);
        waitFor(() -> dialogShows("Error"));
        assertEquals("The purchase could not be verified", message());
        assertEquals("Close", dialogText(R.id.positive_button));
        clickDialog(R.id.negative_button); // Retry
        // Retry must send a second "112" request, which the server refuses again.
        waitFor(() -> server.received().stream().filter(r -> r.opCode.equals("112")).count() == 2
                && dialogShows("Error"));
        assertEquals(0, server.credit(DEVICE));
        clickDialog(R.id.positive_button);
        assertFalse(activity.getDialog().dialog.isShowing());
        // Close ends only the dialog; the shop stays open.
        assertTrue(visible(R.id.llBuyPanel));
    }

    @Test
    public void withoutAnAnswerOrNetworkTheVerificationIsRetried() {
        pay("3", false, true);
        openShop();
        // Port 1 on the loopback address has no listener, so the verification request fails.
        AppConfig.primary = "http://127.0.0.1:1";
        buyPaid(3);
        waitFor(() -> dialogShows("Error"));
        assertEquals("Operation stopped by error", message());

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the next Retry is checked without any wait, so the connection
        // message appears on the tap itself.
        shadowOf(cm).setActiveNetworkInfo(null);
        clickDialog(R.id.negative_button); // Retry
        assertTrue(dialogShows("Error"));
        assertEquals("Please check your internet connection.", message());

        shadowOf(cm).setActiveNetworkInfo(network);
        AppConfig.primary = server.address();
        // In this connection dialog Retry is the positive button, unlike in the error dialog
        // above.
        clickDialog(R.id.positive_button); // Retry
        waitFor(() -> dialogShows("Successful purchase"));
        assertTrue(server.credit(DEVICE) > System.currentTimeMillis());
    }

    @Test
    public void recheckFindsNothingVerifiesARecordedPurchaseAndNeedsTheStore() {
        startWithStore();
        // Nothing is recorded yet, so the recheck finds no purchases.
        click(R.id.recheck_buy);
        waitFor(() -> dialogShows("Linkedown"));
        assertTrue(message().startsWith("No items were found for your purchases"));
        clickDialog(R.id.positive_button);

        String token = pay("3", false, true);
        click(R.id.recheck_buy);
        waitFor(() -> dialogShows("Successful purchase"));
        assertTrue(server.lastRequest("112").contains(token));
        assertTrue(server.credit(DEVICE) > System.currentTimeMillis());
        clickDialog(R.id.negative_button);

        ((b_2) MainActivity.getBillingClient(activity)).ready = false;
        click(R.id.recheck_buy);
        waitFor(() -> dialogShows("Linkedown"));
        assertTrue(message().startsWith("We are not connected to the Play Store right now"));
    }
}
