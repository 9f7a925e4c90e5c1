package com.pelrotia.lovesnail.view;

import android.content.Context;
import android.util.AttributeSet;

/** Round-cornered linear layout with a border (pay buttons, cards). */
public class FixAspectRatioLinearLayout extends RoundCornerLinearLayout {

    public FixAspectRatioLinearLayout(Context context) {
        super(context);
    }

    public FixAspectRatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
