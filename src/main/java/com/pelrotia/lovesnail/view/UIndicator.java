package com.pelrotia.lovesnail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Page indicator under the image pager of a feed user card. */
public class UIndicator extends View {

    public UIndicator(Context context) {
        super(context);
    }

    public UIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
