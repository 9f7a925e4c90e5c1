/*
 * Holds the settings a page indicator is drawn with, as plain mutable fields: integer codes for
 * indicator type, colour, shadow colour, style, gravity and shape, and a float width and height
 * for the shadow. Every field starts at zero until its setter runs, and nothing here checks or
 * converts values, so callers read back exactly what they stored.
 */
package ui.shadow.style;

/**
 * Look of a page indicator (and of its shadowed background): colours, shape, gravity, style,
 * shadow size and which indicator to draw.
 */
public class IndicatorOptions {
    private int indicatorType;
    private int color;
    private int shadowColor;
    private int style;
    private int gravity;
    private int shape;
    private float shadowWidth;
    private float shadowHeight;

    public int getIndicatorType() {
        return indicatorType;
    }

    public void setIndicatorType(int indicatorType) {
        this.indicatorType = indicatorType;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public float getShadowWidth() {
        return shadowWidth;
    }

    public float getShadowHeight() {
        return shadowHeight;
    }

    /**
     * Width and height can only be set together while their getters read them apart, so a caller
     * changing one dimension must pass the other's current value to keep it.
     */
    public void setShadowSize(float width, float height) {
        this.shadowWidth = width;
        this.shadowHeight = height;
    }
}
