package mwc.engine.service.image.callback;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/** Outcome of one image load by the script engine. */
public interface ImageLoadListener {
    void onSuccess(String url, Bitmap bitmap);

    void onFailure(String url, @Nullable Exception e);
}
