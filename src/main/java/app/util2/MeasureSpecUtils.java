/*
 * Thin wrappers over View.MeasureSpec for building and reading measure specs during view
 * measuring.
 */
package app.util2;

import android.view.View;

public class MeasureSpecUtils {

    /**
     * AT_MOST lets the view choose any size up to the given size.
     */
    public static int makeAtMost(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
    }

    public static int makeExactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    public static int getMode(int measureSpec) {
        return View.MeasureSpec.getMode(measureSpec);
    }

    public static int getSize(int measureSpec) {
        return View.MeasureSpec.getSize(measureSpec);
    }

    /**
     * With UNSPECIFIED the parent sets no limit, so a size of 0 is passed.
     */
    public static int makeUnspecified() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

}
