/*
 * Shows one user's profile detail by hosting a single fragment in the container, and the intent's
 * "key_detail_type" value decides what that fragment gets. onCreate reads the type, takes a
 * UserInfo (types 0, 2, 3, 6) or a LikeUserInfo (all other types) from the extras and passes it to
 * jump, which builds the fragment and swaps it in with type-specific animations. In type 2 a
 * dislike button sends a skip request to the server and then, whether it succeeds or fails, posts
 * a LikeRequestEvent on EventBus. A receiver registered in onCreate and unregistered in onDestroy
 * handles EventBus traffic for this screen. The type also selects the page-view page and what back
 * does.
 */
package com.pelrotia.lovesnail.ui.commerce.detail

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.animation.doOnEnd
import app.device5.task.TaskScheduler
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.PVEvent
import com.pelrotia.lovesnail.R
import app.ui.binding.CommerceLikeDetailBinding
import network.gson.GsonUtils
import org.json.JSONObject
import app.config2.UserLikedEvent
import com.pelrotia.lovesnail.network.HttpUtil
import app.net.request.CustomHttpRequesterImpl
import com.pelrotia.lovesnail.pay.SuperUserManager
import app.base.BaseAct
import app.commerce.receiver.CommerceLikeDetailReceiver
import com.pelrotia.lovesnail.ui.commerce.receiver.LikeRequestEvent
import app.feed.FeedHelper
import com.pelrotia.lovesnail.ui.feed.UserSkipInfo
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import com.pelrotia.lovesnail.ui.feed.sendlike.DislikeRequestBody
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import com.pelrotia.lovesnail.ui.login.UserManager
import app.utils.UiUtil
import com.pelrotia.lovesnail.utils.VibrationUtils
import org.greenrobot.eventbus.EventBus
import rx.functions.Action0

class CommerceLikeDetailAct : BaseAct<CommerceLikeDetailBinding>() {
    /**
     * Fragment currently in the container; every jump replaces it, and dispatchTouchEvent hands
     * touches to it first.
     */
    private var curFrag: CommerceLikeDetailFrag? = null
    /**
     * Read once from "key_detail_type" in onCreate; jump, initSwitchButton, pvLog and
     * onBackPressed all branch on it.
     */
    private var mType: Int = 0

    private var userInfo: UserInfo? = null
    private var likeUserInfo: LikeUserInfo? = null

    /**
     * Only postLikeRequest changes it, to 1, just before posting the event, so getEnterType
     * reports a skip.
     */
    internal var switchType: Int = 0

    fun getType(): Int = mType

    /** How the detail was entered: 0 opened, 1 switched to from the previous user (skip). */
    fun getEnterType(): Int = switchType

    override fun viewBinding(inflater: LayoutInflater): CommerceLikeDetailBinding {
        return CommerceLikeDetailBinding.inflate(inflater)
    }

    /**
     * Empty unless type 3 supplies KEY_AVATAR_SIZE; only the UserInfo branch of jump passes it on.
     */
    private var avatarSize: IntArray = IntArray(0)

    /**
     * A null target closes the screen through onBackPressed. The target must match mType (UserInfo
     * for 0, 2, 3, 6, otherwise LikeUserInfo) or the cast throws. For example, mType 7 with anim
     * false slides the fragment in from the bottom with no exit animation, and types 3 and 6 get
     * no custom animation.
     */
    fun jump(target: Any?, anim: Boolean = false) {
        target ?: let {
            onBackPressed()
            return@jump
        }
        curFrag = if (mType == 0 || mType == 2 || mType == 6 || mType == 3) {
            val user = target as UserInfo
            userInfo = user
            CommerceLikeDetailFrag.newInstance(user, anim, mType, avatarSize)
        } else {
            val user = target as LikeUserInfo
            likeUserInfo = user
            CommerceLikeDetailFrag.newInstance(user, anim, mType)
        }
        supportFragmentManager.beginTransaction().apply {
            if (mType == 0 || mType == 2) {
                if (anim) {
                    setCustomAnimations(R.anim.anim_feed_enter, R.anim.anim_feed_out)
                }
            } else if (mType == 1 || mType == 7) {
                if (anim) {
                    setCustomAnimations(R.anim.anim_match_like_in, R.anim.anim_match_like_out)
                } else {
                    setCustomAnimations(R.anim.anim_slide_in_from_bottom, 0)
                }
            }

            // The container fade starts before the replace is committed; commitAllowingStateLoss
            // lets the swap go through even after the activity state has been saved.
            curFrag?.let {
                if (anim) {
                    showTransitionAnim()
                }
                replace(R.id.container, it, "like")
                commitAllowingStateLoss()
            }
        }
    }

    private fun initSwitchButton() {
        if (mType == 2) {
            binding.disLikeIcon.visibility = View.VISIBLE
            binding.disLikeIcon.setOnClickListener { onSwitchClick(it) }
        } else {
            binding.disLikeIcon.visibility = View.GONE
        }
    }

    /**
     * The skip is sent first, and the like request follows in both the success and the error
     * callback.
     */
    private fun onSwitchClick(view: View) {
        VibrationUtils.getInstance().vibrate(view)
        sendDislikeWithAction {
            postLikeRequest()
        }
    }

    /**
     * An empty id is posted when userInfo is null.
     */
    private fun postLikeRequest() {
        switchType = 1
        EventBus.getDefault().post(LikeRequestEvent(userInfo?.userId ?: ""))
    }

    private fun setTransparentStatusBar() {
        window?.let {
            it.statusBarColor = UiUtil.getColor(R.color.transparent)
        }
    }

    private fun startPostponedEnter() {
        startPostponedEnterTransition()
    }

    /**
     * Extras are filled only for type 7: the receiver id plus "lock" as "1" or "0". Only types 3
     * and 7 name a page; every other type returns null.
     */
    private fun pvLog() {
        val callback = object : PVEvent.Helper {
            fun isCustomPV() = false

            override fun getPVExtra(): Map<String, String>? = HashMap<String, String>().apply {
                if (mType == 7) {
                    put("receiver_user_id", likeUserInfo?.userId as String)
                    put("lock", if (likeUserInfo?.otherUserInfo?.userLock == true) "1" else "0")
                }
            }

            fun isPVEnabled() = true

            override fun getPVPage(): Event.Page? = when {
                mType == 3 -> Event.Page("standout.user_profile", null, "m900192")
                mType == 7 -> Event.Page("moment.user_profile_lock", null, "m900236")
                else -> null
            }
        }
        PVEvent.register(callback)
    }

    /**
     * Posts to the skip endpoint with the current user's id, the other id, "skip_page" and fixed
     * flags. On success the response's "data" field is parsed into a UserSkipInfo.
     */
    private fun sendDislike(
        otherUserId: String,
        showToast: Boolean,
        updateRelationship: Boolean,
        success: (UserSkipInfo) -> Unit,
        err: (Exception) -> Unit
    ) {
        HttpUtil.postWithCallbackNoToast(
            CustomHttpRequesterImpl.instance,
            CustomHttpRequesterImpl.host + "/v1/users/skip/add",
            DislikeRequestBody(
                UserManager.instanceDelegate.getUserId(),
                otherUserId,
                "skip_page",
                false,
                true,
                showToast,
                updateRelationship,
                0
            ),
            null,
            { success(GsonUtils.fromJson2(JSONObject(it).optString("data"), UserSkipInfo::class.java)) },
            err
        )
    }

    /**
     * Both callbacks run the action, so it fires once the request ends however it ends. Toast and
     * relationship update are both off.
     */
    private fun sendDislikeWithAction(action: Action0) {
        sendDislike(
            userInfo?.userId ?: "",
            false,
            false,
            { action.call() },
            { action.call() }
        )
    }

    /**
     * Container alpha goes 1→0 over 250 ms, then 0→1 over 500 ms, so 750 ms in total. One listener
     * drives both animators and is removed once the fade-in ends.
     */
    private fun showTransitionAnim() {
        val fadeOut = ValueAnimator.ofFloat(1f, 0f)
        val fadeIn = ValueAnimator.ofFloat(0f, 1f)
        fadeOut.duration = 250
        fadeIn.duration = 500
        val listener = ValueAnimator.AnimatorUpdateListener { binding.container.alpha = it.animatedValue as Float }
        fadeOut.addUpdateListener(listener)
        fadeIn.addUpdateListener(listener)
        fadeOut.start()
        // Fade back in once the fade-out has finished
        fadeOut.doOnEnd { fadeIn.start() }
        fadeIn.doOnEnd {
            fadeOut.removeAllUpdateListeners()
            fadeIn.removeAllUpdateListeners()
        }
    }

    /**
     * The fragment sees each event first with false. Because of the short-circuit, when it returns
     * true the activity's own views never receive that event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (curFrag != null) {
            curFrag?.let {
                return it.dispatchTouchEvent(ev, false) || super.dispatchTouchEvent(ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Type 3 does not finish here: it runs the fragment's exit animation on the root, posts
     * UserLikedEvent with false, and makes the status bar transparent after 300 ms. Other types
     * finish with a slide-out-to-right transition.
     */
    override fun onBackPressed() {
        if (mType == 3) {
            TaskScheduler.postDelayed("delayChangeStatusBar", {
                setTransparentStatusBar()
            }, 300L)
            curFrag?.startExitAnim(binding.root)
            EventBus.getDefault().post(UserLikedEvent(userInfo?.userId, false))
        } else {
            super.onBackPressed()
            finish()
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right)
        }
    }

    companion object {
        /**
         * Extra keys for the user object and the avatar size; the type uses the literal
         * "key_detail_type".
         */
        const val KEY_DETAIL_USER = "user_liked_detail_key"
        const val KEY_AVATAR_SIZE = "key_avatar_size"

        /**
         * The type must match UserInfo (0, 2, 3, 6), or onCreate's safe cast gives null and the
         * screen closes at once.
         */
        fun startWithUserInfo(activity: Activity, info: UserInfo, type: Int) {
            val intent = Intent(activity, CommerceLikeDetailAct::class.java)
            intent.putExtra("key_detail_type", type)
            intent.putExtra(KEY_DETAIL_USER, info)
            activity.startActivity(intent)
        }

        fun startWithLikeUserInfo(activity: Activity, info: LikeUserInfo, type: Int) {
            val intent = Intent(activity, CommerceLikeDetailAct::class.java)
            intent.putExtra("key_detail_type", type)
            intent.putExtra(KEY_DETAIL_USER, info)
            activity.startActivity(intent)
        }

        /** A user I liked (the liked-person list). */
        @JvmStatic
        fun start(activity: Activity, info: UserInfo) = startWithUserInfo(activity, info, 0)

        /** A like I received, from a list of [type] (1 who liked me). */
        @JvmStatic
        fun start(activity: Activity, info: LikeUserInfo?, type: Int) {
            // A null info starts nothing.
            if (info != null) startWithLikeUserInfo(activity, info, type)
        }

        /**
         * Forwards the caller's intent and options unchanged, for example a shared-element bundle.
         */
        fun startWithBundle(activity: Activity, intent: Intent, options: Bundle?) {
            activity.startActivity(intent, options)
        }
    }

    private lateinit var receiver: CommerceLikeDetailReceiver

    /**
     * mType must be read before jump, which branches on it; initSwitchButton and pvLog also run
     * after it is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FeedHelper.setStatusBarDefault(this)
        window.statusBarColor = resources.getColor(R.color.white)
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right)
        window?.let {
            it.statusBarColor = UiUtil.getColor(R.color.white)
        }
        mType = intent.getIntExtra("key_detail_type", 0)
        when (mType) {
            0, 6, 2, 3 -> {
                if (mType == 3) {
                    // Type 3 holds its enter transition; the scheduled task starts it after 50000
                    // ms at the latest.
                    postponeEnterTransition()
                    TaskScheduler.postDelayed("preventNotStart", {
                        startPostponedEnter()
                    }, 50000L)
                    avatarSize = intent.getIntArrayExtra(KEY_AVATAR_SIZE) ?: avatarSize
                }
                // A missing or wrong-typed extra gives null here, and jump then backs out.
                val info = intent.getSerializableExtra(KEY_DETAIL_USER) as? UserInfo
                userInfo = info
                jump(info, false)
            }
            else -> {
                val info = intent.getSerializableExtra(KEY_DETAIL_USER) as? LikeUserInfo
                likeUserInfo = info
                jump(info, false)
            }
        }

        receiver = CommerceLikeDetailReceiver(this)
        EventBus.getDefault().register(receiver)

        initSwitchButton()
        pvLog()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(receiver)
        super.onDestroy()
    }

    /**
     * For an svip user the lock is cleared, otherwise it stays as is. The fragment is then rebuilt
     * without animation; a null likeUserInfo closes the screen through jump.
     */
    fun refresh() {
        likeUserInfo?.otherUserInfo?.let {
            it.userLock = if (SuperUserManager.isSvip()) false else it.userLock
        }
        jump(likeUserInfo, false)
    }
}
