package app.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import f.b.a.p.m;
import f.b.a.p.q.c.y;

import app.model.VideoLink;

import h.j.b.Intrinsics;

import hma.videodownloader.lvd.R;

import java.util.List;

/**
 * Binds one row per entry in links and hands row clicks to the main activity through
 * VideoLinkClickListener.
 */
public final class VideoLinkAdapter extends RecyclerView.f_2<VideoLinkAdapter.VideoViewHolder> {
    public final VideoLinkListener listener;
    public final List<VideoLink> links;
    public final Context context;

    @Override
    public int a() {
        // The list passed to the constructor is kept by reference, not copied, so the row count
        // follows whatever that list holds now.
        return this.links.size();
    }

    @Override
    public void b(VideoViewHolder holder, int i) {
        if (holder == null) {
            Intrinsics.a("holder");
            throw null;
        }
        // i must lie in 0 to size-1, otherwise List.get throws IndexOutOfBoundsException.
        VideoLink link = this.links.get(i);
        // The title line shows the link's data bitrate, not a name.
        holder.title.setText(link.getDataBitrate());
        holder.subtitle.setText(link.getType());
        holder.detail.setText(link.getDescription());
        // Thumbnail with placeholder and a 16px corner rounding
        ((f.b.a.j_2) ((f.b.a.j_2) f.b.a.c_2.b(this.context).a(link.getThumbnailUrl()).a(2131165406))
                .a(new m[]{new f.b.a.p.q.c.i_2(), new y(16)})).a(holder.thumb);
        // A fresh listener is set on every bind, so a recycled row always reports the link it
        // currently shows.
        View view = holder.a;
        view.setOnClickListener(new VideoLinkClickListener(this, link));
    }

    /**
     * All three arguments are required and are checked in this order; no field is set unless all
     * are non-null.
     */
    public VideoLinkAdapter(Context context, List<VideoLink> list, VideoLinkListener interactionListener) {
        if (context == null) {
            Intrinsics.a("context");
            throw null;
        } else if (list == null) {
            Intrinsics.a("VideoLinksList");
            throw null;
        } else if (interactionListener == null) {
            Intrinsics.a("listener");
            throw null;
        } else {
            this.context = context;
            this.links = list;
            this.listener = interactionListener;
        }
    }

    @Override
    public VideoViewHolder b(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.a("parent");
            throw null;
        }
        // Passing the parent with attachToRoot false lets the row take the parent's layout params
        // without being attached here.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131427390, viewGroup, false);
        Intrinsics.a(inflate, "itemView");
        return new VideoViewHolder(inflate);
    }

    public final class VideoViewHolder extends RecyclerView.a0 {
        public ImageView thumb;
        public TextView subtitle;
        public TextView detail;
        public TextView title;

        public VideoViewHolder(View view) {
            if (view == null) {
                Intrinsics.a("view");
                throw null;
            }
            super(view);
            // Views are looked up once per holder; a view of the wrong type fails its cast here
            // rather than during binding.
            View findViewById = view.findViewById(R.id.ivThumb);
            Intrinsics.a(findViewById, "view.findViewById(R.id.ivThumb)");
            this.thumb = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvText2);
            Intrinsics.a(findViewById2, "view.findViewById(R.id.tvText2)");
            this.subtitle = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvText1);
            Intrinsics.a(findViewById3, "view.findViewById(R.id.tvText1)");
            this.title = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tvText3);
            Intrinsics.a(findViewById4, "view.findViewById(R.id.tvText3)");
            this.detail = (TextView) findViewById4;
        }
    }
}
