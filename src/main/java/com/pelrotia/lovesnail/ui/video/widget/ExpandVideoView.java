/*
 * A VideoView with nothing of its own added: each of the three constructors passes straight to the
 * platform view, and the two-argument one is what layout inflation calls.
 */
package com.pelrotia.lovesnail.ui.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The video trimmer layout's preview player (video_trimmer_view.xml). */
public class ExpandVideoView extends VideoView {
    public ExpandVideoView(Context context) {
        super(context);
    }

    public ExpandVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
