/*
 * A web screen that listens for global events on the "native" channel while alive and closes
 * itself on a "closePreference" event. On that event it records that preferences were edited; if
 * the event reports a change, it looks up the feed fragment through the home activity on the
 * activity stack and posts refresh events on EventBus. The companion holds a shared request code
 * and builds the launch intent.
 */
package com.pelrotia.lovesnail.ui.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.mk.event.GlobalEventManager
import com.pelrotia.lovesnail.mk.ui.MKWebActivity
import com.pelrotia.lovesnail.ui.home.HomeActivity
import app.recommend.ActiveStateEvent
import app.user.request.RefreshUserInfoEvent
import app.utils.PrefsUtil
import app.util.callback.ActivityStack
import org.greenrobot.eventbus.EventBus

class FeedLikeTypeMkWebActivity : MKWebActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must use the same "native" tag as the unregister call in onDestroy.
        GlobalEventManager.getInstance().register(this, "native")
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalEventManager.getInstance().unregister(this, "native")
    }

    override fun onGlobalEventReceived(event: GlobalEventManager.Event?) {
        super.onGlobalEventReceived(event)
        if (event == null) {
            return
        }
        Log.d("FeedHelper", event.toString())

        if (TextUtils.equals(event.getName(), "closePreference")) {
            PrefsUtil.putBoolPref(this, PrefsUtil.userPrefKey("have_edit_preference"), true)

            // The safe cast treats a missing key, null or non-Boolean value as unchanged, so a
            // string "true" gives false.
            val isChanged = event.getMsg()["change"] as? Boolean == true
            if (isChanged) {
                val homeActivity: HomeActivity? =
                    ActivityStack.getActivities().firstOrNull { it is HomeActivity } as? HomeActivity
                // If HomeActivity is not on the stack or the feed tab is not a FeedFragment, this
                // yields null, isHidden falls back to false and ActiveStateEvent is still posted.
                val feedFragment: FeedFragment? =
                    homeActivity?.getTabFragment(HomeActivity.getFeedTab()) as? FeedFragment
                // Only refresh the active state when the recommended user is not hidden
                val isHidden = feedFragment?.userRecommend?.data?.isHide ?: false
                if (!isHidden) {
                    EventBus.getDefault().post(ActiveStateEvent())
                }
                EventBus.getDefault().post(RefreshUserInfoEvent())
            }
            // Runs for every closePreference event, changed or not; other event names leave the
            // screen open.
            finish()
        }
    }

    companion object {
        /**
         * Shared by all callers through the getter and setter below; starts at 101.
         */
        private var feedMkReqCode = 101

        fun getFeedMkReqCode(): Int {
            return feedMkReqCode
        }

        fun setFeedMkReqCode(reqCode: Int) {
            feedMkReqCode = reqCode
        }

        fun createIntent(context: Context?, source: String): Intent {
            val intent = Intent(context, FeedLikeTypeMkWebActivity::class.java)
            // The source argument is inserted into the query as given, before the fragment.
            val url = "https://m.app.example/vip-center/v-/2.x/preference.html?_bid=1004346&_ui=128&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&csm_goto=1&_offline=1&source=$source#/"
            intent.putExtra("param_start_url", url)
            intent.putExtra("params_enter_anim", R.anim.in_from_left)
            intent.putExtra("params_exit_anim", R.anim.out_to_right)
            // Transitions are only overridden for an Activity context; otherwise the intent is
            // still returned.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
            }
            return intent
        }
    }
}
