package app.net;

import android.content.Context;
import android.graphics.drawable.Drawable;

import f.b.a.h_2;
import f.b.a.j_2;
import f.b.a.p.m;
import f.b.a.p.o.k_2;
import f.b.a.p.q.c.l;

/**
 * Builder type that AppRequestManager creates. Each override narrows the superclass result to this
 * type so chains stay typed, and the cast relies on the superclass returning this builder or a
 * clone of it.
 */
public class AppRequestBuilder<TranscodeType> extends j_2<TranscodeType> implements Cloneable {
    @Override
    public j_2 a(f.b.a.t.e_2 listener) {
        // The superclass result is discarded and this builder is returned, so chaining always
        // continues on the same object. The methods taking an Object and a String behave the same
        // way.
        super.a(listener);
        return this;
    }

    @Override
    public f.b.a.t.a_2 b() {
        return (AppRequestBuilder) super.b();
    }

    @Override
    public f.b.a.t.a_2 e() {
        return (AppRequestBuilder) super.e();
    }

    @Override
    public f.b.a.t.a_2 f() {
        return (AppRequestBuilder) super.f();
    }

    @Override
    public f.b.a.t.a_2 g() {
        return (AppRequestBuilder) super.g();
    }

    @Override
    public j_2 a_6(f.b.a.t.a_2<?> options) {
        return (AppRequestBuilder) super.a_6(options);
    }

    @Override
    public f.b.a.t.a_2 b(boolean z) {
        return (AppRequestBuilder) super.b(z);
    }

    @Override
    public f.b.a.t.a_2 a(f.b.a.t.a_2<?> options) {
        // Uses a_6 like the override above, so both entry points apply options identically.
        return (AppRequestBuilder) super.a_6(options);
    }

    @Override
    public f.b.a.t.a_2 a(Class cls) {
        return (AppRequestBuilder) super.a(cls);
    }

    @Override
    public f.b.a.t.a_2 a(k_2 strategy) {
        return (AppRequestBuilder) super.a(strategy);
    }

    @Override
    public f.b.a.t.a_2 a(l downsampleStrategy) {
        return (AppRequestBuilder) super.a(downsampleStrategy);
    }

    public AppRequestBuilder(f.b.a.c_2 glide, f.b.a.k_2 requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public j_2 a(Drawable drawable) {
        return (AppRequestBuilder) super.a(drawable);
    }

    @Override
    public j_2 a(Object obj) {
        super.a(obj);
        return this;
    }

    @Override
    public j_2 a(String str) {
        super.a(str);
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public f.b.a.t.a_2 a(int i, int i2) {
        return (AppRequestBuilder) super.a(i, i2);
    }

    @Override
    public f.b.a.t.a_2 a(int i) {
        return (AppRequestBuilder) super.a(i);
    }

    @Override
    public f.b.a.t.a_2 a(h_2 priority) {
        return (AppRequestBuilder) super.a(priority);
    }

    @Override
    public f.b.a.t.a_2 a(f.b.a.p.h_2 option, Object value) {
        return (AppRequestBuilder) super.a(option, value);
    }

    @Override
    public f.b.a.t.a_2 a(f.b.a.p.f_2 key) {
        return (AppRequestBuilder) super.a(key);
    }

    @Override
    public f.b.a.t.a_2 a(float f) {
        return (AppRequestBuilder) super.a(f);
    }

    @Override
    public f.b.a.t.a_2 a(boolean z) {
        return (AppRequestBuilder) super.a(z);
    }

    @Override
    public f.b.a.t.a_2 a(m transformation) {
        // Uses the two-argument form with true, matching AppRequestOptions.
        return (AppRequestBuilder) a(transformation, true);
    }

    @Override
    public f.b.a.t.a_2 a(m[] transformations) {
        return (AppRequestBuilder) super.a(transformations);
    }
}
