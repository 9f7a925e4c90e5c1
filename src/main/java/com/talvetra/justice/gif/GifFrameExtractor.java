/*
 * Loads an image from a source string through Glide and returns its frames as bitmaps; call()
 * blocks on the Glide future until loading ends. For an animated GIF it reaches the GifDecoder
 * inside the drawable state by reflection and keeps evenly spaced frames, roughly frameStep of
 * them. Any other drawable is cast to BitmapDrawable and yields one bitmap.
 */
package com.talvetra.justice.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

//gif文件抽帧
public final class GifFrameExtractor implements Callable {

    private Context context;
    /**
     * Created once per extractor, so repeated calls append to and return the same list.
     */
    private ArrayList<Bitmap> bitmaps;
    private String source;
    private int frameStep;

    public GifFrameExtractor(Context context, String source, int frameStep) {
        this.context = context;
        this.source = source;
        this.frameStep = frameStep;
        this.bitmaps = new ArrayList<>();
    }

    @Override
    public Object call() {
        Future future = Glide.with(context).load(source).submit();
        try {
            Drawable drawable = (Drawable) future.get();
            if (drawable instanceof Animatable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                Drawable.ConstantState mState = gifDrawable.getConstantState();
                if (mState == null) {
                    return bitmaps;
                }
                // 通过反射取出 frameLoader 中的 gifDecoder 以逐帧解码
                Class<?> stateClazz = mState.getClass();
                // Reads the private frameLoader field of the drawable state, then its gifDecoder
                // field; if either field is missing, getDeclaredField throws and the catch below
                // returns whatever was collected.
                Field tf = stateClazz.getDeclaredField("frameLoader");
                tf.setAccessible(true);
                Object frameLoader = tf.get(mState);

                Field tff = frameLoader.getClass().getDeclaredField("gifDecoder");
                tff.setAccessible(true);

                GifDecoder gifDecoder = (GifDecoder) tff.get(frameLoader);

                int totalFrameCount = gifDecoder.getFrameCount();

                if (totalFrameCount <= 0) {
                    return bitmaps;
                }
                // 按目标帧数均匀抽帧
                int step = (totalFrameCount + frameStep - 1) / frameStep;
                gifDecoder.resetFrameIndex();

                for (int i = 0; i < totalFrameCount; i++) {
                    // Advances before decoding, so after the reset the first pass decodes frame 0.
                    gifDecoder.advance();
                    if (i % step == 0) {
                        bitmaps.add(gifDecoder.getNextFrame());
                    }
                }
            } else {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                bitmaps.add(bitmap);
            }
        } catch (Exception e) {
            // Exceptions are only logged, so the returned list may be empty or partial.
            Log.w("JusticeKit Gifdecoder", e.getLocalizedMessage());
        }
        future.cancel(false);
        return bitmaps;
    }
}
