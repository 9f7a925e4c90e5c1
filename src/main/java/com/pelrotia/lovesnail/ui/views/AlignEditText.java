/*
 * An AppCompatEditText with nothing added; the two-argument constructor is the one that layout
 * inflation uses.
 */
package com.pelrotia.lovesnail.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** Edit field of the chat input. */
public class AlignEditText extends AppCompatEditText {

    public AlignEditText(Context context) {
        super(context);
    }

    public AlignEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
