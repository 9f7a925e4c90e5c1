/*
 * Wraps each chained option and load call of Glide's request builder so that it returns this
 * subclass, typed to the same resource, and calls keep chaining without casts back to the base
 * type. Every override except getDownloadOnlyRequest calls the superclass and casts what it
 * returns. Each of those casts is sound only when the superclass returns an instance of this
 * class, such as this object or a copy of it. The two constructors build new instances: one from a
 * Glide instance, a manager, a resource class and a context, the other from an existing builder
 * under a new resource class.
 */
package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;

import com.bumptech.glide.RequestBuilder;
import androidx.annotation.CheckResult;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Request builder whose option methods return {@link GlideRequest} instead of the base builder type.
 *
 * @param <TranscodeType> the type of resource the request loads.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Builds a request of transcodeClass from other. getDownloadOnlyRequest() uses this to turn the current request
     * into a File request.
     */
    public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        // Only the resource type comes from transcodeClass; the superclass fills in the rest of
        // the new request from other.
        super(transcodeClass, other);
    }

    /**
     * The optional variants add the transformation without making it required, so a resource it
     * cannot handle still loads, untransformed.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * This overload transforms only Bitmap resources; the typed overload below pairs a
     * transformation with another resource class.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * The shared type parameter Y makes resourceClass and transformation agree, so a
     * transformation for the wrong resource class fails at compile time.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * The one int is used as both width and height, so override(200) asks for the same size as
     * override(200, 200).
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(int resourceId) {
        return (GlideRequest<TranscodeType>) super.override(resourceId);
    }

    /**
     * Fixes the target size in pixels instead of taking it from the size of the target view.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * Shown while the load runs; this overload takes a resource id, and the next one takes a
     * Drawable, which may be null.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * Y ties value to option's type, so a value of the wrong type is rejected by the compiler.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    /**
     * key becomes part of the cache key, so a changed key makes cached entries for the same model
     * miss.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key key) {
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    /**
     * Scales the target size by a factor from 0 to 1; for example, 0.5 on a 400x300 target asks
     * for 200x150.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * true bypasses only the memory cache; diskCacheStrategy controls the disk cache separately.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * Adds requestListener to any listeners already set, whereas listener() below replaces them.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * Merges requestOptions into this request, and values set there win over ones set here.
     * getDownloadOnlyRequest reaches this override through a GlideRequest<File>, which is why it
     * gets a typed result.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * Lets a locked request take further option calls by copying it first, which leaves the locked
     * original unchanged.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> autoClone() {
        return (GlideRequest<TranscodeType>) super.autoClone();
    }

    /**
     * Loads the same model at sizeMultiplier of the target size and shows it until the full load
     * finishes.
     */
    @Deprecated
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * thumbnailRequest runs next to the main load, and its result shows only until the main result
     * arrives; null clears it.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    /**
     * Scales the image to fill the target and crops the overflow, whereas centerInside below
     * scales it down to fit without cropping.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> thumbnailRequests) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    /**
     * Crops to a circle fitted inside the target; the area outside the circle is left transparent.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * frameTimeMicros is annotated as 0 or more. frame takes the same value as a long.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int frameTimeMicros) {
        return (GlideRequest<TranscodeType>) super.timeout(frameTimeMicros);
    }

    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // Unlike the option methods, which return this request, clone gives a separate request, so
        // later changes to the copy leave this one alone.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // A later call replaces the Bitmap transformation set by an earlier one rather than
        // stacking on it; use the varargs form below to apply several.
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // resourceClass sets the type the source is decoded to before it is transcoded to
        // TranscodeType.
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> transform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        // Keeps decoded bitmaps out of hardware memory, so their pixels stay readable and drawable
        // in software.
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // The transformations apply in array order, each one to the output of the one before.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Chooses whether source data, the transformed result, both or neither are written to and
        // read from the disk cache.
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Deprecated
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Takes the same arguments as the varargs transform above.
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        // Loads animated resources as still images.
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Because the type is ? super TranscodeType, a transition written for a supertype, such as
        // Drawable, also serves a request for a Drawable subclass.
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean isRequired) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(isRequired);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        // Removes every transformation set so far, including those from fitCenter, centerCrop and
        // similar calls, so the resource keeps its decoded shape.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        // strategy decides how far the source is scaled down during decoding to approach the
        // target size.
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean isAnimationEnabled) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(isAnimationEnabled);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        // Applies when a transformed Bitmap is written to the disk cache.
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        // Higher quality keeps more detail in larger files; lossless formats such as PNG ignore
        // the value.
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        // Shown when the load fails; the Drawable overload below takes the image itself.
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // thumbnailRequest is started only if this request fails.
        return (GlideRequest<TranscodeType>) super.error(thumbnailRequest);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(Object model) {
        // Loads model instead of the original one when the main load fails.
        return (GlideRequest<TranscodeType>) super.error(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        // Shown when the model is null, in which case no load starts; error() covers loads that
        // start and then fail.
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat decodeFormat) {
        // decodeFormat sets the bitmap config the decoder prefers, trading memory per pixel
        // against colour depth and alpha.
        return (GlideRequest<TranscodeType>) super.format(decodeFormat);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        // Picks the frame of a video source at frameTimeMicros, so 2_000_000 takes the frame two
        // seconds in.
        return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }


    /**
     * Does not call super.getDownloadOnlyRequest(). It creates a new File request from this one with the constructor
     * above, then applies DOWNLOAD_ONLY_OPTIONS through apply(), so the result is always a GlideRequest and needs no
     * cast.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> getDownloadOnlyRequest() {
        // apply() runs on the new File request, not on this one.
        return new GlideRequest<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Replaces all listeners with requestListener; passing null leaves the request with none.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        // A Bitmap model is already in memory, so the superclass turns off disk caching for it.
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        // As with the Bitmap overload, the Drawable is already in memory, and disk caching is
        // turned off for it.
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        // Both @RawRes and @DrawableRes annotate the parameter, so lint accepts either kind of
        // resource id.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // Overloads are chosen at compile time, so a String passed as a variable of type Object
        // comes here, not to load(String).
        return (GlideRequest<TranscodeType>) super.load(model);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        // The string may be a URL, a file path or a Uri in text form; the registered model loaders
        // decide how it is fetched.
        return (GlideRequest<TranscodeType>) super.load(string);
    }


    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }


    @NonNull
    @Override
    public GlideRequest<TranscodeType> lock() {
        // After this call, option calls on the request throw unless autoClone() was called, in
        // which case they work on a copy.
        return (GlideRequest<TranscodeType>) super.lock();
    }


    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean force) {
        // With true, the load fails instead of fetching from the source when no cached copy
        // exists.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(force);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // Optional form of centerCrop: resources it cannot handle still load.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        // Optional form of circleCrop, following the same rule as the other optional variants.
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * GlideRequests.as creates requests through this constructor. The arguments go to the
     * superclass unchanged.
     */
    public GlideRequest(
            @NonNull com.bumptech.glide.Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

}
