/*
 * Shows a two-column grid of LikeUserInfo users loaded by MissedLikeViewModel, split by four tabs,
 * with pull-to-refresh and paging triggered by scrolling. Selecting a tab maps its position to a
 * type key and may start a refresh. Non-SVIP users who pick any tab but the first get a purchase
 * dialog instead. The view model's cacheData, userLD, errorLD and hasNextLD observers rebuild
 * mList and the adapter, then clear the loading and tab-click locks. Page numbers per type live in
 * map: they reset to 1 on refresh and go up by one on each scroll load.
 */
package com.pelrotia.lovesnail.ui.commerce.likeme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import analytics.point.ServiceRouter
import app.ui.cement.SimpleCementAdapter
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.PVEvent
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.common.util.ToastUtils
import app.ui.binding.ActivityLikeMeBinding
import app.ui.binding.CommerceTabRecommendItemBinding
import com.pelrotia.lovesnail.pay.SuperUserManager
import app.base.BaseAct
import com.pelrotia.lovesnail.ui.commerce.LikeMeCacheHelper
import com.pelrotia.lovesnail.ui.commerce.detail.PageType
import i.s0.b.b0.commerce.helper.CommerceHelper
import i.s0.b.b0.commerce.helper.CommerceListRefreshHelper
import com.pelrotia.lovesnail.ui.commerce.likeme.models.FooterModel
import app.likeme.models.MissedLikeItemModel
import app.likeme.MissedLikeReceiver
import com.pelrotia.lovesnail.ui.commerce.receiver.ShowUserEvent
import app.tracking.event.TrackEventApi
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import com.pelrotia.lovesnail.ui.profile.ProfileAct
import app.feed.FeedHelper.isNetworkConnected
import com.pelrotia.lovesnail.ui.util.StatusBarUtil.setStatusBarDefault
import org.greenrobot.eventbus.EventBus
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView
import app.utils.DensityUtils
import app.utils.PrefsUtil
import app.utils.UiUtil
import com.pelrotia.lovesnail.utils.VibrationUtils
import app.view.CommonEmptyItemModel
import com.pelrotia.lovesnail.view.CommonEmptyView
import app.view.EmptyData
import com.pelrotia.lovesnail.view.openUrl
import kotlin.math.max

/**
 * MissedLikeReceiver is registered on the default EventBus in onCreate and unregistered in
 * onDestroy, and transactItem answers through ShowUserEvent posts on that same bus.
 */
class MissedLikeAct : BaseAct<ActivityLikeMeBinding>() {
    private lateinit var vm: MissedLikeViewModel
    lateinit var smartRefreshLayout: SmartRefreshLayout
    private val titles = arrayOf("为你推荐", "今天活跃", "刚刚加入", "同城的人")
    /**
     * Holds the users currently shown, in arrival order; addModels removes duplicates from it
     * whenever it is passed in.
     */
    private val mList: MutableList<LikeUserInfo> = arrayListOf()
    /**
     * One of the four type keys; it is the key into map and the argument to every vm load. It
     * changes only when a selection passes the SVIP check.
     */
    private var selectTabType = "default"
    /**
     * Last page requested per type. For example, it is 1 after a refresh, and the first scroll
     * load for "default" sends page 2 and stores 2.
     */
    private val map = hashMapOf<String, Int>()
    /**
     * Set to the negation of hasNextLD, so addModels appends a FooterModel after each batch once
     * no further page exists.
     */
    private var showFooter = false
    private lateinit var missedLikeReceiver: MissedLikeReceiver
    /**
     * Only the first allowed selection of tab 0 may skip the refresh, when
     * CommerceListRefreshHelper says none is needed; every later selection refreshes.
     */
    private var isFirstLoad = true
    private val mAdapter = SimpleCementAdapter()
    /**
     * Set by removeItem so that onDestroy rewrites the cache through LikeMeCacheHelper.
     */
    private var needUpdateCache = false
    private var isLoading = false
    /**
     * Lets the cacheData observer act on its first value only, so later cache emissions never
     * overwrite network results.
     */
    private var cacheOnce = false
    /**
     * Read from preferences when the activity is built and replaced by vm.triple each time userLD
     * delivers.
     */
    var smallImageFormat: String? = PrefsUtil.getStringPref(AppApplication.getContext(), "small_image_format")
    /**
     * Page-view descriptor with a custom lifecycle; it is registered with PVEvent on every
     * onResume.
     */
    private val pageHelper = object : PVEvent.Helper {
        override fun getPVPage(): Event.Page = Event.Page("aboutme.likedme_list", null, "m900168")

        override fun isContainer(): Boolean = false
        override fun getPVExtra(): MutableMap<String, String>? = HashMap()

        override fun isCustomLifecycle(): Boolean {
            return true
        }
    }

    override fun viewBinding(layoutInflater: LayoutInflater): ActivityLikeMeBinding {
        return ActivityLikeMeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarDefault(this)
        window.statusBarColor = resources.getColor(R.color.white)
        // vm must exist before initViews, because selecting tab 0 there can start a refresh whose
        // listener calls vm.refresh, and the scroll listener reads vm.
        vm = ViewModelProvider(this).get(MissedLikeViewModel::class.java)
        initViews()
        initData()
        missedLikeReceiver = MissedLikeReceiver(this)
        EventBus.getDefault().register(missedLikeReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(missedLikeReceiver)
        // The cache is rewritten only when at least one user was removed on this screen.
        if (needUpdateCache)
            LikeMeCacheHelper.cacheLikeMe()
    }

    override fun onResume() {
        super.onResume()
        PVEvent.register(pageHelper)
    }

    /**
     * Read by tabLayout through isInterceptClick at each tap. armInterceptTab sets it, and the
     * userLD and errorLD observers clear it, so taps are ignored while a refresh is in flight.
     */
    private var interceptTabClick = false
    private fun initViews() {
        initRl()
        initTab()
        initRV()
        initEmpty()
        showGuide()
    }

    private fun armInterceptTab() {
        // The tab click lock is set only when autoRefresh() returns true. It is never cleared here.
        smartRefreshLayout.autoRefresh().let {
            if (it) {
                interceptTabClick = true
            }
        }
    }

    private fun setTabSelected(pos: Int) {
        binding.tabLayout.getTabAt(pos)?.select()
    }

    private fun showDialog(checkType: String, triggerSource: String) {
        CommerceHelper.goBuySvip(this, checkType, triggerSource)

    }

    private fun showGuide() {
        val has = PrefsUtil.getBoolPref(this, "likeme_guide")
        if (!has) {
            openUrl(
                this,
                this,
                "https://m.h5app.example/lovesnail/bullet-box/v-/2.x/refusedLike.html?_bid=1003999&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&_offline=1&clearBackground=1&blurBg=1"
            )
            PrefsUtil.putBoolPref(AppApplication.getContext(), "likeme_guide", true)
        }

    }

    /**
     * toSet keeps first-seen order and compares by LikeUserInfo equality, so the passed list
     * itself, mList included, loses its duplicates. Models are appended, so callers clear the
     * adapter first for a full reload.
     */
    private fun addModels(list: MutableList<LikeUserInfo>) {
        val set = list.toSet()
        list.clear()
        list.addAll(set)
        val models = mutableListOf<MissedLikeItemModel>()
        list.forEach {
            models.add(MissedLikeItemModel(it, this))
        }
        mAdapter.addModels(models)
        if (showFooter) {
            mAdapter.addModel(FooterModel(2))
        }
    }

    private fun enableEmptyPage(message:String?=null) {
        // With no users and no network, the network error row replaces the message-based empty
        // row.
        if (mList.isEmpty() && !isNetworkConnected(this)) {
            showNetNotConnect()
            return
        }
        val emptyData = EmptyData()
        emptyData.setIcon(R.drawable.ic_like_not_send)
        // A null message leaves the title empty.
        emptyData.setTitle(message ?: "")
        emptyData.setButtonText(UiUtil.getString(R.string.text_increase_flash))
        emptyData.setButtonClick {
            ProfileAct.startWithCode(this, "snailapp://editProfile?action=addFlashPoint")
        }
        // updateDataList replaces every row with this single full-width row.
        mAdapter.updateDataList(listOf(CommonEmptyItemModel(emptyData, spanSize = 2)))
    }

    private fun initEmpty() {}

    private fun initRV() {
        val layoutManager = GridLayoutManager(this, 2)
        mAdapter.setSpanCount(2)
        // The adapter supplies each model's span, so rows such as CommonEmptyItemModel with
        // spanSize 2 fill both columns.
        layoutManager.spanSizeLookup = mAdapter.getSpanSizeLookup()
        binding.recyclerView.apply {
            setLayoutManager(layoutManager)
            adapter = mAdapter
            overScrollMode = View.OVER_SCROLL_NEVER
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (isLoading) return
                    if (vm.hasNextLD.value != true) return
                    // GridLayoutManager extends LinearLayoutManager, so the cast succeeds; any
                    // other manager would give 0.
                    val lastItemPosition =
                        (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                    // With 20 users the threshold is 15, so loading starts once position 15 is
                    // visible. With fewer than 5 users the threshold is 0, so any scroll loads
                    // while hasNextLD is true.
                    if (lastItemPosition >= max(0, mList.size - 5)) {
                        // isLoading blocks repeat requests while scrolling continues. It is
                        // cleared when list data, cache data or an error arrives.
                        isLoading = true
                        // map is written right after loadMore, and the userLD observer later reads
                        // it to choose between appending (page above 1) and replacing.
                        val nextPage = (map[selectTabType] ?: 0) + 1
                        vm.loadMore(nextPage, selectTabType)
                        map[selectTabType] = nextPage
                    }
                }
            })
        }
    }

    private fun initRl() {
        val recyclerView = binding.recyclerView
        val refreshLayout = binding.refreshLayout
        smartRefreshLayout = refreshLayout
        smartRefreshLayout.apply {
            setEnableRefresh(true)
            // The layout's own load-more is off; paging comes only from the scroll listener in
            // initRV.
            setEnableLoadMore(false)
            setPrimaryColorsId(R.color.common_black, R.color.black)
            setRefreshFooter(ClassicsFooter(this@MissedLikeAct))
            setOnRefreshListener {
                // Resetting the current type to page 1 makes the userLD observer replace the list
                // instead of appending.
                map[selectTabType] = 1
                recyclerView.scrollToPosition(0)
                vm.refresh(selectTabType)
            }
        }
    }

    private fun initTab() {
        binding.tabLayout.isInterceptClick = {
            interceptTabClick
        }
        binding.titleBar.setLeftListener {
            finish()
        }
        binding.titleBar.setText("错过的喜欢")
        // Tab order must match the position-to-type mapping in handleTabLayoutSelect.
        for (i in titles.indices) {
            val newTab = binding.tabLayout.newTab()
            newTab.customView = getTabView(titles[i])
            binding.tabLayout.addTab(newTab)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                handleTabLayoutSelect(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                handleTabLayoutSelect(tab, false)
            }

            // Reselection goes through the same handler, which matters for the first tab, already
            // selected when it was added.
            override fun onTabReselected(tab: TabLayout.Tab) {
                handleTabLayoutSelect(tab, true)
            }
        })
        // The first added tab is already selected, so this arrives as onTabReselected and runs the
        // first-load check for tab 0.
        setTabSelected(0)
    }

    private fun initUnlock() {
        binding.tvUnlock.setOnClickListener {
            ServiceRouter.get(TrackEventApi::class.java)
                .logUnlockLikedMe()
            showDialog("9", "likedme_unlock")
        }
        // The unlock button is hidden for SVIP users and for an empty list; the click listener is
        // set again on every call.
        binding.tvUnlock.visibility = if (SuperUserManager.isSvip() || mList.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun initData() {
        // Every type starts at page 1, so the first results for each type replace rather than
        // append.
        map["default"] = 1
        map["today_active"] = 1
        map["new_user"] = 1
        map["same_city"] = 1
        // Fills the list once from cache; an empty cache shows the empty page.
        vm.cacheData.observe(this) {
            if (cacheOnce) {
                return@observe
            }
            cacheOnce = true
            mList.clear()
            mAdapter.removeAllModels()
            mList.addAll(it)
            addModels(mList)
            isLoading = false
            if (mList.isEmpty()) {
                enableEmptyPage("你还没有错过的人，先去看看收到的喜欢")
            }
            initUnlock()
        }
        vm.userLD.observe(this) {
            // A page above 1 appends only users not already in mList. Page 1 or an unknown type
            // (0) clears mList and the adapter and rebuilds both.
            val currentPage = map[selectTabType] ?: 0
            if (currentPage > 1) {
                val tmp = mutableListOf<LikeUserInfo>()
                it.forEach { user ->
                    if (!mList.contains(user)) tmp.add(user)
                }
                mList.addAll(tmp)
                addModels(tmp)
            } else {
                mList.clear()
                mList.addAll(it)
                mAdapter.removeAllModels()
                addModels(mList)
            }

            smallImageFormat = vm.triple
            smartRefreshLayout.finishRefresh()
            interceptTabClick = false
            isLoading = false
            if (mList.isEmpty()) {
                enableEmptyPage("你还没有错过的人，先去看看收到的喜欢")
            }
            initUnlock()
        }

        vm.errorLD.observe(this) {
            val meta = it.meta
            smartRefreshLayout.finishRefresh()
            interceptTabClick = false
            isLoading = false
            // Error code 40074 shows its message as a toast and moves back to tab 0; any other
            // error puts its message on the empty page, or the network row when offline with no
            // users.
            if (meta?.code == 40074) {
                ToastUtils.showShort(meta.message)
                setTabSelected(0)
            } else {
                enableEmptyPage(meta?.message)
            }
        }

        vm.hasNextLD.observe(this) {
            showFooter = !it
        }
        // Cache is requested for "default", the initial value of selectTabType.
        vm.getLikeUserInfoCache(selectTabType)
    }

    private fun getTabView(title: String): View {
        val tabRecommendItemBinding =
            CommerceTabRecommendItemBinding.inflate(layoutInflater, binding.tabLayout, false)
        tabRecommendItemBinding.title.setText(title)
        tabRecommendItemBinding.selectIcon.setImageResource(R.drawable.commerce_tab_sub_wave)
        return tabRecommendItemBinding.root
    }

    fun removeItem(uid: String) {
        // The removal itself is done by vm; here it only marks the cache for rewriting on destroy.
        vm.removeUser(uid)
        needUpdateCache = true
    }

    private fun handleTabLayoutSelect(tab: TabLayout.Tab, isSelect: Boolean) {
        val recyclerView = binding.recyclerView
        // type stays empty for unselect calls, which never assign it.
        var type = ""
        if(isSelect){
            when (tab.position) {
                0 -> {
                    type = "default"
                }

                1 -> {
                    type = "today_active"
                }

                2 -> {
                    type = "new_user"
                }

                3 -> {
                    type = "same_city"
                }

                else -> {
                    type = "default"
                }
            }
            ServiceRouter.get(TrackEventApi::class.java)
                .logRankLabelLikedMe(
                    mapOf(
                        "label_name" to type
                    )
                )
            VibrationUtils.getInstance().vibrate(tab.view)
        }
        // Non-SVIP users who pick any tab other than the first get the purchase dialog. The method
        // returns before selectTabType changes, after moving the selection back to the first tab.
        // The first tab's icon is forced visible.
        if (isSelect && tab.position != 0 && !SuperUserManager.isSvip()) {
            // When leaving tab 0, its unselect call has just hidden this icon, so it is shown
            // again before the selection is moved back.
            binding.tabLayout.getTabAt(0)?.customView?.findViewById<ImageView>(R.id.select_icon)?.setVisibility(View.VISIBLE)
            showDialog("3", "likedme_rank")
            // Moving the selection to tab 0 calls this method again for tab 0, which then follows
            // the normal selection path.
            setTabSelected(0)
            return
        }

        // selectTabType still holds the type in effect before this call, so the list scrolls to
        // the top when that type was on its first page.
        val last = map[selectTabType]
        if (last == 1) {
            recyclerView.scrollToPosition(0)
        }
        if (isSelect) {
            selectTabType = type
            // Only the first selection of tab 0 consults CommerceListRefreshHelper; every other
            // allowed selection starts a refresh.
            if (tab.position == 0 && isFirstLoad) {
                val shouldRefresh = CommerceListRefreshHelper.needRefresh(PageType.MissedLike)
                if (shouldRefresh) {
                    armInterceptTab()
                }
            } else {
                armInterceptTab()
            }
            isFirstLoad = false
        }

        // The wave icon is shown only on the selected tab, and the title color switches between
        // full and faded black.
        val selectIcon = if (isSelect) {
            View.VISIBLE
        } else {
            View.GONE
        }
        tab.customView?.findViewById<ImageView>(R.id.select_icon)?.setVisibility(selectIcon)

        tab.customView?.findViewById<LargerSizeTextView>(R.id.title)?.apply {
            if (isSelect) {
                setTextSize(14f)
                setTextColor(UiUtil.getColor(R.color.black))
            } else {
                setTextSize(14f)
                setTextColor(UiUtil.getColor(R.color.black_30))
            }
        }
    }

    fun showNetNotConnect() {
        val v = EmptyData()
        v.setIcon(R.drawable.ic_net_error)
        v.setIconHeight(DensityUtils.dpToPx(AppApplication.getContext(), 36f))
        v.setTitle("呃 网络出现问题了...")
        v.setBusiStyle(CommonEmptyView.Companion.EmptyBusiStyle.Net_Error)
        mAdapter.updateDataList(listOf(CommonEmptyItemModel(v, spanSize = 2)))
    }

    // Posts the user that follows the last one with the given uid, or no user if there is none.
    fun transactItem(uid: String) {
        // Starting at -2 makes a missed uid end at -1. The lambda's return skips only one element,
        // so the last match wins. For example, a match at index 3 of 5 posts index 4, and a match
        // at index 4 gives 5, which posts no user.
        var position = -2
        vm.list.forEachIndexed { index, likeUserInfo ->
            if (likeUserInfo.userId == uid) {
                position = index
                return@forEachIndexed
            }
        }
        position += 1
        if (position >= 0 && position < vm.list.size) {
            EventBus.getDefault().post(ShowUserEvent(null, vm.list[position]))
        } else {
            EventBus.getDefault().post(ShowUserEvent(null))
        }
    }
}
