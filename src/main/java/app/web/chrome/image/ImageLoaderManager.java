/*
 * Shared entry point that forwards image requests to whichever ImageLoader2 was installed through
 * setImageLoader. Until one is installed, displayImage and fetchImage return at once, so no
 * listener callback fires and the ImageView is left unchanged.
 */
package app.web.chrome.image;

import android.widget.ImageView;

public class ImageLoaderManager {

    private static final String TAG = "d";

    private static ImageLoaderManager instance;

    private ImageLoaderManager() {
    }

    public static ImageLoaderManager getInstance() {
        if (instance == null) {
            instance = new ImageLoaderManager();
        }
        return instance;
    }

    private ImageLoader2 imageLoader;

    /**
     * Replaces any earlier loader; passing null turns both requests back into no-ops.
     */
    public void setImageLoader(ImageLoader2 imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * defaultImage is passed through as the loader's loading image resource id.
     */
    public void displayImage(String url, ImageView imageView, final int defaultImage) {
        if (imageLoader == null) {
            return;
        }
        imageLoader.showImage(url, imageView, defaultImage);
    }

    public void fetchImage(String url, final ImageLoadListener loadListener) {
        if (imageLoader == null) {
            return;
        }
        imageLoader.loadImage(url, loadListener);
    }

}
