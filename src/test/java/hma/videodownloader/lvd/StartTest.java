/*
 * Checks the first launch: launch() alone leaves the main views in place, asks for storage and
 * sends nothing to the server, while launchReady() leads to exactly one request, "110", carrying
 * the device id as field "0".
 */
package hma.videodownloader.lvd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void startsOnTheMainScreenAndAsksForStorageFirst() {
        launch();
        for (int id : new int[]{R.id.edtLink, R.id.btnCreateLinks, R.id.rvVideoLinks, R.id.llBuyPanel, R.id.llFooter}) {
            assertNotNull(activity.findViewById(id));
        }
        assertTrue(dialogShows("permission request"));
        assertTrue(server.received().isEmpty());
    }

    @Test
    public void withStorageGrantedTheInitRequestReachesTheServer() {
        launchReady();
        assertEquals(1, server.received().size());
        // The body is matched as text, so the device id must appear exactly as the string value of
        // "0".
        assertTrue(server.lastRequest("110").contains("\"0\":\"" + DEVICE + "\""));
    }
}
