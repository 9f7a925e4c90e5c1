/*
 * Shows the people the current user has liked in a two-column grid with four ranking tabs,
 * pull-to-refresh and paged loading, all backed by LikeFromMeViewModel. The selected tab sets
 * selectTabType, which is sent to the view model, and map records the last page requested for each
 * type. Results come back through LiveData observers that fill the shared mList, switch between
 * the list, empty, network-error and unlock views, and end the refresh and load-more spinners. For
 * users who are not super users, tabs other than the first and the unlock button open the purchase
 * flow instead. A receiver built with this activity stays registered on EventBus from onCreate
 * until onDestroy.
 */
package com.pelrotia.lovesnail.ui.commerce

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.talvetra.mmstatistics.event.PVEvent
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import analytics.point.ServiceRouter
import android.view.animation.Animation.AnimationListener
import android.widget.ImageView
import app.common.util.ToastUtils
import app.feed.FeedHelper
import app.tracking.event.TrackEventApi
import app.ui.binding.ActivityLikedBinding
import app.ui.binding.CommerceTabRecommendItemBinding
import com.talvetra.mmstatistics.event.Event
import com.pelrotia.lovesnail.ui.util.StatusBarUtil
import i.s0.b.b0.commerce.helper.CommerceHelper
import com.pelrotia.lovesnail.pay.SuperUserManager
import app.base.BaseAct
import com.pelrotia.lovesnail.ui.commerce.detail.CommerceLikeDetailAct
import com.pelrotia.lovesnail.ui.commerce.receiver.ShowUserEvent
import com.pelrotia.lovesnail.ui.commerce.receiver.LikeFromeMeReceiver
import com.pelrotia.lovesnail.ui.commerce.vm.LikeFromMeViewModel
import com.pelrotia.lovesnail.ui.feed.FeedLikeTypeMkWebActivity
import com.pelrotia.lovesnail.ui.feed.SendLikeAct
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBean
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView
import com.pelrotia.lovesnail.utils.PreferenceUtils
import com.pelrotia.lovesnail.utils.ResourceUtils
import com.pelrotia.lovesnail.ui.me.bean.UserInfo as MyInfo
import com.pelrotia.lovesnail.view.throttleClick
import org.greenrobot.eventbus.EventBus

class LikeFromMeAct : BaseAct<ActivityLikedBinding>() {
    // The live scheme's name for this page was LikedPersonAct: SchemeDoLiked opens this class.

    private var showDisplayAnim = false
    /**
     * Set by removeItem; onDestroy then rewrites the liked cache once.
     */
    private var needUpdateCache = false

    private lateinit var vm: LikeFromMeViewModel
    lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var mAdapter: LikeFromMeAdapter
    /**
     * Lets only the first cacheData emission fill the list, so a later cache emission cannot
     * overwrite fresh server data.
     */
    private var cacheOnce = false
    /**
     * True while a refresh started by a tab switch is running. The tab layout reads it through
     * isInterceptClick, and the userLD and errorLD observers clear it.
     */
    private var interceptTabClick = false
    /**
     * The order must match the position-to-type mapping in handleTabLayoutSelect (0 default, 1
     * today_active, 2 new_user, 3 same_city).
     */
    private val titles = arrayOf("为你推荐", "今天活跃", "刚刚加入", "同城的人")
    private val mList: MutableList<UserInfo> = mutableListOf()
    private var selectTabType: String = "default"
    /**
     * Last page requested for each tab type. initData seeds all four types with 1.
     */
    private val map = hashMapOf<String, Int>()
    private lateinit var likeFromMeReceiver: LikeFromeMeReceiver
    private val pageHelper: PVEvent.Helper = object : PVEvent.Helper {
        override fun getPVPage(): Event.Page = Event.Page("aboutme.liked_list")
        override fun isContainer(): Boolean = false
        override fun getPVExtra(): MutableMap<String, String>? = HashMap()
        override fun isCustomLifecycle(): Boolean = true
    }

    /**
     * Read once at construction and replaced by vm.triple on every userLD emission.
     */
    var smallImageFormat = PreferenceUtils.getString(AppApplication.getContext(), "small_image_format")

    override fun viewBinding(inflater: LayoutInflater) = ActivityLikedBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarDefault(this)
        vm = ViewModelProvider(this).get(LikeFromMeViewModel::class.java)
        initViews()
        initData()
        likeFromMeReceiver = LikeFromeMeReceiver(this)
        // The matching unregister happens in onDestroy.
        EventBus.getDefault().register(likeFromMeReceiver)
    }

    private fun initViews() {
        // initRl must run before initTab, because setTabSelected(0) reaches handleTabLayoutSelect,
        // which calls autoRefresh on the lateinit smartRefreshLayout.
        initRl()
        initTab()
        initRV()
        initEmpty()
    }

    private fun initEmpty() {
        binding.changeLikeType.throttleClick {
            startActivityForResult(
                FeedLikeTypeMkWebActivity.createIntent(this, "swipe"),
                FeedLikeTypeMkWebActivity.getFeedMkReqCode()
            )
        }
    }

    // 初始化view
    private fun initRV() {
        val lm = GridLayoutManager(this, 2)
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Makes the footer span both columns. For example, with 5 users plus the footer,
            // itemCount is 6, so position 5 gets span 2 and positions 0 to 4 get 1.
            override fun getSpanSize(position: Int) =
                if (mAdapter.isShowFooter()) {
                    if (position == mAdapter.itemCount - 1) 2 else 1
                } else 1
        }
        val rv = binding.recyclerView
        rv.layoutManager = lm
        mAdapter = LikeFromMeAdapter(mList, this)
        mAdapter.setOnItemClickListener { position ->
            val item = mAdapter.getData()[position]
            CommerceLikeDetailAct.start(this, item)
            showDisplayAnim = false
        }
        mAdapter.setOnSendLikeListener { position, view ->
            val item = mAdapter.getData()[position]
            // Copies the five fields that SendLikeAct needs from the clicked user into a
            // UserAvatarBean.
            val model = UserAvatarBean().also {
                it.userId = item.userId
                it.active = item.active
                it.nickname = item.nickname
                it.avatar = item.avatar
                it.label = item.label
            }
            // Animates the clicked view as a shared element named "transition_user_image", so the
            // target screen has to use the same transition name.
            startActivity(
                SendLikeAct.createIntent(this, item.nickname, item.userId, model, true, item),
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    view,
                    "transition_user_image"
                ).toBundle()
            )
            showDisplayAnim = true
        }
        rv.adapter = mAdapter
        rv.overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun initTab() {
        binding.titleBar.setLeftListener {
            finish()
        }
        // The tab layout asks this lambda on each click, so clicks are blocked for as long as
        // interceptTabClick stays true.
        binding.tabLayout.isInterceptClick = { interceptTabClick }
        for (i in titles.indices) {
            val tab = binding.tabLayout.newTab()
            tab.customView = getTabView(titles[i])
            binding.tabLayout.addTab(tab)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                handleTabLayoutSelect(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                handleTabLayoutSelect(tab, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                handleTabLayoutSelect(tab, true)
            }
        })
        // Tab 0 is already selected as the first tab added, before the listener existed, so this
        // select() reaches the listener as a reselect. That reselect styles tab 0 and starts the
        // first auto-refresh.
        setTabSelected(0)
    }

    private fun initRl() {
        smartRefreshLayout = binding.refreshLayout
        smartRefreshLayout.setEnableRefresh(true)
        smartRefreshLayout.setEnableLoadMore(true)
        smartRefreshLayout.setPrimaryColorsId(
            R.color.common_black,
            R.color.black
        )
        smartRefreshLayout.setRefreshFooter(ClassicsFooter(this))
        // 刷新
        smartRefreshLayout.setOnRefreshListener {
            vm.refresh(type = selectTabType)
            // A refresh restarts paging, so this type's page goes back to 1.
            map[selectTabType] = 1
        }

        // 加载更多
        smartRefreshLayout.setOnLoadMoreListener {
            // The page is recorded before any result arrives. For example, default at page 1
            // requests page 2 and stores 2; a type with no entry requests page 1.
            val page = (map[selectTabType] ?: 0) + 1
            vm.loadMore(page, selectTabType)
            map[selectTabType] = page
        }
    }

    private fun initData() {
        map["default"] = 1
        map["today_active"] = 1
        map["new_user"] = 1
        map["same_city"] = 1

        vm.cacheData.observe(this, Observer {
            if (cacheOnce) return@Observer
            cacheOnce = true
            mList.clear()
            mList.addAll(it)
            mAdapter.notifyDataSetChanged()
            if (mList.size > 0) {
                enableEmptyPage(false)
            } else {
                enableEmptyPage(true)
                binding.tvEmpty.text = "还没有找到喜欢的${targetGenderText()}"
            }
            // The unlock button depends on mList, so it is re-evaluated after every list change.
            initUnlock()
        })

        vm.userLD.observe(this, Observer {
            // Each emission replaces the whole list with the view model's current users, for both
            // refresh and load-more.
            smallImageFormat = vm.triple
            mList.clear()
            mList.addAll(it)
            if (mList.size > 0) {
                enableEmptyPage(false)
            } else {
                enableEmptyPage(true)
                binding.tvEmpty.text = "还没有找到喜欢的${targetGenderText()}"
            }
            mAdapter.notifyDataSetChanged()
            smartRefreshLayout.finishRefresh()
            interceptTabClick = false
            smartRefreshLayout.finishLoadMore()
            initUnlock()
        })

        vm.errorLD.observe(this, Observer {
            smartRefreshLayout.finishRefresh()
            interceptTabClick = false
            smartRefreshLayout.finishLoadMore()
            // For code 40074 the observer shows the message and switches back to tab 0, whose
            // reselect or select starts a new refresh; the current list stays on screen.
            if (it.meta?.code == 40074) {
                ToastUtils.showShort(it.meta?.message)
                setTabSelected(0)
                return@Observer
            }
            enableEmptyPage(true)
            binding.tvEmpty.text = it.meta?.message
        })

        vm.hasNextLD.observe(this, Observer {
            // When there is no next page, load-more is turned off and the adapter shows its end
            // footer.
            smartRefreshLayout.setEnableLoadMore(it)
            mAdapter.setShowFooter(!it)
        })
        // Called after the observers are registered, so the cached users reach the cacheData
        // observer.
        vm.getUserCache(selectTabType)

    }

    private fun initUnlock() {
        binding.tvUnlock.setOnClickListener {
            ServiceRouter.getService(TrackEventApi::class.java).logUnlockLiked()
            CommerceHelper.goBuySvip(this, "10", "liked_unlock")
        }
        // Visible only for users who are not super users and only when at least one liked user is
        // listed.
        binding.tvUnlock.isVisible = !SuperUserManager.isSuperUser() && mList.isNotEmpty()
    }

    private fun handleTabLayoutSelect(tab: TabLayout.Tab, isSelect: Boolean) {
        val rv = binding.recyclerView
        // An unselected tab yields "", but selectTabType is only changed on selection.
        val type = if (isSelect) when (tab.position) {
            0 -> "default"
            1 -> "today_active"
            2 -> "new_user"
            3 -> "same_city"
            else -> "default"
        } else ""
        if (isSelect) ServiceRouter.getService(TrackEventApi::class.java).logRankLabelLiked(mapOf("label_name" to type))
        // A non-super user who picks tabs 1 to 3 gets the purchase page. selectTabType and the
        // data stay unchanged, and tab 0's icon is shown again because tab 0's unselect, which
        // runs just before, hid it.
        if (isSelect && tab.position != 0 && !SuperUserManager.isSuperUser()) {
            binding.tabLayout.getTabAt(0)?.customView?.findViewById<ImageView>(R.id.select_icon)?.visibility = View.VISIBLE
            CommerceHelper.goBuySvip(this, "3", "liked_rank")
            return
        }
        // The check uses the type before the switch, so the list jumps to the top only when that
        // tab had not loaded past page 1.
        if ((map[selectTabType] ?: 0) == 1) rv.scrollToPosition(0)
        if (isSelect) {
            selectTabType = type
            // autoRefresh returns true only when a refresh actually starts, so tab clicks are
            // blocked only while one is running.
            if (smartRefreshLayout.autoRefresh()) {
                interceptTabClick = true
            }
        }

        tab.customView?.findViewById<ImageView>(R.id.select_icon)?.visibility = if (isSelect) View.VISIBLE else View.GONE

        tab.customView?.findViewById<LargerSizeTextView>(R.id.title)?.let {
            if (isSelect) {
                it.setTextColor(ResourceUtils.getColor(R.color.black))
                it.setSelectedStyle()
            } else {
                it.setTextColor(ResourceUtils.getColor(R.color.black_60))
                it.setUnselectedStyle()
            }
        }
    }

    private fun getTabView(text: String): View {
        val tabBinding = CommerceTabRecommendItemBinding.inflate(layoutInflater, binding.tabLayout, false)
        tabBinding.title.text = text
        tabBinding.selectIcon.setImageResource(R.drawable.commerce_tab_sub_wave)
        return tabBinding.root
    }

    private fun setTabSelected(position: Int) {
        binding.tabLayout.getTabAt(position)?.select()
    }

    private fun enableEmptyPage(b: Boolean) {
        // With an empty list and no network connection, the network-error layout is shown instead,
        // whatever b is.
        if (mList.isNotEmpty() || FeedHelper.isNetworkConnected(this)) {
            binding.netErrorLayout.isVisible = false
            binding.emptyLayout.isVisible = b
            binding.changeLikeType.isVisible = b
            binding.recyclerView.isVisible = !b
        } else {
            showNetNotConnect()
        }
    }

    fun removeItem(uid: String) {
        vm.removeUser(uid)
        // Only the view model's copy is changed here; the persisted cache is rewritten in
        // onDestroy.
        needUpdateCache = true
    }

    fun doDisplayAnim() {
        if (!showDisplayAnim) return
        showDisplayAnim = false
        // The list stays hidden until the animation starts and sets alpha back to 1. Removing the
        // pending runnable first means repeated calls still run it only once, 1600 ms after the
        // last call.
        binding.refreshLayout.alpha = 0f
        binding.refreshLayout.removeCallbacks(animRunnable)
        binding.refreshLayout.postDelayed(animRunnable, 1600)
    }

    /**
     * Slides the refresh layout up from one full height of itself (a Y delta of 1 relative to
     * self) to its resting place over 350 ms. fillAfter keeps the end position.
     */
    private val animRunnable = {
        val anim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0F, Animation.RELATIVE_TO_SELF, 0F,
            Animation.RELATIVE_TO_SELF,
            1F, Animation.RELATIVE_TO_SELF, 0F
        )
        anim.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.refreshLayout.alpha = 1f
            }
            override fun onAnimationEnd(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        //设置动画时间
        anim.duration = 350
        //设置动画效果 AccelerateDecelerateInterpolator渐入渐出(既有加速又有减速)
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.fillAfter = true
        binding.refreshLayout.startAnimation(anim)
    }

    fun showNetNotConnect() {
        binding.netErrorLayout.visibility = View.VISIBLE
        binding.emptyLayout.visibility = View.GONE
        binding.changeLikeType.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    // Posts the user after the one with the given uid, or null when there is none.
    fun transactItem(uid: String) {
        // Starting at -2 makes a missing uid end at -1 after the increment. With users [a, b, c],
        // uid b gives 1 and then 2, so c is posted; uid c gives 3, which is out of range, so null
        // is posted.
        var currentIndex = -2
        vm.list.forEachIndexed { index, item ->
            if (item.userId == uid) currentIndex = index
        }
        val index = ++currentIndex
        if (index >= 0 && index < vm.list.size) {
            EventBus.getDefault().post(ShowUserEvent(vm.list[index]))
        } else {
            EventBus.getDefault().post(ShowUserEvent(null))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(likeFromMeReceiver)
        // Saves the cache only if removeItem ran during this screen's lifetime.
        if (needUpdateCache) {
            LikeMeCacheHelper.cacheMeLike()
        }
    }

    override fun onResume() {
        super.onResume()
        // The page-view helper is registered again on every resume.
        PVEvent.register(pageHelper)
    }

    /** 他/她: the gender this user looks for (the opposite of their own; gender 0 = male). */
    private fun targetGenderText(): String =
        if ((UserManager.getInstanceDelegate().userInfo as? MyInfo)?.gender == 1) "他" else "她"
}
