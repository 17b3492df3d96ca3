/*
 * Checks the rate button's reminder animations and its tap. animationsWithin steps the main looper
 * one task at a time up to a time limit and records each new animation on rate_us by its repeat
 * count, so the order of reminders can be asserted. One test taps the button and expects the
 * thank-you dialog, the stored rated flag and no further reminders. The other records a paid
 * purchase with BillingStandIn and registers it on the server, triggers the recheck and expects
 * the button hidden once subscribed.
 */
package hma.videodownloader.lvd;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;

import com.android.billingclient.api.BillingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateTest extends AppTestBase {

    /**
     * Runs the main looper task by task for ms and lists the animations the rate button started,
     * by repeat count: 0 is rotate_once, 3 is more_round_round.
     */
    List<Integer> animationsWithin(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        View rate = activity.findViewById(R.id.rate_us);
        // The limit is on the looper's uptime clock, which only moves as tasks run or the looper
        // idles, so this is simulated time.
        long end = SystemClock.uptimeMillis() + ms;
        List<Integer> played = new ArrayList<>();
        Animation last = rate.getAnimation();
        // A zero next-task time means the queue is empty, which ends the loop early.
        while (!looper.getNextScheduledTaskTime().isZero() && looper.getNextScheduledTaskTime().toMillis() <= end) {
            looper.runOneTask();
            Animation now = rate.getAnimation();
            // Comparing by identity records an animation once even if it stays set over many
            // tasks. A clear to null is not recorded.
            if (now != null && now != last) {
                played.add(now.getRepeatCount());
            }
            last = now;
        }
        // The clock is then moved to the full limit, so that consecutive calls cover back-to-back
        // windows. max keeps the duration from going negative.
        looper.idleFor(Duration.ofMillis(Math.max(0, end - SystemClock.uptimeMillis())));
        return played;
    }

    @Test
    public void theButtonRemindsAndATapLeadsToTheThankYou() {
        launchReady();
        clickDialog(R.id.negative_button); // accepts the privacy prompt
        assertTrue(visible(R.id.rate_us));
        // Nothing plays in the first 5.8 s. The next 12 s hold two pairs of rotate_once followed
        // by more_round_round.
        assertEquals(Collections.emptyList(), animationsWithin(5800));
        assertEquals(Arrays.asList(0, 3, 0, 3), animationsWithin(12000));

        click(R.id.rate_us);
        waitFor(() -> dialogShows("Linkedown"));
        assertEquals("Thank you for your review", dialogText(R.id.message_text_view));
        assertEquals("Close", dialogText(R.id.positive_button));
        assertEquals("true", activity.getPrefUtil().read("rated"));
        assertFalse(visible(R.id.rate_us));
        // Once rated, no reminder plays within 20 s.
        assertEquals(Collections.emptyList(), animationsWithin(20000));
        clickDialog(R.id.positive_button);
        assertFalse(activity.getDialog().dialog.isShowing());

        launchReady(); // once rated, the button stays hidden
        assertFalse(visible(R.id.rate_us));
    }

    @Test
    public void aSubscriberDoesNotSeeTheButton() {
        String token = "rate-" + UUID.randomUUID();
        // A random token gives each run its own purchase, recorded under "3" on both
        // BillingStandIn and the server.
        BillingStandIn.recordPaidPurchase("3", token, false);
        server.registerPurchaseToken(token, "3");
        launchReady();
        clickDialog(R.id.negative_button);
        assertTrue(visible(R.id.rate_us));
        waitFor(() -> activity.skuDetails.size() == 2); // store set up, recheck wired
        click(R.id.recheck_buy); // verifies the purchase, then init runs again with the credit
        waitFor(() -> activity.isSubscribed());
        assertFalse(visible(R.id.rate_us));
    }
}
