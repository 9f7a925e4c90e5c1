/*
 * Binds the like button of a feed card and opens the send-like screen with a shared-element
 * transition. handleView must run first. It stores the activity, the two transition views, the
 * transition name and the send-like intent, which the click path, startSendLike and
 * getTransitionBundle read later. A click does one of two things. For a locked user it shows a
 * limit dialog. Otherwise it tags the intent with the type and super-like flags, and startSendLike
 * then either shows a once-per-user verification popup or routes to the send-like screen and logs
 * analytics. handleTipLayout is an independent helper for a tip banner.
 */
package app.feed.itemmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import app.util.callback.ValueCallback2
import app.common.scheme.SchemeManager
import com.pelrotia.lovesnail.common.util.LoginChecker
import app.device2.setDebouncedClickListener
import com.pelrotia.lovesnail.pay.SuperUserManager
import app.feed.FeedHelper
import app.feed.ProfileEventApi
import com.pelrotia.lovesnail.ui.feed.SendLikeAct
import com.pelrotia.lovesnail.ui.feed.bean.Tips
import com.pelrotia.lovesnail.ui.feed.bean.TopTips
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBean
import app.feed.dialog.RecommendLimitGuideDialog
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView
import com.pelrotia.lovesnail.ui.views.RadiusContainer
import app.utils.Dimens
import app.utils.PrefsUtil
import com.pelrotia.lovesnail.utils.VibrationUtils
import com.pelrotia.lovesnail.view.RoundVolumePlayer
import com.pelrotia.lovesnail.view.showWebPopup
import analytics.point.ServiceRouter

abstract class UserBaseModel<T : CementViewHolder>(val mProvider: IUserBaseModelProvider) :
    CementModel<T>() {
    /**
     * Set by handleView or resetIntent, and reading it before either call throws. Each click adds
     * extras to this same Intent object, so flags from earlier clicks stay unless resetIntent
     * supplies a new one.
     */
    lateinit var intent: Intent
    /**
     * Captured by handleView and read by getTransitionBundle after the click, so these describe
     * the most recently bound card.
     */
    private var context: FragmentActivity? = null
    private var transitionView1: View? = null
    private var transitionView2: View? = null
    private var transitionName: String = ""
    /**
     * The real-name check runs second and overwrites the first result. With both checks missing
     * the result is "verify", with only the school check missing it is "education", and with both
     * done it is empty, which startSendLike treats as no popup.
     */
    private val verifyType: String
        get() {
            var type = ""
            if (!UserManager.getInstance().getSchoolAuth()) {
                type = "education"
            }
            if (!UserManager.getInstance().getRealNameAuth()) {
                type = "verify"
            }
            return type
        }

    /**
     * Assigns the transition names to the stored views before pairing them, so the target screen
     * can match them. It expects handleView to have stored an activity first.
     */
    fun getTransitionBundle(): Bundle? {
        transitionView1?.transitionName = "transition_user_like_icon"
        transitionView2?.transitionName = transitionName
        val p1 = Pair(transitionView1, "transition_user_like_icon")
        val p2 = Pair(transitionView2, transitionName)
        return ActivityOptionsCompat.makeSceneTransitionAnimation(
            context as Activity,
            p1,
            p2
        ).toBundle()
    }

    /**
     * A null tips, or one whose haveTips is false, hides the layout. On click, a null actionUrl is
     * passed as an empty string, and a null context makes the click do nothing.
     */
    fun handleTipLayout(
        context: FragmentActivity?, tips: Tips?,
        tipLayout: RadiusContainer,
        tipText: TextView,
        completeLayout: RadiusContainer, completeText: LargerSizeTextView
    ) {
        if (tips?.haveTips() == true) {
            tipLayout.visibility = View.VISIBLE
            tipText.text = tips.text
            completeText.text = tips.buttonText
            completeLayout.setOnClickListener {
                if (context != null) {
                    SchemeManager.handleUriString(context, tips.actionUrl ?: "")
                }
            }
        } else {
            tipLayout.visibility = View.GONE
        }
    }


    /**
     * Binds the icon and click behaviour, and stores the state that startSendLike and
     * getTransitionBundle need later.
     */
    fun handleView(
        context: FragmentActivity?, bean: UserAvatarBean?, modelType: String?,
        avatars: List<String?>,
        type: Int,
        userLike: ImageView, isShowLike: Boolean?, layout: View,
        transitionName: String, transitionView: View, sendLikeIntent: Intent,
        callBack: ValueCallback2<View>?, likeTips: ValueCallback2<TopTips>?
    ) {
        this.context = context
        this.transitionView1 = userLike
        this.transitionView2 = transitionView
        this.transitionName = transitionName
        userLike.visibility = if (isShowLike == true) View.VISIBLE else View.GONE
        val params = layout.layoutParams as LinearLayout.LayoutParams
        // The bottom margin is 0 when the like icon is shown, and Dimens.itemBottomMargin when it
        // is hidden.
        params.bottomMargin = if (isShowLike == true) 0 else Dimens.itemBottomMargin
        layout.layoutParams = params
        // These types send a super like
        if (type == 0 || type == 2
            || type == 3
            || type == 5
            || type == 6
        ) {
            userLike.setImageResource(R.drawable.ic_profile_send_super_like)
        } else {
            // For other types the icon comes from a URL saved under "user_like_icon" and is loaded
            // with Glide. An empty or missing value falls back to the heart drawable.
            val src: String? = PrefsUtil.getStringPref(context, "user_like_icon")
            if (!TextUtils.isEmpty(src)) {
                Glide.with(userLike).load(src).into(userLike)
            } else {
                userLike.setImageResource(R.drawable.icon_like_heart)
            }
        }
        this.intent = sendLikeIntent
        // callBack and the vibration fire before the lock check, so locked users still get both.
        userLike.setDebouncedClickListener {
            callBack?.accept(it)
            VibrationUtils.getInstance().vibrate(it)
            // Locked users get the limit guide dialog with a copy of the avatar list, and the
            // send-like flow is skipped.
            if (bean?.userLock == true) {
                RecommendLimitGuideDialog.show("key_type_like", ArrayList(avatars), context?.supportFragmentManager)
                ServiceRouter.get(ProfileEventApi::class.java).logLockIcon()
                return@setDebouncedClickListener
            }
            // For example, type 0 gets the compose key 0, the super flag and the free flag. Type 2
            // gets the super flag without the free flag, and type 4 gets only the compose key.
            this.intent.putExtra(SendLikeAct.SEND_LIKE_OPEN_COMPOSE_KEY, type)
            if (type == 0 || type == 2
                || type == 3
                || type == 5
                || type == 6
            ) {
                this.intent.putExtra(SendLikeAct.SEND_LIKE_SUPER_KEY, true)
                if (type == 0) {
                    this.intent.putExtra(SendLikeAct.SEND_LIKE_SUPER_FREE_KEY, true)
                }
                startSendLike(context, transitionView, transitionName, bean, type, modelType)
            } else {
                startSendLike(context, transitionView, transitionName, bean, type, modelType)
            }
        }
    }

    fun resetIntent(sendLikeIntent: Intent) {
        this.intent = sendLikeIntent
    }

    private fun startSendLike(
        context: FragmentActivity?,
        transitionView: View,
        transitionName: String,
        bean: UserAvatarBean?,
        type: Int,
        modelType: String?
    ) {
        // For this transition name, transitionView is cast to RoundVolumePlayer and its video is
        // released before the screen changes.
        if (TextUtils.equals(transitionName, "transition_user_video")) {
            val playView: RoundVolumePlayer = transitionView as RoundVolumePlayer
            playView.releaseVideo()
        }
        // For a logged-in user, the popup replaces routing only when all of these hold: the
        // per-user flag is unset, verifyType is non-empty and no likes remain. Setting the flag
        // limits this to once per user. The method returns even when context is null, in which
        // case there is neither a popup nor a route.
        if (LoginChecker.isLogin()) {
            val verifyType = verifyType
            if (!PrefsUtil.getBoolPrefOrDefault(context, PrefsUtil.userPrefKey("user_new_like_empty"), false)
                && !TextUtils.isEmpty(verifyType) && SuperUserManager.getRemainLikeCount() <= 0
            ) {
                if (context != null) {
                    showWebPopup(
                        context,
                        "https://m.app.example/app/bullet-box/v-/2.x/verifyGuide.html?_bid=1003999&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&_offline=1&verifyType=$verifyType"
                    )
                    PrefsUtil.putBoolPref(context, PrefsUtil.userPrefKey("user_new_like_empty"), true)
                }
                return
            }
        }
        // Uses the stored intent with the extras added on click, plus the shared-element bundle.
        FeedHelper.routeSendLike(
            context, intent,
            getTransitionBundle()
        )
        // Types 6 and 3 log a standout super like, and only 6 adds showfrom "moment". Type 4 logs
        // the like button, and other types log nothing.
        when (type) {
            6 -> {
                val map = HashMap<String, String>()
                map["receiver_user_id"] = bean?.userId as String
                map["profile_type"] = FeedHelper.getAnswerTypeName(modelType)
                map["showfrom"] = "moment"
                ServiceRouter.get(ProfileEventApi::class.java).logSuperlikeStandout(map)
            }

            4 -> {
                val map = HashMap<String, String>()
                map["receiver_user_id"] = bean?.userId as String
                map["profile_type"] = FeedHelper.getAnswerTypeName(modelType)
                ServiceRouter.get(ProfileEventApi::class.java).logLikeButton(map)
            }
            3 -> {
                val map = HashMap<String, String>()
                map["receiver_user_id"] = bean?.userId as String
                map["profile_type"] = FeedHelper.getAnswerTypeName(modelType)
                ServiceRouter.get(ProfileEventApi::class.java).logSuperlikeStandout(map)
            }
        }
    }
}
