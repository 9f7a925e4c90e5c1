/*
 * Declares the drawing surface a 2D context implementation must provide, modelled on the HTML
 * canvas 2D API. It covers style and line state as get/set pairs, rectangle, text, image,
 * pixel-data, transform, gradient and path operations, and access to the backing Android Canvas
 * and Bitmap. Canvas2DModule calls methods of the same names and parameter types on its
 * Canvas2dContext, converting script arguments to the int and float types declared here. The
 * standard initial state values are fixed as constants and private fields.
 */
package app.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.RadialGradient;

import com.talvetra.mwc.sdk.modules.ImageModule;

public abstract class CanvasContextBase {
    /**
     * Fill and stroke styles are colour strings here, matching what Canvas2DModule forwards from
     * script with getString.
     */
    public abstract String getFillStyle();

    public abstract void setFillStyle(String value);

    public abstract String getStrokeStyle();

    public abstract void setStrokeStyle(String value);

    /**
     * Alpha is a float; Canvas2DModule narrows the script's double before calling the setter.
     */
    public abstract float getGlobalAlpha();

    public abstract void setGlobalAlpha(float globalAlpha);

    //Drawing rectangles
    public abstract void clearRect(int x, int y, int width, int height);

    /**
     * Rectangle operations take int coordinates, while text and path operations take float.
     */
    public abstract void fillRect(int x, int y, int width, int height);

    public abstract void strokeRect(int x, int y, int width, int height);

    //Drawing text
    public abstract void fillText(String text, float x, float y);

    /**
     * maxWidth is an int even though the text position is float.
     */
    public abstract void fillTextWithWidth(String text, float x, float y, int MaxWidth);

    //Drawing text
    public abstract void strokeText(String text, float x, float y);

    public abstract void strokeTextWithWidth(String text, float x, float y, int MaxWidth);

    /**
     * Returns the TextMetrics object that Canvas2DModule hands straight back to script from
     * measureText.
     */
    public abstract TextMetrics measureText(String text);


    public abstract String getLineCap();

    public abstract void setLineCap(String cap);

    public abstract String getLineJoin();

    public abstract void setLineJoin(String join);

    public abstract float getMiterLimit();

    public abstract void setMiterLimit(float miterLimit);

    public abstract float getLineWidth();

    public abstract void setLineWidth(float lineWidth);

    /**
     * Dash pattern as whole-number segment lengths; the matching private default is an empty
     * array, which the canvas standard treats as a solid line.
     */
    public abstract int[] getLineDash();

    public abstract void setLineDash(int[] lineDash);

    public abstract float getLineDashOffset();

    public abstract void setLineDashOffset(float offset);

    public abstract float getShadowOffsetX();

    public abstract void setShadowOffsetX(float shadowOffsetX);

    public abstract float getShadowOffsetY();

    public abstract void setShadowOffsetY(float shadowOffsetY);

    public abstract float getShadowBlur();

    public abstract void setShadowBlur(float shadowBlur);

    public abstract String getShadowColor();

    public abstract void setShadowColor(String shadowColor);

    public abstract String getFont();

    public abstract void setFont(String font);

    public abstract String getTextAlign();

    public abstract void setTextAlign(String textAlign);

    public abstract String getTextBaseline();

    public abstract void setTextBaseline(String textBaseline);

    public abstract void setLetterSpacing(String letterSpacing);

    public abstract String getDirection();

    public abstract void setDirection(String direction);

    public abstract String getGlobalCompositeOperation();

    public abstract void setGlobalCompositeOperation(String globalCompositeOperation);

    /**
     * The three drawImage forms follow the canvas overloads: position only, position plus
     * destination size, and source rectangle plus destination rectangle.
     */
    public abstract void drawImage(ImageModule.Image image, float dx, float dy);

    public abstract void drawImageScaled(ImageModule.Image image, float dx, float dy, float dWidth, float dHeight);

    /**
     * Parameter order is the source rectangle first (sx, sy, sWidth, sHeight), then the
     * destination (dx, dy, dWidth, dHeight).
     */
    public abstract void drawImageCropped(ImageModule.Image image, float sx, float sy, float sWidth, float sHeight, float dx, float dy, float dWidth, float dHeight);

    public abstract boolean isPointInPath(double x, double y);

    public abstract boolean isPointInPathWithRule(double x, double y, String fillRule);

    public abstract boolean isPointInStroke(double x, double y);

    /**
     * The pixel-data operations are the only ones that declare a checked Exception, so callers
     * must catch or propagate it.
     */
    public abstract ImageData createImageData(double sw, double sh) throws Exception;
    public abstract ImageData cloneImageData(ImageData imageData) throws Exception;
    public abstract ImageData getImageData(double sx, double sy, double sw, double sh) throws Exception;

    public abstract void putImageData(ImageData imageData, double dx, double dy) throws Exception;

    public abstract void putImageDataDirty(ImageData imageData, double dx, double dy, double dirtyX, double dirtyY, double dirtyWidth, double dirtyHeight) throws Exception;


    /**
     * a to f are the six components of a 2D affine matrix in canvas order: a and d scale, b and c
     * skew, e and f translate.
     */
    public abstract void setTransform(float a, float b, float c, float d, float e, float f);

    public abstract void transform(float a, float b, float c, float d, float e, float f);

    public abstract void rotate(float angle);

    public abstract void scale(float x, float y);

    public abstract void resetTransform();

    public abstract void translate(float x, float y);

    /**
     * Canvas2DModule exposes save and restore to script directly and calls them in whatever order
     * the script does.
     */
    public abstract void save();

    public abstract void restore();

    /**
     * Gradients are returned as Android shader objects rather than as CanvasGradient.
     */
    public abstract LinearGradient createLinearGradient(double x0, double y0, double x1, double y1);


    public abstract CanvasPattern createPattern(ImageModule.Image image, String repetition);

    public abstract RadialGradient createRadialGradient(double x0, double y0, double r0, double x1, double y1, double r1);

    //Paths
    public abstract void beginPath();

    public abstract void closePath();

    public abstract void moveTo(float x, float y);

    public abstract void lineTo(float x, float y);

    public abstract void bezierCurveTo(float cp1x, float cp1y, float cp2x, float cp2y, float x, float y);

    public abstract void quadraticCurveTo(float cpx, float cpy, float x, float y);

    public abstract void rect(float x, float y, float width, float height);

    /**
     * Canvas2DModule calls this with angles already converted from radians to degrees.
     */
    public abstract void arc(float x, float y, float radius, float startAngle, float endAngle);

    public abstract void arcWithDirection(float x, float y, float radius, float startAngle, float endAngle, boolean anticlockwise);

    public abstract void arcTo(float x1, float y1, float x2, float y2, float radius);

    //填充当前或已存在的路径的方法
    public abstract void fill();

    public abstract void fillPath(Path Path2D, String fillRule);

    //当前路径更新成当前路径与指定path的交集
    public abstract void clip(String fillRule);

    public abstract void clipPath(Path path, String fillRule);


    //Stroking
    public abstract void stroke();

    public abstract void strokePath(Path path);

    /**
     * These constants equal the initial values that the HTML canvas 2D standard defines for each
     * property.
     */
    static final String DEFAULT_LINE_CAP = "butt";
    static final String DEFAULT_LINE_JOIN = "miter";
    protected static final float DEFAULT_MITER_LIMIT = 10f;
    protected static final String DEFAULT_FONT = "10px sans-serif";
    static final String DEFAULT_TEXT_ALIGN = "start";
    protected static final String DEFAULT_TEXT_BASELINE = "alphabetic";
    /**
     * DEFAULT_DIRECTION is private, unlike the other defaults, so neither subclasses nor the
     * package can refer to it.
     */
    private static final String DEFAULT_DIRECTION = "inherit";
    static final String DEFAULT_STYLE = "#000000";
    /**
     * The state fields below are private, so subclasses cannot read or assign them directly.
     */
    private float lineWidth = 1f;
    private String lineCap = DEFAULT_LINE_CAP;
    private String lineJoin = DEFAULT_LINE_JOIN;
    private float miterLimit = DEFAULT_MITER_LIMIT;
    private int[] lineDash = new int[0];
    private float lineDashOffset = 0.0f;

    private String font = DEFAULT_FONT;
    private String textAlign = DEFAULT_TEXT_ALIGN;
    private String textBaseline = DEFAULT_TEXT_BASELINE;
    private String direction = DEFAULT_DIRECTION;

    private String fillStyle = DEFAULT_STYLE;
    private String strokeStyle = DEFAULT_STYLE;
    private float shadowBlur = 0.0f;


    /**
     * The default shadow colour is fully transparent black.
     */
    private String shadowColor = "rgba(0,0,0,0)";
    private float shadowOffsetX = 0.0f;
    private float shadowOffsetY = 0.0f;
    // Composition
    private float globalAlpha = 1;
    /**
     * source-over draws new content over existing pixels, the canvas default.
     */
    private String compositeOperation = "source-over";
    private Canvas canvas = null;

    /**
     * Implementations expose the Android Canvas they draw on and the Bitmap behind it.
     */
    public abstract Canvas getCanvas();

    public abstract Bitmap getBitmap();
}
