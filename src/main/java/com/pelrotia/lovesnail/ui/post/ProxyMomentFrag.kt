/*
 * Shows a tabbed moments feed in a RecyclerView, with pull-to-refresh, paging driven by scrolling,
 * and an empty state. init() sets things up in a fixed order: the list, the refresh layout, the
 * tabs, and then the ProxyMomentVM observers. Selecting a tab sets selectTabType and starts a
 * refresh through SmartRefreshLayout, whose listener asks the view model for fresh data. Each
 * dataLD result either replaces or extends mList, and the adapter models mirror it, while map
 * holds the page number for each request type. isLoading and interceptTabClick stay set until data
 * arrives, and row clicks open like-detail, chat or profile screens depending on the relationship
 * type.
 */
package com.pelrotia.lovesnail.ui.post

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import app.ui.cement.SimpleCementAdapter
import com.talvetra.framework.cement.eventhook.ClickEventHook
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.PVEvent
import analytics.point.ServiceRouter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.pelrotia.lovesnail.R
import app.common.util.ToastUtils
import app.common.scheme.SchemeManager
import app.ui.binding.FragProxyPostBinding
import app.ui.binding.MomentTabRecommendBinding
import com.pelrotia.lovesnail.pay.SuperUserManager
import app.utils.UiUtil
import app.base.BaseFragment
import com.pelrotia.lovesnail.ui.commerce.detail.CommerceLikeDetailAct
import app.home2.IMainFragmentStatus
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.msg.chat.ChatSingleAct
import com.pelrotia.lovesnail.ui.post.bean.MomentInfosResponse
import app.moment.item.MomentBaseModel
import com.pelrotia.lovesnail.ui.post.item.MomentEmptyItemModel
import app.moment.item.MomentImgsItemModel
import app.moment.item.MomentLiveAddressItemModel
import app.moment.item.MomentUserAudioItemModel
import app.moment.item.MomentUserAuthItemModel
import moment.post.MomentReceiver
import org.greenrobot.eventbus.EventBus
import app.moment.item.MomentUserInfoItemModel
import app.moment.item.MomentUserQaItemModel
import app.moment.item.MomentUserVideoItemModel
import com.pelrotia.lovesnail.ui.post.ui.MomentEmptyAnimView
import app.moment.util.MomentUtil
import com.pelrotia.lovesnail.ui.post.viewmodel.ProxyMomentVM
import app.feed.ProfileEventApi
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView
import com.pelrotia.lovesnail.utils.VibrationUtils
import kotlin.math.abs

/**
 * The fragment also reports its own page view through PVEvent.Helper and reacts to the main
 * screen's page switching through IMainFragmentStatus.
 */
class ProxyMomentFrag : BaseFragment<FragProxyPostBinding>(), PVEvent.Helper,
    IMainFragmentStatus {

    private lateinit var vm: ProxyMomentVM
    private var momentReceiver: MomentReceiver? = null
    /**
     * refresh() sets this when a refresh starts and the data observer clears it; the tab layout
     * reads it through isInterceptClick, so tabs cannot switch mid-refresh.
     */
    private var interceptTabClick: Boolean = false
    /**
     * Keeps the scroll listener to a single loadMore request in flight; it is cleared when dataLD
     * delivers.
     */
    private var isLoading: Boolean = false
    private var showFooter: Boolean = false

    private lateinit var smartRefreshLayout: SmartRefreshLayout
    /**
     * Set at the start of init(); tabSelected does nothing until it is true, because vm and the
     * views do not exist before then.
     */
    private var init: Boolean = false
    /**
     * One tab per title, in order; handleTabLayoutSelect maps positions 0, 1 and 2 to request
     * types.
     */
    private val titles = arrayOf("全部动态", "我喜欢的人", "喜欢我的人")

    /**
     * Runs after every data delivery. On the ALL tab it builds a full animated view once and
     * afterwards only tells that view to end its refresh. On other tabs it appends an empty row to
     * the adapter instead. A non-empty list hides the container.
     */
    private fun emptyProcess(mList: List<MomentInfosResponse.Item>) {
        if (mList.isEmpty()) {
            if (selectTabType == ProxyMomentVM.ALL && vb.emptyContainer.visibility == View.GONE) {
                vb.emptyContainer.removeAllViews()
                vb.emptyContainer.addView(MomentEmptyAnimView(requireContext()).apply {
                    // setData receives whether the liked gender from UserManager equals one fixed
                    // value.
                    val isMan = UserManager.getInstanceDelegate().getLikeGender() == "男生"
                    setData(isMan)
                })
                vb.emptyContainer.visibility = View.VISIBLE
                // The animation plays here only if the fragment is visible; otherwise tabSelected
                // starts it later through playEmptyAnim.
                if (isVisibleToUser()) playEmptyAnim()
            } else if (selectTabType == ProxyMomentVM.ALL && vb.emptyContainer.visibility == View.VISIBLE) {
                (vb.emptyContainer[0] as MomentEmptyAnimView).endRefresh()
            } else {
                // For a tab other than ALL, the empty state is shown as a list row rather than in
                // the container.
                vb.emptyContainer.removeAllViews()
                vb.emptyContainer.visibility = View.GONE
                mAdapter.add(MomentEmptyItemModel())
            }
        } else {
            vb.emptyContainer.removeAllViews()
            vb.emptyContainer.visibility = View.GONE
        }
    }

    /**
     * Every tab starts on page 1; the observers are registered and then the first refresh is
     * triggered.
     */
    private fun initData() {
        map[ProxyMomentVM.ALL] = 1
        map[ProxyMomentVM.MOMENT_LIKED] = 1
        map[ProxyMomentVM.MOMENT_LIKED_ME] = 1
        vm.dataLD.observe(this) {
            // A missing key counts as 0, which the check below treats the same as page 1.
            val pageNum = map[selectTabType] ?: 0
            // Page 1 replaces everything. Later pages append only items not already in mList,
            // compared with equals. Example: if mList holds A and B and the page brings B and C,
            // only C is added to mList and to the adapter.
            if (pageNum <= 1) {
                mList.clear()
                mList.addAll(it)
                mAdapter.clear()
                addModels(mList, false)
            } else {
                val list = it.iterator()
                val diffList = arrayListOf<MomentInfosResponse.Item>()
                while (list.hasNext()) {
                    val next = list.next()
                    if (!mList.contains(next)) {
                        diffList.add(next)
                    }
                }
                mList.addAll(diffList)
                addModels(diffList, loadMore = true)
            }
            // Stops the pull-to-refresh spinner and reopens tab clicks and paging.
            smartRefreshLayout.finishRefresh()
            interceptTabClick = false
            isLoading = false
            emptyProcess(mList)
        }

        vm.hasNextLD.observe(this) {
            showFooter = !it
        }

        vm.errorLD.observe(this) {
            // Only this one error code shows the server's message as a toast; this observer
            // ignores all other errors.
            if (it.meta?.code == 40074) {
                ToastUtils.showShort(it.meta?.message)
            }
        }
        // rootData supplies the optional guide popup and the sessionId that is later sent with
        // loadMore.
        vm.rootData.observe(this) {
            // The popup is shown only when the button text is non-empty; once shown, it is hidden
            // by scrolling, not by this observer.
            if (!TextUtils.isEmpty(it.data.button?.text)) {
                vb.popupContainer.visibility = View.VISIBLE
                vb.tvTextPop.text = it.data.button.text
                vb.btnGoto.setOnClickListener { _ ->
                    ServiceRouter.getService(ProfileEventApi::class.java).logMomentProfileMoreTap(
                        mapOf(Pair("guide_type", it.data.button.type))
                    )
                    SchemeManager.handleUriString(requireActivity(), it.data.button.gotoUrl)
                }
            }
            sessionId = it.data.sessionId
        }
        refresh()
    }

    private fun initRV() {
        val rv = vb.recyclerView
        // A single click hook covers the whole row for every model type.
        mAdapter.addEventHook(object : ClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindViews(viewHolder: CementViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(
                view: View,
                viewHolder: CementViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                // The clicked row's own item is used, so rows need not match mList order.
                if (mList.isEmpty()) {
                    return
                }
                // A row does nothing if its model is not a MomentBaseModel or its info is null.
                val info = (rawModel as? MomentBaseModel<*>)?.info ?: return

                ServiceRouter.getService(ProfileEventApi::class.java).logMomentMoreProfileButton(
                    mapOf(
                        "moment_user_id" to info.userId,
                        "moment_id" to info.id,
                        "relation_type" to MomentUtil.statsRelationTypeConvert(info.relationshipType),
                        "moment_type" to MomentUtil.statsMomentTypeConvert(info.detail.type)
                    )
                )
                // Set before routing, so each destination receives the relationship type.
                info.otherUserProfile.jumpType = info.relationshipType
                // Liked-me moments open the like detail with the liker's info, and without SVIP
                // the profile is marked locked. If whoLikeMe is null, nothing opens, but the click
                // still ends here.
                if ("momentLikedMe" == info.relationshipType) {
                    info.whoLikeMe?.let {
                        it.otherUserInfo = info.otherUserProfile
                        if (!SuperUserManager.isSvip()) {
                            info.otherUserProfile.userLock = true
                        }
                        CommerceLikeDetailAct.startWithLikeUserInfo(requireActivity(), it, 7)
                    }
                    return
                }
                if ("momentMatched" == info.relationshipType) {
                    val userInfo = info.otherUserProfile
                    // The chat is flagged as a sport user when the first label exists and has
                    // status true; a null label list counts as false.
                    val isSportUser = userInfo.label?.run {
                        this.isNotEmpty()
                                && this[0]?.status == true
                    } ?: false
                    ChatSingleAct.launch(
                        requireActivity(),
                        userInfo.userId ?: "",
                        userInfo.nickname ?: "",
                        userInfo.avatar ?: "",
                        isSportUser,
                        "", "moment"
                    )
                    return
                }

                // Any other relationship type opens the plain profile detail.
                CommerceLikeDetailAct.startWithUserInfo(requireActivity(), info.otherUserProfile, 6)
            }
        })
        rv.adapter = mAdapter
        rv.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(mContext)
        rv.overScrollMode = View.OVER_SCROLL_NEVER
        // Drives paging and swipe statistics.
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Adds up vertical scroll in pixels across onScrolled calls until a swipe is logged.
            private var totalDy = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                totalDy += dy

                // Paging needs no request in flight, a visible fragment and hasNextLD equal to
                // true; a null value counts as having no more pages.
                if (!isLoading && isVisibleToUser() && vm.hasNextLD.value == true) {
                    val layoutManager = recyclerView.layoutManager
                    // With any other layout manager the position is 0, so paging then triggers
                    // only once mList has 5 items or fewer.
                    val lastVisibleItemPosition = if (layoutManager is LinearLayoutManager) {
                        layoutManager.findLastVisibleItemPosition()
                    } else 0
                    // Loads when the last visible row is within 5 of the end. Example: with 20
                    // items the threshold is 15, so reaching position 15 or later triggers a load.
                    // The count comes from mList, which also holds items whose type addModels
                    // skips.
                    val threshold = maxOf(0, mList.size - 5)
                    if (lastVisibleItemPosition >= threshold) {
                        isLoading = true
                        // The tab's page number goes above 1 here, so the data observer appends
                        // the result instead of replacing the list.
                        val pageNum = (map[selectTabType] ?: 0) + 1
                        vm.loadMore(sessionId ?: "", selectTabType, true)
                        map[selectTabType] = pageNum
                    }
                }

                // Any scroll while the fragment is visible hides the guide popup.
                if (isVisibleToUser()) vb.popupContainer.isGone = true
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A swipe is logged only when scrolling stops after more than half the list height
                // in total. Example: with a height of 1000 and two scrolls of 300 each, the log
                // fires at the second stop, at 600; smaller totals keep adding up.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && abs(this.totalDy) > recyclerView.height / 2
                ) {
                    ServiceRouter.getService(ProfileEventApi::class.java).logMomentListSwipe(mapOf(
                        Pair("tab_top_name", MomentUtil.statsTabType(selectTabType))
                    ))
                    this.totalDy = 0
                }
            }
        })
    }

    /**
     * Load-more is disabled because the scroll listener drives paging; this layout handles
     * pull-to-refresh.
     */
    private fun initRl() {
        this.smartRefreshLayout = vb.rlLayout
        this.smartRefreshLayout.setEnableRefresh(true)
        this.smartRefreshLayout.setEnableLoadMore(false)
        this.smartRefreshLayout.setPrimaryColorsId(R.color.common_black, R.color.black)
        this.smartRefreshLayout.setRefreshFooter(ClassicsFooter(mContext))
        // Runs both for pulls by the user and for autoRefresh from refresh(). It resets the
        // current tab to page 1, scrolls to the top and requests fresh data, passing the current
        // visibility as the last argument.
        this.smartRefreshLayout.setOnRefreshListener {
            map[selectTabType] = 1
            vb.recyclerView.scrollToPosition(0)
            vm.refresh("",selectTabType, isVisibleToUser())
        }
    }

    private fun initViews() {
        // Tab clicks are blocked while interceptTabClick is true.
        vb.tabLayout.isInterceptClick = {
            interceptTabClick
        }
        for (i in titles.indices) {
            val newTab = vb.tabLayout.newTab()
            newTab.customView = getTabView(titles[i])
            vb.tabLayout.addTab(newTab)
        }
        vb.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                handleTabLayoutSelect(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                handleTabLayoutSelect(tab, false)
            }

            // Reselection counts as a selection, so tapping the current tab refreshes it; this
            // also covers setTabSelected(0) when the first tab is already selected.
            override fun onTabReselected(tab: TabLayout.Tab) {
                handleTabLayoutSelect(tab, true)
            }
        })

        // This selection ends in refresh(), which needs smartRefreshLayout, so initRl must run
        // before initViews.
        setTabSelected(0)
    }

    private fun setTabSelected(position: Int) {
        vb.tabLayout.getTabAt(position)?.select()
    }

    private fun getTabView(title: String): View {
        val root =
            MomentTabRecommendBinding.inflate(layoutInflater, null, false).apply {
                this.title.text = title
                selectIcon.setImageResource(R.drawable.commerce_tab_sub_wave)
            }
        return root.root
    }

    /**
     * Runs both when a tab gains selection and when it loses it. Only the selecting call changes
     * the request type, logs, vibrates and refreshes, while both calls update the tab's icon and
     * title style.
     */
    private fun handleTabLayoutSelect(tab: TabLayout.Tab, isSelect: Boolean) {
        val rv = vb.recyclerView
        var type = ""
        if (isSelect) {
            // The first tab requests with an empty type.
            type = when (tab.position) {
                0 -> ""

                1 -> ProxyMomentVM.MOMENT_LIKED

                2 -> ProxyMomentVM.MOMENT_LIKED_ME

                else -> ProxyMomentVM.ALL
            }
            // Each position logs its own statistics name; any other position logs nothing.
            when (tab.position) {
                0 -> {
                    ServiceRouter.getService(ProfileEventApi::class.java).logMomentTopTab(
                        mapOf(Pair("tab_top_name", "all_moment"))
                    )
                }

                1 -> {
                    ServiceRouter.getService(ProfileEventApi::class.java).logMomentTopTab(
                        mapOf(Pair("tab_top_name", "mylike"))
                    )
                }

                2 -> {
                    ServiceRouter.getService(ProfileEventApi::class.java).logMomentTopTab(
                        mapOf(Pair("tab_top_name", "likeme"))
                    )
                }
            }
            VibrationUtils.getInstance().vibrate(tab.view)
        }
        // selectTabType still holds the previous tab here, so the list scrolls to the top when
        // that tab was on page 1; a tab with no entry does not scroll.
        val integer = map[selectTabType]
        if (integer != null && integer == 1) {
            rv.scrollToPosition(0)
        }
        if (isSelect) {
            // The refresh listener reads selectTabType, so it must be set before refresh().
            selectTabType = type
            refresh()
            isFirstSelect = false
        }

        // Only the selected tab shows the wave icon and an 18 black title; unselected tabs get 14
        // and a lighter colour.
        tab.customView?.apply {
            findViewById<ImageView?>(R.id.select_icon)?.visibility =
                if (isSelect) View.VISIBLE else View.GONE
        }
        tab.customView?.apply {
            findViewById<LargerSizeTextView?>(R.id.title)?.let {
                if (isSelect) {
                    it.setTextSize(18f)
                    it.setTextColor(UiUtil.getColor(R.color.black))
                } else {
                    it.setTextSize(14f)
                    it.setTextColor(UiUtil.getColor(R.color.black_30))
                }
            }
        }
    }

    /**
     * Passes the feed id to the view model; any exception it throws is caught and goes no further.
     */
    fun receiveNewMoment(feedId: String) {
        try {
            vm.updateHasNew(feedId)
        } catch (e: Exception) {
        }


    }

    /**
     * The adapter rows mirror mList after addModels, plus an empty row on tabs other than ALL when
     * the list is empty.
     */
    private val mAdapter = SimpleCementAdapter()

    private fun isVisibleToUser(): Boolean {
        // Visibility comes from the fragment's user-visible hint.
        return userVisibleHint
    }

    /**
     * Treats the container's first child as the MomentEmptyAnimView, which holds whenever
     * emptyProcess has made the container visible.
     */
    private fun playEmptyAnim() {
        if (vb.emptyContainer.visibility == View.VISIBLE) {
            (vb.emptyContainer[0] as MomentEmptyAnimView).playAnim()
        }
    }

    /**
     * Maps each item by detail.type to its row model, and unknown types get no row. A full load
     * replaces all adapter models, while a load-more appends to them.
     */
    private fun addModels(toAddedList: MutableList<MomentInfosResponse.Item>, loadMore: Boolean = false) {
        val momentModelList = arrayListOf<CementModel<*>>()
        for (item in toAddedList) {
            when (item.detail.type) {
                "avatar", "flashPic" -> {
                    momentModelList.add(MomentImgsItemModel(item, true))
                }

                "flashVideo" -> {
                    momentModelList.add(MomentUserVideoItemModel(item, true))
                }

                "question" -> {
                    momentModelList.add(MomentUserQaItemModel(item, true))
                }

                "eduVerify" -> {
                    momentModelList.add(MomentUserAuthItemModel(item, true))
                }

                "liveAddress" -> {
                    momentModelList.add(MomentLiveAddressItemModel(item, true))
                }

                "idVerify" -> {
                    momentModelList.add(MomentUserInfoItemModel(item, true))
                }

                "voice" -> {
                    momentModelList.add(MomentUserAudioItemModel(item, true))
                }
            }
        }
        // A fresh list has no split line above its first item.
        if (momentModelList.size > 0 && !loadMore) {
            (momentModelList[0] as MomentBaseModel<*>).hasSplitLine = false
        }
        if (loadMore) {
            momentModelList.forEach { mAdapter.add(it) }
        } else {
            mAdapter.setModels(momentModelList)
        }
    }


    // Starts a pull-to-refresh; tab clicks are blocked until the data arrives.
    fun refresh() {
        // If autoRefresh returns false, this call sets no flag and makes no request.
        if (smartRefreshLayout.autoRefresh()) with(smartRefreshLayout) {
            interceptTabClick = true
        }
    }

    /**
     * Lets tabSelected record the empty page view and play the animation only on its first call
     * after init.
     */
    private var isFirstLoad: Boolean = true

    /**
     * Called when the main screen selects this page; it refreshes whenever the latest root data
     * reports new content.
     */
    override fun tabSelected() {
        if (!init) {
            return
        }
        if (isFirstLoad) {
            statsEmptyView()
            playEmptyAnim()
        }

        if (vm.rootData.value?.data?.isHasNew == true) {
            refresh()
        }

        isFirstLoad = false
    }

    /**
     * Order matters: the receiver registers first, then come the list, the refresh layout and the
     * tabs, which need the refresh layout, and last the observers and the first refresh.
     */
    override fun init() {
        init = true
        vm = ViewModelProvider(this)[ProxyMomentVM::class.java]
        momentReceiver = MomentReceiver(this)
        momentReceiver?.apply { EventBus.getDefault().register(this) }
        initRV()
        initRl()
        initViews()
        initData()
    }

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragProxyPostBinding {
        return FragProxyPostBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the EventBus registration in init().
        momentReceiver?.apply { EventBus.getDefault().unregister(this) }
    }

    /**
     * Removes one user's items from the view model's list, from mList and from the adapter models;
     * the full notify is needed because the models list is edited directly.
     */
    fun removeModels(userId: String) {
        vm.list.removeIf { it.userId == userId }
        mList.removeIf { it.userId == userId }
        mAdapter.models.removeIf { (it as? MomentBaseModel)?.info?.userId == userId }
        mAdapter.notifyDataSetChanged()
    }


    /**
     * Page number for each request type key; it is set to 1 on refresh and raised on each
     * load-more.
     */
    private val map = HashMap<String, Int>()

    /**
     * The current request type, which tab 0 sets to an empty string.
     */
    private var selectTabType: String = ProxyMomentVM.ALL

    private var isFirstSelect = true

    /**
     * Taken from rootData and sent with loadMore, with null sent as an empty string.
     */
    private var sessionId: String? = ""

    /**
     * Every item loaded for the current tab, in load order; appends keep it free of duplicates.
     */
    private val mList = arrayListOf<MomentInfosResponse.Item>()
    override fun getPVPage(): Event.Page =
        Event.Page("moment.moment_list", null, "m900224")

    /**
     * is_null_page is 1 when mList is empty and 0 otherwise.
     */
    override fun getPVExtra(): Map<String, String?> {
        return hashMapOf(
            Pair("tab_top_name", MomentUtil.statsTabType(selectTabType)),
            Pair("is_null_page", if (mList.isEmpty()) "1" else "0" ),
        )
    }

    /**
     * Records the EmptyPageHelper page view with PVEvent.
     */
    private fun statsEmptyView() {
        val pageHelper = EmptyPageHelper()
        PVEvent.recordPage(pageHelper)
    }


    override fun isCustomLifecycle(): Boolean {
        return true
    }

    override fun isContainer(): Boolean {
        return false
    }
}
