/*
 * Static helpers built on the context from AppContext: resource lookups, display metrics and unit
 * conversion, view visibility and geometry, keyboard and window flags, bitmap decoding with
 * density scaling, and keyword highlighting. Most methods fetch the context or its Resources on
 * every call, so they depend on AppContext supplying a context before they run. Density and scaled
 * density are read once and then served from public static fields. The bitmap decoders swallow
 * decoding errors and return null in place of a bitmap.
 */
package app.device4;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import app.config4.AppResources;
import app.device5.context.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class DisplayUtils {
    /**
     * Null until the first getDensity call, then holds the value read at that moment; later metric
     * changes are not seen unless the field is set back to null.
     */
    public static Float density;
    public static Float scaledDensity;

    public static void preload() {
    }

    public static String getString(int resId) {
        return AppContext.getContext().getString(resId);
    }

    public static String getFormattedString(int stringId, Object... args) {
        return AppContext.getContext().getString(stringId, args);
    }

    /**
     * With a null type, the name must carry the type itself, for example "drawable/icon"; the
     * lookup yields 0 when nothing matches.
     */
    public static int getResourceId(String name) {
        return getResources().getIdentifier(name, null, AppContext.getContext().getPackageName());
    }

    public static int getInteger(int resId) {
        return AppContext.getContext().getResources().getInteger(resId);
    }

    public static Drawable getDrawable(int drawableId) {
        return getResources().getDrawable(drawableId);
    }

    public static Resources getResources() {
        return AppContext.getContext().getResources();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    /**
     * The first call reads the metrics and stores them in the field; every later call returns the
     * stored value without touching Resources.
     */
    public static float getDensity() {
        return density == null ? (density = getDisplayMetrics().density) : density;
    }

    public static float getScaledDensity() {
        return scaledDensity == null ? (scaledDensity = getDisplayMetrics().scaledDensity) : scaledDensity;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static int pxToDp(float value) {
        return ContextExtKt.dip2px(AppContext.getContext(), value);
    }


    public static int dipToPx(float value) {
        return ContextExtKt.dip2px(AppContext.getContext(), value);
    }

    public static int dimensionToPx(int resId) {
        return resId >= 0 ? (int) (ContextExtKt.px2dip(AppContext.getContext(), resId) + .5f) : 0;
    }

    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Estimates the list's scroll distance from the first visible row, assuming every row has the
     * first child's height. Example: first visible position 3, row height 100, child top -20 and
     * offset 50 give 20 + 300 + 50 = 370. An empty list with no child returns 0.
     */
    public static int getScrollY(AbsListView view, int offset) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();

        // While the first row is still in view, the extra offset is dropped, so a list at rest at
        // the top reports 0 rather than the offset.
        if (firstVisiblePosition < 1) {
            offset = 0;
        }
        return -top + firstVisiblePosition * c.getHeight() + offset;
    }


    public static RectF getViewRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        return new RectF(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
    }

    public static void setVisibility(@NonNull View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) AppContext.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Calls Display.getRealMetrics by reflection to get the full physical height, including system
     * bars. If the call throws or yields 0, the usable height from getScreenHeight is returned
     * instead.
     */
    public static int getRealHeight() {
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int realHeight = 0;
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            realHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return realHeight > 0 ? realHeight : getScreenHeight();
    }

    /**
     * The real height minus the usable height, for example 2340 - 2200 = 140. It is 0 when
     * getRealHeight fell back to the usable height.
     */
    public static int getNavigationBarHeight() {
        return getRealHeight() - getScreenHeight();
    }

    /**
     * Null entries are skipped, and views already in the target state are left alone, so no
     * redundant setVisibility calls are made; setVisible and setGone follow the same rule.
     */
    public static void setInvisible(View... views) {
        for (View v : views) {
            if (v != null && v.getVisibility() != View.INVISIBLE) {
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static void setVisible(View... views) {
        for (View v : views) {
            if (v != null && v.getVisibility() != View.VISIBLE) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void setGone(View... views) {
        for (View v : views) {
            if (v != null && v.getVisibility() != View.GONE) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the FLAG_FULLSCREEN bit is set or cleared, and the other window flags are kept. The
     * attributes must be set back on the window for the change to apply.
     */
    public static void setFullScreen(Activity activity, boolean enable) {
        if (enable) {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attr);
        } else {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attr);
        }
    }

    /**
     * DrawableCompat.wrap can return a different object than the one passed in, so callers must
     * use the returned drawable for the tint to show.
     */
    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
        return drawable;
    }

    /**
     * @param itemSpacing unit px
     * @param paddings    unit px
     */
    public static int computeItemSize(int itemSpacing, int paddings, int count) {
        // The spacing is counted once per item and the paddings once in total. Example: a 1080 px
        // screen with spacing 10, paddings 40 and count 4 gives (1080 - 40 - 40) / 4 = 250. A
        // count of 0 throws ArithmeticException from the integer division.
        int totalWidth = getScreenWidth();
        return (totalWidth - itemSpacing * count - paddings) / count;
    }

    public static int measureTextWidth(String text, float sizeInDp) {
        TextPaint textPaint = new TextPaint();
        // The size is converted from dp to px first. getTextBounds measures the tight ink bounds,
        // which can be narrower than the text's advance width.
        textPaint.setTextSize(dipToPx(sizeInDp));

        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    public static Bitmap loadBitmapResource(int bitmapId) {
        return BitmapFactory.decodeResource(getResources(), bitmapId);
    }

    /**
     * The density argument is the dpi the image was made for, and the decoder scales it to the
     * screen's dpi; for example, 160 on a 480 dpi screen enlarges it three times. Returns null
     * when the file is missing, cannot be opened, or decoding throws.
     */
    public static Bitmap loadBitmapFromFile(File imageFile, int density) {
        if (!imageFile.exists()) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            InputStream in = new FileInputStream(imageFile);
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScreenDensity = getDisplayMetrics().densityDpi;
                options.inDensity = density;
                options.inTargetDensity = getDisplayMetrics().densityDpi;
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } catch (Throwable t) {
            } finally {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        } catch (FileNotFoundException e) {
            return null;
        }

        return bitmap;
    }

    /**
     * Scales a stream as if it were the resource resId, reading that resource's density to set
     * inDensity. The stream is closed in every case, so the caller cannot reuse it. Any failure
     * yields null.
     */
    public static Bitmap decodeStreamBitmap(InputStream in, int resId) {
        Bitmap bitmap = null;
        try {
            Rect rect = new Rect();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScreenDensity = getDisplayMetrics().densityDpi;
            TypedValue value = new TypedValue();
            Resources source = getResources();
            source.getValue(resId, value, false);
            // DENSITY_DEFAULT maps to the 160 dpi baseline. DENSITY_NONE leaves inDensity at 0,
            // which turns off scaling.
            if (value.density == TypedValue.DENSITY_DEFAULT) {
                options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
            } else if (value.density != TypedValue.DENSITY_NONE) {
                options.inDensity = value.density;
            }
            options.inTargetDensity = source.getDisplayMetrics().densityDpi;

            bitmap = BitmapFactory.decodeStream(in, rect, options);
        } catch (Throwable t) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        return bitmap;
    }

    @Deprecated
    public static <T extends View> T findViewOf(@NonNull Activity activity, @IdRes int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * Compares against the measured size, so a view that has not been measured yet (0 by 0) always
     * gets new params. The view must already have layout params. Note that height comes before
     * width in the arguments.
     */
    public static <T extends View> T setViewSize(T target, int height, int width) {
        if (target.getMeasuredHeight() != height || target.getMeasuredWidth() != width) {
            ViewGroup.LayoutParams p = target.getLayoutParams();
            p.height = height;
            p.width = width;
            target.requestLayout();
        }
        return target;
    }

    public static SpannableStringBuilder highlightKeywords(String text, String... kws) {
        return highlightKeywords(text, getColor(AppResources.ThemeColors.HIGHLIGHT_COLOR), kws);
    }

    /**
     * Matching ignores case because both the text and each keyword are lowercased, but the spans
     * are set on the original text. Each keyword gets at most one span. Example: in "Red apple,
     * red" with keywords "red" and "apple", "red" marks 0 to 3, and the search for "apple" starts
     * from 1 and marks 4 to 9.
     */
    public static SpannableStringBuilder highlightKeywords(String source,
                                                           @ColorInt int highlightColor, String... keywords) {
        String text = source.toLowerCase();

        SpannableStringBuilder sb = new SpannableStringBuilder(source);
        int searchIndex = 0;
        for (int i = 0; i < keywords.length; i++) {
            int index = text.indexOf(keywords[i].toLowerCase(), searchIndex);
            if (index < 0) {
                continue;
            }
            // Each later keyword is searched only from just past the previous match's start, so
            // keywords that appear out of order in the text are not found. A keyword that is not
            // found leaves the position unchanged.
            searchIndex = index + 1;
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(highlightColor);
            sb.setSpan(foregroundColorSpan, index, index + keywords[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }


    public static int getColor(int id) {
        return ContextExtKt.color(AppContext.getContext(), id);
    }

    public static int getDimension(int id) {
        return ContextExtKt.dimen(AppContext.getContext(), id);
    }

    /**
     * Resolves the theme's actionBarSize. If that is absent or resolves to 0 or less, it uses 52
     * dp instead, rounded: a density of 2 gives (int) 104.5 = 104 px.
     */
    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                    context.getResources().getDisplayMetrics());
        }

        if (actionBarHeight <= 0) {
            actionBarHeight = (int) (context.getResources().getDisplayMetrics().density * 52 + .5f);
        }
        return actionBarHeight;
    }


    /**
     * The radius is given in dp and converted to px. The second argument goes straight to setColor
     * as a colour value.
     */
    public static Drawable createRoundRect(int dp, @ColorInt int colorId) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(dipToPx(dp));
        gd.setColor(colorId);
        return gd;
    }
}
