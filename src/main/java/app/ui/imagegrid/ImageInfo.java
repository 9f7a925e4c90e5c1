/*
 * A mutable holder for an image's URL, width and height.
 */
package app.ui.imagegrid;

public class ImageInfo {
    private String url;

    private int width;
    private int height;

    public ImageInfo(String url,int width,int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    /**
     * Fields are joined with no separators, so url `a`, width 10, height 20 prints
     * `image---->>url=awidth=10height20`.
     */
    @Override
    public String toString() {
        return "image---->>"+"url="+url + "width=" + width + "height" + height;
    }
}
