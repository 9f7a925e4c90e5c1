/*
 * Converts dp and sp values to pixels using the display metrics of the context from ContextHolder,
 * and exposes precomputed pixel sizes for common dp values. The dpN fields are computed during
 * class initialization, so ContextHolder must already hold a context the first time this class is
 * touched. After that the fields keep the density seen at that moment. getRealScreenSize asks the
 * default display for its full real size and writes it into a shared cached Point.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import app.util.context.ContextHolder;

public class DisplayDimens {


    /**
     * Each field is computed once as truncated pixels. For example, density 2.75 gives dp1 = 2 and
     * dp10 = 27.
     */
    public static final int dp1 = dpToPx(1);
    public static final int dp2 = dpToPx(2);
    public static final int dp3 = dpToPx(3);
    public static final int dp4 = dpToPx(4);
    public static final int dp5 = dpToPx(5);
    public static final int dp6 = dpToPx(6);
    public static final int dp8 = dpToPx(8);
    public static final int dp10 = dpToPx(10);
    public static final int dp12 = dpToPx(12);
    public static final int dp14 = dpToPx(14);
    public static final int dp15 = dpToPx(15);
    public static final int dp16 = dpToPx(16);
    public static final int dp18 = dpToPx(18);
    public static final int dp20 = dpToPx(20);
    public static final int dp22 = dpToPx(22);
    public static final int dp24 = dpToPx(24);
    public static final int dp26 = dpToPx(26);
    public static final int dp28 = dpToPx( 28);
    public static final int dp30 = dpToPx( 30);
    public static final int dp31 = dpToPx( 31);
    public static final int dp32 = dpToPx( 32);
    public static final int dp34 = dpToPx( 34);
    public static final int dp36 = dpToPx( 36);
    public static final int dp40 = dpToPx( 40);
    public static final int dp42 = dpToPx( 42);
    public static final int dp48 = dpToPx( 48);
    public static final int dp50 = dpToPx( 50);
    public static final int dp54 = dpToPx( 54);
    public static final int dp55 = dpToPx( 55);
    public static final int dp56 = dpToPx( 56);
    public static final int dp60 = dpToPx( 60);
    public static final int dp64 = dpToPx( 64);
    public static final int dp65 = dpToPx( 65);
    public static final int dp70 = dpToPx( 70);
    public static final int dp72 = dpToPx( 72);
    public static final int dp80 = dpToPx( 80);
    public static final int dp82 = dpToPx(82);
    public static final int dp86 = dpToPx(86);
    /**
     * Holds the same value as dp86.
     */
    public static final int dp86Alt = dpToPx(86);
    public static final int dp90 = dpToPx( 90);
    public static final int dp96 = dpToPx(96);
    public static final int dp98 = dpToPx(98);
    public static final int dp105 = dpToPx( 105);
    public static final int dp120 = dpToPx( 120);
    public static final int dp132 = dpToPx( 132);
    public static final int dp156 = dpToPx( 156);
    public static final int dp160 = dpToPx( 160);
    public static final int dp176 = dpToPx( 176);
    public static final int dp206 = dpToPx( 206);
    public static final int dp214 = dpToPx( 214);
    public static final int dp255 = dpToPx( 255);

    public static DisplayMetrics getDisplayMetrics(){
        return ContextHolder.getContext().getResources().getDisplayMetrics();
    }

    /**
     * A single Point is reused by every call, so callers share one object and each call overwrites
     * it.
     */
    private static Point realSizeCache;
    public static Point getRealScreenSize() {
        if (realSizeCache == null) {
            realSizeCache = new Point();
        }
        WindowManager wm = (WindowManager)ContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        // The size is re-queried on every call; the cache only avoids allocating a new Point.
        d.getRealSize(realSizeCache);
        return realSizeCache;
    }

    public static int dpToPx(float dp) {
        Resources resources = ContextHolder.getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The cast truncates toward zero, so 15 dp at density 2.625 gives 39.375, which becomes
        // 39. Nothing is rounded up.
        float px = dp * metrics.density;
        return (int)px;
    }
    public static boolean isWideScreen(){
        // Compares the width from DensityUtils.getScreenWidth with 1080, inclusive.
        return app.utils.DensityUtils.getScreenWidth() >= 1080;
    }
    public static int spToPx(int sp) {
       // The SP unit scales by the user's font size setting as well as density. The result is
       // truncated like dpToPx.
       return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, ContextHolder.getContext().getResources().getDisplayMetrics());
    }
}
