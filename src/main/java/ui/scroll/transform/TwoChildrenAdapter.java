/*
 * Contract for producing separate child instances before and after the current one, with
 * copyChildState carrying the needed state into each new view.
 */
package ui.scroll.transform;

import android.view.View;

import com.talvetra.momo.android.view.scrolllayout.ScrollLayout;

import androidx.annotation.NonNull;

/**
 * @Title: 左右流的适配, 两个ScrollLayout的Child内容是不同实例，默认会新建Child
 */
public interface TwoChildrenAdapter<V extends View> {
    
    /**
     * 这里需要复制很多状态，回调用户实现
     */
    void copyChildState(V oldView, V newView);
    
    @NonNull
    V createPrevChild(ScrollLayout scrollLayout, V currentView);
    
    @NonNull
    V createNextChild(ScrollLayout scrollLayout, V currentView);
    
}
