/*
 * Fades each child of a ScrollLayout according to how far it sits from the current scroll
 * position, and then draws it. transformChild takes the child's slot start as index times the
 * cached child size and skips any child more than one slot away. It turns the remaining distance
 * into a percent from 0 to 1, and applyAlpha maps that percent to an alpha between the configured
 * minimum and 1.
 */
package ui.scroll.transform;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.config4.AppResources;

import com.talvetra.momo.android.view.scrolllayout.ScrollLayout;

/**
 * @Title: 淡入淡出变换
 */
public class AlphaTransformer implements ChildTransformer {
    
    /**
     * Minimum alpha, used when a child is a full slot away from the scroll position. It stays 0
     * unless the styled attribute overrides it.
     */
    private float alpha = 0f;
    
    /**
     * Read from the layout once while still 0, then kept for all later draws.
     */
    private int childWidth;
    private int childHeight;
    
    public AlphaTransformer() {
        alpha = 0f;
    }
    
    public AlphaTransformer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (context != null && attrs != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                    AppResources.AttrIds.ALPHA_TRANSFORMER, defStyleAttr, defStyleRes);
            readAttributes(array);
        }
    }
    
    private void readAttributes(TypedArray array) {
        if (array == null) {
            return;
        }
        
        alpha = array.getFloat(AppResources.AttrIds.ALPHA_TRANSFORMER_ALPHA, alpha);
        
        array.recycle();
    }
    
    private void applyAlpha(View child, float percent) {
        //目标alpha 在 alpha 与 1.0 之间
        float target = (1 - alpha) * percent + alpha;
        child.setAlpha(target);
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
        
        float percent = 0f;
        switch (orientation) {
            case ScrollLayout.HORIZONTAL: { // 横向
                int start = childWidth * index;
                float scroll = scrollLayout.getScrollX();
                
                // A child whose slot start lies more than one child size away on either side
                // returns without being drawn. With width 1000 and scroll 1250, only starts from
                // 250 to 2250 pass, which means indices 1 and 2.
                if (childWidth + scroll < start) {
                    return;
                }
                
                if (start < scroll - childWidth) {
                    return;
                }
                
                // Example: width 1000, index 1 and scroll 1250 give a percent of 0.75. With alpha
                // 0.2, applyAlpha then sets 0.8 * 0.75 + 0.2 = 0.8.
                percent = 1 - Math.abs(scroll - start) / childWidth;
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
                
                percent = 1 - Math.abs(scroll - start) / childHeight;
                break;
            }
        }
        
        // Keeps applyAlpha's input within 0..1. Any orientation other than the two cases leaves
        // percent at 0, so the child is drawn at the minimum alpha.
        if (percent < 0) {
            percent = 0f;
        }
        
        if (percent > 1F) {
            percent = 1F;
        }
        
        applyAlpha(child, percent);
        scrollLayout.drawChild(canvas, child, drawingTime);
    }
}
