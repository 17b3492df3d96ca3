package app.net;

import android.content.Context;
import android.graphics.drawable.Drawable;

import f.b.a.j_2;
import f.b.a.k_2;
import f.b.a.q.h_2;
import f.b.a.q.m;

/**
 * Every load this manager starts gets an AppRequestBuilder, so the builder overrides always apply.
 */
public class AppRequestManager extends k_2 {
    @Override
    public j_2 a(Class cls) {
        return new AppRequestBuilder<>(this.e, this, cls, this.f_3);
    }

    public AppRequestManager(f.b.a.c_2 glide, h_2 host, m lifecycle, Context context) {
        super(glide, host, lifecycle, context);
    }

    @Override
    public j_2 b() {
        return (AppRequestBuilder) super.b();
    }

    @Override
    public j_2 c() {
        return (AppRequestBuilder) super.c();
    }

    @Override
    public j_2 d(Drawable drawable) {
        return (AppRequestBuilder) super.d(drawable);
    }

    @Override
    public j_2 a(String str) {
        // String loads go through c(), so they get the same builder type c() returns.
        return (AppRequestBuilder) c().a(str);
    }

    // Wraps plain options so the app's own options type is always applied
    @Override
    public void a(f.b.a.t.f_2 options) {
        // Options that are already AppRequestOptions pass through unchanged and are not wrapped
        // again.
        super.a(!(options instanceof AppRequestOptions) ? new AppRequestOptions().a(options) : options);
    }
}
