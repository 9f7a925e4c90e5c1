/*
 * Shows one user's preview card inside a bare FrameLayout container, for the user id passed in the
 * fragment arguments. onViewCreated sends a preview request, gets the ViewModel and observes its
 * preview LiveData. Each emission is stored in userPreview, and refresh() then swaps in a new
 * UserCardFragment. Server results reach the LiveData through convertResult, and
 * loadDataByProfile(userInfo) builds a preview locally instead. The page-view helper reports a
 * page only when the fragment was opened from chat.
 */
package com.pelrotia.lovesnail.ui.feed

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.PVEvent
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.ui.feed.bean.UserPreview
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.bean.UserInfo
import app.device5.task.TaskScheduler
import app.net.request.CustomHttpRequesterImpl
import app.utils.Dimens
import network.gson.GsonUtils

class UserPreviewFragment : Fragment(), PVEvent.Helper {
    var userPreviewModel: UserPreviewViewModel? = null
    private var uid = ""
    private var userPreview: UserPreview? = null
    private var isFromChat = false
    /**
     * The card currently placed in the container; touch events and the hide notification go to it,
     * and every refresh replaces it.
     */
    private var curFragment: UserCardFragment? = null

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only the change to hidden is passed on; becoming visible does nothing here.
        if (!isVisibleToUser) {
            curFragment?.onPageInvisible()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseIntent(arguments)
    }

    private fun parseIntent(bundle: Bundle?) {
        if (bundle != null) {
            uid = bundle.getString(UID) ?: ""
            // getBoolean yields false when the key is absent.
            isFromChat = bundle.getBoolean(ISFromChat)
        }
    }

    // Forwards the touch event to the currently shown card, if any
    fun dispatchTouchEvent(ev: MotionEvent, pageScrollChanging: Boolean): Boolean {
        // With no card built yet, this returns false, so the event is not consumed.
        return curFragment?.dispatchTouchEvent(ev, pageScrollChanging) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null context yields a null view.
        val root = context?.let { FrameLayout(it) }
        root?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        root?.setPadding(0, Dimens.statusBarHeight, 0, 0)
        // refresh() replaces whatever sits under R.id.container, so this id must match that call.
        root?.id = R.id.container
        return root
    }

    fun loadDataByProfile() {
        // The viewer's own profile is requested with no query; for another user, for example uid
        // 42, the URL ends with /v1/users/info/preview?userId=42.
        val uidPath = if (UserManager.getInstanceDelegate().getUserId() == uid) "" else "?userId=$uid"
        HttpUtil.postWithCallback(CustomHttpRequesterImpl.okHttpClient,
            CustomHttpRequesterImpl.HOST + "/v1/users/info/preview" + uidPath,
            null,
            null,
            { s -> convertResult(s) },
            { e ->
                Log.d(
                    "FeedHelper",
                    "e = $e"
                )
            })
    }

    private fun convertResult(str: String) {
        if (TextUtils.isEmpty(str)) {
            return
        }
        // This local variable shadows the field; the field changes only in the LiveData observer.
        var userPreview: UserPreview? = null
        try {
            userPreview = GsonUtils.fromJson2(str, UserPreview::class.java)
            val mData = userPreview?.data
            // If this throws after parsing succeeds, userPreview stays assigned, so the parsed
            // preview can still be published below.
            mData?.serializeUserCardItem()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (userPreview != null) {
            // Responses whose meta code is not 200 are dropped silently.
            if (userPreview.meta.code == 200) {
                userPreviewModel?.updatePreview(userPreview)
            }
        }
    }

    fun loadDataByProfile(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        // Combines the given UserInfo with the currently stored preview, and postValue delivers
        // the result to the observer, which calls refresh.
        userPreviewModel?.getPreviewLiveData()?.postValue(UserPreviewMapper.buildPreview(userInfo, userPreview))
    }

    fun refresh() {
        // isAdded guards the childFragmentManager access inside the task.
        if (userPreview != null && isAdded) {
            TaskScheduler.execute {
                try {
                    // The field is read again because it may have changed before the task ran.
                    val preview = userPreview ?: return@execute
                    val fm = childFragmentManager
                    val tr = fm.beginTransaction()
                    val viewData = preview.data
                    val fromNearByCard = UserCardFragment.fromNearByCard
                    curFragment = UserCardFragment.newInstance(viewData, fromNearByCard, true, isFromChat)
                    curFragment?.let {
                        tr.replace(R.id.container, it)
                    }
                    // Any exception from building or committing the card is logged here.
                    tr.commit()
                } catch (error: Exception) {
                    Log.e("UserPreviewFragment", "refresh failed", error)
                }
            }
        }
    }

    override fun getPVPage(): Event.Page? {
        // Outside chat no page is reported.
        return if (isFromChat) {
            Event.Page("msg.user_profile", null, "m900047")
        } else {
            null
        }
    }

    override fun isContainer(): Boolean {
        return false
    }

    override fun getPVExtra(): Map<String, String?> {
        val map: MutableMap<String, String?> = HashMap()
        // The tracking extra carries the previewed user's id.
        map["receiver_user_id"] = uid
        return map
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadDataByProfile()
        userPreviewModel = ViewModelProvider(this).get(
            UserPreviewViewModel::class.java
        )
        // Bound to viewLifecycleOwner, so emissions stop once the view is destroyed.
        userPreviewModel!!.getPreviewLiveData().observe(viewLifecycleOwner) { preview ->
            userPreview = preview
            refresh()
        }
    }

    override fun isCustomLifecycle(): Boolean {
        return false
    }

    companion object {
        const val UID = "uid"
        const val ISFromChat = "isFromChat"
        /**
         * The two arguments written here are read back in onCreate through parseIntent.
         */
        fun newInstance(uid: String, isFromChat: Boolean): UserPreviewFragment {
            val f = UserPreviewFragment()
            val bundle = Bundle()
            bundle.putBoolean(ISFromChat, isFromChat)
            bundle.putString(UID, uid)
            f.arguments = bundle
            return f
        }
    }
}
