/*
 * Binds a list of BuyItem entries to rows of a RecyclerView. Each row shows the item's price,
 * description and icon, and gets a BuyClickListener that carries this adapter and the row's item,
 * so that a click reaches buyListener through the adapter.
 */
package app.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.BuyItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import hma.videodownloader.lvd.R;

import java.util.List;

public final class BuyListAdapter extends RecyclerView.Adapter<BuyListAdapter.BuyViewHolder> {
    public final Context context;
    public final List<BuyItem> buyList;
    /**
     * BuyClickListener casts this to MainActivity.PurchaseListener, so only that type works for
     * clicks.
     */
    public final BuyListener buyListener;

    @Override
    public BuyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated against the parent for its layout params, but not attached, because
        // RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131427359, viewGroup, false);
        return new BuyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.buyList.size();
    }

    @Override
    public void onBindViewHolder(BuyViewHolder viewHolder, int position) {
        final BuyItem item = this.buyList.get(position);
        // The price goes into titleText (tvText2) and the description into detailText (tvText1).
        viewHolder.titleText.setText(item.getPrice());
        viewHolder.detailText.setText(item.getDescription());
        // The placeholder shows while the icon loads. The image is center-cropped first so that
        // the 16-pixel rounded corners apply to the cropped result.
        Glide.with(this.context).load(item.getIconUrl()).placeholder(R.drawable.buy_placeholder)
                .transform(new CenterCrop(), new RoundedCorners(16)).into(viewHolder.thumbView);
        // A new listener is set on every bind, so a recycled row always acts on the item it now
        // shows.
        viewHolder.itemView.setOnClickListener(new BuyClickListener(this, item));
    }

    /**
     * Looks up the row's three views once, so binding does not search the view tree again.
     */
    public final class BuyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public TextView detailText;
        public TextView titleText;

        public BuyViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.ivThumb);
            this.thumbView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvText1);
            this.detailText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvText2);
            this.titleText = (TextView) findViewById3;
        }
    }

    public BuyListAdapter(Context context2, List<BuyItem> buyList2, BuyListener buyListener2) {
        this.context = context2;
        this.buyList = buyList2;
        this.buyListener = buyListener2;
    }
}
