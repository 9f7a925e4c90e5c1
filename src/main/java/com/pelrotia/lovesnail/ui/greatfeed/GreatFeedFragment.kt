/*
 * Shows a horizontally paged, one-card-per-page list of recommended profiles with a countdown to
 * the next server-side update, a loading overlay and card fold animations. Data moves in one loop:
 * refreshData shows the loading overlay, cancels timers and asks the view model. The observed
 * LiveData then delivers the result to handleData. That method builds item models, restarts the
 * countdown and hides the loading overlay. When the countdown runs out, or the tab is selected
 * after loadingRefreshInterval has passed, the loop starts again. EventBus handlers reuse the same
 * adapter for like and message animations.
 */
package com.pelrotia.lovesnail.ui.greatfeed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.cement.CementModel
import app.ui.cement.SimpleCementAdapter
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.PVEvent
import analytics.point.ServiceRouter
import app.device5.task.TaskScheduler
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.common.scheme.GotoCommon
import app.ui.binding.FragmentGreatFeedBinding
import app.config2.AccountHideEvent
import com.pelrotia.lovesnail.event.StartTabLayoutAnim
import app.exposure.BaseExposureItem
import com.pelrotia.lovesnail.pay.SuperLikeCountUpdate
import com.pelrotia.lovesnail.pay.SuperUserManager
import app.pay.dialog.UserIdentityUpdate
import app.base.BaseFragment
import com.pelrotia.lovesnail.ui.commerce.receiver.LikeEvent
import com.pelrotia.lovesnail.ui.greatfeed.bean.GreatFeedData
import com.pelrotia.lovesnail.ui.greatfeed.bean.GreatFeedInfo
import app.ui.greatfeed.itemmodel.GreatAccountHideItemModel
import app.ui.greatfeed.itemmodel.GreatFeedBaseModel
import app.tracking.standout.StandoutTracker
import app.ui.greatfeed.itemmodel.GreatFeedEmptyModel
import app.ui.greatfeed.itemmodel.GreatFeedProfileModel
import app.ui.greatfeed.itemmodel.GreatFeedSuperLikeTipModel
import app.ui.greatfeed.itemmodel.GreatFeedVipLeadModel
import app.ui.greatfeed.itemmodel.GreatNetErrorItemModel
import com.pelrotia.lovesnail.ui.home.HomeActivity
import app.home2.IMainFragmentStatus
import com.pelrotia.lovesnail.ui.me.viewmodel.GreatFeedFragmentViewmodel
import app.utils.DateUtils2
import app.utils.Dimens
import app.device2.ClickGuard
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class GreatFeedFragment : BaseFragment<FragmentGreatFeedBinding>(), PVEvent.Helper,
    IMainFragmentStatus {

    /**
     * Group tag under which TaskScheduler keeps the one-shot refresh, so refreshData, launchTimer
     * and onDestroy can cancel it together.
     */
    private val refreshTag: String = "greatFeedRefreshTag"

    private val adapter: SimpleCementAdapter = SimpleCementAdapter()

    private var viewModel: GreatFeedFragmentViewmodel? = null
    private var disposable: Disposable? = null
    /**
     * Maximum age of the shown data before tabSelected reloads it; defaults to 30 minutes and is
     * replaced by the server's seconds × 1000.
     */
    private var loadingRefreshInterval: Long = 30 * 60 * 1000

    /**
     * Time of the last successful load; 0 marks the data as stale, so the next tabSelected always
     * refreshes.
     */
    private var lastRefreshTime: Long = 0

    private val pagerSnapHelper = PagerSnapHelper()
    /**
     * Adapter position of the last card reported by exposureCard; -1 means none has been reported
     * since the last refresh.
     */
    private var lastPos: Int = -1

    /**
     * Running fold animators, kept so a new card animation can cancel the previous one.
     */
    private var translationPre: ObjectAnimator? = null
    private var translationNext: ObjectAnimator? = null

    /**
     * Moment the loading overlay was shown, used by updateLoading to keep it up for at least 1600
     * ms.
     */
    private var startTime: Long = 0

    //记录 是否正在加载
    var isShowLoading: Boolean = true

    /**
     * Kept only while the empty-state card is shown, so countdown text can reach it even though
     * updateTimeText is hidden.
     */
    private var emptyModel: GreatFeedEmptyModel? = null

    /**
     * Null data means the request failed. Hidden accounts get a single notice and no countdown. An
     * empty list shows the empty card. Otherwise the cards are shown. Every branch ends by hiding
     * the loading overlay.
     */
    private fun handleData(data: GreatFeedData?) {
        emptyModel = null
        if (data != null) {
            //重制数据
            loadingRefreshInterval = data.loadingRefreshSec * 1000
            lastRefreshTime = System.currentTimeMillis()
            //重制倒计时 首先判断是不是隐藏账号
            if (data.isHide) {
                //添加隐藏账号的提醒
                vb.updateTimeText.visibility = View.INVISIBLE
                //不做任何请求
                adapter.updateDataList(
                    listOf(
                        GreatAccountHideItemModel("你已隐藏账号\n不会为你推荐其他用户")
                    )
                )
            } else {
                //是正常显示数据
                if (data.list.isNullOrEmpty()) {
                    //设置不可见
                    vb.updateTimeText.visibility = View.INVISIBLE
                    //没有数据了
                    val model = GreatFeedEmptyModel(activity)
                    emptyModel = model
                    adapter.updateDataList(listOf(model))
                } else {
                    //添加数据
                    adapter.updateDataList(
                        trans2Cement(
                            data.list,
                            data.choicenessCardContent,
                            data.choicenessCardContentLightText
                        )
                    )
                    vb.updateTimeText.visibility = View.VISIBLE
                }
            }

            //启动计时器
            if (!data.isHide) {
                // Also runs in the empty-list case; the countdown text then goes to emptyModel.
                launchTimer(data.choicenessUpdateSec, data.choicenessUpdateTime)
            }
        } else {
            // Zero makes the next tabSelected retry instead of keeping the error card.
            lastRefreshTime = 0
            //添加设置网络错误的item
            adapter.removeAllModels()
            adapter.updateDataList(
                listOf(
                    GreatNetErrorItemModel {
                        //重新刷新数据
                        refreshData()
                    }
                )
            )
        }
        //更新loading的状态
        updateLoading(false)
    }

    /**
     * 倒计时
     */
    private fun launchTimer(choicenessUpdateSec: Long, choicenessUpdateTime: Long) {
        // Any earlier countdown or one-shot refresh is stopped first, so only one timer ever
        // drives a refresh.
        this.disposable?.dispose()
        TaskScheduler.cancelAllRunnables(refreshTag)

        //开个计时器 时间戳是毫秒 服务器是秒
        if (choicenessUpdateSec <= 0 || choicenessUpdateTime <= 0) {
            // Without a valid period or timestamp nothing is shown and no automatic refresh is
            // scheduled.
            return
        }

        // Periods of six hours (21600 s) or more show a fixed "next update at" clock time instead
        // of a ticking countdown. Any timestamp that is not today is labelled with the next-day
        // word.
        if (choicenessUpdateSec >= 6 * 60 * 60) {
            // choicenessUpdateTime is in seconds; Date and DateUtils need milliseconds.
            val dateMills = 1000 * choicenessUpdateTime
            //显示时间 没有倒数计时器
            val dateToday = if (DateUtils.isToday(dateMills)) {
                "今日"
            } else {
                "明日"
            }
            val sdf = SimpleDateFormat("HH:mm")
            val date = sdf.format(Date(dateMills))
            updateRemainTxt("下次更新时间 $dateToday$date")
            //直接设置一个超时时间即可
            TaskScheduler.postDelayed(refreshTag, {
                refreshOnTimer()
            }, 1000 * choicenessUpdateSec)
        } else {
            // intervalRange emits 0..sec, which is sec+1 ticks one second apart, starting at once.
            // For sec = 90 the text counts 90 down to 0, then onComplete fires.
            this.disposable =
                Flowable.intervalRange(0, choicenessUpdateSec + 1, 0, 1, TimeUnit.SECONDS)
                    .subscribeOn(
                        Schedulers.computation()
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSubscriber<Long>() {
                        override fun onNext(t: Long) {
                            val txt =
                                "距离下一次更新还有 ${
                                    DateUtils2.formatDurationColon(
                                        choicenessUpdateSec - t
                                    )
                                }"
                            updateRemainTxt(txt)
                        }

                        override fun onError(t: Throwable) {

                        }

                        // Refreshes only if the tab is on screen; otherwise the data is marked
                        // stale, so tabSelected reloads it later.
                        override fun onComplete() {
                            //自动刷新
                            if (isFragmentVisible()) {
                                refreshData()
                            } else
                                lastRefreshTime = 0
                        }
                    })
        }
    }

    /**
     * One-shot counterpart of the countdown's onComplete for periods of six hours or more.
     */
    private fun refreshOnTimer() {
        //自动刷新
        if (isFragmentVisible()) {
            refreshData()
        } else
            lastRefreshTime = 0
    }

    private fun refreshData() {
        // Resetting lastPos lets the first card of the new list be reported even if it sits at the
        // old position.
        lastPos = -1
        updateLoading(true)
        //重制倒计时 和timer
        disposable?.dispose()
        TaskScheduler.cancelAllRunnables(refreshTag)
        //发送刷新请求
        viewModel?.getGreatFeed()
    }

    /**
     * The count label only shows for a positive count, and the button gets side padding only while
     * the label is visible.
     */
    private fun refreshSuperLike() {
        val superLikeCountText = vb.superLikeCountText
        val superLikeCount = SuperUserManager.getSuperLikeCount()

        superLikeCountText.text = "$superLikeCount"
        superLikeCountText.visibility =
            if (superLikeCount > 0) View.VISIBLE else View.GONE

        if (superLikeCountText.visibility == View.VISIBLE) {
            vb.superLikeButton.setPadding(
                Dimens.superLikeButtonPaddingStart,
                0,
                Dimens.superLikeButtonPaddingEnd,
                0
            )
        } else {
            vb.superLikeButton.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Pushes the content below the status bar by using its height as top padding.
     */
    private fun setStatusBarTop() {
        val top = Dimens.statusBarHeight
        vb.contentRoot.setPadding(
            vb.contentRoot.paddingLeft,
            top,
            vb.contentRoot.paddingRight,
            vb.contentRoot.paddingBottom
        )
    }

    /**
     * Finds the first profile card whose info has the given userId; super-like tip cards and other
     * models never match.
     */
    private fun findModelByUserId(userId: String?): GreatFeedProfileModel? {
        return adapter.getModels().firstOrNull {
            (it as? GreatFeedProfileModel)?.getInfo()?.userId == userId
        } as? GreatFeedProfileModel
    }

    /**
     * Cancelling the animators runs their end listeners, which post reset runnables. Those are
     * cancelled right after, together with any pending delayed start, so an old reset cannot snap
     * the cards back during the new animation. Folding starts after 100 ms; unfolding starts
     * almost at once.
     */
    private fun startCardAnim(userId: String?, fold: Boolean) {
        translationPre?.cancel()
        translationNext?.cancel()

        val data = adapter.getModels()
        //获取索引
        val model = data.firstOrNull {
            (it as? GreatFeedProfileModel)?.getInfo()?.userId == userId
        }
        val indexOfFirst = data.indexOf(model)
        // The neighbours of the matched card are the views that move; the matched card itself
        // stays in place.
        val preView = (adapter.getModel(indexOfFirst - 1) as? GreatFeedBaseModel<*>)?.getRootView()
        val nextView = (adapter.getModel(indexOfFirst + 1) as? GreatFeedBaseModel<*>)?.getRootView()

        TaskScheduler.cancelAllRunnables("greatFeedCardDelayLoadAnim")
        TaskScheduler.cancelAllRunnables("greatFeedCardDelayLoadAnimRecoverPre")
        TaskScheduler.cancelAllRunnables("greatFeedCardDelayLoadAnimRecoverNext")

        //延迟启动动画
        TaskScheduler.postDelayed(
            "greatFeedCardDelayLoadAnim", {
                runCardAnim(preView, nextView, fold)
            }, if (fold) 100 else 1
        )
    }

    /**
     * Fold moves the previous card from 0 to -cardFoldOffset and the next card from 0 to
     * +cardFoldOffset in 200 ms. Unfold runs the reverse, back to 0.
     */
    private fun runCardAnim(preView: View?, nextView: View?, fold: Boolean) {
        var preAnim: ObjectAnimator? = null
        var nextAnim: ObjectAnimator? = null

        preView?.let {
            val start = if (fold) 0f else -Dimens.cardFoldOffset.toFloat()
            val end = if (fold) -Dimens.cardFoldOffset.toFloat() else 0f
            preAnim = ObjectAnimator.ofFloat(it, "translationX", start, end)
            preAnim?.apply {
                duration = 200
                interpolator = LinearInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // One second after it ends, the previous card's translation is put back to 0,
                    // whether it was folded or unfolded.
                    override fun onAnimationEnd(animation: Animator) {
                        //恢复现场
                        TaskScheduler.postDelayed(
                            "greatFeedCardDelayLoadAnimRecoverPre",
                            ResetTranslationPreRunnable(it),
                            1000
                        )
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                start()
            }
            //设置当前的动画
            translationPre = preAnim
        }

        nextView?.let {
            val start = if (fold) 0f else Dimens.cardFoldOffset.toFloat()
            val end = if (fold) Dimens.cardFoldOffset.toFloat() else 0f
            nextAnim = ObjectAnimator.ofFloat(it, "translationX", start, end)
            nextAnim?.apply {
                duration = 200
                interpolator = LinearInterpolator()
                // The next card only gets a reset after folding; after unfolding it already ends
                // at 0.
                if (fold) {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            //恢复现场
                            TaskScheduler.postDelayed(
                                "greatFeedCardDelayLoadAnimRecoverNext",
                                ResetTranslationNextRunnable(it),
                                1000
                            )
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                }
                start()
            }
            translationNext = nextAnim
        }
    }

    /**
     * Used as the delayed retry from tabSelected; a second failure is dropped, so no further retry
     * follows.
     */
    private fun retryRefresh() {
        try {
            refreshData()
        } catch (e: Exception) {

        }
    }

    /**
     * 把数据数据转换为 item模型
     */
    private fun trans2Cement(
        list: List<GreatFeedInfo>?,
        vipCardDesc: String?,
        vipCardDescLightText: String?
    ): Collection<CementModel<*>> {
        // Each entry becomes a tip card if already liked, otherwise a profile card, in server
        // order. A null list gives no cards.
        val models = ArrayList<CementModel<*>>()
        list?.forEach {
            if (it.isLiked) {
                models.add(
                    GreatFeedSuperLikeTipModel(activity, it)
                )
            } else {
                models.add(
                    GreatFeedProfileModel(activity, it)
                )
            }
        }
        // For users that isSuperNormal accepts, a VIP lead card is appended after all profile
        // cards.
        if (SuperUserManager.isSuperNormal()) {
            //添加vip引导模型
            models.add(
                GreatFeedVipLeadModel(activity, vipCardDesc, vipCardDescLightText)
            )
        }
        return models
    }

    /**
     * Hiding is delayed so the overlay stays up for 1600 ms in total: shown 400 ms ago gives a
     * 1200 ms delay, and shown 2000 ms ago gives 1 ms. With startTime still 0 the delay is also 1
     * ms.
     */
    private fun updateLoading(isShow: Boolean) {
        if (isShow) {
            startTime = System.currentTimeMillis()
            vb.loadingView.startSVGAAnim("greatLoading.svga", -1)
            vb.loadingLayout.visibility = if (isShow) View.VISIBLE else View.GONE
            isShowLoading = true
        } else {
            vb.loadingLayout.postDelayed({
                finishLoading(isShow)
            }, min(1600, max(1, 1600 - (System.currentTimeMillis() - startTime))))
        }
    }

    /**
     * Always called with false from updateLoading. It hides the overlay, reports the card now on
     * screen, and after 200 ms lets the home activity show its pending dialogs.
     */
    private fun finishLoading(isShow: Boolean) {
        kotlin.run {
            vb.loadingView.stopAnimCompletely()
            vb.loadingLayout.visibility = if (isShow) View.VISIBLE else View.GONE
            //通知下曝光
            exposureCard(true)
            //通知下显示弹窗
            TaskScheduler.cancelAllRunnables("delayShowDialog")
            TaskScheduler.postDelayed("delayShowDialog", {
                showDelayedDialog()
            }, 200)
        }
    }

    private fun showDelayedDialog() {
        // Cleared only here, so isShowLoading stays true until the 200 ms dialog delay has passed.
        isShowLoading = false
        //通知activity 可以显示dialog了
        (activity as? HomeActivity)?.showDelayDialog()
    }

    /**
     * The header text is only updated while visible. The empty card, if present, always gets the
     * text.
     */
    private fun updateRemainTxt(text: String) {
        //更新下
        val h = vb.updateTimeText
        if (h.visibility == View.VISIBLE) {
            h.text = text
        }
        emptyModel?.updateTime(text)
    }

    /**
     * Reports the card that the snap helper centres. Without forceExposure, the same position is
     * not reported twice in a row.
     */
    private fun exposureCard(forceExposure: Boolean = false) {
        val snapView = pagerSnapHelper.findSnapView(vb.greatRecyclerView.layoutManager)
        if (snapView != null) {
            val p = vb.greatRecyclerView.getChildAdapterPosition(snapView)
            context?.let {
                if (forceExposure || lastPos != p) {
                    lastPos = p
                    (adapter.getModel(p) as? BaseExposureItem<*>)?.onExposure(it, p)
                }
            }
        }
    }

    private fun initListener() {
        // Debounced so quick repeated taps on the super-like button do not open the target screen
        // more than once.
        ClickGuard.setDebouncedClickListener(
            vb.superLikeButton,
            View.OnClickListener {onTopBannerClick(it)
            }
        )
    }

    private fun onTopBannerClick(it: View) {
        // Tracks the entrance tap before navigating; nothing happens once the fragment is
        // detached.
        activity?.run {
            ServiceRouter.getService(StandoutTracker::class.java).superlikeEntranceTrack(emptyMap<String, Any>())
            GotoCommon.goSkipAct(this, "standout_top")
        }
    }


    private fun initViews() {
        setStatusBarTop()
        //初始黄金榜的位置
        vb.greatRecyclerView.layoutManager =
            LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
        // With no item animator, the insert and remove in onLikeEvent swap cards without
        // animating.
        vb.greatRecyclerView.itemAnimator = null
        //设置适配器
        vb.greatRecyclerView.adapter = adapter
        //设置盒子的helper类
        pagerSnapHelper.attachToRecyclerView(vb.greatRecyclerView)
        vb.greatRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Exposure is only checked once scrolling settles, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposureCard()
                }
            }

            // Cards shrink vertically the further their left edge is from the list's start
            // padding. For a 300 px card, 150 px away gives ratio 0.5 and scaleY 0.97. A card at
            // the start has scaleY 1, and one card width away or more gives 0.94.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val childCount = recyclerView.childCount
                //找出对应的view大小进行缩放计算
                for (i in 0 until childCount) {
                    val childAt = recyclerView.getChildAt(i)
                    //离左边距离
                    val left = abs(childAt.left - recyclerView.paddingStart)
                    val ratio = Math.min(1f, left * 1.0f / childAt.width)
                    //开始缩小的比例 1 - ratio * 0.06
                    childAt.scaleY = 1 - ratio * 0.06f
                }
            }
        })
    }


    /**
     * EventBus delivers these handlers on the main thread because they change views and the
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountHide(event: AccountHideEvent) {
        //刷新黄金榜的数据
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSuperLikeCountUpdate(event: SuperLikeCountUpdate) {
        //更新下超级喜欢的数量Text
        refreshSuperLike()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserIdentityUpdate(event: UserIdentityUpdate) {
        //刷新黄金榜的数据
        refreshData()
    }

    /**
     * 喜欢了某人
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeEvent(event: LikeEvent) {
        //喜欢了某人 触发卡片的缩放动画
        if (event.type == 3) {
            // Only event type 3 triggers this. The neighbours unfold, and the liked profile card
            // is replaced at the same index by a tip card: it is inserted before the old card,
            // then the old card is removed.
            startCardAnim(event.userId, false)
            //触发insert 事件
            val findModelByUserId = findModelByUserId(event.userId)
            if (findModelByUserId != null) {
                findModelByUserId.getInfo()?.isLiked = true
                adapter.insertModel(adapter.indexOfModel(findModelByUserId), GreatFeedSuperLikeTipModel(activity, findModelByUserId.getInfo()))
                adapter.removeModel(findModelByUserId)
            }
            (activity as? HomeActivity)?.notifyGreatFeedLike(false)
        }
    }

    /**
     * 接受到某人的消息
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: StartTabLayoutAnim) {
        // Folds or unfolds the neighbours of the sender's card; only the unfold case passes the
        // message to that card.
        startCardAnim(event.userId, event.fold)
        if (!event.fold) {
            val findModelByUserId = findModelByUserId(event.userId)
            findModelByUserId?.handleReceiveMsg()
        }
    }

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGreatFeedBinding {
        return FragmentGreatFeedBinding.inflate(inflater, container, false)
    }

    /**
     * Views and the adapter are set up before EventBus registration, so no event arrives before vb
     * and the list are ready.
     */
    override fun init() {
        initViews()
        refreshSuperLike()
        initListener()
        EventBus.getDefault().register(this)
    }

    override fun initFragmentViewModel() {
        viewModel = getFragmentViewModel(GreatFeedFragmentViewmodel::class.java)
    }

    /**
     * Every value the view model posts, including null for a failed request, goes through
     * handleData.
     */
    override fun observe() {
        viewModel?.greatFragmentData?.observe(this) {
            handleData(it)
        }
    }

    override fun getPVExtra(): MutableMap<String, String> {
        return HashMap()
    }

    override fun getPVPage(): Event.Page {
        return Event.Page("standout.recommend_list", null, "m900190")
    }

    override fun isCustomLifecycle(): Boolean {
        return false
    }

    override fun isContainer(): Boolean {
        return true
    }

    /**
     * Reloads stale data, otherwise only re-reports the current card. If anything throws, one
     * retry is made after 100 ms.
     */
    override fun tabSelected() {
        try {
            if (System.currentTimeMillis() - lastRefreshTime > loadingRefreshInterval) {
                //重新刷新
                refreshData()
            } else {
                exposureCard(true)
            }
        } catch (e: Exception) {
            TaskScheduler.postDelayed("greatFeed", {
                retryRefresh()
            }, 100L)
        }
    }

    /**
     * True only when hosted in HomeActivity and that activity's current tab is this feed's tab.
     */
    fun isFragmentVisible(): Boolean {
        val activity = this.activity
        if (activity != null && activity is HomeActivity) {
            return HomeActivity.FragmentTabs.getGreatFeedTab() == activity.getCurrentTab()
        }
        return false
    }

    /**
     * Stops the countdown and one-shot refresh and unregisters from EventBus, so no timer or event
     * reaches the destroyed views.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.disposable?.dispose()
        TaskScheduler.cancelAllRunnables(refreshTag)
        EventBus.getDefault().unregister(this)
    }
}
