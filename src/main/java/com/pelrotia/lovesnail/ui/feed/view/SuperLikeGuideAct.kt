/*
 * Opens a guide screen for a super like through a blurred-background launch, then shows
 * SuperLikeGuideFrag as a dialog on top of it. The launcher stores the type and avatar in the
 * intent. initMain reads them back and, after a 200 ms post, shows the fragment and fades in any
 * blurred bitmap that receiveBlurBitmap has stored by then. Window enter and exit animations are
 * switched off in both onCreate and finish.
 */
package com.pelrotia.lovesnail.ui.feed.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import app.base.BaseAct
import app.feed.FeedHelper
import app.feed.dialog.SuperLikeGuideFrag
import app.net.dns.MainThreadUtil
import app.ui.binding.ActivitySuperLikeGuideBinding
import com.pelrotia.lovesnail.utils.blurbg.startActivityWithBlur
import com.pelrotia.lovesnail.view.showDialogFragment

class SuperLikeGuideAct : BaseAct<ActivitySuperLikeGuideBinding>() {

    /**
     * type 用来展示弹窗内容
     * avatar 目标用户头像
     */
    companion object {
        const val KEY_SUPER_LIKE_TYPE: String = "key_super_like_type"
        const val KEY_USER_AVATAR: String = "key_user_avatar"
        /**
         * A null avatar is written into the intent as null, and initMain turns it into "", the
         * same as the default.
         */
        fun start(context: Context, type: Int, avatar: String? = "") {
            val intent = Intent(context, SuperLikeGuideAct::class.java)
            intent.putExtra(KEY_SUPER_LIKE_TYPE, type)
            intent.putExtra(KEY_USER_AVATAR, avatar)
            context.startActivityWithBlur(intent, false)
        }
    }

    private var blurBitmap: Bitmap? = null
    private var type: Int = 0
    private var avatar = ""
    override fun initMain() {
        super.initMain()
        // If the extra is missing, type keeps its current value of 0.
        type = intent.getIntExtra(KEY_SUPER_LIKE_TYPE, type)
        avatar = intent.getStringExtra(KEY_USER_AVATAR) ?: ""
        // The fragment and the blur background are applied together in this one delayed block. A
        // bitmap that arrives after it has run is stored but is not displayed here.
        MainThreadUtil.postDelayed("delayShowFrag", {
            val frag = SuperLikeGuideFrag(type, avatar)
            showDialogFragment(frag, supportFragmentManager, "SuperLikeGuideFrag")
            blurBitmap?.let {
                getBinding().ivBlurBg.setBitmapWithAlphaAnim(it)
            }
        }, 200)
    }
    /**
     * delayTime is in milliseconds and runs on the root view's message queue.
     */
    fun delayFinish(delayTime: Long) {
        getBinding().root.postDelayed({
            finish()
        }, delayTime)
    }

    override fun receiveBlurBitmap(blurBg: Bitmap?) {
        super.receiveBlurBitmap(blurBg)
        blurBitmap = blurBg
    }

    override fun viewBinding(inflater: LayoutInflater): ActivitySuperLikeGuideBinding {
        return ActivitySuperLikeGuideBinding.inflate(inflater)
    }


    /**
     * Passing (0, 0) here and in onCreate shows the screen and removes it with no window
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FeedHelper.setStatusBarLightMode(this, false)
        overridePendingTransition(0, 0)
    }

}
