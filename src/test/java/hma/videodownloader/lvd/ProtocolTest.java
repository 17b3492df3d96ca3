/*
 * Checks one answer to op code "111". Gson must decode it into ApiEnvelope with VideoLink entries
 * keyed "0" to "4", and serializing it back must give the same JSON tree. A decoded VideoLink
 * added to the activity's videoList must then be bound into a VideoLinkAdapter row.
 */
package hma.videodownloader.lvd;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;

import app.download.VideoLinkAdapter;
import app.model.ApiEnvelope;
import app.model.VideoLink;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest extends AppTestBase {

    @Test
    public void aServerVideoListKeepsItsNumericKeysAndShowsInTheList() {
        // An answer to opcode 111 as the server sends it (decoded from Base64).
        String json = "{\"0\":[{\"0\":\"\",\"1\":\"http://127.0.0.1/v.mp4\",\"2\":\"video/mp4\","
                + "\"3\":\"1500000\",\"4\":\"MP4 1.5 Mbps\"}],\"1\":1,\"2\":\"ok\"}";
        // The TypeToken keeps the generic argument VideoLink[], which erasure would drop, so Gson
        // builds the array.
        Type type = new TypeToken<ApiEnvelope<VideoLink[]>>() {}.getType();
        ApiEnvelope<VideoLink[]> envelope = new Gson().fromJson(json, type);
        assertEquals(1, envelope.getCode());
        assertEquals("ok", envelope.getMessage());
        VideoLink link = envelope.getData()[0];
        assertEquals("http://127.0.0.1/v.mp4", link.getSrc());
        // Parsed trees are compared, so key order and whitespace don't matter, but every numbered
        // key must survive the round trip.
        assertEquals(JsonParser.parseString(json), JsonParser.parseString(new Gson().toJson(envelope, type)));

        launch();
        activity.videoList.add(link);
        VideoLinkAdapter adapter = activity.getVideoAdapter();
        assertEquals(1, adapter.getItemCount());
        // Create and bind are called directly, so no RecyclerView lays the row out. The
        // FrameLayout only serves as the parent for inflation.
        VideoLinkAdapter.VideoViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        View row = holder.itemView;
        // Key "3" goes to tvText1, "2" to tvText2 and "4" to tvText3.
        assertEquals("1500000", ((TextView) row.findViewById(R.id.tvText1)).getText().toString());
        assertEquals("video/mp4", ((TextView) row.findViewById(R.id.tvText2)).getText().toString());
        assertEquals("MP4 1.5 Mbps", ((TextView) row.findViewById(R.id.tvText3)).getText().toString());
    }
}
