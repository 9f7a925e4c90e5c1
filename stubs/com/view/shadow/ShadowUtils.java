// Stand-in for the card-shadow helper library com.view.shadow.ShadowUtils (a vendor view library not
// served by Maven Central): draws the card as a rounded background of the given colour and lifts it
// by an elevation of the shadow's radius, in the view's own drawing, instead of the library's
// blurred shadow bitmap.
package com.view.shadow;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ShadowUtils {
    private ShadowUtils() {
    }

    /** A white card of corner [radius] with a shadow of [shadowColor] and [shadowRadius], offset by dx/dy. */
    public static void setShadow(View view, int radius, int shadowColor, int shadowRadius, int dx, int dy) {
        setShadow(view, Color.WHITE, radius, shadowColor, shadowRadius, dx, dy);
    }

    public static void setShadow(View view, int bgColor, int radius, int shadowColor, int shadowRadius, int dx, int dy) {
        if (view == null) return;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(radius);
        view.setBackground(bg);
        view.setElevation(shadowRadius);
        view.setTranslationZ(dy / 2f);
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            view.setOutlineAmbientShadowColor(shadowColor);
            view.setOutlineSpotShadowColor(shadowColor);
        }
    }

    public static void applyShadow(View view, int radius, int shadowColor, int shadowRadius, int dx, int dy) {
        setShadow(view, radius, shadowColor, shadowRadius, dx, dy);
    }

    public static void applyShadow(View view, int bgColor, int radius, int shadowColor, int shadowRadius, int dx, int dy) {
        setShadow(view, bgColor, radius, shadowColor, shadowRadius, dx, dy);
    }

    public static void setShadowDrawable(View view, int bgColor, int radius, int shadowColor, int shadowRadius, int dx, int dy) {
        setShadow(view, bgColor, radius, shadowColor, shadowRadius, dx, dy);
    }
}
