/*
 * Check box that passes each constructor's arguments straight to AppCompatCheckBox and adds no
 * behaviour of its own.
 */
package com.pelrotia.lovesnail.privacy.v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class VCheckBox extends AppCompatCheckBox {

    public VCheckBox(Context context) {
        super(context);
    }

    public VCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
