/*
 * Runs the "me" tab: a RecyclerView of row models built from each MyFragmentData the view model
 * publishes, a verify bar above it, a settings entry with its own red dot, and a countdown for an
 * active boost exposure. Once init runs, it sets up views, loads local and then remote data, and
 * registers an EventBus receiver. Each observed MyFragmentData is stored in myData, turned into
 * adapter rows, and used to update the bar. It then drives the exposure timer through dealBusi and
 * marks commerce lists for refresh when counts change. The countdown state (showSuperExposure,
 * disposable, mHandler) is shared by dealBusi, finishBoostTime and onDestroy, and is released in
 * onDestroy.
 */
package app.ui.me

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import app.ui.cement.CementModel
import app.ui.cement.SimpleCementAdapter
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.PVEvent
import com.pelrotia.lovesnail.AppApplication
import app.device2.ClickGuard
import app.ui.binding.MyFragmentBinding
import com.pelrotia.lovesnail.debug.DebugActivity
import app.pay.dialog.PurchaseEvents
import com.pelrotia.lovesnail.pay.SuperUserManager
import app.common.scheme.SchemeManager
import app.base.BaseFragment
import com.pelrotia.lovesnail.ui.commerce.LikeMeCacheHelper
import com.pelrotia.lovesnail.ui.commerce.detail.PageType
import com.pelrotia.lovesnail.ui.home.HomeActivity
import app.home2.IMainFragmentStatus
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.bean.MyFragmentData
import com.pelrotia.lovesnail.ui.me.bean.PageListData
import app.me.item.MyBannerTaskItemModel
import app.me.item.MyBaseInfoItemModel
import app.me.item.MyPageLikeInfoItemModel
import com.pelrotia.lovesnail.ui.me.item.MyPageListItemModel
import com.pelrotia.lovesnail.ui.me.item.MyVerifyStatusItemModel
import com.pelrotia.lovesnail.ui.me.item.MyVipItemModel
import com.pelrotia.lovesnail.ui.me.viewmodel.MyFragmentViewmodel
import com.pelrotia.lovesnail.ui.profile.ProfileAct
import i.s0.b.b0.commerce.helper.CommerceListRefreshHelper
import app.profile.web.ProfileWebHelper
import com.pelrotia.lovesnail.update.UpdateChecker
import app.utils.DateUtils2
import app.utils.EnvUtil
import app.utils.HighlightTextUtils
import app.utils.PrefsUtil
import app.device4.StatusBarUtils
import analytics.point.ServiceRouter
import app.net.dns.MainThreadUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Acts as the provider handed to every row model (each is built with this) and reports its tab
 * state to the home screen through isTabShowRedDot, isTabShowRedWarn and getTabShowSvga.
 */
class MyFragment : BaseFragment<MyFragmentBinding>(), PVEvent.Helper,
    IMyFragmentProvider, IMainFragmentStatus {

    /**
     * Stays null until initFragmentViewModel runs; every use goes through ?., so refresh calls
     * made earlier do nothing.
     */
    private var viewmodel: MyFragmentViewmodel? = null
    private var myFragmentReceiver: MyFragmentReceiver? = null
    /**
     * Last non-null data from the view model; findRedDot reads it, so it must be set before
     * findRedDot runs.
     */
    private var myData: MyFragmentData? = null

    /**
     * Written only by findRedDot and read by isTabShowRedDot.
     */
    var hasActivityRedDot = false
    /**
     * True while a boost exposure is active and being shown; it decides the tab animation in
     * getTabShowSvga and whether an ended exposure still needs finishBoostTime.
     */
    private var showSuperExposure = false
    /**
     * The running countdown subscription; it is disposed before any replacement, so at most one
     * ticks.
     */
    private var disposable: Disposable? = null

    /**
     * Last counts seen by setRefreshTag, starting at 0.
     */
    private var missedLike = 0
    private var likedPerson = 0
    private var skipPerson = 0
    private val adapter = SimpleCementAdapter()

    private fun initViews() {
        setStatusBarTop()
        vb.myRecyclerView.layoutManager = LinearLayoutManager(context)
        // With no animator, the list's per-second subtitle updates and data reloads don't animate.
        vb.myRecyclerView.itemAnimator = null
        vb.myRecyclerView.adapter = adapter
    }

    /**
     * Compares each of the three counts with the stored one and, on a difference, flags that page
     * type in CommerceListRefreshHelper.map and stores the new count. For example, stored 3 and
     * new 5 sets the flag and stores 5, and a second 5 sets nothing. A null count differs from any
     * stored Int, so it sets the flag on every call while the stored value stays unchanged.
     */
    private fun setRefreshTag(it: MyFragmentData) {
        var hasChange = it.likeMissed?.count != missedLike
        if (hasChange) {
            CommerceListRefreshHelper.map[PageType.MissedLike] = 1
            missedLike = it.likeMissed?.count ?: missedLike
        }

        hasChange = it.myLike?.count != likedPerson
        if (hasChange) {
            CommerceListRefreshHelper.map[PageType.LikedPerson] = 1
            likedPerson = it.myLike?.count ?: likedPerson
        }

        hasChange = it.skip?.count != skipPerson
        if (hasChange) {
            CommerceListRefreshHelper.map[PageType.SkipPerson] = 1
            skipPerson = it.skip?.count ?: skipPerson
        }
    }

    /**
     * Sets the root's top padding to the status bar height so content starts below the bar.
     */
    private fun setStatusBarTop() {
        vb.root.setPadding(
            vb.root.left,
            StatusBarUtils.getStatusBarHeight(AppApplication.instance),
            vb.root.right,
            vb.root.bottom
        )
    }

    /**
     * Builds rows in a fixed order: base info (only with a user), like info (always), the first
     * VIP entry, verify status, banner task, then the page list. For example, data with a user, an
     * empty vipInfo and a profileStatus gives base info, like info, then verify status.
     */
    private fun trans2Cement(myFragmentData: MyFragmentData): Collection<CementModel<*>> {
        val cementModels: MutableList<CementModel<*>> = ArrayList()
        val user = myFragmentData.user
        if (user != null) {
            cementModels.add(MyBaseInfoItemModel(this, user))
        }
        cementModels.add(MyPageLikeInfoItemModel(this, myFragmentData.myLike, myFragmentData.likeMissed, myFragmentData.skip))
        var vipInfoList = myFragmentData.vipInfo
        // An empty list is treated as null, so index 0 is read only from a non-empty list.
        vipInfoList = if ((vipInfoList?.isEmpty() ?: true)) null else vipInfoList
        if (vipInfoList != null) {
            cementModels.add(MyVipItemModel(this, vipInfoList[0]))
        }

        // With a non-empty vipInfo this status is not added as a row; updateBarStatus shows it in
        // the bar instead.
        val statusData = myFragmentData.profileStatus
        if (statusData != null) {
            //不在 VIP 列表就沿用旧逻辑
            if (myFragmentData.vipInfo.isNullOrEmpty()) {
                cementModels.add(MyVerifyStatusItemModel(this, statusData))
            }
        }
        val bannerTask = myFragmentData.bannerTask
        if (bannerTask != null) {
            cementModels.add(MyBannerTaskItemModel(this, bannerTask))
        }
        val pageList = myFragmentData.pageList
        if (pageList != null) {
            cementModels.add(
                MyPageListItemModel(
                    this,
                    pageList
                )
            )
        }
        return cementModels
    }

    /**
     * Picks one of two bar layouts. The profileStatus layout needs both a non-empty vipInfo and a
     * non-null profileStatus; otherwise it falls back to the verify layout, which hides the bar
     * when verify is null.
     */
    private fun updateBarStatus(myFragmentData: MyFragmentData) {
        //不在 VIP 列表就沿用旧逻辑
        val isProfileAB = !myFragmentData.vipInfo.isNullOrEmpty()
        val profileData = myFragmentData.profileStatus
        if (isProfileAB && profileData != null) {
            vb.verifyLayout.visibility = View.VISIBLE
            //AB 方案
            Glide.with(this).load(profileData.icon).into(vb.verifyIcon)
            vb.verifyDesc.setText(profileData.desc)
            // Only this layout can show the red dot; the verify layout always hides it.
            vb.redDot.visibility = if (profileData.showRedDot) View.VISIBLE else View.GONE
            ClickGuard.setDebouncedClickListener(
                vb.verifyLayout
            ) {
                activity?.let {
                    // A null actionUrl is passed on as an empty string.
                    SchemeManager.handleUriString(it, profileData.actionUrl ?: "")
                }
            }
        } else {
            //老方案
            val isShowEntrance = myFragmentData.verify != null
            vb.verifyLayout.visibility =
                if (isShowEntrance) View.VISIBLE else View.GONE
            if (isShowEntrance) {
                val verifyData = myFragmentData.verify
                if (verifyData != null) {
                    Glide.with(this).load(verifyData.icon).into(vb.verifyIcon)
                    // Highlighting needs both the text and the color; if either is missing, the
                    // plain desc is shown.
                    if (!TextUtils.isEmpty(verifyData.highLightText) && !TextUtils.isEmpty(
                            verifyData.highLightColor
                        )
                    ) {
                        vb.verifyDesc.text =
                            HighlightTextUtils.highlightText(
                                verifyData.desc,
                                verifyData.highLightText,
                                0,
                                verifyData.highLightColor
                            )
                    } else {
                        vb.verifyDesc.text = verifyData.desc
                    }
                    vb.redDot.setVisibility(View.GONE)
                    ClickGuard.setDebouncedClickListener(
                        vb.verifyLayout
                    ) {
                        activity?.let {
                            SchemeManager.handleUriString(it, verifyData.actionUrl ?: "")
                            // The bar shows whenever verify data exist, so its own presence can't
                            // tell; the user's labels (real name, school…) all holding does.
                            val labels = UserManager.getInstance().userInfo?.label
                            // For example, labels with statuses [true, false] give "0", while a
                            // null or empty label list also gives "0".
                            val isAllVerified = if (!labels.isNullOrEmpty() && labels.all { it.status == true }) "1" else "0"
                            ServiceRouter.getService(PurchaseEvents::class.java).verifyEntranceAboutme(mapOf("is_all_verified" to isAllVerified))
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the first boost entry in pageList and starts, keeps or ends the exposure countdown
     * based on SuperUserManager. Without a boost entry it clears the exposure state. It always
     * recomputes the tab red dot last.
     */
    private fun dealBusi(myFragmentData: MyFragmentData) {
        val boostObj: PageListData? = myFragmentData.pageList?.firstOrNull { it.isBoost() }
        boostObj?.apply {
            // The timer runs only while exposure is active. If the entry exists but an exposure
            // that was showing is no longer active, the default subtitle is restored at once.
            if (SuperUserManager.isExposed()) {
                showSuperExposure = true
                (activity as? HomeActivity)?.refreshSuperExposure()

                // Only a future end time is scheduled, and earlier messages are removed first, so
                // one message is pending. For example, an end 90 s away posts the message after
                // 90000 ms, and the handler then reloads me info.
                if (this.exposureEndTime > System.currentTimeMillis()) {
                    mHandler.removeMessages(WHAT_SUPER_EXPOSURE)
                    mHandler.sendEmptyMessageDelayed(
                        WHAT_SUPER_EXPOSURE, exposureEndTime - System.currentTimeMillis()
                    )
                }

                // Each data update restarts the countdown, so the old one must be stopped or two
                // would update the subtitle.
                this@MyFragment.disposable?.dispose()
                // 每秒刷新一次超级曝光剩余时间，结束后恢复入口文案
                this@MyFragment.disposable =
                    Observable.interval(1, TimeUnit.SECONDS).onTerminateDetach()
                        .take(exposureRemainTime)
                        .map {
                            // interval emits 0, 1, 2…, and take limits it to exposureRemainTime
                            // ticks, so this yields the remaining count. For example, 3 gives 3,
                            // 2, 1, then completion calls finishBoostTime.
                            exposureRemainTime - it
                        }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete { finishBoostTime(this) }
                        .retry(1)
                        .subscribe { tickTime ->
                            val cement = adapter.models.firstOrNull { it is MyPageListItemModel }
                            (cement as? MyPageListItemModel)?.apply {
                                // Each tick rewrites the page list row's subtitle with the
                                // formatted remainder and false; finishBoostTime passes true.
                                refreshBoostSubTitle(
                                    "剩余 ${
                                        DateUtils2.formatDurationColon(
                                            tickTime
                                        )
                                    }", false
                                )
                            }
                        }
            } else if (SuperUserManager.isHasBoostEntry() && showSuperExposure) {
                // The exposure ended while it was shown, so the ending steps run even though the
                // countdown did not complete.
                finishBoostTime(this)
            }
        }
        // With no boost entry at all, nothing can be counting down, so the flag and the pending
        // reload are cleared.
        if (boostObj == null) {
            showSuperExposure = false
            mHandler.removeMessages(WHAT_SUPER_EXPOSURE)
            (activity as? HomeActivity)?.refreshSuperExposure()
        }
        findRedDot()
    }

    /**
     * Ends an exposure: it restores the row's subtitle, reloads all data, clears the flag and the
     * pending message, and stops the countdown. It runs both from the countdown's completion and
     * from dealBusi when an exposure is no longer active.
     */
    private fun finishBoostTime(data: PageListData) {
        val cement = adapter.models.firstOrNull { it is MyPageListItemModel }
        // This default is used when the entry has no subtitle. The subtitle changes only if a
        // MyPageListItemModel exists, but the data is reloaded either way.
        var title = "曝光机会×10"
        cement?.apply {
            if (!TextUtils.isEmpty(data.subtitle)) {
                title = data.subtitle ?: ""
            }
            // The filter above ensures that cement is a MyPageListItemModel here.
            val pageListItem = this as MyPageListItemModel
            pageListItem.refreshBoostSubTitle(title, true)
        }
        // This requests both me info and user data; the new data comes back later through observe.
        refreshData()

        showSuperExposure = false
        mHandler.removeMessages(WHAT_SUPER_EXPOSURE)
        (activity as? HomeActivity)?.refreshSuperExposure()

        disposable?.dispose()
        disposable = null
    }

    /**
     * Sends EXTRA_VERIFY true only when the first user label has status true. For example, labels
     * [true, false] give true, and [false, true] or none give false.
     */
    private fun goProfile() {
        val intent = Intent(context, ProfileAct::class.java)
        val isVerify =
            UserManager.getInstance()?.userInfo?.label?.isNotEmpty() == true &&
                    UserManager.getInstance()?.userInfo?.label?.get(
                        0
                    )?.status == true
        intent.putExtra("EXTRA_VERIFY", isVerify)
        startActivity(intent)
    }

    private fun initListen() {
        ClickGuard.setDebouncedClickListener(
            vb.editProfileButton
        ) { goProfile() }
        ClickGuard.setDebouncedClickListener(
            vb.settingEnterButton
        ) {
            // The phone number is appended to the settings query, or an empty value if there is
            // none.
            ProfileWebHelper.jumpWebAct(
                context,
                "设置",
                "&phoneNumber=" + (UserManager.getInstance()?.userInfo?.phoneNum  ?: "")
            )
            UpdateChecker.updateLastClickVersionCode();
            (activity as? HomeActivity)?.updateAppViewModel?.getUpgradeModel()?.apply {
                // Posting the current value again makes observers run, including the observer in
                // observe, which recomputes settingRedDot after the click.
                postValue(value)
            }
        }

        // Opens the debug screen only on staging, but the long click is consumed in every
        // environment.
        vb.settingEnterButton.setOnLongClickListener {
            if (EnvUtil.isStaging()) {
                startActivity(Intent(activity, DebugActivity::class.java))
            }
            true
        }
    }

    fun isTabShowRedDot(): Boolean {
        // Shows the tab dot when findRedDot found an unread activity or a new app version exists.
        return hasActivityRedDot || UpdateChecker.hasNewVersion()
    }

    fun isTabShowRedWarn(): Boolean {
        val userManager = UserManager.getInstance()
        // Only a verification value of exactly 0 counts; a null complete or verification does not.
        return userManager.isLackProfile() || (userManager.userInfo?.complete?.verification == 0)
    }

    /**
     * Reloads only me info, which drives the list, bar and countdown.
     */
    fun onlyRefreshUserme() {
        viewmodel?.getMeInfo()
    }

    /**
     * Reloads only user data, without reloading me info.
     */
    fun onlyRefreshUserInfo() {
        viewmodel?.getUserDatas()
    }

    fun refreshData() {
        viewmodel?.getMeInfo()
        viewmodel?.getUserDatas()
    }

    /**
     * Acts only when the URI is non-empty and the "me" tab is the current home tab.
     */
    internal fun showCheckInDialog(popupGoto: String) {
        if (!TextUtils.isEmpty(popupGoto) && isFragmentVisible()) {
            activity?.let {
                SchemeManager.handleUriString(
                    it,
                    popupGoto
                )
            }
        }
    }

    /**
     * Each tab selection reloads both data sources and logs an exposure for the page list row, if
     * one exists.
     */
    override fun tabSelected() {
        refreshData()
        val cement = adapter.models.firstOrNull { it is MyPageListItemModel }
        val pageCell = cement as? MyPageListItemModel
        pageCell?.exposureLog()
    }

    override fun isFragmentVisible(): Boolean {
        val homeActivity = activity as? HomeActivity
        // Visible means the host is a HomeActivity showing the "me" tab; any other host returns
        // false.
        return homeActivity != null && homeActivity.currentTab == HomeActivity.getMyTab()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing all messages stops a pending exposure-end reload from reaching the view model
        // after destroy.
        mHandler.removeCallbacksAndMessages(null)
        disposable?.dispose()
        disposable = null
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(myFragmentReceiver)
    }

    /**
     * Message id shared by the scheduling in dealBusi and the check in mHandler.
     */
    private val WHAT_SUPER_EXPOSURE = 101

    /**
     * Runs on the main looper. At the exposure end time it reloads only me info, so dealBusi sees
     * the new exposure state; any other message returns false.
     */
    private val mHandler = Handler(Looper.getMainLooper()) {
        if (it.what == WHAT_SUPER_EXPOSURE) {
            viewmodel?.getMeInfo()
            return@Handler true
        }
        false
    }

    /**
     * Views are set up before data is requested, so the adapter is attached before observe fills
     * it. Local me info is read before the remote refresh.
     */
    override fun init() {
        initViews()
        viewmodel?.getLocalMeInfo()
        refreshData()
        initListen()
        myFragmentReceiver = MyFragmentReceiver(this)
        EventBus.getDefault().register(myFragmentReceiver)
        LikeMeCacheHelper.cacheApi()
    }

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): MyFragmentBinding {
        return MyFragmentBinding.inflate(inflater, container, false)
    }

    override fun getAct(): FragmentActivity? {
        return activity
    }

    override fun initFragmentViewModel() {
        viewmodel = getFragmentViewModel(MyFragmentViewmodel::class.java)
    }

    override fun observe() {
        // Null values are skipped, so myData and the rows keep the last real data.
        viewmodel?.myFragmentData?.observe(this) {
            if (it == null) return@observe
            myData = it
            // The adapter must hold the new models before dealBusi runs, because dealBusi and
            // finishBoostTime look up the MyPageListItemModel in adapter.models. myData is set first
            // because findRedDot reads it.
            adapter.updateDataList(trans2Cement(it))
            updateBarStatus(it)

            dealBusi(it)
            // Runs after the rows are built, so flags reflect the counts just shown.
            setRefreshTag(it);
        }
        (activity as? HomeActivity)?.updateAppViewModel?.getUpgradeModel()?.observe(this) {
            // Updates settingRedDot through MainThreadUtil.post rather than directly in the
            // observer.
            MainThreadUtil.post {
                vb.settingRedDot.visibility =
                    if (UpdateChecker.hasNewVersion()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun getPVExtra(): Map<String, String>? {
        // Page views carry no extra parameters.
        return HashMap()
    }

    override fun getPVPage(): Event.Page {
        return Event.Page("aboutme.navigation", null, "m900049")
    }

    override fun isContainer(): Boolean {
        return false
    }

    override fun isCustomLifecycle(): Boolean {
        return true
    }

    fun findRedDot() {
        // An activity counts as unread when showRedDot is set and the per-user pref "activityId"
        // plus its id is not true. For example, an entry with id 7 and an unset activityId7 turns
        // the dot on. The banner task is checked the same way.
        var pageListData = myData?.pageList?.firstOrNull { it.showRedDot && !PrefsUtil.getBoolPref(AppApplication.instance, PrefsUtil.userPrefKey("activityId${it.id}")) }
        var config = pageListData != null;
        config = config || (myData?.bannerTask?.showRedDot == true && !PrefsUtil.getBoolPref(AppApplication.instance, PrefsUtil.userPrefKey("activityId${myData?.bannerTask?.id}")) )
        hasActivityRedDot = config;
    }

    fun getTabShowSvga(): String {
        // Returns the animation file name only while showSuperExposure is true.
        return if (showSuperExposure) "super_expose.svga" else ""
    }
}
