// Stand-in for YouTubeExtractor (not served): a video's metadata. Empty: the stand-in extracts nothing.
package at.huber.youtubeExtractor;

public final class VideoMeta {
    private VideoMeta() {
    }
}
