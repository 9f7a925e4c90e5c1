/*
 * Holds the image URL, link URL and selected and visible flags for one top banner entry;
 * BannerPagerAdapter loads the image and rounds its corners when selected.
 */
package app.recommend;

/**
 * 顶部 banner 中的一项数据
 */
public class BannerItem {

    private String linkUrl;
    private String imageUrl;
    private boolean selected = false;
    private boolean visible = false;

    /**
     * The constructor takes the image URL before the link URL, and selected starts false.
     */
    public BannerItem(String imageUrl, String linkUrl, boolean visible) {
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.visible = visible;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
