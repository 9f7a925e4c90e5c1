/*
 * Implements an HTML-canvas-style 2D drawing context on an Android Canvas that wraps one ARGB_8888
 * bitmap, sized when the context is constructed. Style setters check their input, then store both
 * the string that scripts see and a parsed Android value such as a colour int, a Cap, a Join or a
 * font size. Each draw call copies those values into the shared paint or textPaint just before it
 * draws, so a style change takes effect at the next draw. Path calls build up currentPath, which
 * beginPath creates and which stroke, fill and the clip calls consume. save and restore go through
 * CanvasStateStack, which keeps the context's own fields in step with the canvas's save stack,
 * where the matrix and clip are kept.
 */
package app.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.talvetra.mwc.sdk.MWCEngine;
import com.talvetra.mwc.sdk.modules.ImageModule;

import app.util5.FontParser;
import app.util5.JsonUtil;

import app.annotation.JsMethod;
import app.annotation.JsName;
import app.annotation.JsProperty;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 2D canvas context drawing into an Android Bitmap.
 */

public final class Canvas2dContext extends CanvasContextBase {
    /**
     * Tag passed with each log message this context writes, for example an unknown textAlign or a
     * letterSpacing value that cannot be read.
     */
    private static final String TAG = "Canvas2dContextModule";

    private final boolean transparent = false;

    /**
     * Public so that CanvasStateStack can call save and restore on it directly. Everything drawn
     * through it lands in bitmap.
     */
    public Canvas canvas = null;
    /**
     * Shared by the shape calls and by fillText and strokeText. Each call sets the style and
     * colour it needs before drawing, and any setting a call does not touch keeps whatever the
     * previous call left on the paint.
     */
    private Paint paint;
    /**
     * Used by the max-width text calls, which lay text out with StaticLayout. It is also the paint
     * that setLetterSpacing changes.
     */
    private TextPaint textPaint;
    private Bitmap bitmap;
    private Matrix transformMatrix;
    /**
     * Null until beginPath runs. moveTo, lineTo, arc and the other path builders use it directly,
     * so beginPath must come first. fill and the clip calls return early when it is null.
     */
    private Path currentPath;
    /**
     * Hold the rectangle from the most recent fillRect or strokeRect. The round form is filled
     * when lineJoin is "round" and the plain form otherwise.
     */
    private RectF lastRoundRect;
    private Rect lastRect;
    private CanvasStateStack stateStack;
    /**
     * Bitmap size in pixels, fixed at construction. The constructor raises both to at least 1,
     * because Bitmap.createBitmap rejects a zero or negative size.
     */
    private int width = 300;
    private int height = 150;

    /**
     * Style fields come in pairs: a script-visible string and its parsed value. Each setter
     * updates both together, and only when parsing succeeds.
     */
    @JsProperty @JsName("strokeStyle")
    public String strokeStyle2 = "#000000";
    @JsProperty
    public int strokeColor = Color.BLACK;
    @JsProperty @JsName("fillStyle")
    public String fillStyle2 = "#000000";
    @JsProperty
    public int fillColor = Color.BLACK;
    /**
     * globalAlpha scaled to 0..255, the form used by Paint.setAlpha and withGlobalAlpha. Scripts
     * see this field under the name globalAlpha, while globalAlpha2 holds the float.
     */
    @JsProperty @JsName("globalAlpha")
    public int alphaByte = 255;
    @JsProperty
    public float globalAlpha2 = 1.0f;
    @JsProperty @JsName("lineWidth")
    public float lineWidth2 = 1.0f;
    @JsProperty @JsName("lineCap")
    public String lineCap2 = "butt";
    @JsProperty
    public Paint.Cap lineCapStyle = Paint.Cap.BUTT;

    @JsProperty @JsName("lineJoin")
    public String lineJoin2 = "miter";
    @JsProperty
    public Paint.Join lineJoinStyle = Paint.Join.MITER;

    @JsProperty @JsName("miterLimit")
    public float miterLimit2 = 10.0f;

    @JsProperty @JsName("lineDashOffset")
    public float lineDashOffset2 = 0.0f;
    @JsProperty @JsName("shadowOffsetX")
    public float shadowOffsetX2 = 0.0f;
    @JsProperty @JsName("shadowOffsetY")
    public float shadowOffsetY2 = 0.0f;
    @JsProperty @JsName("shadowBlur")
    public float shadowBlur2 = 0.0f;
    /**
     * The default has alpha 00, so it is fully transparent and no visible shadow is drawn until a
     * colour is set.
     */
    @JsProperty @JsName("shadowColor")
    public String shadowColor2 = "#00000000";

    /**
     * Parsed form of shadowColor2, passed to every setShadowLayer call.
     */
    public int shadowColorValue = Color.parseColor("#00000000");
    @JsProperty
    public String fontFamily = "sans-serif,Arial";
    @JsProperty
    public float fontSize = 10.0f;
    /**
     * Built from the two defaults above, which are initialised first. Because %s prints the float
     * with a decimal point, the result is "10.0px sans-serif,Arial".
     */
    @JsProperty @JsName("font")
    public String font2 = String.format("%spx %s", fontSize, fontFamily);

    @JsProperty @JsName("textAlign")
    public String textAlign2 = "left";
    @JsProperty @JsName("textBaseline")
    public String textBaseline2 = "alphabetic";
    /**
     * Subtracted from y in every text draw. setTextBaseline sets it from the paint's font metrics.
     */
    @JsProperty
    public float baselineOffset = 0.0f;
    @JsProperty @JsName("direction")
    public String direction2 = "inherit";
    @JsProperty @JsName("globalCompositeOperation")
    public String globalCompositeOperation;
    @JsProperty @JsName("imageSmoothingEnabled")
    public boolean imageSmoothingEnabled = true;

    /**
     * Dash pattern as stored. setLineDash always leaves it with an even length.
     */
    private int[] lineDash2 = new int[0];

    public Canvas2dContext() {
        this(300, 150);
    }

    /**
     * Both paints start with the same defaults. paint serves shapes and single-line text, and
     * textPaint serves wrapped text.
     */
    public Canvas2dContext(int initialWidth, int initialHeight) {
        width = Math.max(initialWidth, 1);
        height = Math.max(initialHeight, 1);
        paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.BLACK);
        textPaint = new TextPaint();
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setColor(Color.BLACK);
        // Every draw call lands in this one ARGB_8888 bitmap through canvas, and getBitmap hands
        // out this same instance.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        transformMatrix = new Matrix();
        // The stack keeps this context so that save can read its fields and restore can write them
        // back.
        stateStack = new CanvasStateStack(this);
    }

    @Override
    public String getDirection() {
        return direction2;
    }

    @Override
    public void setDirection(String direction) {

    }

    @Override
    public String getFillStyle() {
        return fillStyle2;
    }

    /**
     * When normalizeColor yields null or empty, both fill fields stay as they were. Otherwise
     * fillStyle2 keeps the caller's own spelling and fillColor holds the parsed colour.
     */
    @Override
    public void setFillStyle(String color) {
        String colorString = JsonUtil.normalizeColor(color);
        if (TextUtils.isEmpty(colorString)) {
            return;
        }
        fillColor = Color.parseColor(colorString);
        fillStyle2 = color;
    }

    @Override
    public String getFont() {
        return font2;
    }

    @Override
    public void setFont(String font) {
        // Parse the CSS font shorthand into its component pieces.
        FontParser.FontConfig fontConfig = FontParser.parse(font);

        // Only a plain numeric size (optionally in px) together with a family is accepted.
        Pattern fontSizePattern = Pattern.compile("^\\+?((?:\\d+(?:\\.\\d+)?)|(?:(?:\\d+)?\\.\\d+))(?:px)?$");
        // Worked cases: "12px" and "+12" both give group 1 "12", and ".5" gives ".5". "12em" does
        // not match, so font, fontSize and fontFamily all keep their old values.
        Matcher fontSizeMatcher = fontSizePattern.matcher(fontConfig.size.trim());
        if (fontSizeMatcher.find()) {
            String sizeString = fontSizeMatcher.group(1);

            if (!TextUtils.isEmpty(sizeString) && !TextUtils.isEmpty(fontConfig.family)) {
                // The new size reaches a paint only at the next text draw or measureText, each of
                // which calls setTextSize.
                fontSize = Float.parseFloat(sizeString);
                fontFamily = fontConfig.family;
                this.font2 = font;
            }
        }

    }

    @Override
    public float getGlobalAlpha() {
        return globalAlpha2;
    }

    /**
     * Only 0 and values up to 1 that isPositiveFinite accepts are taken; anything else leaves the
     * alpha unchanged.
     */
    @Override
    public void setGlobalAlpha(float alpha) {
        // Example: alpha 0.5 gives alphaByte (int) 127.5, which is 127.
        if ((JsonUtil.isPositiveFinite(alpha) && alpha <= 1.0) || alpha == 0.0f) {
            globalAlpha2 = alpha;
            alphaByte = (int) (alpha * 255);
            paint.setAlpha(alphaByte);
            textPaint.setAlpha(alphaByte);
        }
    }

    /** The colour with its own alpha scaled by globalAlpha, for the draw calls that set a colour. */
    private int withGlobalAlpha(int color) {
        // Paint.setColor also replaces the paint's alpha, so the alpha set in setGlobalAlpha is
        // overwritten at each draw; this method folds it back into the colour. Shift binds more
        // loosely than * and /, so the scaled alpha is computed before it is shifted. Example:
        // 0x80FF0000 with alphaByte 127 gives 128 * 127 / 255 = 63, which yields 0x3FFF0000.
        return (color & 0xFFFFFF) | (Color.alpha(color) * alphaByte / 255 << 24);
    }

    @Override
    public String getLineCap() {
        return lineCap2;
    }

    @Override
    public void setLineCap(String cap) {
        // Only the three canvas keywords are accepted. Any other value leaves both lineCap2 and
        // lineCapStyle unchanged. setLineJoin below follows the same rule.
        switch (cap) {
            case "butt":
                this.lineCap2 = cap;
                this.lineCapStyle = Paint.Cap.BUTT;
                break;

            case "round":
                this.lineCap2 = cap;
                this.lineCapStyle = Paint.Cap.ROUND;
                break;

            case "square":
                this.lineCap2 = cap;
                this.lineCapStyle = Paint.Cap.SQUARE;
                break;

            default:
                break;
        }
    }

    @Override
    public String getLineJoin() {
        return lineJoin2;
    }

    @Override
    public void setLineJoin(String join) {
        switch (join) {
            case "round":
                this.lineJoin2 = join;
                this.lineJoinStyle = Paint.Join.ROUND;
                break;

            case "bevel":
                this.lineJoin2 = join;
                this.lineJoinStyle = Paint.Join.BEVEL;
                break;

            case "miter":
                this.lineJoin2 = join;
                this.lineJoinStyle = Paint.Join.MITER;
                break;

            default:
                break;
        }
    }

    @Override
    public float getLineWidth() {
        return lineWidth2;
    }

    @Override
    public void setLineWidth(float lineWidth) {
        this.lineWidth2 = lineWidth;
    }

    @Override
    public float getMiterLimit() {
        return miterLimit2;
    }

    @Override
    public void setMiterLimit(float miterLimit) {
        // Zero, negative, infinite and any other value that isPositiveFinite rejects leave the
        // previous limit in place.
        if (JsonUtil.isPositiveFinite(miterLimit)) {
            this.miterLimit2 = miterLimit;
        }
    }

    @Override
    public float getShadowBlur() {
        return shadowBlur2;
    }

    @Override
    public void setShadowBlur(float blur) {
        // Zero is allowed here. It is passed to setShadowLayer as the radius, and a radius of 0
        // makes Paint remove its shadow layer, so the default draws no shadow.
        if (JsonUtil.isPositiveFinite(blur) || blur == 0.0f) {
            shadowBlur2 = blur;
        }
    }

    @Override
    public String getShadowColor() {
        return shadowColor2;
    }

    @Override
    public void setShadowColor(String color) {
        String colorString = JsonUtil.normalizeColor(color);
        if (TextUtils.isEmpty(colorString)) {
            return;
        }
        this.shadowColorValue = Color.parseColor(colorString);
        this.shadowColor2 = color;
    }

    @Override
    public float getShadowOffsetX() {
        return shadowOffsetX2;
    }

    @Override
    public void setShadowOffsetX(float offsetX) {
        shadowOffsetX2 = offsetX;
    }

    @Override
    public float getShadowOffsetY() {
        return shadowOffsetY2;
    }

    @Override
    public void setShadowOffsetY(float offsetY) {
        shadowOffsetY2 = offsetY;
    }

    @Override
    public String getStrokeStyle() {
        return strokeStyle2;
    }

    @Override
    public void setStrokeStyle(String color) {
        String colorString = JsonUtil.normalizeColor(color);
        if (TextUtils.isEmpty(colorString)) {
            return;
        }
        this.strokeColor = Color.parseColor(colorString);
        this.strokeStyle2 = color;
    }

    @Override
    public String getTextAlign() {
        return textAlign2;
    }

    @Override
    public void setTextAlign(String align) {
        // The alignment is set on paint, so it affects fillText and strokeText. The max-width
        // calls lay text out with ALIGN_NORMAL on textPaint instead.
        switch (align) {
            case "left":
                paint.setTextAlign(Paint.Align.LEFT);
                break;
            case "center":
                paint.setTextAlign(Paint.Align.CENTER);
                break;
            case "right":
                paint.setTextAlign(Paint.Align.RIGHT);
                break;
            default:
                MWCEngine.log(TAG, null, "not support align value:%1$s", align);
                break;
        }
    }

    @Override
    public String getTextBaseline() {
        return textBaseline2;
    }

    @Override
    public void setTextBaseline(String baseline) {
        // The metrics are read from paint at call time, so they reflect paint's text size at that
        // moment. In these metrics, top and ascent are negative and bottom and descent are
        // positive, all measured from the baseline.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float top = metrics.top;
        float bottom = metrics.bottom;
        float ascent = metrics.ascent;
        float descent = metrics.descent;
        switch (baseline) {
            case "ideographic":
                baselineOffset = descent;
                textBaseline2 = baseline;
                break;

            case "middle":
                // Text is drawn at y minus this offset. Example: top -10 and bottom 3 give an
                // offset of -3.5, so the baseline moves 3.5 px down and the middle of the box sits
                // at y.
                baselineOffset = (top + bottom) / 2.0f;
                textBaseline2 = baseline;
                break;

            case "top":
                baselineOffset = descent + top;
                textBaseline2 = baseline;
                break;

            case "hanging":
                baselineOffset = ascent;
                textBaseline2 = baseline;
                break;

            // A positive offset raises the baseline by the bottom extent, so the lowest part of
            // the text lands on y.
            case "bottom":
                baselineOffset = bottom;
                textBaseline2 = baseline;
                break;

            // "alphabetic" falls through to the default: the baseline sits exactly at y. Any
            // unknown value also lands here and is stored as given.
            case "alphabetic":

            default:
                baselineOffset = 0;
                textBaseline2 = baseline;
                break;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String getGlobalCompositeOperation() {
        return null;
    }

    @Override
    public void setGlobalCompositeOperation(String operation) {

    }

    @Override
    public int[] getLineDash() {
        return lineDash2;
    }

    @Override
    public void setLineDash(int[] dashes) {
        final int length = dashes.length;

        // An even-length array, including an empty one, is kept as given without copying. An
        // odd-length list is written out twice, so [5, 10, 15] becomes [5, 10, 15, 5, 10, 15].
        if (length % 2 == 0) {
            lineDash2 = dashes;
        } else {
            int[] copiedLineDash = new int[length * 2];
            System.arraycopy(dashes, 0, copiedLineDash, 0, length);
            System.arraycopy(dashes, 0, copiedLineDash, length, length);
            lineDash2 = copiedLineDash;
        }
    }

    @Override
    public float getLineDashOffset() {
        return lineDashOffset2;
    }

    @Override
    public void setLineDashOffset(float offset) {
        lineDashOffset2 = offset;
    }

    @Override
    public Bitmap getBitmap() {
        // This is the live bitmap, so later draws change what the caller holds.
        return bitmap;
    }


    @Override
    @JsMethod
    public Canvas getCanvas() {
        return canvas;
    }

    @Override
    @JsMethod
    public void clearRect(int x, int y, int w, int h) {
        // CLEAR mode sets the covered pixels to fully transparent, whatever the fill style or
        // alpha. The rectangle still goes through the current matrix and clip.
        Paint clearPath = new Paint();
        clearPath.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(x, y, x + w, y + h, clearPath);
    }

    @Override
    @JsMethod
    public void fillRect(int x, int y, int w, int h) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(withGlobalAlpha(fillColor));
        paint.setStrokeCap(lineCapStyle);
        paint.setStrokeWidth(lineWidth2);
        paint.setShadowLayer(shadowBlur2, shadowOffsetX2, shadowOffsetY2, shadowColorValue);
        // With a round join, the rectangle gets corners whose radius equals lineWidth. Example:
        // lineWidth 4 gives corners of radius 4.
        if ("round".equals(lineJoin2)) {
            lastRoundRect = new RectF(x, y, x + w, y + h);
            canvas.drawRoundRect(lastRoundRect, lineWidth2, lineWidth2, paint);
        } else {
            lastRect = new Rect(x, y, x + w, y + h);
            canvas.drawRect(lastRect, paint);
        }
    }

    @Override
    @JsMethod
    public void strokeRect(int x, int y, int w, int h) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(withGlobalAlpha(strokeColor));
        paint.setStrokeWidth(lineWidth2);
        paint.setStrokeCap(lineCapStyle);
        if ("round".equals(lineJoin2)) {
            lastRoundRect = new RectF(x, y, x + w, y + h);
            canvas.drawRoundRect(lastRoundRect, lineWidth2, lineWidth2, paint);
        } else {
            lastRect = new Rect(x, y, x + w, y + h);
            canvas.drawRect(lastRect, paint);
        }
    }

    @Override
    @JsMethod
    public void fillText(String text, float x, float y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(withGlobalAlpha(fillColor));
        paint.setTextSize(fontSize);
        paint.setShadowLayer(shadowBlur2, shadowOffsetX2, shadowOffsetY2, shadowColorValue);
        // paint's own text alignment decides whether x is the left end, centre or right end of the
        // text.
        canvas.drawText(text, x, y - baselineOffset, paint);
    }

    @Override
    @JsMethod
    public void fillTextWithWidth(String text, float x, float y, int maxWidth) {
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(withGlobalAlpha(fillColor));
        textPaint.setTextSize(fontSize);
        textPaint.setShadowLayer(shadowBlur2, shadowOffsetX2, shadowOffsetY2, shadowColorValue);
        // Copies the anti-alias setting from paint so that wrapped text renders like single-line
        // text.
        textPaint.setAntiAlias(paint.isAntiAlias());

        // StaticLayout wraps lines at maxWidth. It draws the top of its first line at the origin,
        // so after the translate the top of the text, not its baseline, sits near y -
        // baselineOffset.
        StaticLayout drawStaticLayout = new StaticLayout(text, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        // save and restore confine the translate to this draw, so the canvas matrix is unchanged
        // afterwards.
        canvas.save();
        canvas.translate(x, y - baselineOffset);
        drawStaticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    @JsMethod
    public void strokeText(String text, float x, float y) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(withGlobalAlpha(strokeColor));
        paint.setStrokeWidth(lineWidth2);
        paint.setTextSize(fontSize);
        paint.setShadowLayer(shadowBlur2, shadowOffsetX2, shadowOffsetY2, shadowColorValue);
        canvas.drawText(text, x, y - baselineOffset, paint);

    }

    @Override
    @JsMethod
    public void strokeTextWithWidth(String text, float x, float y, int maxWidth) {
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(withGlobalAlpha(strokeColor));
        textPaint.setStrokeWidth(lineWidth2);
        textPaint.setTextSize(fontSize);
        textPaint.setShadowLayer(shadowBlur2, shadowOffsetX2, shadowOffsetY2, shadowColorValue);
        textPaint.setAntiAlias(paint.isAntiAlias());
        // Same layout and translate steps as fillTextWithWidth, but drawn with the stroke colour
        // and lineWidth.
        StaticLayout drawStaticLayout = new StaticLayout(text, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        canvas.save();
        canvas.translate(x, y - baselineOffset);
        drawStaticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    @JsMethod
    public void rotate(float radians) {
        // Android's Canvas.rotate takes degrees, so convert from radians.
        canvas.rotate((float) (radians * 180 / Math.PI));
    }

    @Override
    @JsMethod
    public void transform(float m11, float m12, float m21, float m22, float dx, float dy) {
        // HTML canvas's transform(a, b, c, d, e, f) is the matrix [a c e; b d f; 0 0 1].
        // Matrix.setValues reads its nine values row by row, which is why m21 comes before m12 in
        // the array.
        Matrix matrix = new Matrix();
        float[] mValues = new float[9];
        // m11, m21, x; m12, m22, y; 0, 0, 1

        mValues[0] = m11;
        mValues[1] = m21;
        mValues[2] = dx;
        mValues[3] = m12;
        mValues[4] = m22;
        mValues[5] = dy;
        mValues[6] = 0.0f;
        mValues[7] = 0.0f;
        mValues[8] = 1.0f;
        matrix.setValues(mValues);
        // concat multiplies onto the current matrix, so this call composes with earlier
        // transforms. setTransform below replaces the matrix instead.
        canvas.concat(matrix);
    }

    @Override
    @JsMethod
    public void moveTo(float x, float y) {
        currentPath.moveTo(x, y);
    }

    @Override
    @JsMethod
    public void lineTo(float x, float y) {
        currentPath.lineTo(x, y);
    }

    @Override
    @JsMethod
    public void quadraticCurveTo(float cpx, float cpy, float x, float y) {
        currentPath.quadTo(cpx, cpy, x, y);
    }

    @Override
    @JsMethod
    public void beginPath() {
        // Replaces the old path, so earlier subpaths are no longer stroked or filled. A clip
        // already applied to the canvas stays in place.
        currentPath = new Path();
    }

    @Override
    @JsMethod
    public void closePath() {
        currentPath.close();
    }

    @Override
    @JsMethod
    public void stroke() {
        strokePath(currentPath);
    }

    @Override
    @JsMethod
    public void strokePath(Path path) {
        // Sets miter, join and cap here as well as width, so all line styles apply to the whole
        // path.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(withGlobalAlpha(strokeColor));
        paint.setStrokeWidth(lineWidth2);
        paint.setStrokeMiter(miterLimit2);
        paint.setStrokeJoin(lineJoinStyle);
        paint.setStrokeCap(lineCapStyle);
        canvas.drawPath(path, paint);
    }

    @Override
    @JsMethod
    public void fill() {
        if (currentPath == null) {
            return;
        }
        // Draws with currentPath's current fill type. A new Path starts as WINDING, and a fill
        // type set by fill(String) or clip(String) stays on the path.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(withGlobalAlpha(fillColor));
        canvas.drawPath(currentPath, paint);
    }

    @Override
    public void clipPath(Path path, String fillRule) {
        if (currentPath == null || path == null) {
            return;
        }
        // Merges path into currentPath itself and then clips to the result. currentPath therefore
        // keeps the merged shape for later path calls.
        if (fillRule.equals("evenodd")) {
            currentPath.op(path, Path.Op.XOR);
        } else {
            currentPath.op(path, Path.Op.UNION);
        }
        canvas.clipPath(currentPath);
    }

    @JsMethod
    public void clip() {
        if (currentPath == null) {
            return;
        }
        // Each clip intersects the canvas's current clip. It lasts until restore pops a state
        // saved before the clip was applied.
        canvas.clipPath(currentPath);
    }

    @Override
    @JsMethod
    public void clip(String fillRule) {
        if (currentPath == null) {
            return;
        }
        // The chosen fill type stays on currentPath, so later fill() and clip() calls use it too.
        currentPath.setFillType(fillRule.equals("evenodd") ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
        canvas.clipPath(currentPath);
    }

    @Override
    @JsMethod
    public void fillPath(Path path, String fillRule) {
        if (currentPath == null || path == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(withGlobalAlpha(fillColor));
        // As in clipPath, the merge is written into currentPath, so later draws and clips of
        // currentPath include path.
        if (fillRule.equals("evenodd")) {
            currentPath.op(path, Path.Op.XOR);
        } else {
            currentPath.op(path, Path.Op.UNION);
        }
        canvas.drawPath(currentPath, paint);
    }

    @JsMethod
    public void fill(String fillRule) {
        if (currentPath == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(withGlobalAlpha(fillColor));
        // Changes currentPath's fill type for good, so the rule also applies to later fill() and
        // clip() calls.
        currentPath.setFillType(fillRule.equals("evenodd") ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
        canvas.drawPath(currentPath, paint);
    }

    @Override
    @JsMethod
    public void drawImage(ImageModule.Image image, float dx, float dy) {
        // Zero sizes are read as "use the image's own size", so the image is drawn unscaled with
        // its top-left corner at (dx, dy).
        drawImageCropped(image, 0, 0, 0, 0, dx, dy, 0, 0);
    }

    @Override
    @JsMethod
    public void drawImageScaled(ImageModule.Image image, float dx, float dy, float dWidth, float dHeight) {
        drawImageCropped(image, 0, 0, 0, 0, dx, dy, dWidth, dHeight);
    }

    @Override
    @JsMethod
    public void drawImageCropped(ImageModule.Image image, float sx, float sy, float sWidth, float sHeight, float dx,
                                 float dy, float dWidth, float dHeight) {
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();

        // Because zero means the full dimension, an explicit zero-sized source or destination is
        // never drawn; it is replaced by the image's size.
        if (sWidth == 0) sWidth = imageWidth;
        if (sHeight == 0) sHeight = imageHeight;
        if (dWidth == 0) dWidth = imageWidth;
        if (dHeight == 0) dHeight = imageHeight;

        // The source rectangle starts at 0,0 because, after any crop, the crop's corner becomes
        // the bitmap's origin. Without a crop, sx and sy are already 0.
        Rect drawRect = new Rect(0, 0, Math.round(sWidth), Math.round(sHeight));
        RectF drawRectF = new RectF(dx * 1.0f, dy * 1.0f, (dx + dWidth) * 1.0f, (dy + dHeight) * 1.0f);

        // Crop the source bitmap when a source region other than the whole image is requested.
        Bitmap bitmap = image.getBitmap();
        if (sx != 0 || sy != 0 || sWidth != imageWidth || sHeight != imageHeight) {
            // The crop is drawn alone; the image keeps its own bitmap for later calls. Width is
            // clamped to what remains past sx: a 100-wide image with sx = 30 and sWidth = 100
            // crops 70.
            bitmap = Bitmap.createBitmap(
                    bitmap,
                    (int) Math.floor(sx),
                    (int) Math.floor(sy),
                    (int) Math.min(Math.floor(sWidth), Math.floor(imageWidth - sx)),
                    (int) Math.min(Math.floor(sHeight), Math.floor(imageHeight - sy))
            );
        }

        // drawRect selects the part of the bitmap to draw, and drawRectF is where it lands, scaled
        // to fit that rectangle.
        canvas.drawBitmap(bitmap, drawRect, drawRectF, null);
    }

    @Override
    @JsMethod
    public LinearGradient createLinearGradient(double x0, double y0, double x1, double y1) {
        return null;
    }

    @Override
    @JsMethod
    public RadialGradient createRadialGradient(double x0, double y0, double r0, double x1, double y1, double r1) {
        return null;
    }

    @Override
    @JsMethod
    public CanvasPattern createPattern(ImageModule.Image image, String repetition) {
        return null;
    }

    /** A CSS length in px ("2px"); the text paint takes it in ems of the current font size. */
    @Override
    public void setLetterSpacing(String letterSpacing) {
        try {
            // Example: "2px" at fontSize 10 gives a letter spacing of 0.2 em. Text that cannot be
            // parsed is caught and logged, and the spacing stays as it was.
            float px = Float.parseFloat(letterSpacing.trim().replace("px", ""));
            textPaint.setLetterSpacing(fontSize > 0 ? px / fontSize : 0);
        } catch (RuntimeException e) {
            MWCEngine.log(TAG, e, "not support letterSpacing value:%1$s", letterSpacing);
        }
    }

    @Override
    @JsMethod
    public void resetTransform() {
        // The identity matrix, which sets the canvas matrix back to its default.
        setTransform(1, 0, 0, 1, 0, 0);
    }

    @Override
    @JsMethod
    public void setTransform(float m11, float m12, float m21, float m22, float dx, float dy) {
        Matrix matrix = new Matrix();
        float[] mValues = new float[9];
        // m11, m21, x; m12, m22, y; 0, 0, 1

        mValues[0] = m11;
        mValues[1] = m21;
        mValues[2] = dx;
        mValues[3] = m12;
        mValues[4] = m22;
        mValues[5] = dy;
        mValues[6] = 0.0f;
        mValues[7] = 0.0f;
        mValues[8] = 1.0f;
        matrix.setValues(mValues);
        // setMatrix replaces the whole canvas matrix, discarding earlier rotate, scale, translate
        // and transform calls.
        canvas.setMatrix(matrix);
    }

    @Override
    @JsMethod
    public void translate(float x, float y) {
        canvas.translate(x, y);
    }

    @Override
    @JsMethod
    public void scale(float x, float y) {
        canvas.scale(x, y);
    }

    @Override
    @JsMethod
    public void save() {
        // Goes through stateStack so that the style fields and the canvas matrix and clip are
        // saved together. A restore with nothing saved does nothing.
        stateStack.save();
    }

    @Override
    @JsMethod
    public void restore() {
        stateStack.restore();
    }


    @Override
    @JsMethod
    public ImageData createImageData(double imageDataWidth, double imageDataHeight) throws Exception {
        return null;
    }

    @Override
    @JsMethod
    public ImageData getImageData(double x, double y, double imageDataWidth, double imageDataHeight) throws Exception {
        return null;
    }

    @Override
    @JsMethod
    public void putImageData(ImageData imageData, double x, double y) throws Exception {

    }

    @Override
    @JsMethod
    public void putImageDataDirty(ImageData imageData, double x, double y, double imageDataWidth, double imageDataHeight, double dirtyWidth, double dirtyHeight) throws Exception {

    }

    @Override
    @JsMethod
    public ImageData cloneImageData(ImageData imageData) throws Exception {
        return null;
    }

    @Override
    @JsMethod
    public void arc(float x, float y, float radius, float startAngle, float endAngle) {
        // arc is the clockwise form of arcWithDirection.
        arcWithDirection(x, y, radius, startAngle, endAngle, false);
    }

    @Override
    @JsMethod
    public void arcTo(float x1, float y1, float x2, float y2, float radius) {

    }

    /**
     * Adds the arc to currentPath (beginPath must have run first), joined by a line from the
     * path's last point, for a later stroke or fill; anticlockwise only negates the sweep.
     */
    @Override
    @JsMethod
    public void arcWithDirection(float x, float y, float radius, float startAngle, float endAngle, boolean anticlockwise) {
        // The square that bounds the circle, which is the oval argument that Path.arcTo expects.
        RectF arcC_Figure = new RectF(x - radius, y - radius, x + radius, y + radius);
        // Angles are radians as in HTML canvas; arcTo takes a start and a sweep in degrees.
        double turn = 2 * Math.PI, sweep = anticlockwise ? -(((startAngle - endAngle) % turn + turn) % turn) : ((endAngle - startAngle) % turn + turn) % turn;
        // Without this case, a span of exactly 2π would reduce to a sweep of 0 and draw nothing.
        // Examples: 0 to π/2 clockwise sweeps 90°, drawn as two 45° halves; anticlockwise it
        // sweeps -270°; 0 to 2π sweeps a full 360°.
        if (Math.abs(endAngle - startAngle) >= 2 * Math.PI) sweep = anticlockwise ? -2 * Math.PI : 2 * Math.PI;
        // arcTo turns a full turn into a point, so the sweep goes in two halves.
        float start = (float) Math.toDegrees(startAngle), half = (float) Math.toDegrees(sweep / 2);
        currentPath.arcTo(arcC_Figure, start, half, false);
        currentPath.arcTo(arcC_Figure, start + half, half, false);
    }

    /**
     * Measures at the current fontSize, as fillText draws.
     */
    @Override
    @JsMethod
    public TextMetrics measureText(String text) {
        // Sets paint's text size as fillText does, and that setting stays on paint afterwards. The
        // text is measured with paint, not textPaint, so letterSpacing does not widen the result.
        paint.setTextSize(fontSize);
        float width = paint.measureText(text);
        TextMetrics extra = new TextMetrics(width);
        return extra;
    }

    @Override
    @JsMethod
    public void bezierCurveTo(float cp1x, float cp1y, float cp2x, float cp2y, float x, float y) {
        currentPath.cubicTo(cp1x, cp1y, cp2x, cp2y, x, y);
    }

    @Override
    @JsMethod
    public void rect(float x, float y, float w, float h) {
        RectF rectangle = new RectF(x, y, x + w, y + h);
        // addRect adds a separate closed contour, so the path's later points start a new subpath
        // rather than joining the rectangle.
        currentPath.addRect(rectangle, Path.Direction.CW);
    }

    @Override
    @JsMethod
    public boolean isPointInPath(double x, double y) {
        return false;
    }

    @Override
    @JsMethod
    public boolean isPointInPathWithRule(double x, double y, String onRule) {
        return false;
    }

    @Override
    @JsMethod
    public boolean isPointInStroke(double x, double y) {
        return false;
    }
}
