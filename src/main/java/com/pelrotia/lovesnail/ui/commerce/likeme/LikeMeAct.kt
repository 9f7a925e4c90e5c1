/*
 * Shows users who liked the current user in a two-column grid split into four category tabs, and
 * keeps the list, empty, network-error and unlock views in step with LikeMeViewModel. onCreate
 * builds the refresh layout, tabs and grid, then observeViewModel sets each category's page to 1
 * and requests cached data for the selected category. The first cached result fills the list; each
 * later userLD result replaces it, and errors and paging state update the refresh layout and
 * footer. Tab selection sets selectTabType, which refresh and load-more read. A receiver
 * registered on the default EventBus in onCreate is unregistered in onDestroy.
 */
package com.pelrotia.lovesnail.ui.commerce.likeme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.base.router.api.RouterHelper
import com.google.android.material.tabs.TabLayout
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.PVEvent
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.common.ToastUtils
import com.pelrotia.lovesnail.common.stat.StatisticTracker
import com.pelrotia.lovesnail.databinding.ActivityLikeMeBinding
import com.pelrotia.lovesnail.databinding.ItemTabBinding
import com.pelrotia.lovesnail.ktx.view.click
import com.pelrotia.lovesnail.network.exception.ErrorMsg
import com.pelrotia.lovesnail.pay.SuperUserManager
import app.base.BaseAct
import com.pelrotia.lovesnail.ui.commerce.LikeMeCacheHelper
import com.pelrotia.lovesnail.ui.commerce.detail.CommerceLikeDetailAct
import com.pelrotia.lovesnail.ui.commerce.event.LikeFromMeEvent
import com.pelrotia.lovesnail.ui.commerce.router.LikeRouteService
import com.pelrotia.lovesnail.ui.helper.ActivityHelper
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import com.pelrotia.lovesnail.ui.profile.ProfileAct
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView
import com.pelrotia.lovesnail.ui.views.RadiusContainer
import app.utils.Dimens
import com.pelrotia.lovesnail.utils.PreferenceUtils
import com.pelrotia.lovesnail.utils.ResourceUtils

import org.greenrobot.eventbus.EventBus

/**
 * 错过的喜欢
 */


class LikeMeAct: BaseAct<ActivityLikeMeBinding>() {
    /**
     * Guards onListLoaded so only the first cacheData emission fills the list; later cache
     * emissions are ignored.
     */
    private var firstLoaded = false
    lateinit var smartRefreshLayout: SmartRefreshLayout
    /**
     * The tab layout's intercept callback returns this value; it is raised on a tab selection when
     * smartRefreshLayout.C() returns true and cleared when a result or an error arrives.
     */
    private var interceptTabClick = false;
    private lateinit var viewModel: LikeMeViewModel
    /**
     * Set by removeItem; onDestroy calls LikeMeCacheHelper.updateCache only when it is true.
     */
    private var needUpdateCache: Boolean = false
    /**
     * Captions in tab order; index i pairs with the category key that onTabLayoutSelect maps from
     * position i.
     */
    private val titles = arrayOf("为你推荐", "今天活跃", "刚刚加入", "同城的人")
    /**
     * The adapter is built on this same instance, so it is cleared and refilled in place before
     * notifyDataSetChanged.
     */
    private val mList = mutableListOf<LikeUserInfo>()
    private lateinit var adapter: LikeMeAdapter
    /**
     * Category key for the cache request, refresh, load-more and pageNumbers; "default" matches
     * tab 0.
     */
    private var selectTabType: String = "default"
    /**
     * Last requested page per category key: observeViewModel sets all four to 1, refresh resets
     * the current one to 1, load-more adds one.
     */
    private val pageNumbers = HashMap<String, Int>()

    /**
     * 缩略图 URL 格式
     */
    var smallImageFormat = PreferenceUtils.getString(AppApplication.getApp(), "small_image_format")

    /**
     * Passed to PVEvent.resume in onResume; it reports a fixed page, an empty extra map and a
     * custom lifecycle.
     */
    private val pageHelper = object : PVEvent.Helper {
        override fun isCustomLifecycle(): Boolean {
            return true
        }

        override fun getPVPage(): Event.Page {
            return Event.Page("aboutme.likedme_list", null, "m900168")
        }

        override fun getPVExtra(): Map<String, String?>? {
            return HashMap()
        }

        override fun isContainer(): Boolean {
            return false
        }

    }


    /**
     * initViews runs before observeViewModel, so adapter and smartRefreshLayout are assigned
     * before any observer callback or the first cache request can use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        viewModel = ViewModelProvider(this)[LikeMeViewModel::class.java]
        initViews()
        observeViewModel()

        likeMeReceiver = LikeMeReceiver(this)
        EventBus.getDefault().register(likeMeReceiver);
    }

    private lateinit var likeMeReceiver: LikeMeReceiver

    private fun initViews() {
        initRefresh()
        initTab()
        initRecyclerView()
        setupFlashButton()
    }

    private fun getTabView(title: String): View {
        val itemBinding = ItemTabBinding.inflate(layoutInflater, binding.tabLayout, false)
        itemBinding.tvTitle.text = title
        return itemBinding.root
    }

    private fun initTab() {
        // The callback reads interceptTabClick on each call, so it follows the field's current
        // value.
        binding.tabLayout.setInterceptClick {
            interceptTabClick
        }
        binding.titleBar.setLeftListener{
            finish()
        }
        binding.titleBar.setText("错过的喜欢")

        // 添加 Tab
        for (i in titles.indices) {
            val tab = binding.tabLayout.newTab()
            tab.setCustomView(getTabView(titles[i]))
            binding.tabLayout.addTab(tab)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    onTabLayoutSelect(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    onTabLayoutSelect(tab, false)
                }

                // Reselection is treated as selection, so it reports the label click again and
                // reapplies the selected style.
                override fun onTabReselected(tab: TabLayout.Tab) {
                    onTabLayoutSelect(tab, true)
                }
            }
        )

        // TabLayout selects the first added tab on its own before the listener exists, so this
        // call arrives as a reselection, which still runs onTabLayoutSelect with isSelect true and
        // styles tab 0.
        selectTab(0)
    }

    private fun selectTab(position: Int) {
        binding.tabLayout.getTabAt(position)?.select()
    }

    private fun showGuide() {
        // The flag is written only when it reads false, so repeated calls write once.
        if (!PreferenceUtils.getBoolean(this, "likeme_guide")) {
            PreferenceUtils.putBoolean(AppApplication.getApp(), "likeme_guide", true)
        }
    }

    /**
     * Runs for selection, reselection and unselection; an unselected tab gets an empty category
     * and only has its style reset. Example: a super user picking tab 2 reports label new_user,
     * sets selectTabType to new_user and enlarges that tab's title.
     */
    private fun onTabLayoutSelect(tab: TabLayout.Tab, isSelect: Boolean) {
        val recyclerView = binding.recyclerView
        val category = if (isSelect) {
            when(tab.position){
                0-> "default"
                1-> "today_active"
                2-> "new_user"
                3-> "same_city"
                else -> "default"
            }
        } else {
            ""
        }

        // Only selections report a label click; unselect calls send nothing.
        if (isSelect){
            val likeRouteService = RouterHelper.getService(LikeRouteService::class.java)
            val params = mapOf("label_name" to category)
            likeRouteService.onLabelClick(params)
        }

        // A non-super user picking any tab but the first is stopped here. The label click was
        // already reported above. Tab 0's background is filled again and the selection moves back
        // to it, so selectTabType stays unchanged and the list keeps its current category.
        if (isSelect && tab.position != 0 && !SuperUserManager.isSuperUser()){
            binding.tabLayout.getTabAt(0)?.customView?.findViewById<RadiusContainer>(R.id.contain_layout)?.setFillColor(ResourceUtils.getColor(R.color.white),Dimens.cornerRadius)
            StatisticTracker.track(this@LikeMeAct, "3", "likedme_rank")
            selectTab(0)
            return
        }

        // On a selection this reads the page of the category being left, because selectTabType is
        // updated only further down.
        if (pageNumbers[selectTabType] == 1) {
            //重新刷新后 再切一次tab滑到顶部reset
            recyclerView.G1(0)
        }

        // Changing the key sends no request by itself; the next refresh or load-more uses it.
        if (isSelect) {
            selectTabType = category
            if (smartRefreshLayout.C()){
                interceptTabClick = true
            }
        }

        // Selected tabs get a white rounded fill and an enlarged black title; unselected ones get
        // a transparent square fill and a restored, dimmer title.
        tab.customView?.findViewById<RadiusContainer>(R.id.contain_layout)?.let {
            if (isSelect) {
                it.setFillColor(
                    ResourceUtils.getColor(R.color.white),
                    Dimens.cornerRadius
                )
            } else {
                it.setFillColor(
                    ResourceUtils.getColor(R.color.transparent),
                    0
                )
            }
        }
        tab.customView?.findViewById<LargerSizeTextView>(R.id.title)?.let {
            if (isSelect) {
                it.setTextColor(ResourceUtils.getColor(R.color.black))
                it.enlarge()
            }else{
                it.restore()
                it.setTextColor(ResourceUtils.getColor(R.color.black_60))
            }
        }

    }


    /**
     * Pages start at 1 for every category, so the first load-more on any tab asks for page 2.
     */
    private fun observeViewModel() {
        pageNumbers["default"] = 1
        pageNumbers["today_active"] = 1
        pageNumbers["new_user"] = 1
        pageNumbers["same_city"] = 1

        viewModel.cacheData.observe(this) { list ->
           onListLoaded(list)
        }

        viewModel.userLD.observe(this) { list ->
            onListRefreshed(list)
        }
        viewModel.errorLD.observe(this) { errorMsg ->
           onErrorMsg(errorMsg)
        }

        viewModel.hasNextLD.observe(this) { hasNext ->
            onRefreshState(hasNext)
        }

        // selectTabType is already "default" here, set by the tab-0 selection in initTab.
        viewModel.getLikeUserInfoCache(selectTabType)

    }

    /**
     * Cached data applies once; after that only userLD results change the list.
     */
    private fun onListLoaded(list: List<LikeUserInfo>) {
        if (firstLoaded)return
        firstLoaded = true
        mList.clear()
        mList.addAll(list)
        adapter.notifyDataSetChanged()

        if (mList.isEmpty()) {
            updateEmptyState(true)
            binding.emptyText.text = "你还没有错过的人，先去看看收到的喜欢"
        } else {
            updateEmptyState(false)
        }
        updateUnlockButton()

    }


    /**
     * Each userLD emission replaces mList entirely, so earlier items stay only if the emitted list
     * holds them; it also clears interceptTabClick so tab clicks pass again.
     */
    private fun onListRefreshed(list: List<LikeUserInfo>) {
        mList.clear()
        mList.addAll(list)
        smallImageFormat = viewModel.triple
        adapter.notifyDataSetChanged()
        smartRefreshLayout.R()
        interceptTabClick = false
        smartRefreshLayout.h()
        if (mList.isEmpty()) {
            updateEmptyState(true)
            binding.emptyText.text = "你还没有错过的人，先去看看收到的喜欢"
        } else {
            updateEmptyState(false)
        }
        updateUnlockButton()
    }
    /**
     * Code 40074 shows its message as a toast and goes back to tab 0 without changing the list
     * views; any other error shows the empty layout with the message, which is null when meta is
     * null.
     */
    private fun onErrorMsg(errorMsg: ErrorMsg) {
        smartRefreshLayout.R()
        interceptTabClick = false
        smartRefreshLayout.h()
        if (errorMsg.meta != null && errorMsg.meta?.code == 40074){
            ToastUtils.show(errorMsg.meta?.message)
            selectTab(0)
            return
        }

        updateEmptyState(true)
        binding.emptyText.text = errorMsg.meta?.message

    }

    /**
     * The footer is the inverse of hasNext: false shows it, and the span lookup then gives it both
     * columns.
     */
    private fun onRefreshState(hasNext: Boolean) {
        smartRefreshLayout.w0(hasNext)
        adapter.showFooter(!hasNext)
    }



    //更新 UI 状态
    private fun updateEmptyState(showEmptyLayout: Boolean, errorMsg: ErrorMsg? = null) {

        // An empty list with no network overrides showEmptyLayout and shows only the network-error
        // view.
        if (mList.isEmpty() && !ActivityHelper.isNetworkAvailable(this)){
            showNetNotConnect()
            return
        }

        binding.netErrorLayout.visibility = View.GONE
        // The flash button is shown exactly when the empty layout is, and the grid is hidden in
        // that case.
        binding.emptyLayout.visibility = if (showEmptyLayout) View.VISIBLE else View.GONE
        binding.addFlashButton.visibility = if (showEmptyLayout) View.VISIBLE else View.GONE

        errorMsg?.let {
            binding.addFlashButton.visibility = View.VISIBLE
        }

        binding.netErrorLayout.visibility = View.GONE
        binding.recyclerView.visibility = if (showEmptyLayout) View.GONE else View.VISIBLE
    }
    // provide net error
     fun showNetNotConnect() {
        binding.recyclerView.visibility = View.GONE
        binding.addFlashButton.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        binding.netErrorLayout.visibility = View.VISIBLE
    }


     /**
      * Finds the last index whose userId equals uid and posts a LikeFromMeEvent with the entry
      * after it. Starting at -2 makes a missing uid fail the bounds check at index -1, and a match
      * on the last entry fails it too; both post an event with no next item. Example: uid at index
      * 1 of 3 entries posts entry 2.
      */
     fun transactItem(uid: String) {
        var removeIndex = -2
        viewModel.list2.forEachIndexed { index, likeUserInfo ->
            if (likeUserInfo.userId == uid){
                removeIndex = index
            }
        }
        if ((removeIndex + 1) >= 0 && (removeIndex + 1) < viewModel.list2.size){
            val nextItem = viewModel.list2[removeIndex + 1]
            EventBus.getDefault().post(LikeFromMeEvent(null, nextItem))
            return
        }
        EventBus.getDefault().post(LikeFromMeEvent(null))
    }

    private fun setupFlashButton() {
        binding.addFlashButton.click {
            ProfileAct.start(this,"snailapp://editProfile?action=addFlashPoint")
        }
    }


    /**
     * The span lookup reads adapter, which is assigned below; it runs only during layout. Example:
     * 5 users with the footer shown give itemCount 6, so position 5 spans both columns.
     */
    private fun initRecyclerView() {
        val recyclerView = binding.recyclerView
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (adapter.isFooterShown() && position == adapter.itemCount - 1) {
                    return 2
                }
                return 1
            }
        }
        recyclerView.layoutManager = layoutManager
        adapter = LikeMeAdapter(mList, this)
        adapter.onItemClick = { position ->
            CommerceLikeDetailAct.start(this, adapter.dataList[position])
        }
        adapter.onLoadMore = { }
        recyclerView.adapter = adapter
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun initRefresh() {
        val recyclerView = binding.recyclerView

        smartRefreshLayout = binding.rlLayout
        smartRefreshLayout.G(true)
        smartRefreshLayout.w0(true)
        smartRefreshLayout.d0(R.color.common_black, R.color.black)
        smartRefreshLayout.setRefreshFooter(ClassicsFooter(this))

        // Refresh resets only the current category's page to 1.
        smartRefreshLayout.setOnRefreshListener {
            pageNumbers[selectTabType] = 1
            recyclerView.G1(0)
            viewModel.refresh(selectTabType)
        }


        // The next page is stored at once, before any result arrives; a missing key counts as 0.
        // Example: "default" at 1 requests page 2 and stores 2.
        smartRefreshLayout.setOnLoadMoreListener {
            val nextPage = (pageNumbers[selectTabType] ?: 0) + 1
            viewModel.loadMore(nextPage, selectTabType)
            pageNumbers[selectTabType] = nextPage
        }
    }

    override fun viewBinding(inflater: LayoutInflater): ActivityLikeMeBinding {
        return  ActivityLikeMeBinding.inflate(inflater)
    }

    /**
     * The cache update runs only if removeItem was called while this activity lived.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(likeMeReceiver);
        if (needUpdateCache){
            LikeMeCacheHelper.updateCache()
        }
    }

    override fun onResume() {
        super.onResume()
        PVEvent.resume(pageHelper)
    }

    /**
     * Called after each list load so the unlock entry follows the current list; it shows only for
     * non-super users with a non-empty list.
     */
    private fun updateUnlockButton() {

        binding.tvUnlock.setOnClickListener{
            RouterHelper.getService(LikeRouteService::class.java).onUnlockClick()
            StatisticTracker.track(this, "9", "likedme_unlock")
        }
        // 非超级用户 且喜欢列表有数据 显示解锁
        binding.tvUnlock.visibility = if (SuperUserManager.isSuperUser() || mList.isEmpty())View.GONE else View.VISIBLE
    }

    /**
     * mList is not touched here; it changes only when the view model emits again, and the cache
     * update is deferred to onDestroy.
     */
    fun removeItem(uid: String) {
        viewModel.removeUser(uid)
        needUpdateCache = true
    }

}
