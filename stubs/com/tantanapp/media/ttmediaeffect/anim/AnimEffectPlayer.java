// Stand-in for the effect-animation view of the tantanapp media SDK (not served by Maven Central):
// it plays the named animation asset through the app's own SVGA view (MomoSVGAImageView, a child
// filling this view) with the same loop and callback rules, instead of the SDK's effect renderer.
package com.tantanapp.media.ttmediaeffect.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.resource.svga.AnimCallback;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;

public class AnimEffectPlayer extends FrameLayout {
    private final MomoSVGAImageView player;

    public AnimEffectPlayer(Context context) {
        this(context, null);
    }

    public AnimEffectPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new MomoSVGAImageView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Plays [assetName] [loops] times (-1: until stopped); the callback hears start, repeats and the end. */
    public void startAnim(String assetName, int loops, AnimCallback callback, boolean clearsAfterStop) {
        player.startAnim(assetName, loops, callback, clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        player.stopAnimCompletely();
    }
}
