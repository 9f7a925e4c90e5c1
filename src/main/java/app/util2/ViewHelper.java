/*
 * Static one-line wrappers over View and TextView calls, with no state of their own. Click setters
 * turn a Kotlin function into a View.OnClickListener. Padding setters change one side and write
 * the other three back as they are. getActivity unwraps a context chain until it reaches an
 * Activity.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** View one-liners behind the app.tuple view extensions. */
public class ViewHelper {
    public static void setCompoundDrawables(TextView v, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        v.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * setOnAction and setOnClick both go through setClickListener, so a null listener clears the
     * click listener in either.
     */
    public static void setOnAction(View v, Function1<? super View, Unit> listener) { setClickListener(v, listener); }

    public static void setOnClick(View v, Function1<? super View, Unit> listener) { setClickListener(v, listener); }

    /** A null listener removes the click listener. */
    public static void setClickListener(View v, Function1<? super View, Unit> listener) {
        // The method reference adapts the Kotlin function to View.OnClickListener and drops its
        // Unit result. A View holds one click listener, so each call replaces the previous one.
        v.setOnClickListener(listener == null ? null : listener::invoke);
    }

    /**
     * Both flags are set together, so the view takes (or refuses) focus from keys and from touch
     * alike.
     */
    public static void setFocusable(View v, boolean focus) {
        v.setFocusable(focus);
        v.setFocusableInTouchMode(focus);
    }

    /** The Activity behind a (possibly wrapped) context, or null. */
    public static Activity getActivity(Context context) {
        // Each ContextWrapper is unwrapped through getBaseContext until an Activity appears. A
        // context that is not a ContextWrapper ends the walk, and null comes back.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int indexInParent(ViewGroup parent, View v) { return parent.indexOfChild(v); }

    /**
     * Each padding setter reads the current values of the other sides, so only one side changes.
     * For example, setPaddingTop(v, 8) on (4, 2, 4, 2) gives (4, 8, 4, 2).
     */
    public static void setPaddingLeft(View v, int p) { v.setPadding(p, v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom()); }

    public static void setPaddingTop(View v, int p) { v.setPadding(v.getPaddingLeft(), p, v.getPaddingRight(), v.getPaddingBottom()); }

    public static void setPaddingRight(View v, int p) { v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), p, v.getPaddingBottom()); }

    public static void setPaddingBottom(View v, int p) { v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), p); }

    /**
     * INVISIBLE hides the view but keeps its layout space, unlike GONE.
     */
    public static void invisibleView(View v) { v.setVisibility(View.INVISIBLE); }

    /**
     * The same factor on both axes scales about the view's pivot, which is its centre unless set
     * otherwise.
     */
    public static void setScale(View v, float scale) {
        v.setScaleX(scale);
        v.setScaleY(scale);
    }

    public static void setAlpha(View v, float alpha) { v.setAlpha(alpha); }

    public static int childCount(ViewGroup g) { return g.getChildCount(); }
}
