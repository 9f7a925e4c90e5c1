/*
 * A compat text view that hands its attributes and default style attribute to
 * TextStyleHelper.apply right after the superclass has applied them, on every constructor path.
 */
package com.pelrotia.lovesnail.privacy.v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.shared.base.ui.style.TextStyleHelper;

/** The V* family's text view. */
public class VText extends AppCompatTextView {
    public VText(Context context) {
        this(context, null);
    }

    public VText(Context context, AttributeSet attrs) {
        // textViewStyle is the default style attribute when none is given.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public VText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextStyleHelper.apply(this, context, attrs, defStyleAttr);
    }
}
