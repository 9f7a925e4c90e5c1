package app.anim.model;

/**
 * What a text thumbnail shows: a background image, a text (shortened to maxChars wide), its size
 * and colour, and the thumbnail's size as shares of a 720 x 1280 frame.
 */
public class ThumbnailConfig {
    private String text;
    private String imagePath;
    private int fontSize;
    private int maxChars;
    private float widthRatio;
    private float heightRatio;
    private String textColor;

    public String getText() {
        return text;
    }

    public ThumbnailConfig setText(String text) {
        this.text = text;
        return this;
    }

    public String getImagePath() {
        return imagePath;
    }

    public ThumbnailConfig setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    /** Text size in sp; 0 means the renderer's default 14. */
    public int getFontSize() {
        return fontSize;
    }

    public ThumbnailConfig setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    /** Widest text in full-width characters; 0 means the renderer's default 5. */
    public int getMaxChars() {
        return maxChars;
    }

    public ThumbnailConfig setMaxChars(int maxChars) {
        this.maxChars = maxChars;
        return this;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public ThumbnailConfig setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        return this;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public ThumbnailConfig setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
        return this;
    }

    /** A colour like "#ffffff"; empty means white. */
    public String getTextColor() {
        return textColor;
    }

    public ThumbnailConfig setTextColor(String textColor) {
        this.textColor = textColor;
        return this;
    }
}
