// Stand-in for YouTubeExtractor (not served): behaves like a device that cannot reach YouTube.
// execute(link) posts onExtractionComplete(null, null) to the main looper.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public abstract class YouTubeExtractor {
    /** The context is not needed by the stand-in. */
    public YouTubeExtractor(Context context) {
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    /**
     * The link is ignored here, while the library extracts streams from it in the background.
     */
    public void execute(String youtubeLink) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onExtractionComplete(null, null);
            }
        });
    }
}
