package app.web.chrome.image;

import android.graphics.Bitmap;

/**
 * Receives the result of ImageLoader2.loadImage, with the requested url echoed back.
 */
public interface ImageLoadListener {

    /**
     * 图片加载完成事件
     *
     * @param url    加载的url
     * @param bitmap 成功加载的图片
     */
    void onLoadComplete(String url, Bitmap bitmap);

    /**
     * 图片加载失败事件
     *
     * @param url 加载的url
     */
    void onLoadFailed(String url);

}
