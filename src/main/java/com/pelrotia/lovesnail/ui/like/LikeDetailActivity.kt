/*
 * Shows one liked user's LikeUserInfo inside a single fragment tagged "like" and reports back to
 * the caller through an activity result. jump swaps that fragment, and later calls can move to
 * another user. Touch events, pause and resume are passed on to the fragment first. While the
 * activity is alive, LikeRefreshHelper.stopRefresh is true and an EventBus receiver is registered;
 * onDestroy undoes both.
 */
package com.pelrotia.lovesnail.ui.like

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import app.base.BaseAct
import app.like.LikeDetailActivityReceiver
import app.like.LikeDetailFragment
import i.s0.b.b0.v.refresh.LikeRefreshHelper
import app.ui.binding.ActivityLikeDetailBinding
import app.utils.UiUtil
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import org.greenrobot.eventbus.EventBus

class LikeDetailActivity : BaseAct<ActivityLikeDetailBinding>() {
    private var userInfo: LikeUserInfo? = null
    private var isCommerce: Boolean = false

    companion object {
        const val KEY = "like_detail_key"
        const val IS_COMMERCE = "is_commerce"
        const val LIKE_DETAIL_FINISH_REQUEST_CODE = 51

        /**
         * The caller gets the result in onActivityResult under request code 51. The info is read
         * back through getSerializableExtra.
         */
        fun startActivityWithCode(activity: Activity, likeUserInfo: LikeUserInfo, isCommerce : Boolean = false) {
            val intent = Intent(activity, LikeDetailActivity::class.java)
            intent.putExtra(KEY, likeUserInfo)
            intent.putExtra(IS_COMMERCE, isCommerce)
            activity.startActivityForResult(intent, LIKE_DETAIL_FINISH_REQUEST_CODE)
        }
    }

    /**
     * userInfo is null when no valid info ever reached jump, so detail_user_id is then null.
     */
    fun finishSelf(){
        val returnIntent = Intent()
        returnIntent.putExtra("detail_user_id", userInfo?.userId)
        setResult(RESULT_OK, returnIntent)
        finish()
    }


    /**
     * Uses the same "like" tag that jump passes to replace. Returns null before the first commit.
     */
    fun getLikeDetailFragment(): LikeDetailFragment? {
        return supportFragmentManager.findFragmentByTag("like") as? LikeDetailFragment
    }

    /**
     * A null info finishes the screen with a result. withTopAnim picks the match in/out pair;
     * otherwise the new fragment slides in from the bottom with no exit animation.
     */
    fun jump(info: LikeUserInfo?, withTopAnim: Boolean = false) {
        info?.let {
            userInfo = it

            supportFragmentManager.beginTransaction().apply {
                if (withTopAnim) {
                    setCustomAnimations(R.anim.anim_match_like_in, R.anim.anim_match_like_out)
                } else {
                    setCustomAnimations(R.anim.anim_slide_in_from_bottom, 0)
                }
                // commitAllowingStateLoss does not throw if jump runs after state has been saved.
                replace(R.id.flayout_container, LikeDetailFragment.newInstance(it, checkShowDialog), "like")
            }.commitAllowingStateLoss()
            // Only the first fragment created gets true; every later jump passes false.
            checkShowDialog = false

        } ?: finishSelf()
    }

    override fun viewBinding(inflater: LayoutInflater): ActivityLikeDetailBinding {
        return ActivityLikeDetailBinding.inflate(inflater)
    }


    /**
     * This initializer runs at construction, so it is already true when onCreate calls jump.
     */
    private var checkShowDialog = true

    /**
     * If the fragment returns true, the normal dispatch is skipped. A missing fragment gives false
     * and falls through to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return getLikeDetailFragment()?.dispatchTouchEvent(ev, false) == true || super.dispatchTouchEvent(ev)
    }

    /**
     * The result is set before super runs so the caller still receives detail_user_id.
     */
    override fun onBackPressed() {
        finishSelf()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtil.init(this)
        super.onCreate(savedInstanceState)
        window?.statusBarColor = UiUtil.getColor(R.color.white)
        isCommerce = intent.getBooleanExtra(IS_COMMERCE, false)
        // A missing or wrong-type extra becomes null here, so the screen finishes at once.
        jump(intent.getSerializableExtra(KEY) as? LikeUserInfo, false)
        likeDetailActivityReceiver = LikeDetailActivityReceiver(this)
        LikeRefreshHelper.stopRefresh = true
        EventBus.getDefault().register(likeDetailActivityReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        LikeRefreshHelper.stopRefresh = false
        EventBus.getDefault().unregister(likeDetailActivityReceiver)
    }

    /**
     * Media stops before super.onPause, and playback resumes only after super.onResume.
     */
    override fun onPause() {
        getLikeDetailFragment()?.stopAudioAndVideo()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        getLikeDetailFragment()?.resumePlay()
    }

    private lateinit var likeDetailActivityReceiver: LikeDetailActivityReceiver
}
