/*
 * Runs the app once from start to screen and prints what it shows. It starts LddServer and sets
 * AppConfig.primary to its address. It fixes the device id and grants storage so MainActivity can
 * go straight to its start-up request, then builds the activity. Two polling loops drive the main
 * looper: the first runs until the server has logged a request, the second gives a fixed settle
 * time for the answer to be applied. print then walks the window, any showing dialog and the
 * latest toast, and the finally block always stops the server.
 */
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.net.AppConfig;
import hma.videodownloader.lvd.MainActivity;
import lddserver.LddServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The run example (build/run.sh): starts the server replacement on 127.0.0.1, points the app at it,
 * launches MainActivity under Robolectric with the storage permission granted, waits for the start-up
 * request to be answered and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        LddServer server = LddServer.start();
        try {
            // Set before the activity is built, since building it is when the start-up request can
            // go out.
            AppConfig.primary = server.address();
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "run-device");
            shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Runs at most 500 rounds of idle plus 10 ms, about 5 s, and ends as soon as the
            // server logs any request. Running out of rounds does not fail; the screen is printed
            // anyway.
            for (int i = 0; i < 500 && server.received().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Runs 50 more rounds, about 0.5 s, so that an answer arriving on another thread can
            // be posted and handled on the main looper before printing.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            System.out.println("== screen");
            print(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView());
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the views depth first. A view that is not VISIBLE is skipped together with its whole
     * subtree, and a TextView with empty text prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
