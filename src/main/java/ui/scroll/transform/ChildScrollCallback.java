package ui.scroll.transform;

import android.view.View;

/**
 * @Title: 子view的回调
 */
public interface ChildScrollCallback {
    
    /**
     * 子View滚动了某一距离
     *
     * @param child         子View
     * @param absolutePitch 相对视图原位置的偏量
     */
    void onChildScroll(View child, int absolutePitch);
}
