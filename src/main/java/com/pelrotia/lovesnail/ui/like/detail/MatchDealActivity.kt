/*
 * Shows one incoming like, passed in through the intent, as a card over a blurred background, and
 * lets the user match with it or dismiss it. onCreate reads the extras, then calls setData, then
 * initView. setData picks a child view for the content type and sets the isImage, isVideo and
 * isVoice flags, which handleViewVisible and KeyboardModel.bindData both read, so setData must run
 * before initView. handleViewVisible waits until the keyboard row has a measured height and then
 * starts the enter animation. Confirming goes through a click debounce and SpamChecker, then
 * sendMatch calls DealLikeUtils.dealLike. Its callbacks play a like animation, post events and,
 * after a delay, leave through doExitAnim, which calls finish() when its animation ends.
 */
package com.pelrotia.lovesnail.ui.like.detail

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.pelrotia.lovesnail.R
import app.ui.binding.MatchDealBinding
import app.config2.HideMatchBtnEvent
import network.gson.GsonUtils
import app.base.BaseAct
import app.feed.FeedHelper
import com.pelrotia.lovesnail.ui.feed.bean.UserAudioBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashVideoBeanProperties
import com.pelrotia.lovesnail.ui.like.KeyboardModel
import app.like.LikeMeTracker
import com.pelrotia.lovesnail.ui.like.MatchDealFailEvent
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import com.pelrotia.lovesnail.ui.like.detail.child.ImageChildView
import com.pelrotia.lovesnail.ui.like.detail.child.TextChildView
import com.pelrotia.lovesnail.ui.like.detail.child.VideoChildView
import com.pelrotia.lovesnail.ui.main.LikeCountEvent
import app.like.MatchDealEvent
import app.like.deal.receiver.MatchDealActivityReceiver
import com.pelrotia.lovesnail.ui.msg.chat.ChatSingleAct
import com.pelrotia.lovesnail.ui.msg.msglist.OtherUserInfoManager
import com.pelrotia.lovesnail.utils.LikeAnimAct
import app.utils.PrefsUtil
import com.pelrotia.lovesnail.utils.SpamChecker
import app.utils.UiUtil
import com.pelrotia.lovesnail.utils.VibrationUtils
import com.pelrotia.lovesnail.utils.blurbg.startActivityWithBlur
import app.utils.emoji.EmojiSpanner
import analytics.point.ServiceRouter
import app.net.dns.MainThreadUtil
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

class MatchDealActivity : BaseAct<MatchDealBinding>(), View.OnClickListener {
    /**
     * Set by getExtra from the intent, and null if the extra is missing; most reads fall back to
     * an empty string when it is null.
     */
    internal var userInfo: LikeUserInfo? = null
    /**
     * Time of the last accepted click, used by onClick for the DELAYED_TIME debounce.
     */
    private var lastTime: Long = 0
    /**
     * Set only for flashVideo entries; onPause and onResume forward to it.
     */
    private var videoChildView: VideoChildView? = null
    /**
     * Created and registered with EventBus in onCreate, and unregistered in onDestroy.
     */
    private lateinit var matchDealActivityReceiver: MatchDealActivityReceiver
    /**
     * The three flags start false and are set only by setData for image, voice and video types; at
     * most one becomes true per call.
     */
    private var isImage = false
    private var isVoice = false
    private var isVideo = false
    /**
     * Holds the second enter animator so that doExitAnim can cancel it if the user leaves
     * mid-entry; the blur fade animator is not kept.
     */
    private var enterAnim: ValueAnimator? = null
    /**
     * Read from the "from" intent extra, 0 by default, and passed on in MatchDealEvent.
     */
    private var from = 0

    private val DELAYED_TIME = 1000L
    /**
     * Reply text; it starts empty and is passed both to SpamChecker and to DealLikeUtils.dealLike.
     */
    internal var content = ""
    /**
     * Replaced by a bound instance in initView; the default instance only covers calls made before
     * that.
     */
    internal var keyboardModel = KeyboardModel()


    /**
     * Fades in blankView on the next UI pass, then 500 ms later hands the type to LikeAnimAct;
     * sendMatch uses 1 for a match and 5 for its second callback.
     */
    private fun showAnim(type: Int) {
        binding.rootLayout.post {
            fadeInBackground()
        }
        MainThreadUtil.postDelayed("", {
            playLikeAnim(type)
        }, 500)
    }

    /**
     * Raises blankView alpha from 0 to 1 over 500 ms.
     */
    private fun fadeInBackground() {
        binding.blankView.visibility = View.VISIBLE
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addUpdateListener {
                binding.blankView.alpha = it.animatedValue as Float
            }
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    animation.cancel()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    private fun playLikeAnim(type: Int) {
        LikeAnimAct.startAnim(type, this)
    }

    /**
     * Posted so that positions and heights are read after layout, when getLocationOnScreen and
     * height return real values.
     */
    private fun doEnterAnim() {
        binding.rootLayout.post {
            runEnterAnim()
        }
    }

    /**
     * Slides the card down from the top into its centred place while it grows. The centred offset
     * is measured first, then the layout is pinned to the top with margin 0, and the margin is
     * animated back to that offset. Example: rootLayout at y=400 and root at y=100 give topPadding
     * 300, so at fraction 0.5 the margin is 150 and mainLayout is half its height.
     */
    private fun runEnterAnim() {
        val location = IntArray(2)
        binding.rootLayout.getLocationOnScreen(location)
        val location2 = IntArray(2)
        binding.root.getLocationOnScreen(location2)
        val topPadding = abs(location[1] - location2[1])


        val layoutParams = binding.rootLayout.layoutParams as? FrameLayout.LayoutParams
        layoutParams?.gravity = Gravity.TOP
        layoutParams?.topMargin = 0
        binding.rootLayout.layoutParams = layoutParams
        // Captured before the animator starts, because the update listener overwrites this height
        // on each frame.
        val originHeight = binding.mainLayout.height

        // The blur fades in over 350 ms, while the card animator below starts 150 ms later and
        // runs 200 ms, so both end together.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 350
            interpolator = LinearInterpolator()
            addUpdateListener {
                binding.blurBackground.alpha = it.animatedValue as Float
            }
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    animation.cancel()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            startDelay = 150
            interpolator = LinearInterpolator()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                layoutParams?.topMargin = (topPadding * fraction).toInt()
                binding.rootLayout.layoutParams = layoutParams
                val surfaceViewLayoutParams = binding.mainLayout.layoutParams
                surfaceViewLayoutParams.height = (originHeight * fraction).toInt()
                binding.mainLayout.layoutParams = surfaceViewLayoutParams
                binding.nameText.alpha = fraction
                binding.bottomLayout.alpha = fraction
                binding.keyboardBinding.root.alpha = fraction
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    // rootLayout was set to alpha 0 in onCreate; it becomes visible only when the
                    // slide begins.
                    binding.rootLayout.alpha = 1f
                }

                // Returns to CENTER gravity with no margin, which matches the final animated
                // position, so later layout passes keep the card centred.
                override fun onAnimationEnd(animation: Animator?) {
                    val lp = binding.rootLayout.layoutParams as? FrameLayout.LayoutParams
                    lp?.gravity = Gravity.CENTER
                    lp?.topMargin = 0
                    binding.rootLayout.layoutParams = lp
                    animation?.cancel()
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationRepeat(animation: Animator?) {}
            })
            start()
        }
        enterAnim = valueAnimator
    }

    /**
     * Reverses the entry. The current offset becomes a top margin so the card does not jump, then
     * two animators run: 150 ms fades the name and bottom row with the keyboard row hidden, and
     * 300 ms shrinks the margin and height and fades the content and blur. Cancel, back, match and
     * the failure path all end here.
     */
    private fun doExitAnim() {
        enterAnim?.cancel()
        val location = IntArray(2)
        binding.rootLayout.getLocationOnScreen(location)
        val location2 = IntArray(2)
        binding.root.getLocationOnScreen(location2)
        val y = abs(location[1] - location2[1])
        val layoutParams = binding.rootLayout.layoutParams as? FrameLayout.LayoutParams
        layoutParams?.gravity = Gravity.TOP
        layoutParams?.topMargin = y
        binding.rootLayout.layoutParams = layoutParams
        // If the enter animation was cancelled part way, this is the partly grown height, and the
        // shrink starts from it.
        val originHeight = binding.mainLayout.height
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 150
            interpolator = LinearInterpolator()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                binding.bottomLayout.alpha = fraction
                binding.nameText.alpha = fraction
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    binding.keyboardBinding.root.visibility = View.GONE
                }

                override fun onAnimationEnd(animation: Animator?) {
                    animation?.cancel()
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationRepeat(animation: Animator?) {}
            })
            start()
        }
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300
            interpolator = LinearInterpolator()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                layoutParams?.topMargin = (y * fraction).toInt()
                binding.rootLayout.layoutParams = layoutParams
                val surfaceViewLayoutParams = binding.mainLayout.layoutParams
                surfaceViewLayoutParams.height = (originHeight * fraction).toInt()
                binding.mainLayout.layoutParams = surfaceViewLayoutParams

                binding.containLayout.alpha = fraction
                binding.blurBackground.alpha = fraction
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) {
                    animation?.cancel()
                    // The only place this screen finishes itself, so it closes after the shrink
                    // ends.
                    finish()
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationRepeat(animation: Animator?) {}
            })
            start()
        }
    }

    /**
     * Image and video entries show containFrame without the card background; other types show
     * layoutText. Voice swaps itemContent for itemVoice. The listener skips layout passes where
     * the keyboard row is still 0 high, and removes itself on the first measured pass, so the
     * enter animation starts once.
     */
    private fun handleViewVisible() {
        binding.mainLayout.background =
            if (isImage || isVideo) null else UiUtil.getDrawable(R.drawable.shape_user_card_bg)
        binding.layoutText.visibility = if (isImage || isVideo) View.GONE else View.VISIBLE
        binding.containFrame.visibility = if (isImage || isVideo) View.VISIBLE else View.GONE
        binding.itemContent.visibility = if (isVoice) View.GONE else View.VISIBLE
        binding.itemVoice.visibility = if (isVoice) View.VISIBLE else View.GONE
        binding.keyboardBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (binding.keyboardBinding.root.measuredHeight == 0) {
                    return
                }
                binding.keyboardBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                binding.keyboardBinding.root.alpha = 0f
                doEnterAnim()
            }
        })
    }

    /**
     * Passes the current isImage and isVideo values to KeyboardModel.bindData, so it depends on
     * setData having already set them.
     */
    private fun initView() {
        binding.confirmButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        keyboardModel = KeyboardModel().apply {
            bindData(
                this@MatchDealActivity,
                isImage,
                isVideo,
                binding.keyboardBinding,
                binding.rootLayout,
                binding.mainLayout,
                binding.containFrame,
                binding.emojiPanel
            )
        }
        binding.keyboardBinding.root.setOnClickListener {
            keyboardModel.showSoftInput()
        }
    }

    /**
     * textCheckStatus defaults to "0". recType is "" with no userInfo, "like-expire-read" for
     * entries from the expired list, and "like-valid-read" otherwise. The first dealLike callback
     * handles a completed match: it refreshes the user, lowers the like count by 1, plays
     * animation 1, drops the user from the cached read list, and calls sendMatchFinished 1600 ms
     * later. The second callback receives a Boolean; only true plays animation 5 and exits after
     * 1600 ms, and false leaves the screen open.
     */
    internal fun sendMatch(textCheckStatus: String = "0") {
        val recType =
            if (userInfo == null) "" else if (userInfo?.isExpireList == true) "like-expire-read" else "like-valid-read"
        val params: MutableMap<String?, String?> = LinkedHashMap()
        params["receiver_user_id"] = userInfo?.userId
        params["is_comment"] =
            if (!userInfo?.comment.isNullOrEmpty()) "1" else "0"
        params["profile_type"] = FeedHelper.getAnswerTypeName(userInfo?.type)
        params["showfrom"] = "moment"

        ServiceRouter.getService(LikeMeTracker::class.java).logMatchClick(params)
        VibrationUtils.getInstance().vibrate(binding.confirmButton)
        DealLikeUtils.dealLike(userInfo?.commentId, userInfo?.userId, DealLikeUtils.DEAL.MATCH.type, content, recType, textCheckStatus, {
            // A null userId is sent as an empty string.
            OtherUserInfoManager.fetchUserInfo(listOf(userInfo?.userId ?: ""))
            EventBus.getDefault().post(LikeCountEvent(-1))
            showAnim(1)
            deleteCatchReadUser(userInfo?.userId ?: "")
            MainThreadUtil.postDelayed("MatchDealActivity", {
                sendMatchFinished()
            }, 1600)
        }, {
            // Moved onto the main thread because this branch starts animations and touches views.
            MainThreadUtil.post {
                if (it) {
                    showAnim(5)
                    MainThreadUtil.postDelayed("MatchDealActivity", {
                        sendMatchDone(this)
                    }, 1600)
                }
            }

        })
    }

    /**
     * Uses the avatar as the chat image, but a video entry with a non-empty URL uses that URL
     * instead. The cast relies on setData setting isVideo only for flashVideo entries. The chat
     * screen opens only when otherUserInfo exists, while both events are posted and the exit
     * animation runs in every case.
     */
    private fun sendMatchFinished() {
        var imgUrl = userInfo?.otherUserInfo?.avatar ?: ""
        if (isVideo) {
            val properties = (userInfo?.properties) as UserFlashVideoBeanProperties
            if (!TextUtils.isEmpty(properties.url)) {
                imgUrl = properties.url ?: ""
            }
        }
        userInfo?.otherUserInfo?.apply {
            ChatSingleAct.launch(this@MatchDealActivity, this.userId ?: "", this.nickname ?: "", imgUrl, false, null, "from_matchdeal")
        }
        EventBus.getDefault().post(HideMatchBtnEvent(userInfo?.userId ?: ""))
        EventBus.getDefault().post(MatchDealEvent(userInfo?.userId ?: "", from))
        doExitAnim()
    }

    /**
     * Takes the activity as a parameter because it is called from inside the dealLike callback
     * lambda.
     */
    private fun sendMatchDone(self: MatchDealActivity) {
        EventBus.getDefault().post(MatchDealFailEvent(self.userInfo?.userId ?: ""))
        self.doExitAnim()
    }

    /**
     * Reads a JSON list of user ids under a per-user preference key. A missing or empty value
     * gives an empty list, and nothing is written back. The list is saved only when the id was
     * present; remove drops the first match, so ["a","b"] with "a" is stored as ["b"].
     */
    private fun deleteCatchReadUser(userId: String) {
        val jsonStr = PrefsUtil.getStringPref(this, PrefsUtil.userPrefKey("like_first_card_read_uid"))
        var causeUidList: MutableList<String>? = arrayListOf()
        if (!TextUtils.isEmpty(jsonStr)) {
            causeUidList = GsonUtils.fromJson2(jsonStr, MutableList::class.java) as MutableList<String>?
        }
        causeUidList?.let {
            if (it.contains(userId)) {
                it.remove(userId)
                PrefsUtil.putStringPref(
                    this,
                    PrefsUtil.userPrefKey("like_first_card_read_uid"),
                    GsonUtils.toJson2(it)
                )
            }
        }
    }


    /**
     * Logs the detail view, shows the comment, or commentDefault when the comment is empty, and
     * fills the card for the entry type. Types not listed set no flag and add no child. With a
     * null userInfo, handleViewVisible is never called, so the enter animation does not start and
     * rootLayout stays at alpha 0.
     */
    fun setData() {
        val params = LinkedHashMap<String, String?>().apply {
            put("receiver_user_id", userInfo?.userId)
            put(
                "is_comment",
                if (!userInfo?.comment.isNullOrEmpty()) "1" else "0"
            )
            put("profile_type", FeedHelper.getAnswerTypeName(userInfo?.type))
        }
        ServiceRouter.getService(LikeMeTracker::class.java).logDetailShow(params)
        binding.descText.text = if (TextUtils.isEmpty(userInfo?.comment)) EmojiSpanner.parse(this, userInfo?.commentDefault) else EmojiSpanner.parse(this, userInfo?.comment)
        // isSuperLike is true only when the value is 1.
        val isSuperLike = (userInfo?.isSuperLike == 1)
        binding.descText.background = if (isSuperLike) {
            UiUtil.getDrawable(R.drawable.shape_super_like_detail_reply)
        } else {
            UiUtil.getDrawable(R.drawable.shape_like_detail_reply)
        }
        binding.nameText.text = userInfo?.otherUserInfo?.nickname
        // Cleared first so that repeated calls do not stack child views.
        binding.containFrame.removeAllViews()

        userInfo?.also {
            when (it.type) {
                "questions", "question" -> {
                    // Question entries render into the existing itemContent view rather than
                    // containFrame.
                    TextChildView(this, null, binding.itemContent).apply {
                        setData(it)
                    }
                }
                "flashPictures", "avatar" -> {
                    isImage = true
                    val imageChildView = ImageChildView(this)
                    imageChildView.setData(it)
                    val lp = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    binding.containFrame.addView(imageChildView, lp)
                    // Resource id 0 clears the frame background so that the image fills the card.
                    binding.containFrame.setBackgroundResource(0)
                }
                "voice" -> {
                    isVoice = true
                    // The cast assumes voice entries carry UserAudioBeanProperties; any other
                    // properties type throws here.
                    val properties = (it.properties) as UserAudioBeanProperties
                    binding.itemVoice.setUp(properties.url)
                    binding.itemVoice.setTotalTime(properties.voiceTime)
                }
                "flashVideo" -> {
                    isVideo = true
                    videoChildView = VideoChildView(this).apply {
                        setData(it)
                        val lp = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        binding.containFrame.addView(this, lp)
                        binding.containFrame.setBackgroundResource(0)
                    }
                }
            }
            handleViewVisible()
        }
    }

    override fun viewBinding(inflater: LayoutInflater) = MatchDealBinding.inflate(inflater)

    /**
     * The blur view is shown only when a bitmap arrives; with null it stays as laid out.
     */
    override fun receiveBlurBitmap(blurBg: Bitmap?) {
        super.receiveBlurBitmap(blurBg)
        blurBg?.let {
            binding.blurBackground.visibility = View.VISIBLE
            binding.blurBackground.setBitmap(it)
        }
    }

    /**
     * On each finger-down that KeyboardModel.shouldHideKeyboard accepts, both the soft input and
     * the keyboard panel are hidden; the touch is still dispatched normally afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (keyboardModel.shouldHideKeyboard(ev)) {
                keyboardModel.hideSoftInput()
                keyboardModel.hideKeyboard()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Turns off the system transition, since doExitAnim has already animated the screen out.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * super is not called, so back does not close the screen at once; it starts doExitAnim, which
     * finishes when its animation ends.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        doExitAnim()
    }

    /**
     * Only accepted clicks update lastTime. With a click at 1000 ms, a click at 1500 ms is ignored
     * and one at 2000 ms passes, because 2000 − 1000 is not below 1000. Confirm calls sendMatch
     * only when SpamChecker.check returns true.
     */
    override fun onClick(view: View?) {
        // Ignore clicks that follow the previous one within DELAYED_TIME
        if (System.currentTimeMillis() - lastTime < DELAYED_TIME) {
            return
        }

        lastTime = System.currentTimeMillis()
        if (view == binding.confirmButton) {
            if (SpamChecker.check(content, userInfo?.userId ?: "", "send_match")) {
                sendMatch()
            }
        } else if (view == binding.cancelButton) {
            doExitAnim()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FeedHelper.setStatusBarColor(this, Color.parseColor("#80f9f9f9"))
        // Hidden until the enter animation's second animator starts.
        binding.rootLayout.alpha = 0f
        getExtra()
        setData()
        initView()
        matchDealActivityReceiver = MatchDealActivityReceiver(this)
        EventBus.getDefault().register(matchDealActivityReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(matchDealActivityReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Pausing and resuming the video follows the activity lifecycle; non-video entries have no
        // child view to call.
        videoChildView?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoChildView?.resume()
        // Any keyboard left open is closed each time the screen resumes.
        keyboardModel.hideKeyboard()
        keyboardModel.hideSoftInput()
    }

    private fun getExtra() {
        // The cast yields null if the extra is missing, and "from" falls back to 0.
        userInfo = intent.getSerializableExtra(KEY) as LikeUserInfo?
        from = intent.getIntExtra("from", 0)
    }

    companion object {
        const val REQUEST_CODE = 17
        const val KEY = "match_detail_key"

        /**
         * The entry is stored under the key parameter, while getExtra reads it back under KEY, so
         * callers must pass KEY for userInfo to be non-null.
         */
        fun startActivity(
            activity: Activity,
            requestCode: Int,
            likeUserInfo: LikeUserInfo,
            key: String,
            from: Int
        ) {
            val intent = Intent(activity, MatchDealActivity::class.java)
            intent.putExtra(key, likeUserInfo)
            intent.putExtra("from", from)
            activity.startActivityWithBlur(intent, false, requestCode, null)
            // Passing 0 for both animations removes the system opening animation, leaving the
            // entry to runEnterAnim.
            activity.overridePendingTransition(0, 0)
        }
    }
}
