/*
 * Copies the ShadowStyle layout attributes onto an IndicatorOptions. With null attrs it returns at
 * once and the options keep their previous values. A missing attribute falls back to 0 for shape,
 * gravity and style, to fixed default colors, and to a shadow size of 8 dp converted by
 * DensityUtils.
 */
package ui.shadow.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import app.config4.AppResources;
import app.utils.DensityUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShadowStyleReader {

    public static void applyStyle(@NonNull Context context, @Nullable AttributeSet attrs, IndicatorOptions options){
        if(attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, AppResources.AttrIds.ShadowStyle);
            int shape = a.getInt(AppResources.AttrIds.ShadowStyle_shape, 0);
            int gravity = a.getInt(AppResources.AttrIds.ShadowStyle_gravity,0);
            int bgColor = a.getColor(AppResources.AttrIds.ShadowStyle_backgroundColor,Color.parseColor("#6C6D72"));
            int shadowColor = a.getColor(AppResources.AttrIds.ShadowStyle_shadowColor,Color.parseColor("#8C18171C"));
            int style = a.getInt(AppResources.AttrIds.ShadowStyle_style,0);
            float shadowSize = a.getDimension(AppResources.AttrIds.ShadowStyle_shadowSize, DensityUtils.dpToPx(8.0F));
            options.setColor(bgColor);
            options.setShadowColor(shadowColor);
            options.setStyle(style);
            options.setGravity(gravity);
            options.setShape(shape);
            // Both shadow dimensions get twice the attribute, so a shadowSize of 10 px becomes 20
            // by 20.
            options.setShadowSize(shadowSize*2,shadowSize*2);

            a.recycle();
        }
    }
}
