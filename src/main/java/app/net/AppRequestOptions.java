package app.net;

import f.b.a.h_2;
import f.b.a.p.m;
import f.b.a.p.o.k_2;
import f.b.a.p.q.c.l;

/**
 * Each override returns the superclass result cast to this type so chained calls keep it. The cast
 * holds only while the superclass returns this instance or one of its own clones.
 */
public final class AppRequestOptions extends f.b.a.t.f_2 implements Cloneable {
    @Override
    public f.b.a.t.a_2 a() {
        return (AppRequestOptions) super.a();
    }

    @Override
    public f.b.a.t.a_2 b(boolean z) {
        return (AppRequestOptions) super.b(z);
    }

    @Override
    public f.b.a.t.a_2 clone() {
        // The clone must remain an AppRequestOptions, otherwise the cast throws.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public f.b.a.t.a_2 d() {
        // Sets x on this instance and returns it without calling the superclass method.
        this.x = true;
        return this;
    }

    @Override
    public f.b.a.t.a_2 e() {
        return (AppRequestOptions) super.e();
    }

    @Override
    public f.b.a.t.a_2 f() {
        return (AppRequestOptions) super.f();
    }

    @Override
    public f.b.a.t.a_2 g() {
        return (AppRequestOptions) super.g();
    }

    @Override
    public f.b.a.t.a_2 a(Class cls) {
        return (AppRequestOptions) super.a(cls);
    }

    @Override
    public f.b.a.t.a_2 a(k_2 strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    @Override
    public f.b.a.t.a_2 a(l downsampleStrategy) {
        return (AppRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    public f.b.a.t.a_2 a(int i, int i2) {
        return (AppRequestOptions) super.a(i, i2);
    }

    @Override
    public f.b.a.t.a_2 a(int i) {
        return (AppRequestOptions) super.a(i);
    }

    @Override
    public f.b.a.t.a_2 a(h_2 priority) {
        return (AppRequestOptions) super.a(priority);
    }

    @Override
    public f.b.a.t.a_2 a(f.b.a.p.h_2 option, Object value) {
        return (AppRequestOptions) super.a(option, value);
    }

    @Override
    public f.b.a.t.a_2 a(f.b.a.p.f_2 key) {
        return (AppRequestOptions) super.a(key);
    }

    @Override
    public f.b.a.t.a_2 a(float f) {
        return (AppRequestOptions) super.a(f);
    }

    @Override
    public f.b.a.t.a_2 a(boolean z) {
        return (AppRequestOptions) super.a(z);
    }

    @Override
    public f.b.a.t.a_2 a(m transformation) {
        // Goes through the two-argument form with true instead of the superclass single-argument
        // version.
        return (AppRequestOptions) a(transformation, true);
    }

    @Override
    public AppRequestOptions a(f.b.a.t.a_2<?> other) {
        return (AppRequestOptions) super.a(other);
    }
}
