/*
 * Status-bar helpers for activities. They set window flags and status-bar colors, and on
 * DrawerLayout screens they insert views of status-bar height so content isn't hidden under a
 * transparent bar. Every created view and top padding uses getStatusBarHeight, which reads the
 * framework dimension once and caches it in a static field for the rest of the process. Alpha has
 * two meanings: blendColorAlpha darkens an opaque color by it, while createTransparentView uses it
 * as the overlay's own alpha over black or the given color.
 */
package app.device4;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.ColorInt;

import app.config4.AppResources;

public class StatusBarUtils {
    /**
     * Sentinel -404 means not yet read; after the first read the value from the first context is
     * kept for the whole process.
     */
    private static int cachedStatusBarHeight = -404;

    /**
     * Darkening amount for blendColorAlpha and overlay alpha for the drawer helpers, on a 0..255
     * scale; 112 darkens white to 0xFF8F8F8F.
     */
    public static final int DEFAULT_ALPHA = 112;
    public static final int DEFAULT_ALPHA_ALT = 40;


    /**
     * Adds a full-width overlay of status-bar height to android.R.id.content, a FrameLayout whose
     * later children draw on top. Removing the child at index 1 first makes repeated calls replace
     * the previous overlay instead of stacking them, as long as the layout itself is child 0.
     */
    private static void addStatusBarView(Activity activity, int alpha, int color) {
        ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        if (decorView.getChildCount() > 1) {
            decorView.removeViewAt(1);
        }
        View statusBarView = createTransparentView(activity, alpha, color);
        decorView.addView(statusBarView);
    }

    /**
     * Solid view with a fixed id, which the drawer setup inserts as the first child of the
     * drawer's content.
     */
    private static View createStatusBarPlaceholder(Activity activity, int color) {
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(color);
        statusBarView.setId(AppResources.ViewIds.status_bar_placeholder);
        return statusBarView;
    }

    /**
     * Same size as the placeholder but filled with the color darkened by blendColorAlpha.
     */
    private static View createColoredView(Activity activity, int color, int alpha) {
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(blendColorAlpha(color, alpha));
        return statusBarView;
    }

    private static View createTransparentView(Activity activity, int alpha, int color) {
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(layoutParams);
        // Color 0 means black; otherwise only the color's RGB is kept and its alpha replaced, e.g.
        // alpha 112 with color 0 gives argb(112, 0, 0, 0).
        if (color == 0) {
            statusBarView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        } else {
            statusBarView.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        }

        return statusBarView;
    }

    public static boolean hasNavigationBar(Context context) {
        if (context == null) {
            return false;
        }
        boolean result = false;
        Resources rs = context.getResources();
        // Reads the framework's config_showNavigationBar flag; when it can't be found the answer
        // is false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            result = rs.getBoolean(id);
        }
        return result;
    }

    public static int getNavigationBarHeight(Context context) {
        int result = 0;

        // 0 is returned when there is no navigation bar or the dimension can't be found.
        if (hasNavigationBar(context)) {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                result = rs.getDimensionPixelSize(id);
            }
        }
        return result;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        if (cachedStatusBarHeight != -404) {
            return cachedStatusBarHeight;
        }
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        // A zero height falls back to 25dp, e.g. 75px at density 3.0.
        if (statusBarHeight == 0) {
            statusBarHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    25, context.getResources().getDisplayMetrics()));

        }
        // Cached for the process, so a later change of context or configuration does not update
        // it.
        cachedStatusBarHeight = statusBarHeight;
        return statusBarHeight;
    }

    public static int getStatusBarHeight() {
        // Uses the application-wide context from AppContext, which shares the same cache.
        return getStatusBarHeight(app.device5.context.AppContext.getContext());
    }

    /** Status bar in {@code color} blended with {@code alpha} (0 = the color itself). */
    public static void setColor(Activity activity, @ColorInt int color, int alpha) {
        setStatusBarColorWithAlpha(activity, color, alpha);
    }

    /** Opaque status bar of the given color, drawn by the window. */
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // The translucent flag must be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** The default look: transparent status bar with dark icons. */
    public static void setStatusBarDefault(Activity activity) {
        setStatusBarColor(activity, Color.TRANSPARENT);
        // setSystemUiVisibility replaces the whole flag set, so earlier layout-fullscreen or other
        // visibility flags are dropped here.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setTranslucent(Activity activity, @ColorInt int color) {
        // Gives an opaque bar of the color darkened by DEFAULT_ALPHA; the window itself is not
        // made translucent.
        setStatusBarColorWithAlpha(activity, color, DEFAULT_ALPHA);
    }

    public static void setStatusBarColorWithAlpha(Activity activity, @ColorInt int color, int alpha) {
        // isStatusBarSupported always returns true, so this guard never skips.
        if (isStatusBarSupported()) {
            try {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().setStatusBarColor(blendColorAlpha(color, alpha));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setDrawerStatusBar(Activity activity, DrawerLayout drawerLayout,
                                          int color) {
        setDrawerStatusBarWithAlpha(activity, drawerLayout, color, DEFAULT_ALPHA);
    }

    /**
     * Makes the system bar transparent and adds two views: a solid placeholder of color at the top
     * of the drawer's content (child 0), and an overlay of the given alpha over the whole activity
     * content.
     */
    public static void setDrawerStatusBarWithAlpha(Activity activity, DrawerLayout drawerLayout,
                                                   int color, int alpha) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View statusBarView = createStatusBarPlaceholder(activity, color);
        ViewGroup contentLayout = (ViewGroup) drawerLayout.getChildAt(0);
        // Index 0 puts the placeholder above the existing content; calling the method again
        // inserts another one.
        contentLayout.addView(statusBarView, 0);
        // A LinearLayout stacks the placeholder above the old first child, but other layouts
        // overlap them, so that child (now at index 1) gets a top padding of the bar height
        // instead; setPadding also clears its other padding.
        if (!(contentLayout instanceof LinearLayout)) {
            if (contentLayout.getChildAt(1) != null) {
                contentLayout.getChildAt(1).setPadding(0, getStatusBarHeight(activity), 0, 0);
            }
        }
        // Child 1 of the DrawerLayout is taken as the drawer panel and must be a ViewGroup.
        ViewGroup drawer = (ViewGroup) drawerLayout.getChildAt(1);
        // With fitsSystemWindows off on all three, none of them adds its own inset padding on top
        // of the placeholder.
        drawerLayout.setFitsSystemWindows(false);
        contentLayout.setFitsSystemWindows(false);
        contentLayout.setClipToPadding(true);
        drawer.setFitsSystemWindows(false);
        // Color 0 makes the overlay black at this alpha.
        addStatusBarView(activity, alpha, 0);
    }

    public static void setDrawerTranslucent(Activity activity, DrawerLayout drawerLayout, int color) {
        // Alpha 0 gives a fully transparent overlay, so only the placeholder color shows.
        setDrawerStatusBarWithAlpha(activity, drawerLayout, color, 0);
    }

    private static void setPaddingForView(Activity act, int padRid) {
        // Does nothing when the id is not in the layout.
        Object layout = act.findViewById(padRid);
        if ((layout != null) && ((layout instanceof View))) {
            ((View) layout).setPadding(0, getStatusBarHeight(act), 0, 0);
        }
    }

    /**
     * Lets the first child of the content take system-window insets as padding and clip its
     * children to that padding.
     */
    private static void setContentFitsWindows(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup frameLayout = (ViewGroup) content.getChildAt(0);
        frameLayout.setFitsSystemWindows(true);
        frameLayout.setClipToPadding(true);
    }

    public static void setTranslucentFullscreen(@NonNull Activity activity, @IdRes int viewId) {
        // Lays content out under the status bar while keeping the layout stable when the bars
        // change.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Clears the translucent flag through the window attributes so the transparent color set
        // next shows.
        changeWindowFlags(activity,
                flag,
                false);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The chosen view is pushed down by the bar height so its own content stays visible below
        // the bar.
        setPaddingForView(activity, viewId);
    }

    /**
     * 设置沉浸状态栏
     */
    public static void setWindowTranslucent(@NonNull Window window) {
        if (window == null || window.getDecorView() == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Replaces all visibility flags with these two, so content extends behind the transparent
        // bar with no padding added here.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        window.setStatusBarColor(Color.TRANSPARENT);

    }

    /**
     * 是否支持statusbar全透明相关api
     */
    public static boolean isStatusBarSupported() {
        return true;
    }

    public static void setDrawerTranslucentDefault(Activity activity, DrawerLayout drawerLayout) {
        // Same drawer setup without a placeholder view, covered by a black overlay at
        // DEFAULT_ALPHA.
        setDrawerStatusBarFull(activity, drawerLayout, DEFAULT_ALPHA);
    }

    public static void setDrawerStatusBarFull(Activity activity, DrawerLayout drawerLayout, int alpha) {
        // Fits the drawer first, then covers the bar area with a black overlay at alpha.
        setDrawerFitsWindows(activity, drawerLayout);
        addStatusBarView(activity, alpha, 0);
    }

    public static void setDrawerFitsWindows(Activity activity, DrawerLayout drawerLayout) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        ViewGroup contentLayout = (ViewGroup) drawerLayout.getChildAt(0);
        // Unlike setDrawerStatusBarWithAlpha no placeholder is inserted here, so the padded child
        // 1 is the content's own second child.
        if (!(contentLayout instanceof LinearLayout)) {
            if (contentLayout.getChildAt(1) != null) {
                contentLayout.getChildAt(1).setPadding(0, getStatusBarHeight(activity), 0, 0);
            }
        }
        ViewGroup drawer = (ViewGroup) drawerLayout.getChildAt(1);
        drawerLayout.setFitsSystemWindows(false);
        contentLayout.setFitsSystemWindows(false);
        contentLayout.setClipToPadding(true);
        drawer.setFitsSystemWindows(false);
    }

    private static void changeWindowFlags(Activity act, int changeFlags, boolean isAdd) {
        Window window = act.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        if (isAdd) {
            winParams.flags |= changeFlags;
        } else {
            // XOR with all ones is bitwise NOT, so only the given bits are cleared and the rest
            // kept.
            winParams.flags &= (changeFlags ^ 0xffffffff);
        }
        // setAttributes is what applies the changed flags to the window.
        window.setAttributes(winParams);
    }

    /**
     * Darkens color by alpha/255 and returns it fully opaque; the input's own alpha channel is
     * ignored.
     */
    public static int blendColorAlpha(int color, int alpha) {
        // Each channel keeps (255 - alpha)/255 of its value, rounded by adding 0.5; e.g. alpha 112
        // turns 255 into 143 (0x8F), alpha 0 leaves it and alpha 255 gives black.
        float a = 1f - alpha / 255f;
        int pred = (color >> 16) & 0xff;
        int pgreen = (color >> 8) & 0xff;
        int pblue = (color) & 0xff;
        pred = (int) (pred * a + 0.5);
        pgreen = (int) (pgreen * a + 0.5);
        pblue = (int) (pblue * a + 0.5);
        return 0xff << 24 | (pred << 16) | (pgreen << 8) | pblue;
    }
}
