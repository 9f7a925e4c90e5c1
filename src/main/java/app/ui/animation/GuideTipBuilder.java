/*
 * Configures one GuideTipView, created from the given activity, through chained setters. Each
 * setter forwards its value to that view and returns the builder. build calls init on the view and
 * returns that same instance, so setters belong before build. Calling build again runs init again
 * on the same view rather than making a new one.
 */
package app.ui.animation;

import android.app.Activity;
import android.view.View;

import com.talvetra.momo.android.view.GuideTipView;

/**
 * 新手引导的构造类
 */

public class GuideTipBuilder {

    /**
     * The one view that every setter writes to; it exists from construction on, so no setter sees
     * null.
     */
    private GuideTipView tipView = null;

    public GuideTipBuilder(Activity activity) {
        tipView = new GuideTipView(activity);
    }

    public GuideTipView build() {
        tipView.init();
        return tipView;
    }


    public GuideTipBuilder setBgColor(int bgColor) {
        tipView.setBgColor(bgColor);
        return this;
    }

    public GuideTipBuilder setCenter(int x, int y) {
        // The view takes the center as a two-element array, x first, then y.
        tipView.setCenter(new int[]{x, y});
        return this;
    }

    public GuideTipBuilder setClickExit(boolean clickExit) {
        tipView.setOnClickExit(clickExit);
        return this;
    }

    public GuideTipBuilder setClickListener(GuideTipView.OnTipClickListener clickListener) {
        tipView.setOnclickListener(clickListener);
        return this;
    }

    public GuideTipBuilder setRadius(int radius) {
        tipView.setRadius(radius);
        return this;
    }


    public GuideTipBuilder setShape(GuideTipView.MyShape shape) {
        tipView.setShape(shape);
        return this;
    }

    public GuideTipBuilder setTargetView(View targetView) {
        tipView.setTargetView(targetView);
        return this;
    }



    public GuideTipBuilder setTipBackgroundRadius(int tipBackgroundRadius) {
        tipView.setTipBackgroundRadius(tipBackgroundRadius);
        return this;
    }

    public GuideTipBuilder setTipDirection(int tipDirection) {
        tipView.setTipDirection(tipDirection);
        return this;
    }

    /**
     * Both offsets go to the view together in one call.
     */
    public GuideTipBuilder setTipOffset(int offset_x, int offset_y) {
        tipView.setTipOffset(offset_x, offset_y);
        return this;
    }


    public GuideTipBuilder setTipText(CharSequence tipWords) {
        tipView.setTipText(tipWords);
        return this;
    }

    public GuideTipBuilder setTipTextSize(int textSize) {
        tipView.setTipTextSize(textSize);
        return this;
    }

    public GuideTipBuilder setTipRichText(CharSequence richText) {
        tipView.setTipRichText(richText);
        return this;
    }



}
