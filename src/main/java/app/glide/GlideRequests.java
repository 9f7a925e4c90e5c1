package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import f.b.j_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
    public GlideRequests(@NonNull i.g.a.c glide, @NonNull l_2 lifecycle,
                  @NonNull q_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Options that are not GlideOptions yet are wrapped before they are stored.
    @Override
    public void Y(@NonNull h_2 toSet) {
        // A null toSet fails instanceof and so also takes the wrapping branch. Either way the
        // superclass only receives a GlideOptions from this method.
        if (toSet instanceof GlideOptions) {
            super.Y(toSet);
        } else {
            super.Y(new GlideOptions().a(toSet));
        }
    }


    @NonNull
    @Override
    public GlideRequests s(g_2<Object> listener) {
        return (GlideRequests) super.s(listener);
    }

    /**
     * synchronized is not inherited by overrides, so it is repeated to hold this manager's lock
     * while the superclass applies toSet.
     */
    @NonNull
    @Override
    public synchronized GlideRequests W(@NonNull h_2 toSet) {
        return (GlideRequests) super.W(toSet);
    }

    /**
     * Builds the GlideRequest here instead of calling super.u(). The casts in v(), w() and the
     * load methods below hold only if the superclass creates its requests through this method, and
     * otherwise throw ClassCastException.
     */
    @j_2
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> u(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    /**
     * Kept synchronized for the same reason as W, so applying toApply holds this manager's lock.
     */
    @NonNull
    @Override
    public synchronized GlideRequests t(@NonNull h_2 toApply) {
        return (GlideRequests) super.t(toApply);
    }

    @NonNull
    @j_2
    @Override
    public GlideRequest<Bitmap> v() {
        return (GlideRequest<Bitmap>) super.v();
    }

    @NonNull
    @j_2
    @Override
    public GlideRequest<Drawable> w() {
        return (GlideRequest<Drawable>) super.w();
    }

    @NonNull
    @j_2
    @Override
    public GlideRequest<File> x() {
        return (GlideRequest<File>) super.x();
    }

    @NonNull
    @j_2
    @Override
    public GlideRequest<i.g.a.p.m.i.c> y() {
        return (GlideRequest<i.g.a.p.m.i.c>) super.y();
    }

    @NonNull
    @j_2
    @Override
    public GlideRequest<File> B(@Nullable Object model) {
        return (GlideRequest<File>) super.B(model);
    }

    @NonNull
    @j_2
    @Override
    public GlideRequest<File> C() {
        return (GlideRequest<File>) super.C();
    }

    @NonNull
    @j_2
    @Override
    public GlideRequest<Drawable> m(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.m(bitmap);
    }

    @NonNull
    @j_2
    @Override
    public GlideRequest<Drawable> i(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.i(drawable);
    }

    @NonNull
    @j_2
    @Override
    public GlideRequest<Drawable> f(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.f(uri);
    }

    @NonNull
    @j_2
    @Override
    public GlideRequest<Drawable> h(@Nullable File file) {
        return (GlideRequest<Drawable>) super.h(file);
    }

    @NonNull
    @j_2
    @Override
    public GlideRequest<Drawable> r(@Nullable @r0 @u_2 Integer resourceId) {
        return (GlideRequest<Drawable>) super.r(resourceId);
    }

    @NonNull
    @j_2
    @Override
    public GlideRequest<Drawable> q(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.q(model);
    }

    @NonNull
    @j_2
    @Override
    public GlideRequest<Drawable> c(@Nullable String string) {
        return (GlideRequest<Drawable>) super.c(string);
    }

    @Deprecated
    @j_2
    @Override
    public GlideRequest<Drawable> e(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.e(url);
    }

    @NonNull
    @j_2
    @Override
    public GlideRequest<Drawable> g(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.g(model);
    }
}
