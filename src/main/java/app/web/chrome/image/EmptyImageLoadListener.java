/*
 * No-op ImageLoadListener for fetchImage callers that need no result, since neither callback does
 * anything.
 */
package app.web.chrome.image;

import android.graphics.Bitmap;

public class EmptyImageLoadListener implements ImageLoadListener {

    @Override
    public void onLoadComplete(String url, Bitmap bitmap) {
        // do nothing
    }

    @Override
    public void onLoadFailed(String url) {
        // do nothing
    }
}
