package ui.scroll.transform;

import android.graphics.Canvas;
import android.view.View;

import com.talvetra.momo.android.view.scrolllayout.ScrollLayout;

/**
 * @Title: 页面变换
 */
public interface ChildTransformer {
    
    /**
     * 处理 ScrollLayout 子布局变换
     *
     * @param orientation  排列方向，0 为纵向，1 为横向
     * @param index        子 View 的序号
     * @param drawingTime  ==> View#getDrawingTime()
     */
    void transformChild(ScrollLayout scrollLayout, View child, Canvas canvas, int orientation, int index, long drawingTime);
}
