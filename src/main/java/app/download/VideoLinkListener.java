package app.download;

/**
 * What VideoLinkAdapter holds for its rows' clicks; LinkActionHandler is the one the app hands it.
 */
public interface VideoLinkListener {
}
