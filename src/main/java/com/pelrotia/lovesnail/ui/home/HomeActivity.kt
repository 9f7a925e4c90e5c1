package com.pelrotia.lovesnail.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feed.FeedHelper
import app.home.HomeActivityReceiver
import app.home2.IMainFragmentStatus
import app.im.constants.ImMessageManager
import app.teen.TeenHelper
import app.ui.binding.HomeActivityBinding
import app.ui.binding.TabHomeBottomBinding
import app.utils.PrefsUtil
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.push.PushContent
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.msg.msglist.MsgListFragment
import com.pelrotia.lovesnail.update.UpdateAppViewModel
import com.pelrotia.lovesnail.update.UpdateChecker
import org.greenrobot.eventbus.EventBus

/** The home screen: the six tabs under the bottom tab bar. */
class HomeActivity : AppCompatActivity() {

    /** The tab table: key, fragment class, title and icon of each tab, in bar order. */
    object FragmentTabs {
        class Tab(val key: String, val fragment: String, val title: Int, val icon: Int)

        val TABS = listOf(
            Tab("feed", "com.pelrotia.lovesnail.ui.feed.FeedFragment", R.string.tab_feed, R.drawable.tab_icon_feed),
            Tab("greatfeed", "com.pelrotia.lovesnail.ui.greatfeed.GreatFeedFragment", R.string.tab_great_feed, R.drawable.tab_icon_great_feed),
            Tab("like", "com.pelrotia.lovesnail.ui.like.LikeFragment", R.string.tab_like, R.drawable.tab_icon_like),
            Tab("moment", "com.pelrotia.lovesnail.ui.post.ProxyMomentFrag", R.string.tab_moment, R.drawable.tab_icon_moment),
            Tab("msg", "com.pelrotia.lovesnail.ui.msg.msglist.MsgListFragment", R.string.tab_msg, R.drawable.tab_icon_msg),
            Tab("my", "app.ui.me.MyFragment", R.string.tab_my, R.drawable.tab_icon_my),
        )

        @JvmStatic fun indexOf(key: String?): Int = TABS.indexOfFirst { it.key == key }
        @JvmStatic fun getGreatFeedTab(): Int = indexOf("greatfeed")
        @JvmStatic fun getLikeIndex(): Int = indexOf("like")

        @JvmStatic
        fun createIntent(context: Context, pushContent: PushContent?): Intent =
            Intent(context, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(KEY_PUSH_CONTENT, pushContent)

        @JvmStatic
        fun start(context: Context) = context.startActivity(createIntent(context, null))
    }

    companion object {
        const val KEY_PUSH_CONTENT = "push_content"
        private const val ACTION_TEEN_MODE = "teenMode"

        @JvmField val profileTab = FragmentTabs.indexOf("my")
        @JvmField val likeTabIndex = FragmentTabs.indexOf("like")
        /** Notice popups stay hidden while the message list is the current tab. */
        @JvmField val noticeHiddenTab = FragmentTabs.indexOf("msg")

        @JvmStatic fun getMyTab(): Int = profileTab
        @JvmStatic fun getFeedTab(): String = "feed"
        @JvmStatic fun getFeedTabKey(): String = getFeedTab()
        @JvmStatic fun getFeedTabIndex(): Int = FragmentTabs.indexOf(getFeedTab())
        /** The push type that opens home on its current tab. */
        @JvmStatic fun getHomeTabIndex(): String = "home"
        @JvmStatic fun defaultAction(): String = getHomeTabIndex()
        @JvmStatic fun teenModeAction(): String = ACTION_TEEN_MODE

        /** Set when the user closed the standout tab (stored from the server's config). */
        @JvmStatic
        fun isChoicenessClosed(): Boolean =
            PrefsUtil.getBoolPref(AppApplication.getContext(), PrefsUtil.userPrefKey("key_close_great_tab"))

        @JvmStatic fun start(context: Context) = FragmentTabs.start(context)
        @JvmStatic fun start(context: Context, pushContent: PushContent?) =
            context.startActivity(FragmentTabs.createIntent(context, pushContent))
        @JvmStatic fun startHome(context: Context) = start(context)
        @JvmStatic fun startWithPush(context: Context, pushContent: PushContent) = start(context, pushContent)
    }

    /** The unread-message and unprocessed-like counts shown on the tabs. */
    class CountViewModel : ViewModel() {
        val unreadCount = MutableLiveData(0)
        var likeUnProcessCount = 0
            private set
        val likeCountData = MutableLiveData(0)

        fun updateLikeUnProcessCount(count: Int) {
            likeUnProcessCount = maxOf(0, count)
            likeCountData.value = likeUnProcessCount
        }

        fun refreshUnreadCount() =
            unreadCount.postValue(PrefsUtil.getIntPref(AppApplication.getContext(), MsgListFragment.getUnreadCountKey()))

        fun refreshMsgUnreadCount() = refreshUnreadCount()
    }

    lateinit var binding: HomeActivityBinding
    val tabLayout: TabLayout get() = binding.tabLayout
    lateinit var countViewModel: CountViewModel
    var updateAppViewModel: UpdateAppViewModel? = null
    @JvmField var currentTab = 0
    private val receiver = HomeActivityReceiver(this)
    private val networkReceiver = FeedHelper.NetworkChangeReceiver()
    private val fragments = arrayOfNulls<Fragment>(FragmentTabs.TABS.size)
    private var likeTabReset = false
    private var inBackground = false
    private var feedLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        countViewModel = ViewModelProvider(this).get(CountViewModel::class.java)
        updateAppViewModel = ViewModelProvider(this).get(UpdateAppViewModel::class.java)
        binding.viewPager.offscreenPageLimit = FragmentTabs.TABS.size
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = FragmentTabs.TABS.size
            override fun getItem(position: Int): Fragment =
                supportFragmentManager.fragmentFactory.instantiate(classLoader, FragmentTabs.TABS[position].fragment)
                    .also { fragments[position] = it }
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        FragmentTabs.TABS.forEachIndexed { i, tab ->
            val tabView = TabHomeBottomBinding.inflate(layoutInflater)
            tabView.tabIcon.setImageResource(tab.icon)
            tabView.tabIcon.contentDescription = getString(tab.title)
            binding.tabLayout.getTabAt(i)?.setText(tab.title)?.customView = tabView.root
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentTab = tab.position
                (getTabFragment(currentTab) as? IMainFragmentStatus)?.tabSelected()
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        countViewModel.unreadCount.observe(this) { updateTabCount(FragmentTabs.indexOf("msg"), it ?: 0) }
        countViewModel.likeCountData.observe(this) { updateTabCount(likeTabIndex, it ?: 0) }
        EventBus.getDefault().register(receiver)
        FeedHelper.registerNetworkReceiver(this, networkReceiver)
        // A stored login opens the IM session here; a new one opens it in UserManager.fullLogin.
        UserManager.instance.takeIf { it.isLogin() }?.let { ImMessageManager.getInstance().login(it.getUserId(), it.getToken()) }
        handlePush(intent)
        updateAppViewModel?.getUpgradeModel()?.observe(this) {
            UpdateChecker.updateHasNewVersion(it)
            UpdateChecker.checkAndShowUpdateDialog(this, it)
        }
        updateAppViewModel?.getData()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handlePush(intent)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(receiver)
        FeedHelper.unregisterNetworkReceiver(this, networkReceiver)
        super.onDestroy()
    }

    /** A push opens the tab its type names; the teen overlay shows while teen mode is on. */
    private fun handlePush(intent: Intent?) {
        val push = intent?.getSerializableExtra(KEY_PUSH_CONTENT) as? PushContent
        binding.viewTeen.visibility = if (TeenHelper.isTeenOpen()) View.VISIBLE else View.GONE
        val index = FragmentTabs.indexOf(push?.type)
        if (index >= 0) selectTab(index, null)
    }

    fun getCurrentTab(): Int = currentTab
    fun getCurrentTabIndex(): Int = currentTab

    fun selectTab(tab: Int, extra: Bundle?) {
        if (tab !in FragmentTabs.TABS.indices) return
        extra?.let { intent.putExtras(it) }
        binding.viewPager.currentItem = tab
    }

    fun getTabFragment(index: Int): Fragment? = fragments.getOrNull(index)
    fun getTabFragment(key: String): Fragment? = getTabFragment(FragmentTabs.indexOf(key))

    /** Shows [count] on the tab, or hides the number at 0. */
    fun updateTabCount(index: Int, count: Int) {
        val view = binding.tabLayout.getTabAt(index)?.customView ?: return
        val tab = TabHomeBottomBinding.bind(view)
        tab.unreadNumText.visibility = if (count > 0) View.VISIBLE else View.GONE
        tab.unreadNumText.text = if (count > 99) "99+" else count.toString()
    }

    fun updateTabBadge(index: Int, count: Int) = updateTabCount(index, count)

    fun showMomentRedDot(show: Boolean) {
        val view = binding.tabLayout.getTabAt(FragmentTabs.indexOf("moment"))?.customView ?: return
        TabHomeBottomBinding.bind(view).redDot.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun updateProfileTab(tab: TabLayout.Tab?, avatar: String?, avatarFrame: String?, selected: Boolean) {
        val view = tab?.customView ?: return
        val bottom = TabHomeBottomBinding.bind(view)
        if (!avatar.isNullOrEmpty()) Glide.with(this).load(avatar).circleCrop().into(bottom.tabIcon)
        bottom.avatarRing.visibility = if (selected) View.VISIBLE else View.GONE
    }

    fun refreshProfileTab() {
        (getTabFragment(profileTab) as? IMainFragmentStatus)?.takeIf { currentTab == profileTab }?.tabSelected()
    }

    fun refreshSuperExposure() = refreshProfileTab()

    /** The guide over the tab bar: the like guide or the preference guide, closed by a tap. */
    fun showLead(leadType: Int, anchor: Int, extra: Bundle?) {
        binding.leadLayout.visibility = View.VISIBLE
        binding.leadLike.visibility = if (leadType == LEAD_LIKE) View.VISIBLE else View.GONE
        binding.leadPreference.visibility = if (leadType == LEAD_LIKE) View.GONE else View.VISIBLE
        binding.leadLayout.setOnClickListener { binding.leadLayout.visibility = View.GONE }
    }

    fun startTabLayoutAnim(position: Int) {
        binding.tabLayout.getTabAt(position)?.customView?.animate()?.scaleX(1.2f)?.scaleY(1.2f)
            ?.withEndAction { binding.tabLayout.getTabAt(position)?.customView?.animate()?.scaleX(1f)?.scaleY(1f) }
    }

    /** Page popups wait while the feed is loading or the intent asks to delay them. */
    fun showPagePopup() {
        if (feedLoading || intent.getBooleanExtra("delay_show_page_popup", false)) return
        updateAppViewModel?.getData()
    }

    fun showDelayDialog() = showPagePopup()

    fun setFeedLoading(loading: Boolean, delay: Long) {
        feedLoading = loading
        if (!loading) binding.root.postDelayed({ showPagePopup() }, delay)
    }

    fun notifyGreatFeedLike(liked: Boolean) {
        if (liked) startTabLayoutAnim(FragmentTabs.getGreatFeedTab())
    }

    fun isLikeTabReset(): Boolean = likeTabReset
    fun setLikeTabReset(reset: Boolean) { likeTabReset = reset }

    fun setInBackground(background: Boolean) { inBackground = background }
    fun onAppBackground() = setInBackground(true)
    fun onAppFront() = countViewModel.refreshUnreadCount()
}

private const val LEAD_LIKE = 1
