package app.web.chrome.image;

import android.widget.ImageView;

/**
 * 图片加载支持
 */
public interface ImageLoader2 {

    /**
     * 加载图片到ImageView
     *
     * @param url            图片url
     * @param loadingImageId loading图片的资源id
     */
    void showImage(String url, ImageView view, int loadingImageId);

    /**
     * 加载url对应的图片
     *
     * @param url           网络路径
     * @param loadListener 加载监听器
     */
    void loadImage(String url, ImageLoadListener loadListener);

}
