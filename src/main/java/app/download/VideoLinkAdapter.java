/*
 * Displays a list of VideoLink entries in a RecyclerView. onCreateViewHolder inflates a row, and
 * VideoViewHolder looks up its thumbnail and three text views once. onBindViewHolder then fills
 * those views from the link at that position and loads the thumbnail through Glide. Each bound row
 * also gets a new VideoLinkClickListener holding this adapter and that link; on a tap it reads the
 * adapter's listener field. The list reference is kept exactly as passed in, so the item count
 * follows whatever later happens to that list object.
 */
package app.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.model.VideoLink;

import kotlin.jvm.internal.Intrinsics;

import hma.videodownloader.lvd.R;

import java.util.List;

public final class VideoLinkAdapter extends RecyclerView.Adapter<VideoLinkAdapter.VideoViewHolder> {
    public final VideoLinkListener listener;
    public final List<VideoLink> links;
    public final Context context;

    @Override
    public int getItemCount() {
        return this.links.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int i) {
        // Kotlin's null-parameter check throws here, so the throw null after it is never reached.
        // Every nullable argument in this file is guarded the same way.
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        // The bitrate goes to tvText1, the type to tvText2 and the description to tvText3,
        // matching the lookups in VideoViewHolder.
        VideoLink link = this.links.get(i);
        holder.title.setText(link.getDataBitrate());
        holder.subtitle.setText(link.getType());
        holder.detail.setText(link.getDescription());
        // Thumbnail with placeholder and a 16px corner rounding
        Glide.with(this.context).load(link.getThumbnailUrl()).placeholder(R.drawable.video_placeholder)
                .transform(new CenterCrop(), new RoundedCorners(16)).into(holder.thumb);
        View view = holder.itemView;
        // A new listener is set on every bind and replaces the one from the row's earlier
        // position, so a recycled row always reports the link it currently shows.
        view.setOnClickListener(new VideoLinkClickListener(this, link));
    }

    /**
     * Arguments are checked in the order context, list, listener. The first null one throws, and
     * no field is assigned.
     */
    public VideoLinkAdapter(Context context, List<VideoLink> list, VideoLinkListener interactionListener) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else if (list == null) {
            Intrinsics.checkNotNullParameter(list, "VideoLinksList");
            throw null;
        } else if (interactionListener == null) {
            Intrinsics.checkNotNullParameter(interactionListener, "listener");
            throw null;
        } else {
            this.context = context;
            this.links = list;
            this.listener = interactionListener;
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            throw null;
        }
        // Passing attachToRoot false leaves it to RecyclerView to attach the row to the parent.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131427390, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        return new VideoViewHolder(inflate);
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView subtitle;
        public TextView detail;
        public TextView title;

        public VideoViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkNotNullParameter(view, "view");
                throw null;
            }
            // Each lookup is null-checked, so a row layout missing one of these ids fails when the
            // holder is built rather than later at bind time.
            View findViewById = view.findViewById(R.id.ivThumb);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.ivThumb)");
            this.thumb = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvText2);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tvText2)");
            this.subtitle = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvText1);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tvText1)");
            this.title = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tvText3);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.tvText3)");
            this.detail = (TextView) findViewById4;
        }
    }
}
