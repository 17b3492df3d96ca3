/*
 * Base for the Robolectric tests of MainActivity. Before each test it starts LddServer, points
 * AppConfig.primary at it, starts an empty loopback HttpServer for pages and fixes ANDROID_ID to
 * DEVICE. After each test it stops both and clears AppConfig.primary. Tests register pages, launch
 * the activity through an ActivityController kept in fields, then poll with waitFor, which drives
 * the main looper because network answers come back on other threads. The dialog and view helpers
 * read the current activity's dialog and views by id, so launch must have run first.
 */
package hma.videodownloader.lvd;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.net.AppConfig;
import lddserver.LddServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs MainActivity as the app does, against the server replacement on 127.0.0.1 and a local page
 * server for the links the app fetches.
 */
public abstract class AppTestBase {
    /**
     * Tests compare the device id carried in the start-up request with this value.
     */
    static final String DEVICE = "test-device";

    LddServer server;
    HttpServer pages;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void startServers() throws Exception {
        server = LddServer.start();
        AppConfig.primary = server.address();
        // Port 0 takes any free port and backlog 0 the system default. page reads the port back
        // when it builds addresses.
        pages = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pages.start();
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    @After
    public void stopServers() {
        server.stop();
        pages.stop(0);
        // AppConfig.primary is static, so clearing it keeps one test's address from reaching the
        // next.
        AppConfig.primary = "";
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void grantStorage() {
        shadowOf(app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Serves the page at path and returns its address. */
    String page(String path, String html) {
        // HttpServer refuses a second context on the same path, so each path can be served only
        // once per test.
        pages.createContext(path, exchange -> {
            byte[] body = html.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        return "http://127.0.0.1:" + pages.getAddress().getPort() + path;
    }

    /** Points the app's server setting at a local server that answers every request with body. */
    void serverAnswers(String name, String body) {
        AppConfig.primary = page("/" + name + "/Ldd.svc/ldd/getHelp1", body).replace("/Ldd.svc/ldd/getHelp1", "");
    }

    MainActivity launch() {
        return launch(new Intent(app(), MainActivity.class));
    }

    MainActivity launch(Intent intent) {
        // setup() runs create, start, post-create, resume and visible. The activity's start-up
        // work has therefore begun when this returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    /** Starts with the permission granted and waits until the init answer is applied. */
    MainActivity launchReady() {
        grantStorage();
        launch();
        waitFor(() -> activity.getReady());
        return activity;
    }

    /** Runs the main looper until the condition holds (OkHttp answers on its own threads). */
    static void waitFor(BooleanSupplier condition) {
        // Polls for up to 15 s of wall-clock time. The condition is checked only after an idle, so
        // even a condition that already holds costs one idle.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    boolean dialogShows(String title) {
        // Compares only whether the dialog is showing and its title_text_view text; the message is
        // not checked.
        return activity.getDialog().dialog.isShowing() && title.equals(dialogText(R.id.title_text_view));
    }

    String dialogText(int id) {
        return ((TextView) activity.getDialog().dialog.findViewById(id)).getText().toString();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    void clickDialog(int buttonId) {
        activity.getDialog().dialog.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
