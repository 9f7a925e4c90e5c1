package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * In-house ViewPager kept in the library's package: the plain pager that the app's pagers extend.
 */
public class MomoViewPager extends ViewPager {
    public MomoViewPager(Context context) {
        super(context);
    }

    public MomoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
