/*
 * Extends Glide's RequestManager so that the builders it hands out are AppRequestBuilder
 * instances. as() is where those builders are constructed. The casts in asBitmap and asDrawable
 * rely on the superclass building them through as(). setRequestOptions makes sure the stored
 * default options are always AppRequestOptions.
 */
package app.net;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class AppRequestManager extends RequestManager {
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> cls) {
        // Builds each new builder from this manager's glide and context, with the manager itself
        // as the owner.
        return new AppRequestBuilder<>(this.glide, this, cls, this.context);
    }

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode host, Context context) {
        super(glide, lifecycle, host, context);
    }

    @Override
    public AppRequestBuilder<android.graphics.Bitmap> asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder) super.asDrawable();
    }

    @Override
    public AppRequestBuilder<Drawable> load(Drawable drawable) {
        return (AppRequestBuilder) super.load(drawable);
    }

    @Override
    public AppRequestBuilder<Drawable> load(String url) {
        // String loads go through asDrawable(), so they get the same builder type it returns.
        return (AppRequestBuilder) asDrawable().load(url);
    }

    // Wraps plain options so the app's own options type is always applied
    @Override
    public void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Options that are already AppRequestOptions are passed through unchanged. Any other
        // options are copied onto a fresh AppRequestOptions through apply before they are stored.
        super.setRequestOptions(!(options instanceof AppRequestOptions) ? new AppRequestOptions().apply(options) : options);
    }
}
