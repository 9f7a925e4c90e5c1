package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import f.b.j_2;
import f.b.l0;
import f.b.n0;
import f.b.r0;
import f.b.u_2;

import i.g.a.k_2;
import i.g.a.q.l_2;
import i.g.a.q.q_2;
import i.g.a.t.g_2;
import i.g.a.t.h_2;

import java.io.File;
import java.net.URL;

/**
 * Request manager whose load methods return {@link GlideRequest}.
 */
public class GlideRequests extends k_2 {
    public GlideRequests(@l0 i.g.a.c glide, @l0 l_2 lifecycle,
                  @l0 q_2 treeNode, @l0 Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Options that are not GlideOptions yet are wrapped before they are stored.
    @Override
    public void Y(@l0 h_2 toSet) {
        // A null toSet fails instanceof and so also takes the wrapping branch. Either way the
        // superclass only receives a GlideOptions from this method.
        if (toSet instanceof GlideOptions) {
            super.Y(toSet);
        } else {
            super.Y(new GlideOptions().a(toSet));
        }
    }


    @l0
    @Override
    public GlideRequests s(g_2<Object> listener) {
        return (GlideRequests) super.s(listener);
    }

    /**
     * synchronized is not inherited by overrides, so it is repeated to hold this manager's lock
     * while the superclass applies toSet.
     */
    @l0
    @Override
    public synchronized GlideRequests W(@l0 h_2 toSet) {
        return (GlideRequests) super.W(toSet);
    }

    /**
     * Builds the GlideRequest here instead of calling super.u(). The casts in v(), w() and the
     * load methods below hold only if the superclass creates its requests through this method, and
     * otherwise throw ClassCastException.
     */
    @j_2
    @l0
    @Override
    public <ResourceType> GlideRequest<ResourceType> u(@l0 Class<ResourceType> resourceClass) {
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    /**
     * Kept synchronized for the same reason as W, so applying toApply holds this manager's lock.
     */
    @l0
    @Override
    public synchronized GlideRequests t(@l0 h_2 toApply) {
        return (GlideRequests) super.t(toApply);
    }

    @l0
    @j_2
    @Override
    public GlideRequest<Bitmap> v() {
        return (GlideRequest<Bitmap>) super.v();
    }

    @l0
    @j_2
    @Override
    public GlideRequest<Drawable> w() {
        return (GlideRequest<Drawable>) super.w();
    }

    @l0
    @j_2
    @Override
    public GlideRequest<File> x() {
        return (GlideRequest<File>) super.x();
    }

    @l0
    @j_2
    @Override
    public GlideRequest<i.g.a.p.m.i.c> y() {
        return (GlideRequest<i.g.a.p.m.i.c>) super.y();
    }

    @l0
    @j_2
    @Override
    public GlideRequest<File> B(@n0 Object model) {
        return (GlideRequest<File>) super.B(model);
    }

    @l0
    @j_2
    @Override
    public GlideRequest<File> C() {
        return (GlideRequest<File>) super.C();
    }

    @l0
    @j_2
    @Override
    public GlideRequest<Drawable> m(@n0 Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.m(bitmap);
    }

    @l0
    @j_2
    @Override
    public GlideRequest<Drawable> i(@n0 Drawable drawable) {
        return (GlideRequest<Drawable>) super.i(drawable);
    }

    @l0
    @j_2
    @Override
    public GlideRequest<Drawable> f(@n0 Uri uri) {
        return (GlideRequest<Drawable>) super.f(uri);
    }

    @l0
    @j_2
    @Override
    public GlideRequest<Drawable> h(@n0 File file) {
        return (GlideRequest<Drawable>) super.h(file);
    }

    @l0
    @j_2
    @Override
    public GlideRequest<Drawable> r(@n0 @r0 @u_2 Integer resourceId) {
        return (GlideRequest<Drawable>) super.r(resourceId);
    }

    @l0
    @j_2
    @Override
    public GlideRequest<Drawable> q(@n0 Object model) {
        return (GlideRequest<Drawable>) super.q(model);
    }

    @l0
    @j_2
    @Override
    public GlideRequest<Drawable> c(@n0 String string) {
        return (GlideRequest<Drawable>) super.c(string);
    }

    @Deprecated
    @j_2
    @Override
    public GlideRequest<Drawable> e(@n0 URL url) {
        return (GlideRequest<Drawable>) super.e(url);
    }

    @l0
    @j_2
    @Override
    public GlideRequest<Drawable> g(@n0 byte[] model) {
        return (GlideRequest<Drawable>) super.g(model);
    }
}
