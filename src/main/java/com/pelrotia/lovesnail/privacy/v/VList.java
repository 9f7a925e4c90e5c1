/*
 * A ListView that draws no divider lines and no selection highlight; the shorter constructors
 * chain down to the full one, so every construction path clears both.
 */
package com.pelrotia.lovesnail.privacy.v;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The V* family's list view, without dividers or list selector. */
public class VList extends ListView {
    public VList(Context context) {
        this(context, null);
    }

    public VList(Context context, AttributeSet attrs) {
        // Passing the platform's listViewStyle keeps the default list look when no style is given.
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public VList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDivider(null);
        setDividerHeight(0);
        setSelector(android.R.color.transparent);
    }
}
