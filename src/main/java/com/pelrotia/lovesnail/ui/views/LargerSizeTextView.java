package com.pelrotia.lovesnail.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The text view that the app's layouts and dialogs use for their labels. */
public class LargerSizeTextView extends AppCompatTextView {

    public LargerSizeTextView(Context context) {
        super(context);
    }

    public LargerSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
