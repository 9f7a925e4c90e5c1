/*
 * Static helpers for reading app resources through a Context stored by init, for coloring text
 * with spans, and for tolerant string and number handling. Every resource method uses the stored
 * appContext, so init must run before any of them, while the string and number helpers need no
 * context. The parsing helpers return 0 instead of throwing, and safeString and safeSubstring turn
 * null or empty input into an empty string.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public class UiUtil {
    private UiUtil() {
    }

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static String safeString(CharSequence s) {
        return TextUtils.isEmpty(s) ? "" : s.toString();
    }

    /**
     * Matching ignores case by upper-casing both strings, and only the first match is colored:
     * text Hello World with highlight world finds index 6 and colors characters 6 to 11. Empty
     * text gives an empty builder, and an empty highlight or no match returns the text uncolored.
     */
    public static SpannableStringBuilder highlightText(String text, String highlightText,
                                                       @ColorRes int colorId) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder("");
        }

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(highlightText)) {
            int highlightIndex = text.toUpperCase().indexOf(highlightText.toUpperCase());
            if (highlightIndex != -1) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(colorId));
                spanBuilder.setSpan(colorSpan, highlightIndex, highlightIndex + highlightText.length(), 0);
            }
        }

        return spanBuilder;
    }

    public static int getColor(@ColorRes int idColor) {
        return ContextCompat.getColor(appContext, idColor);
    }

    public static Bitmap getBitmap(@DrawableRes int idColor) {
        return BitmapFactory.decodeResource(appContext.getResources(), idColor);
    }

    public static SpannableStringBuilder colorize(String text, @ColorRes int colorId) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        ForegroundColorSpan spanBuilder = new ForegroundColorSpan(getColor(colorId));
        sb.setSpan(spanBuilder, 0, sb.length(), 0);
        return sb;
    }

    public static SpannableStringBuilder getStyledString(@StringRes int textId, @ColorRes int colorId) {
        return colorize(getString(textId), colorId);
    }

    public static Drawable getDrawable(@DrawableRes int idColor) {
        return ContextCompat.getDrawable(appContext, idColor);
    }

    /**
     * The bounds are set to the drawable's minimum size so it can be used where bounds must
     * already be set, such as TextView.setCompoundDrawables.
     */
    public static Drawable getDrawableWithBounds(@DrawableRes int idColor) {
        Drawable drawable = ContextCompat.getDrawable(appContext, idColor);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public static int getInteger(@IntegerRes int id) {
        return appContext.getResources().getInteger(id);
    }

    public static String getString(@StringRes int id) {
        return appContext.getString(id);
    }

    public static String getFormattedString(@StringRes int id, Object... formatArgs) {
        return appContext.getString(id, formatArgs);
    }

    public static String[] getStringArray(@ArrayRes int arrayId) {
        return appContext.getResources().getStringArray(arrayId);
    }

    /**
     * Must run before any resource helper; until then appContext is null and those calls throw.
     */
    public static void init(Context context) {
        appContext = context;
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * Prefix match only: any text starting with http counts, which includes https and strings such
     * as httpx; null gives false through safeString.
     */
    public static boolean isHttpUrl(String s) {
        return safeString(s).startsWith("http") || safeString(s).startsWith("https");
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * Clamps start to at least 0 and end to at most the length, so ("abcdef", -2, 10) returns
     * abcdef and ("abcdef", 2, 4) returns cd; a start past the clamped end still throws
     * StringIndexOutOfBoundsException.
     */
    public static String safeSubstring(String input, int start, int end) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        return input.substring(Math.max(0, start), Math.min(input.length(), end));
    }

    /**
     * NullPointerException is caught because Double.parseDouble throws it for null, so null and
     * malformed input both yield 0.0.
     */
    public static double toDoubleOrZero(String maybeNumber) {
        try {
            return Double.parseDouble(maybeNumber);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Integer.parseInt reports null as NumberFormatException, so null, malformed text and values
     * outside the int range all give 0; for example, 3000000000 gives 0.
     */
    public static int toIntOrZero(String maybeNumber) {
        try {
            return Integer.parseInt(maybeNumber);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Long parsing behaves the same way and returns 0 for null, malformed or out-of-range input.
     */
    public static long toLongOrZero(String maybeNumber) {
        try {
            return Long.parseLong(maybeNumber);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * String.valueOf turns null into the text null; only an exception thrown by the object's
     * toString yields an empty string.
     */
    public static String toText(Object o) {
        try {
            return String.valueOf(o);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
