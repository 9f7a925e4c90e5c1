/*
 * Builds a bitmap that shows a background image with one line of centred text drawn over it. The
 * size comes from the config's ratios and grows to fit the text. A zero font size or character
 * limit gets a default, and an unusable colour falls back to white. The Paint and Canvas are kept
 * between calls, so calls on one instance must not overlap.
 */
package app.anim.keyframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextUtils;

import app.anim.model.ThumbnailConfig;
import app.effect.adjust.BitmapLoader;
import app.effect.adjust.MediaUtils;

/**
 * 绘制缩略图
 */
public class TextImageRenderer {

    private Paint paint;
    private Canvas canvas;
    private Bitmap bitmap;
    private String text;
    private ThumbnailConfig config;
    private static final String ELLIPSIS = "\u2026";

    public Bitmap render(ThumbnailConfig config) {
        this.text = "";
        this.config = config;
        String text = config.getText();
        String imagePath = config.getImagePath();
        int fontSize = config.getFontSize();
        int maxChars = config.getMaxChars();
        int heightOffset = (int) 12.0F;
        int widthOffset = (int) 16.0F;
        // 720 * 16 / 9 is 1280 in integer math, so a height ratio of 0.5 gives 640 + 12 = 652
        // pixels.
        int height = (int) (config.getHeightRatio() * (720 * 16 / 9)) + heightOffset;
        int width = (int) (config.getWidthRatio() * 720) + widthOffset;

        // When the image cannot be decoded, a blank transparent bitmap of the computed size is
        // used as the background instead.
        Bitmap tempBitmap = BitmapLoader.decodeFile(imagePath);
        if (tempBitmap == null) {
            tempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        if (fontSize == 0) {
            fontSize = 14;
        }
        if (maxChars == 0) {
            maxChars = 5;
        }

        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(2);
            paint.setTextAlign(Paint.Align.CENTER);
        }
        paint.setTextSize((int) (fontSize * 2.0F));
        int textColor = Color.WHITE;
        if (!TextUtils.isEmpty(config.getTextColor())) {
            try {
                // An unparseable colour throws; the exception is caught, so the text stays white.
                textColor = Color.parseColor(config.getTextColor());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        paint.setColor(textColor);

        Rect rect = new Rect();
        // Text whose MediaUtils width is over twice the character limit is cut to that width and
        // ends with an ellipsis.
        int maxWidth = maxChars * 2;
        if (MediaUtils.getTextWidthLegacy(text) > maxWidth) {
            text = MediaUtils.truncateByWidthExact(text, maxWidth) + ELLIPSIS;
        }
        paint.getTextBounds(text, 0, text.length(), rect);

        // The text bounds get 40 pixels of horizontal and 24 of vertical padding; the bitmap only
        // grows to fit and never shrinks below the ratio size.
        int textWidth = rect.width() + (int) 40.0F;
        if (width < textWidth) {
            width = textWidth;
        }
        int textHeight = rect.height() + (int) 24.0F;
        if (height < textHeight) {
            height = textHeight;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // The canvas is created once, then rebound to each new bitmap and cleared on later calls.
        if (canvas == null) {
            canvas = new Canvas(bitmap);
        } else {
            canvas.setBitmap(bitmap);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }

        if (tempBitmap.getWidth() != width || tempBitmap.getHeight() != height) {
            tempBitmap = Bitmap.createScaledBitmap(tempBitmap, width, height, true);
        }
        canvas.drawBitmap(tempBitmap, 0.0F, 0.0F, paint);
        Paint.FontMetrics fontMetric = paint.getFontMetrics();
        // The baseline puts the middle of the font's top-to-bottom span at half height: height
        // 100, top -30 and bottom 8 give 50 + 15 - 4 = 61.
        int y = (int) (((height) * 0.5F - fontMetric.top / 2) - fontMetric.bottom / 2);
        canvas.drawText(text, width * 0.5F, y, paint);
        return bitmap;
    }
}
