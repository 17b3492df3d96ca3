// Stand-in for YouTubeExtractor (not served): one extracted stream. Empty: the stand-in extracts nothing.
package at.huber.youtubeExtractor;

public final class YtFile {
    private YtFile() {
    }
}
