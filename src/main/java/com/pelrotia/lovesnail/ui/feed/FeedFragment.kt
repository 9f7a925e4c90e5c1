/*
 * Shows recommended users one card at a time and lets the user pass on, like or step back through
 * them, with tabs that choose which recommendation scene is loaded. getData fetches a page of 20
 * users from the recommend or skip endpoint, convertResult parses it and hands it to
 * FeedListViewModel, and the view model's LiveData calls refresh, which shows the entry at index
 * in a child UserCardFragment. showSwitchAnim moves index forward or back after an action, and
 * switchNextUser asks for the next page once the list runs out. The reqData flag, index, offset
 * and the companion's curUserInfo are shared by all these paths, so they must stay in step with
 * the list held in userRecommend.
 */
package com.pelrotia.lovesnail.ui.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galravan.mdlog.MDLog
import app.util2.CollectionUtils
import app.resource.svga.AnimCallback
import com.google.android.material.tabs.TabLayout
import com.talvetra.mmstatistics.event.PVEvent
import analytics.point.ServiceRouter
import app.device5.task.TaskScheduler
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.net.request.CustomHttpRequesterImpl
import app.feed.FeedHelper
import app.feed.FeedReceiver
import app.feed.LoginRouter
import app.feed.ProfileEventApi
import app.device2.ClickGuard
import network.gson.GsonUtils
import app.ui.binding.FragmentFeedBinding
import app.ui.binding.TabRecommendItemBinding
import androidx.core.os.bundleOf
import com.pelrotia.lovesnail.event.ShowLeadEvent
import com.pelrotia.lovesnail.network.ApiExcep
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.common.scheme.GotoCommon
import com.pelrotia.lovesnail.ui.feed.bean.TopTips
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import com.pelrotia.lovesnail.ui.feed.bean.UserRecommend
import app.feed.dialog.RecommendLimitGuideDialog
import app.feed.sendlike.SendLikeEvent
import com.pelrotia.lovesnail.ui.feed.sendlike.SendLikeRequestUtil
import com.pelrotia.lovesnail.ui.home.HomeActivity
import app.home2.IMainFragmentStatus
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView
import app.update.ForceUpdateChecker
import app.utils.AnimationHelper
import app.utils.DensityUtils
import app.utils.Dimens
import app.utils.PrefsUtil
import app.utils.SnailBubbleUtil
import app.utils.UiUtil
import com.pelrotia.lovesnail.utils.LikeAnimAct
import com.pelrotia.lovesnail.utils.VibrationUtils
import com.pelrotia.lovesnail.view.CommonEmptyView
import com.pelrotia.lovesnail.view.InterceptTabLayout
import app.view.EmptyData
import org.greenrobot.eventbus.EventBus
import kotlin.math.max
import kotlin.math.min

class FeedFragment :
    Fragment(), IMainFragmentStatus {
    private lateinit var binding: FragmentFeedBinding
    private lateinit var viewModel: FeedListViewModel
    var userRecommend: UserRecommend? = null
    /**
     * Position in userRecommend's list of the card on screen; getData sets it back to 0 for every
     * new page.
     */
    private var index = 0
    /**
     * Set by showPreferenceLead and cleared after the next card is added, so that card skips the
     * fade-in while the lead is shown.
     */
    private var haveShowLead = false
    private var isShowSuperLikeUi = false
    /**
     * The card the back button returns to; getData only keeps it when asked to allow a previous
     * user.
     */
    internal var preUserInfo: UserInfo? = null
    var isSkipReq = false
    /**
     * Guard against overlapping requests: set when a request starts and cleared on success or in
     * dealWithEx.
     */
    private var reqData = false
    var curFragment: UserCardFragment? = null
    private lateinit var feedReceiver: FeedReceiver
    /**
     * Counts dislike taps while the broken-dislike switch is open; the fifth one can bypass the
     * update intercept.
     */
    private var brokenDislikeNum = 0
    private var popupWindow: PopupWindow? = null
    internal lateinit var mTabLayout: InterceptTabLayout

    var headItem: View? = null
    private var hasPre = false
    private var containerListener: ValueAnimator.AnimatorUpdateListener? = null
    internal var tabPosition = 0
    /**
     * True while the tab loading strip is shown; the tab layout refuses clicks during that time.
     */
    private var isShowHideAnim = false
    private var topTips: TopTips? = null
    private var firstShow = true
    /**
     * Page number sent to the server; switchNextUser asks for offset + 1 when the current page is
     * used up.
     */
    private var offset = 1
    /**
     * Like counts start at 8 and are replaced by the values from each like result.
     */
    private var todayRemainLikeCount = 8
    private var dailyTotalLikeCount = 8
    private var remainSuperLikeCount = 8
    private var isColdFirst = true
    /**
     * How long the loading overlay stays after a response, recomputed per request so the overlay
     * lasts about 1600 ms from the request start.
     */
    private var hideDelayTime = 800L
    internal var subScene = "default"
    var isShowLoading = true
    internal var verifyCode = -1

    /**
     * Parses the response body and loads every card item. Only a body with meta code 200 reaches
     * the view model and marks the feed as loaded. An empty body, a parse failure or any other
     * code leaves the loading layout and the loaded flag as they are.
     */
    private fun convertResult(str: String) {
        if (TextUtils.isEmpty(str)) {
            return
        }
        var res: UserRecommend? = null
        try {
            res = GsonUtils.fromJson2(str, UserRecommend::class.java)
            res?.data?.list?.forEach {
                it.serializeUserCardItem()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // res is null when fromJson2 threw, so the code check is skipped in that case.
        if (res != null && res.meta.code == 200) {
            TaskScheduler.runOnUi {
                hiddenLoading()
                hideTabLoading()
            }
            viewModel.setRecommend(res)
            loaded = true
        }
    }

    /**
     * Hides the loading overlay after hideDelayTime, then waits a further 300 ms before clearing
     * isShowLoading and letting HomeActivity show its delayed dialog. Any delayShowDialog still
     * pending is cancelled first, so only one dialog call is ever queued.
     */
    private fun hiddenLoading() {
        TaskScheduler.postDelayed("hiddenLoading", {
            binding.loadingLayout.visibility = View.GONE
            binding.loading.stopAnimation(true)

            val home = activity as? HomeActivity
            home?.setFeedLoading(false, 0L)
            TaskScheduler.cancel("delayShowDialog")
            TaskScheduler.postDelayed("delayShowDialog", {
                isShowLoading = false
                val homeActivity = activity as? HomeActivity
                homeActivity?.showDelayDialog()
            }, 300L)
        }, hideDelayTime)
    }

    /**
     * Applies the page held in userRecommend: it stores verification state, takes the page's top
     * tips and puts the first card on screen on the UI thread.
     */
    internal fun refresh() {
        binding.emptyView.visibility = View.GONE
        // The avatar and verification values are stored in UserManager only when neither is -1,
        // but verifyCode is updated whenever the complete block exists.
        userRecommend?.data?.complete?.let { complete ->
            if (complete.avatar != -1 && complete.verification != -1) {
                val manager = UserManager.getInstance()
                manager.setVerifyFaceInfo(
                    userRecommend?.data?.complete?.avatar ?: -1,
                    userRecommend?.data?.complete?.verification ?: -1
                )
            }
            verifyCode = userRecommend?.data?.complete?.verification ?: -1
        }
        topTips = userRecommend?.data?.topTips
        TaskScheduler.runOnUi {
            userRecommend?.let {
                updateAccountHideView(it.data?.isHide ?: false)
                hideLikeWaitView()
                // At this point index is 0 after getData, so this shows the first user of the page
                // with no switch type.
                addUserCardFragment(-1)
                // The super like button needs both the stored preference and a non-skip list.
                isShowSuperLikeUi = PrefsUtil.getBoolPref(
                    context,
                    PrefsUtil.userPrefKey("super_like_home_ui")
                ) && !isSkipReq
                binding.superLikeIcon.setVisibility(if (isShowSuperLikeUi) View.VISIBLE else View.GONE)
                // addUserCardFragment has just set curUserInfo; a page with no user at index
                // leaves both action buttons hidden.
                if (curUserInfo == null) {
                    binding.dislikeIcon.setVisibility(View.GONE)
                    binding.superLikeIcon.setVisibility(View.GONE)
                } else {
                    binding.dislikeIcon.setVisibility(View.VISIBLE)
                    if (isShowSuperLikeUi) {
                        binding.superLikeIcon.setVisibility(View.VISIBLE)
                    }
                }
                // Only the first refresh after a cold start reports a page view for the card.
                if (isColdFirst) {
                    curFragment?.let { it1 -> PVEvent.onFragmentShow(it1) }
                    isColdFirst = false
                }
            }
        }
    }

    /**
     * A hidden account replaces the cards with an empty view that offers to close the hidden
     * state. Both action buttons are hidden with it. The other branch brings the dislike button
     * back, and the super like button only when isShowSuperLikeUi is set.
     */
    internal fun updateAccountHideView(isHide: Boolean) {
        if (isHide) {
            binding.emptyView.updateViewData(
                EmptyData().apply {
                    setTitle("你已隐藏账号\n其他用户不会在这里看见你")
                    setIcon(R.drawable.ic_hide_account)
                    setIconMarginTop(
                        DensityUtils.dp2px(AppApplication.getAppContext(), 140f)
                    )
                    setButtonText("关闭隐藏状态")
                    setButtonClick {
                        viewModel.closeAccountHide()
                    }
                }
            )
            binding.dislikeIcon.setVisibility(View.GONE)
            binding.superLikeIcon.setVisibility(View.GONE)
        } else {
            binding.dislikeIcon.setVisibility(View.VISIBLE)
            if (isShowSuperLikeUi) {
                binding.superLikeIcon.setVisibility(View.VISIBLE)
            }
            binding.emptyView.setVisibility(View.GONE)
        }
    }

    /**
     * Moves to the next card. For example, with a list of 20 users, index going from 19 to 20
     * schedules a load of page offset + 1. The load waits 1200 ms after a super like (type 6) and
     * 500 ms otherwise, which leaves time for the switch animation.
     */
    private fun switchNextUser(type: Int) {
        index++
        if (userRecommend == null || index >= userRecommend!!.data.list?.size ?: 0) {
            val delayTime = if (type == 6) 1200L else 500L
            TaskScheduler.postDelayed("delayGetData", {
                showLoading()
                getData(isSkipReq, preUserInfo != null, subScene, offset + 1)
            }, delayTime) // 刷新数据
        } else {
            showPreferenceLead(type)
            addUserCardFragment(type)
        }
    }

    /**
     * Shows a failed request on the UI thread. Code 40074 selects the compatible tab and opens the
     * VIP page without touching the loading overlay. Code 40038 shows the server's message in an
     * empty view, and any other error shows the network error view. reqData is cleared whichever
     * branch runs.
     */
    private fun dealWithEx(startTime: Long, it: Exception) {
        TaskScheduler.runOnUi {
            val code = (it as? ApiExcep.Client.BadRequest)?.errorMsg?.meta?.code
            if (code == 40074) {
                setTabSelected(COMPATIBLE_TAB)
                activity?.let { act ->
                    GotoCommon.goBuyVip(
                        act,
                        "3",
                        VIP_PAGE_SOURCE
                    )
                }
            } else {
                if (code == 40038) {
                    binding.emptyView.updateViewData(
                        EmptyData().apply {
                            setIcon(R.drawable.ic_account_freeze)
                            setShowRefresh(false)
                            setTitle(
                                (it as? ApiExcep.Client.BadRequest)?.errorMsg?.meta?.message ?: ""
                            )
                            setTitleMarginTop(DensityUtils.dp2px(AppApplication.getAppContext(), 36f))
                        }
                    )
                } else {
                    // 40040 不需要统一的错误处理
                    if (it is ApiExcep.Client.BadRequest && it.errorMsg?.meta?.code != 40040) {
                        FeedHelper.handleNetworkError(it)
                    }
                    binding.emptyView.setBusiStyle(CommonEmptyView.Companion.EmptyBusiStyle.Net_Error)
                }
                // Keeps the overlay up until 1600 ms after the request started. An error after 400
                // ms gives 1200 ms; one after 2000 ms gives 1 ms.
                hideDelayTime = min(1600L, max(1L, 1600 - (System.currentTimeMillis() - startTime)))
                hiddenLoading()
                hideTabLoading()
                binding.dislikeIcon.setVisibility(View.GONE)
                binding.superLikeIcon.setVisibility(View.GONE)
            }
        }
        reqData = false
    }

    /**
     * Starts loading one page unless a request is already running. The offset is stored before
     * that guard, so a dropped call still changes the page that switchNextUser will ask for next.
     */
    fun getData(isSkip: Boolean, isShowPre: Boolean, subScene: String, offset: Int = 1, reqNum: Int = 1) {
        this.offset = offset
        if (reqData) {
            return
        }
        MDLog.d("recommend", "start getData")
        reqData = true
        isSkipReq = isSkip
        // skipPage lives in the companion, so isSkipPage reflects the list most recently requested
        // by any instance.
        skipPage = isSkip
        // Keeps the card on screen as the back target only when isShowPre is set.
        preUserInfo = if (isShowPre) curUserInfo else null
        index = 0
        val url: String =
            if (isSkip) {
                // The skip list also repeats its parameters in a request body; the recommend
                // request sends none.
                CustomHttpRequesterImpl.host + "/v1/users/skip/list?offset=" + offset + "&limit=" + 20 + "&subScene=" + subScene
            } else {
                CustomHttpRequesterImpl.host + "/v1/users/recommend?offset=" + offset + "&limit=" + 20 + "&subScene=" + subScene + "&choicenessClosed=" + HomeActivity.isChoicenessClosed()
            }
        var refer = "recommend"
        if (isSkip) {
            refer = "skip"
        }
        val requestStart = System.currentTimeMillis()
        HttpUtil.postWithCallback(
            CustomHttpRequesterImpl.okHttpClient,
            url,
            if (isSkip) {
                mapOf(
                    "prefetch" to false,
                    "offset" to offset,
                    "subScene" to subScene,
                    "limit" to 20
                )
            } else {
                null
            },
            null,
            { str: String ->
                hideDelayTime =
                    min(1600L, max(1L, 1600 - (System.currentTimeMillis() - requestStart)))
                convertResult(str)
                // Cleared only after convertResult, so the next request cannot start before this
                // page has been handed to the view model.
                reqData = false
            },
            { e: Exception ->
                MDLog.d(refer, "getData failed, reqNum=$reqNum, offset=$offset")
                dealWithEx(requestStart, e)
            }
        )
    }

    /**
     * Splices extra users in after the current card while keeping the list length. Every slot that
     * shifts past the old end hands its userLock to the slot at the same distance from the end.
     * Example: 5 users, 2 extras, index 1. The extras go to 2 and 3, and the old 2 to 4 move to 4
     * to 6. Slot 4 takes the lock of slot 6 and slot 3 takes the lock of slot 5, then slots 6 and
     * 5 are removed. Any exception, such as index + 1 past the end, is swallowed.
     */
    fun updateExtraRecommendData(extraRecommendType: String) {
        try {
            val recommend = userRecommend?.data?.list?.takeIf {
                it.isNotEmpty()
            } ?: return
            val nonRecommendLastIndex = recommend.size
            val extraRecommendData = viewModel.getExtraRecommendList(extraRecommendType)?.takeIf {
                it.isNotEmpty()
            } ?: return
            val extraNonRecommendLastIndex = extraRecommendData.size
            recommend.addAll(index + 1, extraRecommendData)
            val commonIndex = min(extraNonRecommendLastIndex, nonRecommendLastIndex)
            // 插入后被挤到末尾的用户把锁定状态交给前面对应位置的用户
            for (i in 0 until commonIndex) {
                recommend[recommend.size - i - extraNonRecommendLastIndex - 1].userLock = recommend[recommend.size - i - 1].userLock
            }
            for (i in 0 until extraNonRecommendLastIndex) {
                recommend.removeAt(recommend.size - 1)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Brings the action buttons back and ends the card's waiting state, but only while a card is
     * shown.
     */
    internal fun hideLikeWaitView() {
        activity?.runOnUiThread {
            if (curFragment != null) {
                binding.dislikeIcon.setVisibility(View.VISIBLE)
                if (isShowSuperLikeUi) {
                    binding.superLikeIcon.setVisibility(View.VISIBLE)
                }
                curFragment?.hideWaitView()
            }
        }
    }

    /**
     * The binding must exist before initViews and before the first getData, which starts right
     * away with the default scene. The observers below are registered against this fragment's
     * lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentFeedBinding.inflate(layoutInflater)
        initViews()
        getData(false, false, subScene)
        viewModel = ViewModelProvider(this).get(FeedListViewModel::class.java)
        feedReceiver = FeedReceiver(this, viewModel)
        EventBus.getDefault().register(feedReceiver)
        // When a non-compatible tab gets an empty page, any previous bubble is dismissed and a new
        // one is shown once the loading overlay has gone, after hideDelayTime. The page is applied
        // with refresh in every case.
        viewModel.getRecommendLiveData().observe(this) {
            userRecommend = it
            if (tabPosition != COMPATIBLE_TAB) {
                if (CollectionUtils.isNullOrEmpty(it?.data?.list)) {
                    TaskScheduler.postDelayed("delayPopup", {
                        activity?.let { act ->
                            popupWindow?.dismiss()
                            popupWindow = SnailBubbleUtil.showBubble(
                                act,
                                binding.root,
                                "没有新发现，看看为你推荐吧！"
                            )
                        }
                    }, hideDelayTime)
                }
            }
            refresh()
        }
        // A forced refresh always reloads. Otherwise a reload happens only when no users are held.
        // userSkipParam decides whether the current skip mode is kept or the recommend list is
        // used.
        viewModel.getRefreshLiveData().observe(this) {
            if (it != null) {
                if (it.forceRefresh) {
                    showLoading()
                    getData(
                        if (it.userSkipParam) isSkipReq else false,
                        false,
                        subScene
                    )
                } else {
                    val list: List<UserInfo>? = userRecommend?.data?.list
                    val userCount = list?.size ?: 0
                    if (userCount == 0) {
                        showLoading()
                        getData(
                            if (it.userSkipParam) isSkipReq else false,
                            false,
                            subScene
                        )
                    }
                }
            }
        }
        showLoading()
    }

    /**
     * Returns the view inflated in onCreate, so the same root is reused each time the view is
     * created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onDestroy() {
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(feedReceiver)
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
        popupWindow = null
        super.onDestroy()
    }

    /**
     * Loads the feed when the main tab is opened before any page was accepted, and retries a view
     * left in the network error state. Exceptions are swallowed.
     */
    override fun tabSelected() {
        try {
            if (!loaded) {
                showLoading()
                getData(isSkipReq, false, subScene)
            }
            if (binding.emptyView.isNetError()) {
                binding.emptyView.autoRefresh()
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * 处理tab页面的显示逻辑
     */
    fun handleTabLayoutSelect(tab: TabLayout.Tab, isSelect: Boolean) {
        // Looks the icon and title up by id in the tab's custom view, so tabs without those views
        // are left as they are.
        tab.customView?.findViewById<ImageView>(R.id.select_icon)?.visibility = if (isSelect) {
            View.VISIBLE
        } else {
            View.GONE
        }
        tab.customView?.findViewById<LargerSizeTextView>(R.id.title)?.let {
            if (isSelect) {
                it.textSize = 18f
                it.setTextColor(UiUtil.getColor(R.color.black))
                it.setLargeStroke()
            } else {
                it.textSize = 16f
                it.setTextColor(UiUtil.getColor(R.color.black_30))
                it.setMediumStroke()
            }
        }

        if (isSelect) {
            // Scrolls the tab strip so the chosen tab comes into view, for example position 2
            // scrolls to 2 * REC_TAG_ITEM_WIDTH.
            binding.scrollView.smoothScrollTo(tab.position * Dimens.REC_TAG_ITEM_WIDTH, 0)
            // The scene chosen here is what getData sends, so it must be set before
            // getRecommendData calls getData.
            subScene = getSubScene(tab.position)
        }
    }

    /**
     * 根据当前选择的tab，开始请求数据
     */
    fun getRecommendData(tab: TabLayout.Tab, isShowLoading: Boolean = true, forceRecommend: Boolean = false) {
        handleTabLayoutSelect(tab, true)
        if (isShowLoading) {
            showTabLoading()
        }
        getData(
            if (forceRecommend) false else isSkipReq,
            false,
            subScene
        )
        // tabPosition is updated after the request starts; the empty-page bubble in onCreate reads
        // it when the page comes back.
        tabPosition = tab.position
    }

    /**
     * Logs the chosen tab's scene name for statistics.
     */
    private fun handleTabSelectDot(tab: TabLayout.Tab) {
        val map: MutableMap<String, String> = HashMap()
        map["label_name"] = getSubScene(tab.position)
        ServiceRouter.get(ProfileEventApi::class.java).logRankLabelSwipe(map)
    }

    /**
     * Maps tab positions to scene names; any position not matched, including COMPATIBLE_TAB, gives
     * "default".
     */
    private fun getSubScene(position: Int): String {
        return when (position) {
            ACTIVE_TODAY_TAB -> "today_active"
            NEW_HERE_TAB -> "new_user"
            NEARBY_TAB -> "same_city"
            else -> "default"
        }
    }

    /**
     * Does nothing when the header is already in the wanted state. Showing it with isDelay waits
     * 1000 ms, while hiding is immediate.
     */
    fun handleHeadItemVisible(isVisible: Boolean, isDelay: Boolean = true) {
        if (headItem == null) {
            return
        }
        if ((headItem?.visibility == View.VISIBLE) == isVisible) {
            return
        }
        if (isVisible && isDelay) {
            headItem?.postDelayed({
                headItem?.visibility = View.VISIBLE
            }, 1000L)
        } else {
            headItem?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setTabSelected(
        position: Int
    ) {
        // select() fires the tab listener set up in initViews, so this also loads or opens the VIP
        // page.
        val tab: TabLayout.Tab? = mTabLayout.getTabAt(position)
        tab?.select()
    }

    private fun initViews() {
        setStatusBarTop()
        binding.dislikeIcon.setVisibility(View.GONE)
        binding.superLikeIcon.setVisibility(View.GONE)
        // Handles a tap on the dislike button. Every tap raises the stored preference lead count,
        // even when nothing else happens. A locked user opens the limit dialog instead of sending
        // anything.
        ClickGuard.setDebouncedClickListener(binding.dislikeIcon) { view ->
            VibrationUtils.getInstance().vibrate(view)
            val loginRouter = LoginRouter
            var isLightening = false
            // With the switch open, the fifth tap in a row resets the count and, if allowed, marks
            // this tap so it skips the update intercept below.
            if (loginRouter.isBrokenDislikeOpen()) {
                brokenDislikeNum++
                if (brokenDislikeNum >= 5 && loginRouter.canBrokenDislike()) {
                    brokenDislikeNum = 0
                    isLightening = true
                }
            } else {
                brokenDislikeNum = 0
            }

            val showNecessaryCount: Int =
                PrefsUtil.getIntPref(context, PrefsUtil.userPrefKey("preference_lead_count"))
            PrefsUtil.putIntPref(
                context, PrefsUtil.userPrefKey("preference_lead_count"),
                showNecessaryCount + 1
            )
            if (curUserInfo != null && userRecommend != null) {
                if (curUserInfo!!.userLock == true) {
                    val userInfoListInCurrentPage = userRecommend!!.data.list
                    // The dialog shows the avatars of the next three users when the page has them;
                    // otherwise it shows only the current avatar.
                    if (!CollectionUtils.isNullOrEmpty(userInfoListInCurrentPage) &&
                        userInfoListInCurrentPage!!.size >= index + 3
                    ) {
                        RecommendLimitGuideDialog.show(
                            "key_type_dislike",
                            arrayListOf(
                                userInfoListInCurrentPage[index]?.avatar,
                                userInfoListInCurrentPage[index + 1]?.avatar,
                                userInfoListInCurrentPage[index + 2]?.avatar
                            ),
                            childFragmentManager
                        )
                    } else {
                        RecommendLimitGuideDialog.show(
                            "key_type_dislike",
                            arrayListOf(curUserInfo!!.avatar),
                            childFragmentManager
                        )
                    }
                    return@setDebouncedClickListener
                }

                if (!isLightening && ForceUpdateChecker.clickDislikeIntercept()) return@setDebouncedClickListener
                val userId = curUserInfo!!.userId
                if (userId != null) {
                    // On success the switch runs as type 5, which moves to the next card and may
                    // start the preference lead; the other callback gives the card back.
                    SendLikeRequestUtil.sendLike(
                        userId,
                        curUserInfo?.boost ?: false,
                        curFragment?.isDetailOpened() ?: false,
                        curUserInfo?.exposureType ?: 0,
                        { showSwitchAnim(5) },
                        { hideLikeWaitView() }
                    )

                    val param: MutableMap<String, String> = HashMap()
                    param["receiver_user_id"] = curUserInfo!!.userId as String
                    ServiceRouter.get(ProfileEventApi::class.java)
                        .logDislikeButton(param)
                }
            }
        }
        ClickGuard.setDebouncedClickListener(binding.superLikeIcon) {
            curFragment?.onSuperLikeClick(binding.superLikeIcon)
        }
        // 加载中拦截点击
        ClickGuard.setDebouncedClickListener(binding.loadingLayout) { }
        binding.emptyView.setRefreshCall {
            binding.emptyView.setVisibility(View.GONE)
            showLoading()
            // A retry from the empty view keeps the current card as the back target.
            getData(isSkipReq, true, subScene)
        }
        binding.emptyView.showTitleBar(View.VISIBLE)
        binding.emptyView.setRecommendInfo(
            false, false, null
        ) {
            val intent = FeedLikeTypeMkWebActivity.createIntent(context, "swipe")
            startActivityForResult(
                intent,
                FeedLikeTypeMkWebActivity.getFeedMkReqCode()
            )
        }

        // 初始化tabItem
        mTabLayout = binding.recommendTabLayout
        // One custom tab view per title, in the order the tab position constants use.
        for (i in titles.indices) {
            val tab: TabLayout.Tab = mTabLayout.newTab()
            tab.customView = getTabView(titles[i])
            mTabLayout.addTab(tab)
        }

        // 中间的硬拦截，防止tab点击切换
        mTabLayout.isInterceptClick = { isShowHideAnim }
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                VibrationUtils.getInstance().vibrate(tab.view)
                handleTabSelectDot(tab)
                // For these users only the compatible tab loads. Any other tab stores its position
                // in tabId and opens the VIP page without loading.
                if (SuperUserManager.isSuperNormal()) {
                    val curPos = tab.position
                    if (curPos != COMPATIBLE_TAB) {
                        tabId = curPos
                        activity?.let {
                            GotoCommon.goBuyVip(
                                it,
                                "3",
                                VIP_PAGE_SOURCE
                            )
                        }
                    } else tabPosition = tab.position
                } else {
                    getRecommendData(tab)
                }
            }

            // For these users the tab look is left unchanged when another tab is chosen.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (!SuperUserManager.isSuperNormal()) {
                    handleTabLayoutSelect(tab, false)
                }
            }

            // Reselecting the compatible tab only restores its look. Any other tab opens the VIP
            // page for these users, and for others it reloads only when tabPosition points to a
            // different tab.
            override fun onTabReselected(tab: TabLayout.Tab) {
                VibrationUtils.getInstance().vibrate(tab.view)
                handleTabSelectDot(tab)
                if (tab.position == COMPATIBLE_TAB) {
                    tabPosition = tab.position
                    handleTabLayoutSelect(tab, true)
                } else if (SuperUserManager.isSuperNormal()) {
                    tabPosition = tab.position
                    activity?.let {
                        GotoCommon.goBuyVip(
                            it,
                            "3",
                            VIP_PAGE_SOURCE
                        )
                    }
                } else if (tabPosition != tab.position) {
                    val oldTab = mTabLayout.getTabAt(tabPosition)
                    oldTab?.let {
                        handleTabLayoutSelect(it, false)
                    }
                    getRecommendData(tab)
                }
            }
        })
        // Selects the first tab, which runs the listener above once during setup.
        setTabSelected(COMPATIBLE_TAB)
        initHeaderItem()
    }

    private fun initHeaderItem() {
        headItem = binding.headerItem
        // Moves the card container down by the animated value; the tab loading animations drive
        // it.
        containerListener =
            ValueAnimator.AnimatorUpdateListener { animation ->
                val params = binding.container.layoutParams as FrameLayout.LayoutParams
                params.topMargin = animation.animatedValue as Int
                binding.container.layoutParams = params
            }
        changePreStyle()

        // The previous button uses back(), which only acts when a previous user exists.
        ClickGuard.setDebouncedClickListener(binding.ivPrevious) { view ->
            VibrationUtils.getInstance().vibrate(view)
            back()
        }
        ClickGuard.setDebouncedClickListener(binding.ivSelect) {
            // The filter page needs a logged-in user; otherwise the login page is opened.
            if (!UserManager.getInstance().isLogin()) {
                LoginRouter.toLogin()
                return@setDebouncedClickListener
            }
            val intent = FeedLikeTypeMkWebActivity.createIntent(context, "swipe")
            activity?.startActivityForResult(
                intent,
                FeedLikeTypeMkWebActivity.getFeedMkReqCode()
            )
            // 添加点位
            ServiceRouter.get(ProfileEventApi::class.java).logDatingFilterButton(HashMap())
        }
    }

    /**
     * Pads the root's top by the status bar height so the content starts below it.
     */
    private fun setStatusBarTop() {
        binding.root.setPadding(
            binding.root.left,
            Dimens.statusBarHeight,
            binding.root.right,
            binding.root.bottom
        )
    }

    private fun getTabView(title: String): View {
        val tabBinding = TabRecommendItemBinding.inflate(layoutInflater, mTabLayout, false)
        tabBinding.titleText.text = title
        return tabBinding.root
    }

    /**
     * Shows the loading overlay and hides both action buttons. The first call plays the cold-start
     * animation once and then loops the normal loading animation. Every later call loops the
     * normal one right away.
     */
    fun showLoading() {
        isShowLoading = true
        binding.dislikeIcon.setVisibility(View.GONE)
        binding.superLikeIcon.setVisibility(View.GONE)
        binding.loadingLayout.setVisibility(View.VISIBLE)
        if (firstShow) {
            firstShow = false
            val home = activity as? HomeActivity
            home?.setFeedLoading(true, 400L)
            binding.loading.startAnim("feed_loading_cold.svga", 1, object : AnimCallback() {
                override fun onFinished() {
                    super.onFinished()
                    binding.loading.startAnim(
                        "loading.svga", -1, object : AnimCallback() {}, true
                    )
                }
            }, true)
        } else {
            binding.loading.startAnim("loading.svga", -1, object : AnimCallback() {}, true)
        }
    }

    /**
     * Shows the tab loading strip and moves the card container down by TAB_LOADING_HEIGHT.
     * isShowHideAnim also blocks tab clicks until hideTabLoading clears it.
     */
    private fun showTabLoading() {
        isShowHideAnim = true
        binding.tabLoading.visibility = View.VISIBLE
        binding.tabLoading.takeIf { it.visibility == View.VISIBLE }
            ?.startSVGAAnim("pull_refresh_loading.svga", -1)
        AnimationHelper.startIntAnimator(
            0, 200, 0, Dimens.TAB_LOADING_HEIGHT, containerListener, {
                it.cancel()
            }
        )
    }

    /**
     * Only undoes a strip shown by showTabLoading. The container moves back up, and after 300 ms
     * the strip is hidden and tab clicks are allowed again.
     */
    private fun hideTabLoading() {
        if (!isShowHideAnim) {
            return
        }
        TaskScheduler.postDelayed(
            "hideTabLoading",
            {
                binding.tabLoading.visibility = View.GONE
                binding.tabLoading.stopAnimCompletely()
                isShowHideAnim = false
            },
            300L
        )
        AnimationHelper.startIntAnimator(
            300, 200, Dimens.TAB_LOADING_HEIGHT, 0, containerListener,
            {
                it.cancel()
            }
        )
    }

    /**
     * Replaces the child card with the user at index, or with preUserInfo when going back. It does
     * nothing without a page or when the fragment is not attached. The new card also gets the next
     * avatars, the hint, the top tips and the like counts.
     */
    private fun addUserCardFragment(type: Int = -1, isBack: Boolean = false) {
        if (userRecommend == null) {
            return
        }
        if (!isAdded) {
            return
        }
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        transaction.setCustomAnimations(R.anim.anim_feed_enter, R.anim.anim_feed_out)
        // index can drop below 0 after userBack, so it is clamped before use.
        if (index < 0) {
            index = 0
        }

        curUserInfo = if (isBack) {
            preUserInfo
        } else {
            // Past the end of the list no user is set, and refresh then hides the action buttons.
            if (!CollectionUtils.isNullOrEmpty(userRecommend!!.data.list) && userRecommend!!.data.list!!.size > index) {
                userRecommend!!.data.list?.get(index)
            } else null
        }
        val nextUserAvatar: ArrayList<String?> =
            if (!CollectionUtils.isNullOrEmpty(userRecommend!!.data.list) && userRecommend!!.data.list!!.size >= index + 3) {
                val userInfoListInCurrentPage = userRecommend!!.data.list
                arrayListOf(
                    userInfoListInCurrentPage?.get(index)?.avatar,
                    userInfoListInCurrentPage?.get(index + 1)?.avatar,
                    userInfoListInCurrentPage?.get(index + 2)?.avatar
                )
            } else {
                if (curUserInfo == null) ArrayList() else arrayListOf(
                    curUserInfo!!.avatar
                )
            }
        // After going back there is no further previous user; otherwise the button is on whenever
        // a previous user is kept.
        hasPre = if (isBack) {
            false
        } else {
            preUserInfo != null
        }
        changePreStyle()
        // Only the first card of the first page appears without the fade. For example, index 0
        // with offset 1 gives false, while index 1 gives true unless a preference lead was just
        // started.
        val hide = (index > 0 || offset > 1 || isBack) && !haveShowLead
        curFragment = UserCardFragment.newInstance(
            curUserInfo,
            UserCardFragment.getFeedType(), true, false, nextUserAvatar,
            userRecommend!!.data.hint?.text,
            userRecommend!!.data.hint?.code ?: 0,
            userRecommend!!.data.hint?.popText ?: "",
            type,
            hide,
            topTips,
            tabPosition,
            isSkipReq
        )
        curFragment!!.setBackStatus(hasPre, userRecommend!!.data.hasSkipUsers == true)
        curFragment!!.setLikeCount(todayRemainLikeCount, dailyTotalLikeCount)
        curFragment?.let { transaction.replace(R.id.container, it) }
        if (hide) {
            showFeedAnim()
        }
        // State loss is allowed because the card can be swapped from delayed or network callbacks
        // after the state was saved.
        transaction.commitAllowingStateLoss()
        if (!isBack) {
            if (curUserInfo?.userPreference == false) {
                showPreferenceBubble()
            }
            beforehandCacheAvatar()
        }
        // Top tips and the lead flag apply to one card only and are reset for the next.
        topTips = null
        haveShowLead = false
    }

    /**
     * Steps index back one place and shows preUserInfo with switch type 2.
     */
    private fun userBack() {
        if (preUserInfo == null) return
        index--
        addUserCardFragment(2, true)
    }

    /**
     * Starts the preference lead after a dislike switch (type 5). It runs only when the stored
     * lead count equals a non-zero dislike tips count and the lead was never shown nor the
     * preference edited. The filter button's screen position is read once, after layout, and sent
     * with the lead event 1000 ms later.
     */
    private fun showPreferenceLead(type: Int) {
        val dislikeCount =
            PrefsUtil.getIntPref(context, PrefsUtil.userPrefKey("dislike_tips_count"))
        val preferenceLeadCount: Int =
            PrefsUtil.getIntPref(context, PrefsUtil.userPrefKey("preference_lead_count"))
        val want =
            (
                (type == 5) && (dislikeCount > 0) && (preferenceLeadCount == dislikeCount) &&
                    !PrefsUtil.getBoolPref(context, PrefsUtil.userPrefKey("have_show_preference_lead")) &&
                    !PrefsUtil.getBoolPref(context, PrefsUtil.userPrefKey("have_edit_preference"))
                )
        if (want) {
            binding.ivSelect.getViewTreeObserver().addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val locationOnScreen = IntArray(2)
                        binding.ivSelect.getLocationOnScreen(locationOnScreen)
                        val startX = (
                            binding.ivSelect.getMeasuredWidth() + locationOnScreen.get(0)
                            ).toFloat()
                        val startY = locationOnScreen.get(1).toFloat()
                        TaskScheduler.postDelayed("delayShowLead", {
                            EventBus.getDefault().post(
                                ShowLeadEvent(
                                    LEAD_PREFERENCE, startX.toInt(), bundleOf("startX" to startX, "startY" to startY)
                                )
                            )
                        }, 1000L)

                        // 移除监听器，以防重复调用
                        binding.ivSelect.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    }
                }
            )
            haveShowLead = true
        }
    }

    /**
     * A like from the composer came back: the counts are kept and the feed moves on (a match also
     * opens the match screen); without a result the card is given back.
     */
    fun handleSendLikeResult(isSuperLike: Boolean, result: SendLikeData?) {
        if (result == null) {
            hideLikeWaitView()
            return
        }
        showLikeWaitView(isSuperLike, result)
        EventBus.getDefault().post(SendLikeEvent(if (isSuperLike) 6 else 1, result.otherUserLike))
    }

    /**
     * Stores the counts from a like result. A super like updates only its own remaining count,
     * while a normal like updates the daily counts and the top tips used by the next card. With no
     * card on screen nothing is stored.
     */
    fun showLikeWaitView(isSuperLike: Boolean, sendLikeData: SendLikeData) {
        if (curFragment != null) {
            binding.dislikeIcon.setVisibility(View.GONE)
            binding.superLikeIcon.setVisibility(View.GONE)
            if (isSuperLike) {
                remainSuperLikeCount = sendLikeData.remainCount ?: 0
            } else {
                dailyTotalLikeCount = sendLikeData.dailyTotalLikeCount ?: 0
                todayRemainLikeCount = sendLikeData.todayRemainLikeCount ?: 0
                topTips = sendLikeData.topTips
            }
            curFragment?.showLikeWaitView(isSuperLike, sendLikeData)
        }
    }

    /**
     * Runs the animation for a switch type and then changes the card on the UI thread. Type 3
     * fades a cover over the feed; the others use LikeAnimAct. When otherUserLike is given, the
     * match screen opens 1800 ms later for a super like and 1000 ms later otherwise.
     */
    internal fun showSwitchAnim(type: Int, otherUserLike: LikeUserInfo? = null) {
        if (type == 3) {
            showAnimNext()
        } else {
            LikeAnimAct.startAnim(type, activity)
        }
        TaskScheduler.runOnUi {
            // 2 回到上一个用户，其余切换到下一个用户
            when (type) {
                1, 5, 6 -> {
                    switchNextUser(type)
                    hideLikeWaitView()
                }
                2 -> userBack()
                3 -> switchNextUser(type)
            }
        }
        TaskScheduler.postDelayed("openLikeAfterMatchActivity", {
            if (otherUserLike != null) {
                activity?.let { LikeAfterMatchActivity.start(it, otherUserLike) }
            }
        }, if (type == 6) 1800L else 1000L)
    }

    /**
     * Forwards visibility changes to the current card.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            curFragment?.onHide()
        } else {
            curFragment?.onShow()
        }
    }

    /**
     * 处理返回事件
     */
    fun back() {
        // Only acts when a previous user exists. It posts SendLikeEvent(2) and, if the action
        // buttons are hidden, shows them again after 500 ms.
        if (!hasPre) {
            return
        }
        if (!UserManager.getInstance().isLogin()) {
            LoginRouter.toLogin()
            return
        }
        ServiceRouter.get(ProfileEventApi::class.java).logReturnButton()
        EventBus.getDefault().post(SendLikeEvent(2))
        if (binding.dislikeIcon.visibility != View.VISIBLE) {
            TaskScheduler.postDelayed(
                "",
                {
                    binding.dislikeIcon.visibility = View.VISIBLE
                },
                500L
            )
        }
        if (isShowSuperLikeUi) {
            if (binding.superLikeIcon.visibility != View.VISIBLE) {
                TaskScheduler.postDelayed(
                    "",
                    {
                        binding.superLikeIcon.visibility = View.VISIBLE
                    },
                    500L
                )
            }
        }
    }

    /**
     * 根据是否有上一个用户更新上一个按钮的样式
     */
    private fun changePreStyle() {
        // Applied after 500 ms, so several changes in a row end with the last hasPre value.
        TaskScheduler.postDelayed(
            "",
            {
                binding.ivPrevious.setImageResource(
                    if (hasPre) {
                        R.drawable.icon_previous_enable
                    } else {
                        R.drawable.icon_previous_disable
                    }
                )
                binding.ivPrevious.setEnabled(hasPre)
            },
            500L
        )
    }

    /**
     * Fades the cover in over 500 ms, then out over the next 500 ms. The card's waiting state ends
     * when the cover is fully shown, and the cover is hidden at the end.
     */
    private fun showAnimNext() {
        binding.feedCover.setVisibility(View.VISIBLE)
        val listener =
            ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
                binding.feedCover.setAlpha(
                    animation.animatedValue as Float
                )
            }
        AnimationHelper.startFloatAnimator(
            0, 500, 0f, 1f, listener,
            {
                it.cancel()
                hideLikeWaitView()
            }
        )
        AnimationHelper.startFloatAnimator(
            500, 500, 1f, 0f, listener,
            {
                it.cancel()
                binding.feedCover.setVisibility(View.GONE)
            }
        )
    }

    fun dismissPopupWindow() {
        popupWindow?.dismiss()
    }

    /**
     * Returns false when no card is shown; otherwise the card decides.
     */
    fun dispatchTouchEvent(ev: MotionEvent, pageScrollChanging: Boolean): Boolean {
        return curFragment != null &&
            curFragment!!
                .dispatchTouchEvent(ev, pageScrollChanging)
    }

    /**
     * Fades the card container out over 400 ms and back in over 500 ms. The second animator is
     * started from the first one's end, and both are cancelled once the fade-in ends.
     */
    private fun showFeedAnim() {
        val startAnimator =
            ValueAnimator.ofFloat(1f, 0f)
        val endAnimator =
            ValueAnimator.ofFloat(0f, 1f)
        startAnimator.duration = 400L
        endAnimator.duration = 500L
        val listener =
            ValueAnimator.AnimatorUpdateListener { value: ValueAnimator ->
                binding.container.setAlpha(
                    value.animatedValue as Float
                )
            }
        startAnimator.addUpdateListener(listener)
        endAnimator.addUpdateListener(listener)
        startAnimator.start()
        startAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                endAnimator.start()
            }
        })
        endAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                startAnimator.cancel()
                endAnimator.cancel()
            }
        })
    }

    /**
     * Shows the widened preference bubble at most once per interval, which is read in seconds,
     * with 600 by default, and compared in milliseconds. The bubble appears 1000 ms later, and
     * only if the feed tab is still the current home tab. bubbleLastShowTime is in the companion,
     * so the limit holds across instances.
     */
    private fun showPreferenceBubble() {
        val beyondPrefPopupInterval =
            PrefsUtil.getIntPrefOrDefault(AppApplication.getAppContext(), "recommend_beyond_pref", 600)
        if (System.currentTimeMillis() - bubbleLastShowTime < beyondPrefPopupInterval * 1000) return

        activity?.run {
            TaskScheduler.postDelayed(
                "showPreferenceBubble",
                {
                    val home = this@FeedFragment.activity as? HomeActivity
                    if (home != null && home.getCurrentTabIndex() == HomeActivity.getFeedTabIndex()) {
                        bubbleLastShowTime = System.currentTimeMillis()
                        popupWindow = SnailBubbleUtil.showBubble(
                            this@run,
                            binding.root,
                            "已为你扩大偏好范围寻找ta"
                        )
                    }
                }, 1000L
            )
        }
    }

    /**
     * Loads the next user's avatar into a target that ignores it, so Glide has the image when that
     * card opens. Exceptions are swallowed.
     */
    private fun beforehandCacheAvatar() {
        try {
            if (index + 1 < (userRecommend?.data?.list?.size ?: 0)) {
                context?.let {
                    Glide.with(it)
                        .load(userRecommend!!.data.list?.get(index + 1)?.avatar)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        private var bubbleLastShowTime = 0L
        private const val LEAD_PREFERENCE = 2
        var mFirstRefresh = true
        /** Set once a page was shown; the logout clears it so the next account loads its own. */
        private var loaded = false
        private var skipPage = false
        /** The tab a VIP purchase was started from: selected again once the purchase went through. */
        private var tabId = 0

        @JvmStatic fun setLoaded(isLoaded: Boolean) { loaded = isLoaded }
        /**
         * isSkipPage and isSkipSource both return skipPage.
         */
        @JvmStatic fun isSkipPage(): Boolean = skipPage
        @JvmStatic fun isSkipSource(): Boolean = skipPage
        @JvmStatic fun getTabId(): Int = tabId
        var COMPATIBLE_TAB = 0
        const val VIP_PAGE_SOURCE = "rec_rank"
        /**
         * The user shown on the current card; it is shared through the companion and read by the
         * action buttons.
         */
        var curUserInfo: UserInfo? = null
        var isBack = false
        /**
         * Titles of the tabs in position order.
         */
        private val titles = arrayOf("推荐", "今天活跃", "刚刚加入", "同城的人")
        var ACTIVE_TODAY_TAB = 1
        var NEW_HERE_TAB = 2
        var NEARBY_TAB = 3
    }
}
