/*
 * Draws each visible child of a ScrollLayout with a 3D rotation whose angle grows with the child's
 * distance from the scroll position. Horizontal layouts rotate about the Y axis and vertical
 * layouts about the X axis. The shared Camera builds a rotation matrix, which is shifted so the
 * turn pivots on the child's edge nearest its neighbour, applied to the canvas, and then used to
 * draw the child through the layout. Both constructors check that the maximum angle lies strictly
 * between 0 and 180 degrees before creating the Camera and Matrix.
 */
package ui.scroll.transform;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import app.config4.AppResources;

import com.talvetra.momo.android.view.scrolllayout.ScrollLayout;

/**
 * @Title: 3D 翻转变换，横向绕Y轴、纵向绕X轴旋转
 */
public class CameraRotateTransformer implements ChildTransformer {
    
    private Camera camera;
    private Matrix matrix;
    /**
     * Angle reached when a child is one full slot away from the scroll position. It is 90 unless a
     * constructor argument or the styled attribute sets it.
     */
    private float maxDegree = 90F;
    
    private int childWidth;
    private int childHeight;
    
    public CameraRotateTransformer(float degree) {
        maxDegree = degree;
        validateDegree();
        initCamera();
    }
    
    /**
     * Without a context or attributes, the default of 90 degrees is kept. In either case the value
     * is validated, so an out-of-range attribute throws IllegalArgumentException here.
     */
    public CameraRotateTransformer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (context != null && attrs != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                    AppResources.AttrIds.CAMERA_ROTATE_TRANSFORMER, defStyleAttr, defStyleRes);
            readAttributes(array);
        }
        
        validateDegree();
        initCamera();
    }
    
    private void validateDegree() {
        if (maxDegree <= 0 || maxDegree >= 180F) {
            throw new IllegalArgumentException("degree must be greater than 0 and less than 180.");
        }
    }
    
    private void initCamera() {
        camera = new Camera();
        matrix = new Matrix();
    }
    
    private void readAttributes(TypedArray array) {
        if (array == null) {
            return;
        }
        
        maxDegree = array.getFloat(AppResources.AttrIds.CAMERA_ROTATE_TRANSFORMER_DEGREE, maxDegree);
        
        array.recycle();
    }
    
    @Override
    public void transformChild(ScrollLayout scrollLayout, View child, Canvas canvas, int orientation, int index, long drawingTime) {
        if (childWidth == 0) {
            childWidth = scrollLayout.getChildWdith();
        }
        
        if (childHeight == 0) {
            childHeight = scrollLayout.getChildHeight();
        }
        
        if (child == null || child.getVisibility() == View.GONE) {
            return;
        }
        
        switch (orientation) {
            case ScrollLayout.HORIZONTAL: { // 横向
                int start = childWidth * index;
                float scroll = scrollLayout.getScrollX();
                
                if (childWidth + scroll < start) {
                    return;
                }
                
                if (start < scroll - childWidth) {
                    return;
                }
                
                float pivotX;
                // A child whose slot starts before the scroll position pivots on its trailing
                // edge; otherwise it pivots on its leading edge. This way the two visible children
                // turn about the edge they share.
                if (scroll > start) {
                    pivotX = start + childWidth;
                } else {
                    pivotX = start;
                }
                
                // This is integer division, so an odd child height such as 1001 gives a pivot of
                // 500.
                float pivotY = childHeight / 2;
                
                pivotX += scrollLayout.getPaddingLeft();
                pivotY += scrollLayout.getPaddingTop();
                
                // Example: maxDegree 90, width 1000, start 1000 and scroll 1250 give 22.5 degrees.
                // The range check below skips drawing only when maxDegree is above 90; at 120, a
                // child more than 750 px away is not drawn.
                float degree = (scroll - start) * maxDegree / childWidth;
                
                if (degree > 90 || degree < -90) {
                    return;
                }
                
                canvas.save();
                // The Camera and Matrix are shared by every child, so the camera state is saved
                // and restored around the rotation and the matrix is reset first. The canvas save
                // and restore keep this child's rotation from carrying over to the next child.
                camera.save();
                matrix.reset();
                
                camera.rotateY(-degree);
                camera.getMatrix(matrix);
                camera.restore();
                
                // Shifting to the pivot, rotating and shifting back makes the rotation happen
                // about the pivot instead of the canvas origin.
                matrix.preTranslate(-pivotX, -pivotY);
                matrix.postTranslate(pivotX, pivotY);
                
                canvas.concat(matrix);
                
                scrollLayout.drawChild(canvas, child, drawingTime);
                canvas.restore();
                break;
            }
            case ScrollLayout.VERTICAL: { // 纵向
                int start = childHeight * index;
                float scroll = scrollLayout.getScrollY();
                
                if (childHeight + scroll < start) {
                    return;
                }
                
                if (start < scroll - childHeight) {
                    return;
                }
                
                float pivotX = childWidth / 2;
                
                float pivotY;
                if (scroll > start) {
                    pivotY = start + childHeight;
                } else {
                    pivotY = start;
                }
                
                pivotX += scrollLayout.getPaddingLeft();
                pivotY += scrollLayout.getPaddingTop();
                
                // Same angle formula as the horizontal case, using the height. rotateX below takes
                // this angle as it is, while the horizontal case negates it for rotateY.
                float degree = (scroll - start) * maxDegree / childHeight;
                
                if (degree > 90 || degree < -90) {
                    return;
                }
                
                canvas.save();
                camera.save();
                matrix.reset();
                
                camera.rotateX(degree);// 绕X轴旋转
                camera.getMatrix(matrix);
                camera.restore();
                
                matrix.preTranslate(-pivotX, -pivotY);
                matrix.postTranslate(pivotX, pivotY);
                
                canvas.concat(matrix);
                
                scrollLayout.drawChild(canvas, child, drawingTime);
                canvas.restore();
                break;
            }
        }
    }
    
}
