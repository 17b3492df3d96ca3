/*
 * Turns a tap on a row into a download. It casts the adapter's listener to LinkActionHandler and
 * passes this row's link to its main activity's startDownload.
 */
package app.download;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.model.VideoLink;

import hma.videodownloader.lvd.LinkActionHandler;

public final class VideoLinkClickListener implements View.OnClickListener {
    public final VideoLinkAdapter adapter;
    public final VideoLink link;

    @Override
    public final void onClick(View view) {
        VideoLinkListener listener = this.adapter.listener;
        VideoLink videoLink = this.link;
        // This cast throws ClassCastException if the adapter was built with any other
        // VideoLinkListener implementation.
        LinkActionHandler handler = (LinkActionHandler) listener;
        if (videoLink != null) {
            handler.mainActivity.startDownload(videoLink);
        } else {
            Intrinsics.checkNotNullParameter(videoLink, "videoLink");
            throw null;
        }
    }

    public VideoLinkClickListener(VideoLinkAdapter videoLinkAdapter, VideoLink videoLink) {
        this.adapter = videoLinkAdapter;
        this.link = videoLink;
    }
}
