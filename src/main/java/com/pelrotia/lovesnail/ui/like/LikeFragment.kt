/*
 * Shows the users who liked the current user in a two-column grid, with pull-to-refresh, load-more
 * and four filter tabs whose positions map to the sub-scene strings sent to LikeViewModel.
 * onCreate builds the views, then the observers, then asks for page 1. The likeLiveData observer
 * rebuilds or extends the valid likes; once a response has no further page it chains into
 * expired-like requests, which the likeExpiredLiveData observer adds as a header plus one
 * container model. noExpiredList keeps the valid likes in order and currentPos indexes it, so
 * jumpToNext can post the next user over EventBus. Empty, hidden-account and network-error states
 * swap in CommonEmptyItemModel rows or the flayoutEmpty overlay.
 */
package com.pelrotia.lovesnail.ui.like

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.CollectionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import app.ui.cement.CementModel
import app.ui.cement.SimpleCementAdapter
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.PVEvent
import analytics.point.ServiceRouter
import app.device5.task.TaskScheduler
import app.common.util.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import network.gson.GsonUtils
import app.ui.binding.LikeFragmentBinding
import app.ui.binding.TabValidLikeBinding
import app.config2.ReceiveJumpNextEvent
import app.exposure.ExposureHelper
import com.pelrotia.lovesnail.pay.SuperUserManager
import i.s0.b.b0.commerce.helper.CommerceHelper
import com.pelrotia.lovesnail.ui.commerce.log.CommerceLogService
import com.pelrotia.lovesnail.ui.home.HomeActivity
import app.home2.IMainFragmentStatus
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import com.pelrotia.lovesnail.ui.like.bean.UserLikeInfos
import com.pelrotia.lovesnail.ui.like.detail.FeedLikeDetailView
import com.pelrotia.lovesnail.ui.like.detail.MatchDealActivity
import com.pelrotia.lovesnail.ui.like.event.LikeRefreshEvent
import app.like.bigstyle.BlankItemModel
import app.like.bigstyle.ContainerExpiredItemModel
import com.pelrotia.lovesnail.ui.like.itemmodel.ExpiredHeaderItemModel
import com.pelrotia.lovesnail.ui.like.itemmodel.LikeFirstCardItemModel
import app.like.bigstyle.LikeSmallStyleItemModel
import com.pelrotia.lovesnail.ui.like.itemmodel.ValidLikeHintItemModel
import com.pelrotia.lovesnail.ui.like.state.LikeDataState
import com.pelrotia.lovesnail.ui.profile.ProfileAct
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView
import com.pelrotia.lovesnail.ui.views.SmartRefreshLayoutHeader
import app.utils.DensityUtils
import app.utils.Dimens
import app.utils.PrefsUtil
import app.utils.UiUtil
import com.pelrotia.lovesnail.utils.VibrationUtils
import com.pelrotia.lovesnail.view.CommonEmptyView
import com.pelrotia.lovesnail.view.InterceptTabLayout
import com.pelrotia.lovesnail.view.gotoTransMk
import app.view.CommonEmptyItemModel
import app.view.EmptyData
import org.greenrobot.eventbus.EventBus

class LikeFragment : Fragment(), PVEvent.Helper, IMainFragmentStatus {
    /**
     * Inflated in onCreate rather than onCreateView, so initView can wire every view before the
     * fragment has a view; onCreateView only hands back its root.
     */
    internal lateinit var binding: LikeFragmentBinding
    internal lateinit var viewModel: LikeViewModel
    lateinit var smartRefreshLayout: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView
    /**
     * Last valid-likes response, set by the likeLiveData observer. Load-more, toEmptyView,
     * transData2Model and refreshUI all read it, so they rely on at least one response having
     * arrived.
     */
    private lateinit var userLikeInfos: UserLikeInfos

    private lateinit var layoutManager: GridLayoutManager
    var cementAdapter: SimpleCementAdapter? = null
    /**
     * Set from totalCount only while the default tab is selected, lowered by one in jumpToNext,
     * and pushed to the HomeActivity like-tab badge.
     */
    internal var mLikeTabCount = 0
    /**
     * After an expired page, load-more is enabled only when this is true and that page reports
     * hasNext. A refresh resets it to false.
     */
    internal var isShowed = false
    /**
     * Created together with blankItemModel by loadMore on the first non-empty expired page. Later
     * expired pages are appended into this one container instead of adding rows.
     */
    internal var expiredItemModel: ContainerExpiredItemModel? = null
    internal var blankItemModel: BlankItemModel? = null
    /**
     * Stays false through the first refreshUI, because it is set only after that call. The very
     * first LikeFirstCardItemModel gets false and every later rebuild passes true.
     */
    private var hasCreated = false
    /**
     * Gates both guide pages (showExpiredDlg and showGuideDialog); while it is false neither
     * opens.
     */
    var isExpiredShow = false
    var expiredInfo: UserLikeInfos? = null
    /**
     * Copied from each valid response. When it is 0 on the default tab, toEmptyView shows the
     * full-screen overlay instead of an inline empty row.
     */
    private var expireTotalCount = 0

    private lateinit var likeFragmentReceiver: LikeFragmentReceiver

    /**
     * Index into noExpiredList of the user the detail flow is on. jump increments it before
     * reading, so it points one before the user to post next.
     */
    var currentPos = 0
    private lateinit var mTabLayout: InterceptTabLayout
    internal var isVisibleToUser = false
    /** The likes count the last push told (the receiver keeps it); the tab shows [tabLikeCount]. */
    var totalCount = 0
    internal val tabLikeCount: Int get() = mLikeTabCount
    /** Off while an expired like is being paid for (no load more). */
    internal var isCanLoadMore = true
    private var isInitialize = false
    /**
     * Expired users gathered across expired pages since the last refresh; loadMore uses its
     * emptiness to decide between creating and appending the container.
     */
    private var expiredList = ArrayList<LikeUserInfo>()
    /**
     * Valid users in server order across all loaded valid pages. It is cleared when page 1 arrives
     * and on refresh, and it is shrunk by jumpToNext.
     */
    private var noExpiredList = ArrayList<LikeUserInfo>()
    /**
     * Holds the offset of the last valid response (0 when absent). Load-more requests index + 1;
     * for example, offset 2 asks for page 3.
     */
    private var index = 1
    /**
     * Next expired page to request, starting at 1. It rises after each successful expired response
     * and returns to 1 on refresh or on a failed expired response.
     */
    private var expiredIndex = 1
    /**
     * Cleared on every full rebuild in refreshUI, so no item keeps a playing state from models
     * that were just removed.
     */
    internal val playingAudioMap = HashMap<String, Boolean>()
    /**
     * Detail-screen user id handed back through onActivityResult; refreshUI passes it to startAnim
     * after the next rebuild.
     */
    private var mPlayId: String? = ""
    /**
     * Read from prefs in init, then replaced by viewModel.triple on every valid response.
     */
    var smallImageFormat: String?
    private var allowSelectTab = true
    // 默认选项卡
    private var tabPosition: Int = DEFAULT_TAB
    /**
     * Updated whenever a tab is selected, including a reselect of the current tab.
     */
    private var subScene = "default"

    /**
     * Set false when an empty default tab hides the tab bar, which makes the scroll listener stop
     * touching it. transData2Model sets it true again when it builds a first card.
     */
    private var visibleTabLayout = true

    /**
     * Forwards the fragment's page data but is a separate PVEvent.Helper instance. jumpToNext
     * restarts the PV page through it, and each first card receives it.
     */
    private val pageHelper: PVEvent.Helper = object : PVEvent.Helper {
        override fun getPVExtra(): Map<String, String?>? = this@LikeFragment.getPVExtra()

        override fun getPVPage(): Event.Page? = this@LikeFragment.getPVPage()

        override fun isContainer(): Boolean = false

        override fun isCustomLifecycle(): Boolean = true
    }

    override fun isContainer(): Boolean = false

    override fun getPVExtra(): Map<String, String?>? {
        return HashMap()
    }

    override fun isCustomLifecycle(): Boolean = true

    /**
     * Every PV event from this fragment reports this same fixed page, whether it comes directly or
     * through pageHelper.
     */
    override fun getPVPage(): Event.Page? = Event.Page("likeme.user_list", null, "m900038")

    fun dispatchTouchEvent(ev: MotionEvent, pageScrollChanging: Boolean): Boolean = false

    companion object {

        /**
         * The tab positions. They must follow the order of titles, since a tab's position is also
         * used as an index into titles and mapped by getSubScene.
         */
        var DEFAULT_TAB = 0
        var PREFERENCE_MATCHING_TAB = 1
        var SAME_CITY_TAB = 2
        var RECENTLY_ACTIVE_TAB = 3

        /**
         * One tab is added per entry, in order, so entry i becomes tab position i.
         */
        private val titles = arrayOf("全部喜欢", "符合偏好", "同城的人", "最近活跃")

        /**
         * Stores pushId under "userID". onCreate reads it only for the first page request and
         * falls back to "" when it is missing.
         */
        fun newInstance(pushId: String?): LikeFragment {
            val fragment = LikeFragment()
            val bundle = Bundle()
            bundle.putString("userID", pushId)
            fragment.arguments = bundle
            return fragment
        }
    }

    init {
        // Runs at construction, before onCreate, so the pref value is available before any
        // response replaces it.
        smallImageFormat = PrefsUtil.getStringPref(AppApplication.getContext(), "small_image_format")
    }

    /**
     * Order matters: initView needs binding, and initViewModel needs viewModel. isInitialize is
     * set last, so setUserVisibleHint ignores calls until the observers and the receiver are in
     * place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LikeFragmentBinding.inflate(layoutInflater)
        initView()
        viewModel = ViewModelProvider(this).get(LikeViewModel::class.java)
        initViewModel()
        if (LikeDataState.canLoad()) {
            viewModel.getLikeDatas(getSubScene(tabPosition), 1, arguments?.getString("userID") ?: "")
        }
        likeFragmentReceiver = LikeFragmentReceiver(this)
        EventBus.getDefault().register(likeFragmentReceiver)
        isInitialize = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Unregisters the receiver that onCreate registered, which ties EventBus delivery to the
     * fragment lifecycle rather than the view lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(likeFragmentReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request 17 the returned id is removed and the next user is
        // posted. For request 51 the id is kept for the next card animation.
        if (resultCode == Activity.RESULT_OK && requestCode == MatchDealActivity.REQUEST_CODE) {
            // A missing id becomes "", so jumpToNext only advances the detail flow and removes
            // nothing.
            jumpToNext(data?.getStringExtra("id") ?: "", false)
        } else if (resultCode == Activity.RESULT_OK && requestCode == LikeDetailActivity.LIKE_DETAIL_FINISH_REQUEST_CODE) {
            // Kept until the next refreshUI, which schedules the card animation for this id.
            mPlayId = data?.getStringExtra("detail_user_id")
        }
    }

    /**
     * True when no response has arrived yet or the last valid response's meta code is not 200. The
     * refresh listener keeps the current rows in that case.
     */
    private fun isErrorState(): Boolean {
        val info = viewModel.likeLiveData.value
        return !(info?.meta?.code == 200)
    }

    // 初始化 recyclerView 相关
    private fun initView() {
        setStatusBarTop()
        recyclerView = binding.recyclerView
        recyclerView.itemAnimator = null
        layoutManager = GridLayoutManager(activity, 2)
        // Two columns. A LikeSmallStyleItemModel takes one span (half width); every other model, and any
        // position without a model, takes the full row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = cementAdapter?.getModel(position)?.let {
                if (it is LikeSmallStyleItemModel) 1 else 2
            } ?: 2
        }

        this.recyclerView.layoutManager = layoutManager
        cementAdapter = SimpleCementAdapter()
        this.recyclerView.adapter = cementAdapter


        // Fades the tab bar while the first row scrolls. The value is (top - TOP_OFFSET +
        // LIKE_HEADER_HEIGHT) / LIKE_HEADER_HEIGHT, and anything at or above 0.4 is shown fully
        // opaque on white.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!visibleTabLayout) {
                    return
                }
                val manager = recyclerView.layoutManager as LinearLayoutManager?
                val first = manager?.findFirstVisibleItemPosition() ?: 0
                // Example with a header height of 100 and an offset of 0: top -30 gives 0.7, so
                // alpha is 1 on white; top -70 gives 0.3 on a transparent background; top -96
                // gives 0.04, which is 0.05 or below, so the bar is hidden.
                if (first == 0) {
                    binding.validLikeTabLayout.visibility = View.VISIBLE
                    val top = manager?.findViewByPosition(first)?.top ?: 0
                    val a = (top - Dimens.TOP_OFFSET + Dimens.LIKE_HEADER_HEIGHT) * 1.0f / Dimens.LIKE_HEADER_HEIGHT
                    binding.validLikeTabLayout.alpha = if (a >= 0.4f) 1f else a
                    if (binding.validLikeTabLayout.alpha == 1f) {
                        binding.validLikeTabLayout.background = ColorDrawable(Color.WHITE)
                    } else {
                        binding.validLikeTabLayout.background = ColorDrawable(Color.TRANSPARENT)
                    }
                    binding.validLikeTabLayout.visibility =
                        if (binding.validLikeTabLayout.alpha <= 0.05f) View.GONE else View.VISIBLE
                } else {
                    binding.validLikeTabLayout.alpha = 0f
                    binding.validLikeTabLayout.visibility = View.GONE
                }
            }
        })
        smartRefreshLayout = binding.refreshLayout
        val header = SmartRefreshLayoutHeader(context)
        header.setHeaderMargin(0, Dimens.REFRESH_HEADER_TOP, 0, 0)
        smartRefreshLayout.setRefreshHeader(header)
        smartRefreshLayout.setPrimaryColorsId(R.color.common_black, R.color.black)
        smartRefreshLayout.setEnableRefresh(true)
        smartRefreshLayout.setEnableAutoLoadMore(true)
        smartRefreshLayout.setRefreshFooter(ClassicsFooter(context))
        // Restarts from valid page 1 with the current tab's scene and drops all expired paging
        // state. Tab taps are blocked until the response arrives and the observer re-enables them.
        smartRefreshLayout.setOnRefreshListener {
            if (!isErrorState()) {
                cementAdapter?.removeAllModels()
            }
            // Read by the tab layout's isInterceptClick: while it is false, tab clicks are
            // swallowed. It stays false until one second after the next valid-list response.
            allowSelectTab = false
            viewModel.getLikeDatas(getSubScene(tabPosition), 1)
            expiredIndex = 1
            expiredList.clear()
            noExpiredList.clear()
            binding.layoutBackAll.visibility = View.GONE
            isShowed = false
        }

        // Does nothing before the first valid response. After that, it asks for the next valid
        // page while hasNext is true, and otherwise asks for the next expired page.
        smartRefreshLayout.setOnLoadMoreListener {
            if (::userLikeInfos.isInitialized) {
                val scene = getSubScene(tabPosition)
                if (userLikeInfos.data.hasNext == true) {
                    // 正常分页加载
                    viewModel.getLikeDatas(scene, index + 1)
                } else {
                    // 过期加载
                    viewModel.getLikeDatas(scene, expiredIndex, isExpired = true)
                }
            }
        }
        // Runs after the adapter is set, because the exposure data observer is registered on
        // recyclerView.adapter.
        initExposureEvent()
        binding.layoutBackAll.setOnClickListener {
            setTabSelected(DEFAULT_TAB)
            binding.layoutBackAll.visibility = View.GONE
        }
        mTabLayout = binding.validLikeTabLayout

        titles.indices.forEach { i ->
            mTabLayout.let {
                val tab = it.newTab()
                tab.customView = getTabView(titles[i])
                it.addTab(tab)
            }
        }
        // Returning true blocks the tap, so tabs cannot be switched between a pull-to-refresh and
        // the delayed re-enable.
        mTabLayout.isInterceptClick = {
            !allowSelectTab
        }
        // A reselect is handled like a select. handleTabLayoutSelect returns before refreshing
        // when the position is unchanged, so a reselect only restyles the tab and vibrates.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                handleTabLayoutSelect(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                handleTabLayoutSelect(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                handleTabLayoutSelect(tab, true)
            }
        })
        // tabPosition already starts at DEFAULT_TAB, so this first select only styles the tab and
        // triggers no request.
        setTabSelected(DEFAULT_TAB)
    }

    private fun initExposureEvent() {
        recyclerView.adapter?.registerAdapterDataObserver(ExposureHelper.createDataObserver(recyclerView))
        recyclerView.addOnScrollListener(ExposureHelper.createScrollListener())
    }

    private fun initViewModel() {
        // Handles every valid-likes response, for both first pages and later pages, and keeps
        // index, noExpiredList, the badge count and the rows in step.
        viewModel.likeLiveData.observe(this) {
            // Scheduled on every response, success or failure, so tab taps come back one second
            // after a refresh ends.
            TaskScheduler.postDelayed("delayAllowTab", { allowSelectTab = true }, 1000L)
            // A failed load-more only stops the footer and keeps the rows already shown. A failed
            // refresh resets paging, clears the badge and shows the error row.
            if (it == null || it.meta.code != 200) {
                if (smartRefreshLayout.isLoading) {
                    smartRefreshLayout.finishLoadMore()
                    return@observe
                }
                index = 1
                (activity as HomeActivity).updateTabCount(HomeActivity.FragmentTabs.getLikeIndex(), 0)
                toErrorView()
                smartRefreshLayout.finishRefresh()
                return@observe
            }
            index = it.data.offset ?: 0
            // Only the default tab's total drives the badge; filtered tabs leave mLikeTabCount as
            // it was.
            if (tabPosition == DEFAULT_TAB) {
                mLikeTabCount = it.data.totalCount ?: 0
            }
            // Offers the detail guide once at least two likes exist; showGuideDialog decides
            // whether it actually opens.
            if ((it.data.totalCount ?: 0) >= 2) {
                showGuideDialog()
            }

            smallImageFormat = viewModel.triple
            // Must be set before removeDuplicates, which only acts once userLikeInfos is
            // initialized and then writes the deduplicated list back into this response.
            userLikeInfos = it
            it.data.list?.let { list ->
                removeDuplicates(list)
            }
            // Offset 1 marks a first page, so the valid list restarts here and is not appended to
            // stale users.
            if (index == 1) {
                noExpiredList.clear()
            }
            it.data.list?.let { list ->
                noExpiredList.addAll(list)
            }

            // A first page rebuilds everything around a first card. A later page only appends
            // small cards, numbered after the users already in noExpiredList.
            if (index == 1) {
                refreshUI()
                hasCreated = true
                (activity as HomeActivity).updateTabCount(HomeActivity.FragmentTabs.getLikeIndex(), mLikeTabCount)
            } else {
                it.data.list?.let { list ->
                    addExpiredItemModel(list)
                }
            }

            expireTotalCount = it.data.expireTotalCount ?: 0
            // Checked after the rows are added, so an empty first page leads to toEmptyView and
            // any rows at all fade the overlay out.
            if (cementAdapter != null && cementAdapter?.itemCount == 0) {
                toEmptyView()
            } else {
                hideEmptyView()
            }
            // With no further valid page, the first expired page is requested at once, so expired
            // likes follow the valid ones without another load-more gesture.
            if (it.data.hasNext != true) {
                viewModel.getLikeDatas(getSubScene(tabPosition), expiredIndex, isExpired = true)
            } else {
                smartRefreshLayout.setEnableLoadMore(true)
            }
        }
        // A failure shows a toast, ends both refresh and load-more, and restarts expired paging at
        // page 1.
        viewModel.likeExpiredLiveData.observe(this) {
            if (it == null || it.meta.code != 200) {
                expiredIndex = 1
                ToastUtils.showShort("网络异常,请检查网络设置")
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
                return@observe
            }
            expiredInfo = it
            // The header goes in only for the first expired page that has users; it carries that
            // response's totalCount and hint.
            if (expiredIndex == 1 && !it.data.list.isNullOrEmpty()) {
                cementAdapter?.addModels(
                    ExpiredHeaderItemModel(
                        requireContext(),
                        it.data.totalCount ?: 0,
                        it.data.likeExpireHint ?: ""
                    )
                )
            }
            // Advances even when the page is empty, so the next request asks for the following
            // page.
            expiredIndex++
            if (!CollectionUtils.isEmpty(it.data.list)) {
                // distinct() removes repeats within this page only; loadMore then creates or
                // extends the expired container.
                loadMore(it.data.list!!.distinct())
                showExpiredDlg()
            }

            smartRefreshLayout.finishLoadMore()
            // Example: if hasNext is true but isShowed is false, load-more stays disabled. Both
            // must be true to enable it.
            smartRefreshLayout.setEnableLoadMore(!(it.data.hasNext != true || !isShowed))
        }
    }

    /**
     * Opens the expired-like guide once per pref key, 300 ms later on the root view. SVIP users
     * are skipped, and openGuideUrl stores the flag so it does not repeat.
     */
    private fun showExpiredDlg() {
        if (SuperUserManager.isSvip()) {
            return
        }
        val key = PrefsUtil.userPrefKey("show_expired_like_dlg")

        if (isExpiredShow && !PrefsUtil.getBoolPref(context, key)) {
            binding.root.postDelayed({
                openGuideUrl(this, key)
            }, 300)
        }
    }

    /**
     * Opens the detail guide only for users who are neither VIP nor SVIP and who have already been
     * shown the expired guide, which is the first key. The second key limits it to one showing.
     */
    private fun showGuideDialog() {
        if (SuperUserManager.isSvip() || SuperUserManager.isVip()) {
            return
        }
        val key = PrefsUtil.userPrefKey("show_expired_like_dlg")
        val isReadExpired = PrefsUtil.getBoolPref(context, key)
        val newKey = PrefsUtil.userPrefKey(FeedLikeDetailView.getShowGuideKey())

        if (isExpiredShow && !PrefsUtil.getBoolPref(context, newKey) && isReadExpired) {
            binding.root.postDelayed({
                openDetailGuideUrl(this, newKey)
            }, 300)
        }
    }

    private fun hashString64Bit(str: CharSequence): Long {
        val len = str.length
        var hash = -3750763034362895579L

        for (i in 0 until len) {
            hash = 1099511628211L * (hash xor str[i].code.toLong())
        }

        return hash
    }

    /**
     * Records read first-card users in a JSON list under a per-user pref key. On the default tab
     * the stored list is cleared first, so there the call records a read user and returns false.
     * It returns true only when the stored list is non-empty and this user has isRead == 0.
     */
    private fun handleReadUser(likeUserInfo: LikeUserInfo): Boolean {
        val key = PrefsUtil.userPrefKey("like_first_card_read_uid")
        val listData = PrefsUtil.getStringPref(context, key)
        var listCacheUserId: MutableList<String>? = ArrayList()

        if (!TextUtils.isEmpty(listData)) {
            listCacheUserId = GsonUtils.fromJson2(listData, ArrayList::class.java) as MutableList<String>?
        }
        if (tabPosition == DEFAULT_TAB) {
            // 通过 type 判断是不是 全部喜欢，清除已读数据
            listCacheUserId?.clear()
            PrefsUtil.putStringPref(context, key, GsonUtils.toJson2(listCacheUserId))
        }
        if (CollectionUtils.isEmpty(listCacheUserId)) {// listCacheUserId 为空的时候
            if (likeUserInfo.isRead == 1) {
                listCacheUserId?.add(likeUserInfo.userId ?: "")
                PrefsUtil.putStringPref(context, key, GsonUtils.toJson2(listCacheUserId))
            }
        } else {
            // This early return skips adding the user, so only read users are ever written to the
            // list.
            if (likeUserInfo.isRead == 0) return true

            var isAdd = false
            if (listCacheUserId != null) {
                if (!listCacheUserId.contains(likeUserInfo.userId ?: "")) {
                    isAdd = true
                }
            }
            if (isAdd) {
                // 不存在，才添加
                listCacheUserId?.add(likeUserInfo.userId ?: "")
                PrefsUtil.putStringPref(context, key, GsonUtils.toJson2(listCacheUserId))
            }
        }
        return false
    }

    /**
     * Opens the detail guide page through gotoTransMk, then sets the pref flag so showGuideDialog
     * will not open it again.
     */
    private fun openDetailGuideUrl(fragment: LikeFragment, newKey: String) {
        val context = fragment.requireContext()
        val url =
            "https://m.web.example/guide/like.html?_bid=1003600&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&type=0&blurBg=1"
        fragment.gotoTransMk(context, url)
        PrefsUtil.putBoolPref(fragment.context, newKey, true)
    }

    /**
     * Same as openDetailGuideUrl, but opens the expired guide page (different query parameters)
     * and sets the key that showExpiredDlg checks.
     */
    private fun openGuideUrl(fragment: LikeFragment, key: String) {
        val context = fragment.requireContext()
        val url =
            "https://m.web.example/guide/like.html?_bid=1003600&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&type=1&blurBg=1&showLimit=0"
        fragment.gotoTransMk(context, url)
        PrefsUtil.putBoolPref(fragment.context, key, true)
    }

    /**
     * Advances the detail flow, then removes the handled user and rebuilds the valid rows.
     * Example: with [A, B, C] and currentPos 0, jumpToNext("A") posts B at position 1, then
     * removes A, leaving [B, C] with currentPos 0 on B.
     */
    internal fun jumpToNext(userId: String, withAnim: Boolean) {
        jump(withAnim)
        PVEvent.restartPage(pageHelper)

        if (!TextUtils.isEmpty(userId)) {
            // The id must be in noExpiredList, because first throws NoSuchElementException when
            // nothing matches.
            noExpiredList.remove(noExpiredList.first {
                it.userId == userId
            })
            // The next user moves up into the removed one's place, where currentPos now points.
            currentPos--
            cementAdapter?.let { adapter ->
                var headerIndex = 0
                // Collects the expired header and every model after it, so the expired section
                // survives the rebuild of the valid rows.
                val setDelete: MutableList<CementModel<*>> = mutableListOf()
                adapter.getModels().forEachIndexed { i, model ->
                    if (model is ExpiredHeaderItemModel) {
                        setDelete.add(model)
                        headerIndex = i
                    }
                    if (headerIndex != 0 && i > headerIndex) {
                        setDelete.add(model)
                    }
                }
                // Rebuilt with firstPageLike = true, so the user who is now first gets the large
                // first card.
                adapter.removeAllModels()
                adapter.addAllModels(transData2Model(noExpiredList, true))
                adapter.addAllModels(setDelete)
                adapter.notifyDataSetChanged()
            }
            cementAdapter?.let {
                it.itemCount
                val homeActivity = activity as HomeActivity
                // Pre-decrement, so the badge shows the count after removing this user.
                homeActivity.updateTabCount(HomeActivity.FragmentTabs.getLikeIndex(), --mLikeTabCount)
            }
            // Goes to the empty state when no first card or small card is left, even if expired
            // rows remain.
            var needToEmptyView = true
            cementAdapter?.getModels()?.forEach {
                if (it is LikeFirstCardItemModel || it is LikeSmallStyleItemModel) {
                    needToEmptyView = false
                }
            }
            if (needToEmptyView) {
                toEmptyView()
            }
        }
    }

    /**
     * Past the last user, ReceiveJumpNextEvent(null) is posted. Otherwise the next user is posted and the
     * one after it is preloaded.
     */
    private fun jump(withAnim: Boolean) {
        currentPos++
        if (currentPos > noExpiredList.size - 1) {
            // 已经没有下一个时，发送空数据
            EventBus.getDefault().post(ReceiveJumpNextEvent(null))
        } else {
            EventBus.getDefault().post(ReceiveJumpNextEvent(noExpiredList[currentPos], withAnim))
            // Runs only when a user was posted, so the avatar of the user after that one is
            // already cached when the flow reaches it.
            beforehandCacheAvatar()
        }
    }

    /**
     * Loads the next user's avatar into an empty Glide target purely to warm the cache. Positions
     * past the end do nothing, and exceptions are swallowed.
     */
    fun beforehandCacheAvatar() {
        try {
            if (currentPos + 1 < noExpiredList.size) {
                context?.let {
                    Glide.with(it)
                        .load(
                            noExpiredList[currentPos + 1]
                                .otherUserInfo?.avatar
                        )
                        .into(AvatarPreloadTarget())
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Replaces every row with a single full-width hidden-account row, then fades out the overlay
     * so only that row shows.
     */
    private fun toAccountHideView() {
        cementAdapter?.removeAllModels()
        cementAdapter?.addModels(CommonEmptyItemModel(
            EmptyData().apply {
                setTitle("你已隐藏账号\n关闭隐藏状态后才可以收到新的喜欢")
                setIcon(R.drawable.ic_hide_account)
                setIconHeight(DensityUtils.dp2px(AppApplication.getContext(), 140f))
                setShowRefresh(false)
                setButtonText("关闭隐藏状态")
                setShowRefresh(false)
                setButtonClick {}
            }, spanSize = 2))
        hideEmptyView()
    }

    /**
     * The hidden-account state takes precedence over the usual empty state. Otherwise an empty
     * message with one action button is built, and it is shown either as a full-screen overlay or
     * as an inline first row.
     */
    private fun toEmptyView() {
        // 空页面时隐藏 tab 布局
        if (tabPosition == DEFAULT_TAB) {
            visibleTabLayout = false
            binding.validLikeTabLayout.visibility = if (visibleTabLayout) View.VISIBLE else View.GONE
        }
        if (userLikeInfos.data.isHide == true) {
            toAccountHideView()
            return
        }

        val superUserManager = SuperUserManager
        val emptyData = EmptyData().apply {
            setTitle(getEmptyDesc())
            setShowRefresh(false)
            setIcon(R.drawable.icon_no_new_match)
            // With a boost entry the left button reads as the exposure text, or the
            // active-exposure text once exposed. Without one it offers the flash option.
            if (superUserManager.isHasBoostEntry()) {
                mLeftBtnText = if (!superUserManager.isExposed()) {
                    UiUtil.getString(R.string.text_exposure)
                } else {
                    UiUtil.getString(R.string.text_exposure_active)
                }
                mLeftBtnData = EmptyData.BtnData(
                    R.drawable.shape_b4f6ff_50, Color.parseColor("#ff000000")
                )
            } else {
                mLeftBtnText = UiUtil.getString(R.string.text_increase_flash)
            }
            // Checks isHasBoostEntry again at click time, so the action follows the current state,
            // not the one the label was built from.
            onBtn1Click = {
                activity?.let {
                    if (!SuperUserManager.isHasBoostEntry()) {
                        ProfileAct.startWithCode(it, "snailapp://editProfile?action=addFlashPoint")
                    } else {
                        ServiceRouter.get(CommerceLogService::class.java).logClick(
                            CommerceHelper.generateStsParams().also { params ->
                                params["is_list_null"] = "1"
                            })
                        CommerceHelper.jumpBuyBoost(it, "likelist_renew_popup", "likelist_try")
                    }
                }
            }
        }

        // Only the default tab with no expired likes at all uses the overlay. Filtered tabs, or
        // lists with expired likes, get an inline row that keeps those rows.
        if (expireTotalCount == 0 && tabPosition == DEFAULT_TAB) {
            cementAdapter?.removeAllModels()
            if (SuperUserManager.isHasBoostEntry()) {
                ServiceRouter.get(CommerceLogService::class.java).logExpose(
                    CommerceHelper.generateStsParams().also {
                        it["is_list_null"] = "1"
                    })
            }

            binding.flayoutEmpty.visibility = View.VISIBLE
            // A modified copy is used so the overlay's pull-to-refresh calls
            // smartRefreshLayout.autoRefresh, which goes through the normal refresh listener.
            val emptyDesc = emptyData.copy().apply {
                onRefresh = {
                    smartRefreshLayout.autoRefresh()
                }
                isRefresh = true
                mDesc = "保持乐观，相遇需要一些时间"
                roundLevel1 = R.drawable.ic_like_empty_desc
            }
            binding.emptyView.updateViewData(emptyDesc)
            return
        }
        // Inserted at position 0, ahead of any expired rows already in the adapter.
        cementAdapter?.insertModel(0, CommonEmptyItemModel(emptyData, spanSize = 2))
        hideEmptyView()
    }

    /**
     * Replaces every row with one full-width network-error row. A later successful refresh clears
     * it again, because isErrorState keeps the rows until the response arrives.
     */
    private fun toErrorView() {
        cementAdapter?.updateDataList(
            listOf(
                CommonEmptyItemModel(
                    EmptyData().apply {
                        roundLevel1 = R.drawable.ic_net_error
                        marginTop = DensityUtils.dp2px(AppApplication.getContext(), 36f)
                        mDesc = "呃 网络出现问题了..."
                        style = CommonEmptyView.Companion.EmptyBusiStyle.Net_Error
                        isRefresh = false
                    }, spanSize = 2)
            )
        )
        hideEmptyView()
    }

    /**
     * Fades the overlay out over 200 ms and sets it to GONE only when the animation ends. It does
     * nothing when the overlay is not visible.
     */
    private fun hideEmptyView() {
        if (binding.flayoutEmpty.visibility == View.VISIBLE) {
            // Cancels any earlier fade, so its end callback cannot fire in the middle of this one.
            binding.flayoutEmpty.clearAnimation()
            val alphaAnime = AlphaAnimation(1f, 0f).apply {
                duration = 200
                interpolator = LinearInterpolator()
                setAnimationListener(object : Animation.AnimationListener {

                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        binding.flayoutEmpty.visibility = View.GONE
                    }
                })
            }
            binding.flayoutEmpty.startAnimation(alphaAnime)
        }
    }

    /**
     * Calls before onCreate finishes are only recorded. After that, becoming visible triggers
     * refresh.
     */
    override fun setUserVisibleHint(vis: Boolean) {
        super.setUserVisibleHint(vis)
        this.isVisibleToUser = vis

        if (!isInitialize) {
            return
        }

        if (vis) {
            // 切换回这个页面的时候，需要刷新一次
            refresh()
        }
    }

    /**
     * When HomeActivity flags a reset, this returns to the default tab and clears the flag.
     * Otherwise it refreshes, and any exception is swallowed.
     */
    override fun tabSelected() {
        try {
            cementAdapter?.notifyDataSetChanged()
            val homeActivity = activity as? HomeActivity
            if (homeActivity?.isLikeTabReset() == true) {
                // 回到第一个tab
                setTabSelected(DEFAULT_TAB)
                (activity as? HomeActivity)?.setLikeTabReset(false)
            } else {
                refresh()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Does nothing until initView has set smartRefreshLayout. The first block handles an ordinary
     * refresh, and the second handles a tab switch or a previous failure; both start the same
     * auto-refresh.
     */
    fun refresh(isFromTab: Boolean = false) {
        try {
            if (::smartRefreshLayout.isInitialized) {
                val canLoad = LikeDataState.canLoad()
                // From a filtered tab, this only selects the default tab. That selection calls
                // refresh(true) through handleTabLayoutSelect, which then loads.
                if (canLoad && !isFromTab) {
                    if (tabPosition != DEFAULT_TAB) {
                        // 不在默认 tab 时先切回第一个 tab
                        setTabSelected(DEFAULT_TAB)
                        return
                    }

                    EventBus.getDefault().post(LikeRefreshEvent())
                    if (binding.flayoutEmpty.visibility == View.VISIBLE) {
                        binding.emptyView.autoRefresh()
                    } else {
                        smartRefreshLayout.autoRefresh()
                    }
                }
                // A tab switch always reloads, even when LikeDataState.canLoad() is false.
                if (isErrorState() || isFromTab) {
                    EventBus.getDefault().post(LikeRefreshEvent())
                    if (binding.flayoutEmpty.visibility == View.VISIBLE) {
                        binding.emptyView.autoRefresh()
                    } else {
                        smartRefreshLayout.autoRefresh()
                    }
                }
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Restyles the tab's icon and title. A selection also vibrates, updates subScene and, when the
     * position changed, reloads for the new scene.
     */
    private fun handleTabLayoutSelect(tab: TabLayout.Tab, isSelect: Boolean) {
        tab.customView?.let {
            val imageView = it.findViewById<ImageView>(R.id.select_icon)
            imageView?.visibility = if (isSelect) View.VISIBLE else View.GONE
        }
        tab.customView?.let {
            val titleView = it.findViewById<LargerSizeTextView>(R.id.title)
            titleView?.let {
                if (isSelect) {
                    it.setTextColor(UiUtil.getColor(R.color.black))
                    it.setSelectedStyle()
                } else {
                    it.setTextColor(UiUtil.getColor(R.color.black_30))
                    it.setUnselectedStyle()
                }
            }
        }
        if (isSelect) {
            VibrationUtils.getInstance().vibrate(tab.view)
            subScene = getSubScene(tab.position)
            // An unchanged position returns here, which keeps reselects and the initial default
            // select from issuing requests.
            if (tabPosition == tab.position) {
                return
            }
            tabPosition = tab.position
            refresh(true)
        }
    }

    /**
     * Rebuilds all rows from userLikeInfos, scrolls to the top and ends the refresh. The boost
     * button is shown only when a boost entry exists and the list is not empty.
     */
    private fun refreshUI() {
        playingAudioMap.clear()
        cementAdapter?.removeAllModels()
        cementAdapter?.addAllModels(transData2Model(userLikeInfos.data.list, true))
        layoutManager.scrollToPosition(0)
        smartRefreshLayout.finishRefresh()
        // Runs after the rows exist, so doAnim can find the new first card.
        startAnim(mPlayId)
        if (SuperUserManager.isHasBoostEntry() && !userLikeInfos.data.list.isNullOrEmpty()) {
            binding.ivBoost.visibility = View.VISIBLE
            ServiceRouter.get(CommerceLogService::class.java).logExpose(
                CommerceHelper.generateStsParams().also {
                    it["is_list_null"] = "0"
                })
            binding.ivBoost.setOnClickListener {
                ServiceRouter.get(CommerceLogService::class.java).logClick(
                    CommerceHelper.generateStsParams().also { params ->
                        params["is_list_null"] = "0"
                    })
                CommerceHelper.jumpBuyBoost(requireActivity(), "likelist_renew_popup", "likelist_try")
            }
            return
        }
        binding.ivBoost.visibility = View.GONE
    }

    /**
     * Keeps the first of each equal entry and preserves order, comparing by equals with a
     * quadratic scan. Example: [A, B, A] becomes [A, B], which replaces the response's list.
     */
    private fun removeDuplicates(list: List<LikeUserInfo>) {
        if (::userLikeInfos.isInitialized) {
            val unique = ArrayList<LikeUserInfo>()
            list.forEach {
                var flag = true
                unique.forEach { kept ->
                    if (kept == it) {
                        // 去重
                        flag = false
                    }
                }
                if (flag) {
                    unique.add(it)
                }
            }
            userLikeInfos.data.list = unique
        }
    }

    /**
     * Uses tabPosition as an index into titles, so positions must stay within the four tabs.
     */
    private fun getEmptyDesc(): String {
        return if (tabPosition == DEFAULT_TAB) {
            "当前没有新的喜欢"
        } else {
            "当前没有" + titles[tabPosition] + "的喜欢"
        }
    }

    /**
     * The first non-empty expired page adds the container and a bottom spacer. Later pages go into
     * the same container, so the spacer stays last.
     */
    private fun loadMore(list: List<LikeUserInfo>) {
        if (CollectionUtils.isEmpty(expiredList)) {
            expiredList.addAll(list)
            expiredItemModel = ContainerExpiredItemModel(context, this, list)
            blankItemModel = BlankItemModel(Dimens.LIST_BOTTOM_SPACE)
            cementAdapter?.addModels(expiredItemModel)
            cementAdapter?.addModels(blankItemModel)
        } else {
            expiredList.addAll(list)
            expiredItemModel?.appendList(list)
        }
    }

    /**
     * Appends small cards for a later valid page and ends the load-more footer.
     */
    private fun addExpiredItemModel(list: List<LikeUserInfo>) {
        cementAdapter?.addAllModels(transData2Model(list))
        smartRefreshLayout.finishLoadMore()
    }

    /**
     * For a first page, the first user becomes a header spacer, a large first card and, for
     * non-VIP users with more than one like, a hint row; every other user becomes a small card.
     * Building a first page also makes the tab bar visible.
     */
    private fun transData2Model(
        infoList: List<LikeUserInfo>?,
        firstPageLike: Boolean = false
    ): List<CementModel<*>> {
        val list: MutableList<CementModel<*>> = mutableListOf()
        infoList?.forEachIndexed { index, v ->
            if (firstPageLike && index == 0) {
                visibleTabLayout = true
                binding.validLikeTabLayout.visibility = if (visibleTabLayout) View.VISIBLE else View.GONE
                list.add(BlankItemModel(Dimens.LIKE_HEADER_HEIGHT))
                val unread = handleReadUser(v)
                list.add(
                    LikeFirstCardItemModel(
                        v, pageHelper, this@LikeFragment, hasCreated,
                        unread && !SuperUserManager.isVip() && !SuperUserManager.isSvip()
                    )
                )
                // The hint row reads its texts from userLikeInfos, so it reflects the latest valid
                // response, not infoList.
                if (infoList.size > 1 && (!SuperUserManager.isSvip() && !SuperUserManager.isVip())) {
                    list.add(
                        ValidLikeHintItemModel(
                            userLikeInfos.data.validLikeV2Hint ?: "",
                            userLikeInfos.data.validLikeV2Text ?: ""
                        )
                    )
                }
            } else {
                if (firstPageLike) {
                    list.add(LikeSmallStyleItemModel(v, this@LikeFragment, index))
                } else {
                    // Continues numbering after users already loaded. noExpiredList already
                    // includes this page, so 6 earlier users plus a page of 4 gives an offset of 6
                    // and indexes 6 to 9.
                    list.add(LikeSmallStyleItemModel(v, this@LikeFragment, index + (noExpiredList.size - infoList.size)))
                }
            }
        }
        return list
    }

    /**
     * Selecting fires onTabSelected, or onTabReselected when the tab is already selected, so
     * styling and any reload run through handleTabLayoutSelect.
     */
    private fun setTabSelected(position: Int) {
        val tabView = mTabLayout.getTabAt(position)
        tabView?.select()
    }

    /**
     * Pushes the three top layouts down by the status bar height while keeping their other
     * padding.
     */
    private fun setStatusBarTop() {
        val context = AppApplication.getContext()
        binding.layoutTitle.setPadding(
            binding.layoutTitle.left, Dimens.statusBarHeight,
            binding.layoutTitle.right, binding.layoutTitle.bottom
        )
        binding.layoutBackAll.setPadding(
            binding.layoutBackAll.left, Dimens.statusBarHeight,
            binding.layoutBackAll.right, binding.layoutBackAll.bottom
        )
        binding.layoutTop.setPadding(
            binding.layoutTop.left, Dimens.statusBarHeight,
            binding.layoutTop.right, binding.layoutTop.bottom
        )
    }

    /**
     * Any position other than the first three maps to "recently_active".
     */
    private fun getSubScene(position: Int): String =
        if (position == DEFAULT_TAB) {
            "default"
        } else if (position == PREFERENCE_MATCHING_TAB) {
            "preference_matching"
        } else if (position == SAME_CITY_TAB) {
            "same_city"
        } else {
            "recently_active"
        }

    /**
     * Inflates the custom tab view without attaching it, because addTab places it.
     */
    private fun getTabView(title: String): View {
        return TabValidLikeBinding.inflate(
            layoutInflater,
            mTabLayout,
            false
        ).also { it.title.text = title }.root
    }

    /**
     * A null id does nothing. Otherwise doAnim runs 500 ms later, after the rebuilt rows have had
     * time to lay out.
     */
    private fun startAnim(id: String?) {
        id?.let {
            TaskScheduler.postDelayed("likeprocess", { doAnim(it) }, 500L)
        }
    }

    /**
     * The first card always animates; small cards animate for the given id only for VIP or SVIP
     * users.
     */
    private fun doAnim(id: String) {
        cementAdapter?.getModels()?.forEach {
            if (it is LikeFirstCardItemModel) {
                it.startAnim()
            } else if (it is LikeSmallStyleItemModel && (SuperUserManager.isVip() || SuperUserManager.isSvip())) {
                it.startAnimation(id)
            }
        }
    }

    /**
     * Marks the user as read on the shared LikeUserInfo object in noExpiredList. first throws when
     * the id is not present.
     */
    fun updateReadStatus(id: String) {
        noExpiredList.first {
            it.userId == id
        }.apply {
            isRead = 1
            expireSchedule = 0.1f
        }
    }

    /**
     * Ignores the loaded drawable; the load only fills Glide's cache for beforehandCacheAvatar.
     */
    private class AvatarPreloadTarget : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

}
