/*
 * Clips drawn content to a path. The content is drawn into an offscreen layer through a callback,
 * and then the mask path is composited over it so that only the inside of the path remains.
 * setPath must be called before drawMask, since both paths start empty. hasSurfaceView is a
 * separate check. It looks for a SurfaceView among the group's direct children, or, when the group
 * has exactly one child that is itself a group, among that child's children.
 */
package ui.widget.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MaskHelper {
    @NonNull
    private final Paint maskPaint;
    @NonNull
    private final Paint outlinePaint;
    @NonNull
    private final Path maskPath = new Path();
    @NonNull
    private final Path outlinePath = new Path();

    /**
     * Returns whether the {@link ViewGroup}, or its only child group, directly contains a {@link SurfaceView}.
     */
    public static boolean hasSurfaceView(@NonNull ViewGroup viewGroup) {
        return containsSurfaceView(viewGroup, true);
    }

    private static boolean containsSurfaceView(@NonNull ViewGroup viewGroup, boolean deepCheck) {
        int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            if (viewGroup.getChildAt(index) instanceof SurfaceView) {
                return true;
            }
        }

        // deepCheck is false on the nested call, so the search goes at most one level down.
        if ((childCount == 1) && deepCheck) {
            View rootView = viewGroup.getChildAt(0);
            if (rootView instanceof ViewGroup) {
                ViewGroup rootGroup = (ViewGroup) rootView;
                return containsSurfaceView(rootGroup, false);
            }
        }

        return false;
    }

    public MaskHelper() {
        this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // From API 28 the mask clears pixels. Combined with the inverse fill set in setPath, this
        // erases the area outside the path. Earlier levels use DST_IN, which keeps the layer only
        // where the mask path is painted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //noinspection ConstantConditions
            this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }

        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.outlinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void drawMask(@NonNull Canvas canvas, @Nullable MaskCallback callback,
                         boolean drawOutline) {
        if (drawOutline) {
            // Clears the path area on the underlying canvas before the layer is composited over
            // it.
            canvas.drawPath(outlinePath, outlinePaint);
        }

        int saveCount = canvas.saveLayer(0f, 0f, canvas.getWidth(), canvas.getHeight(), null,
                Canvas.ALL_SAVE_FLAG);
        if (callback != null) {
            callback.drawContent(canvas);
        }

        canvas.drawPath(maskPath, maskPaint);
        // Restoring to the saved count composites the masked layer back onto the canvas.
        canvas.restoreToCount(saveCount);
    }

    public void setPath(@NonNull Path path) {
        maskPath.set(path);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            maskPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        }
        outlinePath.set(path);
    }

    public interface MaskCallback {
        void drawContent(Canvas canvas);
    }
}
