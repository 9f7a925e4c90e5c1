/*
 * An ImageView whose zoom, pan, scale limits, tap handling and display matrix all live in a
 * PhotoViewAttacher, with an optional placeholder bitmap painted over the image as a label. The
 * underlying ImageView is locked to MATRIX scaling. The requested scale type and every other
 * setting are held by the attacher. Most public methods forward straight to the attacher. Image
 * setters refresh it after the superclass swaps the drawable. Scale types set before the attacher
 * exists are parked in pendingScaleType and applied at the end of construction.
 */
package com.talvetra.momo.android.view.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.galravan.mdlog.MDLog;

import app.config4.AppResources;
import app.device4.DisplayUtils;
import app.common.ui.kit.view.photo.Dispatcher;
import app.common.ui.kit.view.photo.PhotoViewAttacher;

public class PhotoView extends ImageView implements Dispatcher {

    private final PhotoViewAttacher attacher;

    /**
     * Holds a scale type set while the superclass constructor runs. It must keep no initializer,
     * because a field initializer runs after super() and would wipe that value.
     */
    private ScaleType pendingScaleType;
    private Bitmap bitmap;
    private Matrix matrix;
    private boolean showTimelyLabel = false;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // Calls the superclass directly because the override would route to the still-null
        // attacher. The attacher keeps the scale type the caller asked for, and getScaleType
        // reports that one instead.
        super.setScaleType(ScaleType.MATRIX);
        attacher = new PhotoViewAttacher(this);

        // Set only when ImageView's constructor called the overridden setScaleType before attacher
        // was assigned.
        if (pendingScaleType != null) {
            setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
    }

    /**
     * 在图片上按当前矩阵绘制时效标签
     */
    private void drawLabel(Canvas canvas) {
        if (!showTimelyLabel || getDrawable() == null) {
            return;
        }

        // Decodes the bitmap lazily and again if it has been recycled, so drawing never uses a
        // recycled bitmap.
        ensureBitmap();

        canvas.drawBitmap(bitmap, buildDrawMatrix(), null);
    }

    private void ensureBitmap() {
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(getResources(), AppResources.Drawables.PLACEHOLDER_IMAGE);
        }
    }


    /**
     * Reuses one Matrix across frames. The translation is applied first and the attacher's draw
     * matrix is concatenated after it, so the label offset is scaled and panned together with the
     * image.
     */
    private Matrix buildDrawMatrix() {
        if (matrix == null) {
            matrix = new Matrix();
        }

        Matrix drawMatrix = attacher.getDrawMatrix();
        matrix.reset();
        matrix.postTranslate(DisplayUtils.pxToDp(15.0F), DisplayUtils.pxToDp(10.0F));
        matrix.postConcat(drawMatrix);
        return matrix;
    }

    public void zoomBy(float scaleFactor, float focusX, float focusY) {
        attacher.zoomBy(scaleFactor, focusX, focusY);
    }

    @Override
    public boolean canZoom() {
        return attacher.canZoom();
    }

    @Override
    public void zoomTo(float scale, float focalX, float focalY) {
        attacher.zoomTo(scale, focalX, focalY);
    }

    @Override
    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }

    @Override
    public float getMaxScale() {
        return attacher.getMaxScale();
    }

    @Override
    public float getMidScale() {
        return attacher.getMidScale();
    }

    @Override
    public float getMinScale() {
        return attacher.getMinScale();
    }

    @Override
    public float getScale() {
        return attacher.getScale();
    }

    @Override
    public ScaleType getScaleType() {
        return attacher.getScaleType();
    }

    @Override
    public void onDetachedFromWindow() {
        // Releases the attacher before the superclass detach runs.
        attacher.detach();
        super.onDetachedFromWindow();
    }

    @Override
    public void setAllowParentInterceptOnEdge(boolean allow) {
        attacher.setAllowParentInterceptOnEdge(allow);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Update the attacher
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Update the attacher
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // Update the attacher
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setMaxScale(float maxScale) {
        attacher.setMaxScale(maxScale);
    }

    @Override
    public void setMidScale(float midScale) {
        attacher.setMidScale(midScale);
    }

    @Override
    public void setMinScale(float minScale) {
        attacher.setMinScale(minScale);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        attacher.setOnLongClickListener(listener);
    }

    @Override
    public void setOnMatrixChangeListener(PhotoViewAttacher.MatrixChangeListener listener) {
        attacher.setOnMatrixChangeListener(listener);
    }

    @Override
    public void setOnPhotoTapListener(PhotoViewAttacher.PhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);

    }

    @Override
    public void setOnViewTapListener(PhotoViewAttacher.ViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Same construction-order guard: without an attacher the value is stored and applied at
        // the end of the constructor.
        if (attacher != null) {
            attacher.setScaleType(scaleType);
        } else {
            pendingScaleType = scaleType;
        }
    }

    @Override
    public void setZoomable(boolean zoomable) {
        attacher.setZoomable(zoomable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Exceptions from the image or the label are logged under the "ImageProcess" tag and not
        // rethrown, so one failed frame does not propagate out of drawing.
        try {
            super.onDraw(canvas);
            drawLabel(canvas);
        } catch (Exception e) {
            MDLog.printErrStackTrace("ImageProcess", e);
        }

    }

    /**
     * Does not invalidate, so the change shows on the next draw.
     */
    public void setShowTimelyLabel(boolean show) {
        showTimelyLabel = show;
    }
}
