/*
 * Builds android.graphics.Matrix transforms that take content laid out at container size and
 * rescale it: stretching to the image's native size, fitting or filling while keeping the aspect
 * ratio, keeping native size inside the container, or zooming into a crop rectangle. getMatrix
 * maps an integer type code to one of the private builders. Most builders end in pivotMatrix,
 * which scales about one of nine anchor points of the container using ratios of image size to
 * container size. An unknown code returns null, as do the crop and center builders when the
 * container has zero width or height.
 */
package app.image.matrix;

import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.Nullable;

/**
 * 图像变换矩阵生成器
 * <p>
 * 根据图像大小和容器大小计算出一些常见的图像变换矩阵：
 * <p>
 * 1.等比例缩放：fit_start、fit_end、fit_center
 * <p>
 * 2.中心拉伸：stretch、pivot_stretch
 * <p>
 * 3.填充容器：fill_start、fill_end、fill_center
 * <p>
 * 4.Radio Crop: crop
 * <p>
 * 5.容器内原始大小：inside_center、inside_start、inside_end
 */
public class ImageMatrixCalculator {
    /**
     * Both sizes are set at construction and shared by every builder; no method here changes them.
     */
    private Dimensions containerSize;
    private Dimensions imageSize;
    /**
     * Only the crop builder reads this, falling back to centerMatrix when it is null.
     */
    private RectF cropRect;

    public ImageMatrixCalculator(Dimensions containerSize, Dimensions imageSize) {
        this.containerSize = containerSize;
        this.imageSize = imageSize;
    }

    public ImageMatrixCalculator(Dimensions containerSize, Dimensions imageSize, @Nullable RectF cropRect) {
        this.containerSize = containerSize;
        this.imageSize = imageSize;
        this.cropRect = cropRect;
    }

    /**
     * 原始大小缩放且居中显示（默认原点在(0,0), 这里只需调整坐标原点到中心）。
     */
    private Matrix centerMatrix() {
        if (containerSize.getHeight() == 0 || containerSize.getWidth() == 0) {
            return null;
        }

        // Takes the larger of the two container-to-image ratios, so after native size is restored
        // the image grows until it covers the container on both axes.
        float scaleXY = Math.max((float) containerSize.getWidth() / imageSize.getWidth(),
                (float) containerSize.getHeight() / imageSize.getHeight());
        Matrix matrix = new Matrix();
        // Pre-concatenation means the preScale acts on points first, then this translation, then
        // the postScale about the container centre. For example, a 100x100 container and a 50x50
        // image: the box shrinks to 0–50, shifts by 25 to 25–75, and is then scaled by 2 about 50
        // back to 0–100.
        matrix.preTranslate((containerSize.getWidth() - imageSize.getWidth()) / 2,
                (containerSize.getHeight() - imageSize.getHeight()) / 2);
        matrix.preScale((float) imageSize.getWidth() / containerSize.getWidth(),
                (float) imageSize.getHeight() / containerSize.getHeight());
        matrix.postScale(scaleXY, scaleXY,
                containerSize.getWidth() / 2, containerSize.getHeight() / 2);
        return matrix;
    }

    /**
     * 裁剪
     */
    private Matrix cropMatrix() {
        if (containerSize.getWidth() == 0 || containerSize.getHeight() == 0) {
            return null;
        }
        if (cropRect == null) {
            return centerMatrix();
        }

        Matrix matrix = new Matrix();
        // 图片的坐标系： 往右是X正半轴，往下是Y轴正半轴
        // 图片尺寸与容器尺寸的比例
        float radioW = (float) imageSize.getWidth() / containerSize.getWidth();
        float radioH = (float) imageSize.getHeight() / containerSize.getHeight();

        // 缩放比例 = 图片尺寸 / 裁剪框尺寸
        float scaleX = imageSize.getWidth() / (cropRect.right - cropRect.left);
        float scaleY = imageSize.getHeight() / (cropRect.bottom - cropRect.top);
        matrix.preScale(scaleX, scaleY);

        // 平移到裁剪框左上角（换算到容器坐标）
        float translateX = 0 - cropRect.left / radioW;
        float translateY = 0 - cropRect.top / radioH;
        // Because this is pre-concatenated after the scale, points are shifted first and then
        // scaled. Example: a 100x100 container, a 200x200 image and a crop of (50,50)-(150,150)
        // give ratios of 2, a scale of 2 and a shift of −25. Container x 25 then maps to 0 and x
        // 75 maps to 100, so the crop area is stretched over the whole container.
        matrix.preTranslate(translateX, translateY);
        return matrix;
    }

    private Matrix scaleMatrix(float scaleX, float scaleY, float px, float py) {
        Matrix matrix = new Matrix();
        // setScale with a pivot replaces the matrix contents and keeps that pivot point fixed.
        matrix.setScale(scaleX, scaleY, px, py);
        return matrix;
    }

    private Matrix stretchMatrix() {
        // Scales a container-sized box back to native image size, anchored at the top-left; a
        // 200x100 container and a 100x100 image give factors 0.5 and 1.
        float scaleX = (float) imageSize.getWidth() / containerSize.getWidth();
        float scaleY = (float) imageSize.getHeight() / containerSize.getHeight();
        return pivotMatrix(scaleX, scaleY, 1);
    }

    private Matrix pivotStretchMatrix(int point) {
        float scaleX = (float) imageSize.getWidth() / containerSize.getWidth();
        float scaleY = (float) imageSize.getHeight() / containerSize.getHeight();
        return pivotMatrix(scaleX, scaleY, point);
    }

    // point: 1~9 依次为 左上、左中、左下、上中、中心、下中、右上、右中、右下
    private Matrix pivotMatrix(float scaleX, float scaleY, int point) {
        // Pivot coordinates are in container space; any value outside 1 to 9 throws
        // IllegalArgumentException.
        switch (point) {
            case 1:
                return scaleMatrix(scaleX, scaleY, 0f, 0f);
            case 2:
                return scaleMatrix(scaleX, scaleY, 0f, containerSize.getHeight() / 2f);
            case 3:
                return scaleMatrix(scaleX, scaleY, 0f, containerSize.getHeight());
            case 4:
                return scaleMatrix(scaleX, scaleY, containerSize.getWidth() / 2f, 0f);
            case 5:
                return scaleMatrix(scaleX, scaleY, containerSize.getWidth() / 2f, containerSize.getHeight() / 2f);
            case 6:
                return scaleMatrix(scaleX, scaleY, containerSize.getWidth() / 2f, containerSize.getHeight());
            case 7:
                return scaleMatrix(scaleX, scaleY, containerSize.getWidth(), 0f);
            case 8:
                return scaleMatrix(scaleX, scaleY, containerSize.getWidth(), containerSize.getHeight() / 2f);
            case 9:
                return scaleMatrix(scaleX, scaleY, containerSize.getWidth(), containerSize.getHeight());
            default:
                throw new IllegalArgumentException("Illegal PivotPoint");
        }
    }

    private Matrix fitMatrix(int point) {
        float resizeRadioX = (float) containerSize.getWidth() / imageSize.getWidth();
        float resizeRadioY = (float) containerSize.getHeight() / imageSize.getHeight();
        // min picks the smaller ratio so the whole image fits: a 200x100 container and a 100x100
        // image give ratios 2 and 1, scale 1 and factors 0.5 and 1, turning the box into 100x100.
        float scale = Math.min(resizeRadioX, resizeRadioY);
        return pivotMatrix(scale / resizeRadioX, scale / resizeRadioY, point);
    }

    private Matrix fitStartMatrix() {
        return fitMatrix(1);
    }

    private Matrix fitCenterMatrix() {
        return fitMatrix(5);
    }

    private Matrix fitEndMatrix() {
        return fitMatrix(9);
    }

    private Matrix fillMatrix(int point) {
        float resizeRadioX = (float) containerSize.getWidth() / imageSize.getWidth();
        float resizeRadioY = (float) containerSize.getHeight() / imageSize.getHeight();
        // max picks the larger ratio so the image covers the container: the same sizes give scale
        // 2 and factors 1 and 2, a 200x200 box that overflows vertically.
        float scale = Math.max(resizeRadioX, resizeRadioY);
        return pivotMatrix(scale / resizeRadioX, scale / resizeRadioY, point);
    }

    private Matrix centerCropMatrix() {
        float containerRadio = containerSize.getWidth() * 1.0f / containerSize.getHeight();
        float imageRadio = imageSize.getWidth() * 1.0f / imageSize.getHeight();
        // An image wider than the container, e.g. ratio 2.0 against 1.0, fills centered with its
        // sides cropped; otherwise it also fills centered.
        if (imageRadio > containerRadio) {
            return fillMatrix(5);
        } else {
            return fillMatrix(5);
        }
    }

    private Matrix originalMatrix() {
        // A scale of 1 about the origin is the identity, leaving container-sized content
        // unchanged.
        return pivotMatrix(1f, 1f, 1);
    }

    private Matrix startInsideMatrix() {
        // An image larger than the container on either axis is fitted; otherwise it is shown at
        // native size at the top-left, so a 100x50 image in a 200x200 container gets factors 0.5
        // and 0.25.
        if (imageSize.getWidth() > containerSize.getWidth() || imageSize.getHeight() > containerSize.getHeight()) {
            return fitStartMatrix();
        } else {
            return pivotStretchMatrix(1);
        }
    }

    private Matrix centerInsideMatrix() {
        // Same rule, anchored at the centre.
        if (imageSize.getWidth() > containerSize.getWidth() || imageSize.getHeight() > containerSize.getHeight()) {
            return fitCenterMatrix();
        } else {
            return pivotStretchMatrix(5);
        }
    }

    private Matrix endInsideMatrix() {
        // Same rule, anchored at the bottom-right.
        if (imageSize.getWidth() > containerSize.getWidth() || imageSize.getHeight() > containerSize.getHeight()) {
            return fitEndMatrix();
        } else {
            return pivotStretchMatrix(9);
        }
    }

    /**
     * Codes 6 to 20 select pivot stretch at anchors 1 to 9 and codes 21 to 35 select fill at
     * anchors 1 to 9; the gaps 10 to 15 and 26 to 31, like any unlisted code, return null, so
     * callers must handle a null matrix.
     */
    public Matrix getMatrix(int type) {
        switch (type) {
            case 1:
                return stretchMatrix();
            case 2:
                return originalMatrix();
            case 3:
                return fitStartMatrix();
            case 4:
                return fitCenterMatrix();
            case 5:
                return fitEndMatrix();
            case 6:
                return pivotStretchMatrix(1);
            case 7:
                return pivotStretchMatrix(2);
            case 8:
                return pivotStretchMatrix(3);
            case 9:
                return pivotStretchMatrix(4);
            case 16:
                return pivotStretchMatrix(5);
            case 17:
                return pivotStretchMatrix(6);
            case 18:
                return pivotStretchMatrix(7);
            case 19:
                return pivotStretchMatrix(8);
            case 20:
                return pivotStretchMatrix(9);
            case 21:
                return fillMatrix(1);
            case 22:
                return fillMatrix(2);
            case 23:
                return fillMatrix(3);
            case 24:
                return fillMatrix(4);
            case 25:
                return fillMatrix(5);
            case 32:
                return fillMatrix(6);
            case 33:
                return fillMatrix(7);
            case 34:
                return fillMatrix(8);
            case 35:
                return fillMatrix(9);
            case 36:
                return startInsideMatrix();
            case 37:
                return centerInsideMatrix();
            case 38:
                return endInsideMatrix();
            case 39:
                return centerCropMatrix();
            case 40:
                return cropMatrix();
            default:
                return null;
        }
    }
}
