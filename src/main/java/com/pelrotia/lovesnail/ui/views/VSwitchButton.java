package com.pelrotia.lovesnail.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** On/off switch of the notice settings; a click toggles isChecked. */
public class VSwitchButton extends SwitchCompat {

    public VSwitchButton(Context context) {
        super(context);
    }

    public VSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
