package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import f.b.d0;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import f.b.r0;
import f.b.u_2;
import f.b.v_2;

import i.g.a.j_2;
import i.g.a.k_2;
import i.g.a.l_2;
import i.g.a.p.i_2;
import i.g.a.p.k.h_2;
import i.g.a.t.g_2;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Request builder whose option methods return {@link GlideRequest} instead of the base builder type.
 *
 * @param <TranscodeType> the type of resource the request loads.
 */
public class GlideRequest<TranscodeType> extends j_2<TranscodeType> implements Cloneable {
    /**
     * Builds a request of transcodeClass from other. i1() uses this to turn the current request
     * into a File request.
     */
    public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull j_2<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Each override here only narrows the return type, so chained option calls keep the
     * GlideRequest type. The cast throws ClassCastException if the superclass ever returns an
     * object that is not a GlideRequest.
     */
    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> s0() {
        return (GlideRequest<TranscodeType>) super.s0();
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> u0(@NonNull i_2<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.u0(transformation);
    }

    @f.b.j_2
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> w0(@NonNull Class<Y> resourceClass, @NonNull i_2<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.w0(resourceClass, transformation);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> x0(int resourceId) {
        return (GlideRequest<TranscodeType>) super.x0(resourceId);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> y0(int width, int height) {
        return (GlideRequest<TranscodeType>) super.y0(width, height);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> z0(@u_2 int resourceId) {
        return (GlideRequest<TranscodeType>) super.z0(resourceId);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> A0(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.A0(drawable);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> B0(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.B0(priority);
    }

    @f.b.j_2
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> H0(@NonNull i.g.a.p.e_2<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.H0(option, value);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> I0(@NonNull i.g.a.p.c key) {
        return (GlideRequest<TranscodeType>) super.I0(key);
    }

    /**
     * The annotation limits sizeMultiplier to the range 0 to 1 inclusive.
     */
    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> J0(@v_2(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.J0(sizeMultiplier);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> K0(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.K0(skipMemoryCache);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> W0(@Nullable g_2<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.W0(requestListener);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> L0(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.L0(theme);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(@NonNull i.g.a.t.a_2<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.a(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> b() {
        return (GlideRequest<TranscodeType>) super.b();
    }

    @Deprecated
    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> H1(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.H1(sizeMultiplier);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> I1(@Nullable j_2<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.I1(thumbnailRequest);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> d() {
        return (GlideRequest<TranscodeType>) super.d();
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> J1(@Nullable List<j_2<TranscodeType>> thumbnailRequests) {
        return (GlideRequest<TranscodeType>) super.J1(thumbnailRequests);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> j() {
        return (GlideRequest<TranscodeType>) super.j();
    }

    @SafeVarargs
    @f.b.j_2
    @NonNull
    @Override
    public final GlideRequest<TranscodeType> K1(@Nullable j_2<TranscodeType>... thumbnailRequests) {
        return (GlideRequest<TranscodeType>) super.K1(thumbnailRequests);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> k() {
        return (GlideRequest<TranscodeType>) super.k();
    }

    /**
     * frameTimeMicros is annotated as 0 or more. G takes the same value as a long.
     */
    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> M0(@d0(from = 0) int frameTimeMicros) {
        return (GlideRequest<TranscodeType>) super.M0(frameTimeMicros);
    }

    /**
     * This class declares Cloneable, so Object.clone() does not throw CloneNotSupportedException
     * if the call chain reaches it. Unlike most overrides here, this one carries no non-null
     * annotation on its result.
     */
    @f.b.j_2
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> N0(@NonNull i_2<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.N0(transformation);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> n(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.n(resourceClass);
    }

    @f.b.j_2
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> Q0(
            @NonNull Class<Y> resourceClass, @NonNull i_2<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.Q0(resourceClass, transformation);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> o() {
        return (GlideRequest<TranscodeType>) super.o();
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> S0(@NonNull i_2<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.S0(transformations);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> s(@NonNull h_2 strategy) {
        return (GlideRequest<TranscodeType>) super.s(strategy);
    }

    @Deprecated
    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> T0(@NonNull i_2<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.T0(transformations);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> u() {
        return (GlideRequest<TranscodeType>) super.u();
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> L1(@NonNull l_2<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.L1(transitionOptions);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> U0(boolean isRequired) {
        return (GlideRequest<TranscodeType>) super.U0(isRequired);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> v() {
        return (GlideRequest<TranscodeType>) super.v();
    }


    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> w(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.w(strategy);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> V0(boolean isAnimationEnabled) {
        return (GlideRequest<TranscodeType>) super.V0(isAnimationEnabled);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> x(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.x(format);
    }

    /**
     * quality is annotated to stay within 0 to 100.
     */
    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> z(@d0(from = 0, to = 100) int quality) {
        return (GlideRequest<TranscodeType>) super.z(quality);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> A(@u_2 int resourceId) {
        return (GlideRequest<TranscodeType>) super.A(resourceId);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> B(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.B(drawable);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> g1(@Nullable j_2<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.g1(thumbnailRequest);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> h1(Object model) {
        return (GlideRequest<TranscodeType>) super.h1(model);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> C(@u_2 int resourceId) {
        return (GlideRequest<TranscodeType>) super.C(resourceId);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> D(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.D(drawable);
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> E() {
        return (GlideRequest<TranscodeType>) super.E();
    }

    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> F(@NonNull DecodeFormat decodeFormat) {
        return (GlideRequest<TranscodeType>) super.F(decodeFormat);
    }


    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> G(@d0(from = 0) long frameTimeMicros) {
        return (GlideRequest<TranscodeType>) super.G(frameTimeMicros);
    }


    /**
     * Does not call super.i1(). It creates a new File request from this one with the constructor
     * above, then applies j_2.Q1 through a(), so the result is always a GlideRequest and needs no
     * cast.
     */
    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<File> i1() {
        return new GlideRequest<>(File.class, this).a(j_2.Q1);
    }


    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> r1(@Nullable g_2<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.r1(requestListener);
    }


    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> m(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.m(bitmap);
    }


    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> i(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.i(drawable);
    }


    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> f(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.f(uri);
    }


    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> h(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.h(file);
    }


    /**
     * resourceId is a boxed Integer, so unlike the int overloads it can be null.
     */
    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> r(@Nullable @r0 @u_2 Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.r(resourceId);
    }


    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> q(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.q(model);
    }


    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> c(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.c(string);
    }


    @Deprecated
    @f.b.j_2
    @Override
    public GlideRequest<TranscodeType> e(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.e(url);
    }


    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> g(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.g(model);
    }


    @NonNull
    @Override
    public GlideRequest<TranscodeType> n0() {
        return (GlideRequest<TranscodeType>) super.n0();
    }


    @NonNull
    @f.b.j_2
    @Override
    public GlideRequest<TranscodeType> o0(boolean force) {
        return (GlideRequest<TranscodeType>) super.o0(force);
    }


    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> p0() {
        return (GlideRequest<TranscodeType>) super.p0();
    }


    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> q0() {
        return (GlideRequest<TranscodeType>) super.q0();
    }


    @f.b.j_2
    @NonNull
    @Override
    public GlideRequest<TranscodeType> r0() {
        return (GlideRequest<TranscodeType>) super.r0();
    }

    /**
     * GlideRequests.u creates requests through this constructor. The arguments go to the
     * superclass unchanged.
     */
    public GlideRequest(
            @NonNull i.g.a.c glide,
            @NonNull k_2 requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

}
