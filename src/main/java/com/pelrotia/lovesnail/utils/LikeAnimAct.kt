/*
 * startAnim puts the type into an intent and starts this screen. onCreate reads the type, picks
 * the SVGA or the scale-and-fade pop, and posts its own finish. Opening and closing both pass zero
 * transitions, so no window animation plays.
 */
package com.pelrotia.lovesnail.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.base.BaseAct
import app.ui.binding.LikeAnimBinding
import com.pelrotia.lovesnail.AppApplication

/**
 * The short animation over the screen after a feed action: 1 like, 6 super like, 5 skip, 2 back.
 * A super like plays its SVGA; the others pop the icon. The screen closes itself.
 */
class LikeAnimAct : BaseAct<LikeAnimBinding>() {

    override fun viewBinding(inflater: LayoutInflater): LikeAnimBinding = LikeAnimBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        // A missing extra reads as 1, so it gets the pop animation.
        val type = intent.getIntExtra(KEY_TYPE, 1)
        if (type == SUPER_LIKE) {
            binding.sendSuperLike.startSVGAAnim("super_like.svga", 1)
        } else {
            binding.animHolder.scaleX = 0.6f
            binding.animHolder.scaleY = 0.6f
            // The holder grows from 0.6 to 1.2 times its size while fading to transparent over 600
            // ms.
            binding.animHolder.animate().scaleX(1.2f).scaleY(1.2f).alpha(0f).setDuration(DURATION).start()
        }
        // Example: type 6 closes after 1200 ms; any other type closes after 600 ms, as its pop
        // ends.
        binding.container.postDelayed({ finish() }, if (type == SUPER_LIKE) DURATION * 2 else DURATION)
    }

    override fun finish() {
        super.finish()
        // Zero transition after finishing too, so the screen vanishes without a window animation.
        overridePendingTransition(0, 0)
    }

    companion object {
        private const val KEY_TYPE = "anim_type"
        private const val SUPER_LIKE = 6
        private const val DURATION = 600L

        @JvmStatic
        @JvmOverloads
        fun startAnim(type: Int, context: Context? = null) {
            val ctx = context ?: AppApplication.getContext()
            val intent = Intent(ctx, LikeAnimAct::class.java).putExtra(KEY_TYPE, type)
            // Starting an activity from a non-activity context, such as the application context
            // used when none is passed, needs FLAG_ACTIVITY_NEW_TASK.
            if (ctx !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }
    }
}
