/*
 * Shows a membership introduction screen that pages between VIP and SVIP privilege lists and
 * drives one buy button from the current page. initMain reads the category, the preselected
 * privilege id and the source from the intent, wires the listeners, then asks the view model for
 * intro data. The observer then rebuilds the pager fragments, tabs, banner and button texts. A
 * per-user preference, isSvipLeft, decides whether SVIP sits on page 0 or page 1, and the
 * position-to-category mappings below flip on it. Fragments call scroll2Svip and
 * scrollOtherRecyclerView to move the pager or keep their lists in step.
 */
package com.pelrotia.lovesnail.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.PVEvent
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.pay.bean.IntroduceCheckData
import com.pelrotia.lovesnail.pay.bean.IntroduceInfoData
import com.pelrotia.lovesnail.pay.bean.PrivilegeInfo

import app.base.BaseAct
import app.feed.FeedHelper
import app.home2.ProfilePagerAdapter
import app.utils.PrefsUtil
import app.utils.HighlightTextUtils
import app.ui.binding.VipIntroduceBinding
import app.pay.dialog.VipIntroduceFragment
import app.pay.dialog.PurchaseEvents
import app.device2.ClickGuard
import app.common.util.ToastUtils
import app.common.scheme.SchemeManager
import analytics.point.ServiceRouter

class VipIntroduceAct : BaseAct<VipIntroduceBinding>() {
    private var viewModel: SuperBuyViewModel? = null

    private var category: String? = null
    private var source: String? = null
    private var introduceInfoData: IntroduceInfoData? = null

    private var vipFragment: VipIntroduceFragment? = null
    private var svipFragment: VipIntroduceFragment? = null
    private var vipListFragment: VipIntroduceFragment? = null

    /**
     * Set from the intent's check_type extra, which may be null, and matched against each
     * privilege id's string form to mark the preselected item.
     */
    private var selectId: String? = ""

    /**
     * Read once when the activity is constructed. When true, SVIP is page 0 and initMain forces
     * the starting category to "svip".
     */
    private val isSvipLeft: Boolean

    init {
        isSvipLeft = PrefsUtil.getBoolPref(
            AppApplication.getContext(),
            PrefsUtil.userPrefKey("key_svip_buy_first")
        )
    }

    // 当前会员类型对应的页签位置
    private fun getPos(): Int {
        // Returns 0 when the category belongs to the left page; anything else, including a null
        // category, gives 1. Example: isSvipLeft false and category "svip" gives 1.
        return when {
            !isSvipLeft && isVip() -> {
                0
            }
            isSvipLeft && isSvip() -> {
                0
            }
            else -> {
                1
            }
        }
    }

    private fun initView() {
        getBinding().backButton.setOnClickListener { view -> finish() }
        ClickGuard.setDebouncedClickListener(getBinding().buyButton) {
            // A non-empty tooltip for the current category blocks the purchase: it shows a toast
            // and returns before the event is logged or the product page is opened.
            if (isVip() && !introduceInfoData?.check?.vip?.tooltipMsg.isNullOrEmpty()) {
                ToastUtils.showShort(introduceInfoData?.check?.vip?.tooltipMsg)
                return@setDebouncedClickListener
            }
            if (isSvip() && !introduceInfoData?.check?.svip?.tooltipMsg.isNullOrEmpty()) {
                ToastUtils.showShort(introduceInfoData?.check?.svip?.tooltipMsg)
                return@setDebouncedClickListener
            }
            // Only the current category's check type counts; it is sent as "1" or "0".
            val isRenew = (isVip() && introduceInfoData?.check?.vip?.type == "renew") ||
                    (isSvip() && introduceInfoData?.check?.svip?.type == "renew")
            ServiceRouter.getService(PurchaseEvents::class.java).gotoPayMemberIntro(
                mapOf(
                    "member_type" to category,
                    "showfrom" to source,
                    "is_renew" to if (isRenew) "1" else "0"
                )
            )
            SchemeManager.handleUriString(
                this,
                "snailapp://memberProductPage?type=$category&source=$source"
            )
        }
        getBinding().viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            // With two pages, position plus offset runs from 0 to 1. Halfway through a swipe from
            // page 0 it is 0.5, so the banner and both button layers sit at the midpoint.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                getBinding().banner.scrollOffset(position + positionOffset)
                updateBuyBtnView(position + positionOffset)
            }

            // Maps the settled page back to a category. Page 1 is "vip" when SVIP is on the left,
            // otherwise "svip". Both branches assign category, so the list fragment and the page
            // view log see the new value.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    category = if (isSvipLeft) "vip" else "svip"
                } else {
                    category = if (!isSvipLeft) "vip" else "svip"
                }
                vipListFragment?.changeCurrentType(category!!)
                pvLog()
            }
        })

    }

    private fun isSvip(): Boolean {
        return category == "svip"
    }

    private fun isVip(): Boolean {
        return category == "vip"
    }

    /**
     * Records a page view tagged with the current category and source. It runs on each page
     * selection and, at first load, only when the pager already starts at position 0.
     */
    private fun pvLog() {
        PVEvent.recordPage(object : PVEvent.Helper {
            override fun getPVExtra(): Map<String, String?>? {
                return mapOf(
                    "member_type" to category,
                    "showfrom" to source
                )
            }

            override fun getPVPage(): Event.Page {
                return Event.Page("purchase.member_intro", null, "m900147")
            }

            override fun isContainer(): Boolean {
                return false
            }

            override fun isCustomLifecycle(): Boolean {
                return true
            }
        })
    }

    /**
     * A null check leaves everything unchanged. Missing button text or scaling text becomes an
     * empty string. Each button is greyed only when its own tooltip is non-empty. The fade is then
     * reapplied so the texts just set take the current page's alpha.
     */
    private fun updateBuyBtnData(check: IntroduceCheckData?, percent: Float) {
        check?.let {
            getBinding().buyVipButtonText.text = HighlightTextUtils.buildButtonText(
                it.vip?.buttonMsg ?: "",
                it.vip?.scalingText ?: "",
                9
            )

            getBinding().buySvipButtonText.text = HighlightTextUtils.buildButtonText(
                it.svip?.buttonMsg ?: "",
                it.svip?.scalingText ?: "",
                9
            )
            //数据更新时，当SVIP/VIP有tooltipMsg时，需要将按钮置灰
            if (!it.vip?.tooltipMsg.isNullOrEmpty())  { //当SVIP/VIP有tooltipMsg时，后续做不可用处理
                getBinding().buyVipButton.setBackgroundColor(Color.parseColor("#19191919"))
                getBinding().buyVipButtonText.setTextColor(Color.parseColor("#ffffffff"))
            }
            if (!it.svip?.tooltipMsg.isNullOrEmpty())  { //当SVIP/VIP有tooltipMsg时，后续做不可用处理
                getBinding().buySvipButton.setBackgroundColor(Color.parseColor("#19191919"))
                getBinding().buySvipButtonText.setTextColor(Color.parseColor("#ffffffff"))
            }
            updateBuyBtnView(percent)
        }

    }

    /**
     * At percent 0 the left page's button is fully shown; at 1 the right page's button is.
     * Example: isSvipLeft true and percent 0.25 gives SVIP alpha 0.75 and VIP alpha 0.25.
     */
    private fun updateBuyBtnView(percent: Float) {
        if (isSvipLeft) {
            getBinding().buySvipButton.setAlpha(1 - percent)
            getBinding().buySvipButtonText.setAlpha(1 - percent)
            getBinding().buyVipButton.setAlpha(percent)
            getBinding().buyVipButtonText.setAlpha(percent)
        } else {
            getBinding().buyVipButton.setAlpha(1 - percent)
            getBinding().buyVipButtonText.setAlpha(1 - percent)
            getBinding().buySvipButton.setAlpha(percent)
            getBinding().buySvipButtonText.setAlpha(percent)
        }
    }

    override fun initMain() {
        super.initMain()
        FeedHelper.setStatusBarColor(this, Color.parseColor("#ffe4e4e4"))

        // The intent's category only survives when SVIP is not on the left; otherwise it is
        // overwritten with "svip".
        category = intent.getStringExtra(KEY_CATEGORY)
        if (isSvipLeft) {
            category = "svip"
        }
        selectId = intent.getStringExtra(KEY_CHECK_TYPE)
        source = intent.getStringExtra(KEY_SOURCE)

        // The listeners are attached before the fetch is requested.
        initView()

        viewModel?.fetchVipIntroduceInfo()
    }

    override fun initVM() {
        viewModel = getViewModel(SuperBuyViewModel::class.java)
    }

    /**
     * Two sources feed the screen. vipIntroduce triggers the full rebuild of fragments, tabs and
     * list. localVipIntroduce only refreshes the banner and buttons.
     */
    override fun observer() {
        viewModel?.vipIntroduce?.observe(this, Observer<IntroduceInfoData> { data ->
            introduceInfoData = data
            // Either 0 or 1, matching the page getPos picks, so the banner and buttons start in
            // the settled state for that page.
            val float = if (getPos() == 0) {
                0f
            } else {
                1f
            }

            getBinding().banner.setInfo(data, float, isSvipLeft)

            updateBuyBtnData(data.check, float)

            //选中状态
            val privilegeList = arrayListOf<PrivilegeInfo>()
            // isSelected is set on the copy, and the copies form the list shared by all three
            // fragments.
            data.userPrivilege?.vipAndSvipInfo?.forEach {
                val newPrivilege =
                    it.copy(it.id, it.type, it.switchSvip, it.vip, it.svip)
                newPrivilege.isSelected = newPrivilege.id.toString() == selectId
                privilegeList.add(newPrivilege)
            }
            // Ends as the last matching index, or -1 when nothing matches, for example when
            // selectId is null.
            var selectPos = -1
            privilegeList.forEachIndexed{index, info ->
                if (info.isSelected) selectPos = index
            }
            vipFragment = VipIntroduceFragment(privilegeList, selectPos, "vip", false)
            svipFragment = VipIntroduceFragment(privilegeList, selectPos, "svip", false)
            // The page order follows isSvipLeft so that it agrees with getPos, onPageSelected and
            // scroll2Svip.
            val listPagerAdapter = if (isSvipLeft) {
                ProfilePagerAdapter(
                    supportFragmentManager, listOf(svipFragment!!, vipFragment!!)
                )
            } else {
                ProfilePagerAdapter(
                    supportFragmentManager, listOf(vipFragment!!, svipFragment!!)
                )
            }

            getBinding().viewPager.setAdapter(listPagerAdapter)
            getBinding().tabLayout.setupWithViewPager(getBinding().viewPager)

            // setupWithViewPager creates the tabs from the adapter, so the titles are set
            // afterwards, in the same order as the pages.
            if (!isSvipLeft) {
                getBinding().tabLayout.getTabAt(0)?.setText(" VIP ")
                getBinding().tabLayout.getTabAt(1)?.setText("SVIP")
            } else {
                getBinding().tabLayout.getTabAt(0)?.setText("SVIP")
                getBinding().tabLayout.getTabAt(1)?.setText(" VIP ")
            }

            // This list fragment gets the current category and is placed in flayout_container.
            // Later page changes reach it through changeCurrentType.
            vipListFragment = VipIntroduceFragment(privilegeList, selectPos, category, true)
            val fgt = supportFragmentManager.beginTransaction()
            vipListFragment?.let {
                fgt.replace(R.id.flayout_container, it)
            }
            fgt.commitAllowingStateLoss()

            // At position 0 the page view is logged here. Otherwise setCurrentItem moves the
            // pager, and its onPageSelected updates the category and logs.
            if (getPos() == 0) {
                pvLog()
            } else {
                getBinding().viewPager.setCurrentItem(getPos())
            }
        })

        // This does not update introduceInfoData, so the buy click's tooltip and renew checks keep
        // using the last full data.
        viewModel?.localVipIntroduce?.observe(this, Observer<IntroduceInfoData> { data ->
            val float = if (getPos() == 0) {
                0f
            } else {
                1f
            }

            getBinding().banner.setInfo(data, float, isSvipLeft)

            updateBuyBtnData(data.check, float)
        })
    }


    /**
     * Removes every fragment the manager currently holds in one transaction; the observer later
     * creates fresh ones. Any exception is swallowed.
     */
    override fun removeSavedInstanceStateFragemts(savedInstanceState: Bundle?) {
        try {
            val fm = supportFragmentManager
            val frags = fm.fragments.takeIf { it.isNotEmpty() }
            if (frags != null) {
                val trans = fm.beginTransaction()
                for (f in fm.fragments) trans.remove(f)
                trans.commit()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Plays the reverse of the slide used in start.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.in_from_left,
            R.anim.out_to_right
        )
    }

    fun scroll2Svip() {
        // The SVIP page is index 1 unless SVIP is on the left, where it is 0.
        getBinding().viewPager.setCurrentItem(if (!isSvipLeft) 1 else 0, true)
    }

    /**
     * @param currentFragment 正在滚动的列表，除vip列表自身外，其余列表同步滚动dy
     */
    fun scrollOtherRecyclerView(currentFragment: VipIntroduceFragment, dy: Int) {
        // Scrolls from the list fragment itself are not forwarded. For a pager fragment, the list
        // fragment and the other pager fragment move by dy. The let returns null for the source
        // fragment, so ?. skips it. Example: a scroll in vipFragment moves vipListFragment and
        // svipFragment.
        if (currentFragment != vipListFragment) {
            vipListFragment?.scrollRecyclerViewHandle(dy)
            vipFragment?.let {
                if (currentFragment != it) {
                    it
                } else {
                    null
                }
            }?.scrollRecyclerViewHandle(dy)
            svipFragment?.let {
                if (currentFragment != it) {
                    it
                } else {
                    null
                }
            }?.scrollRecyclerViewHandle(dy)
        }
    }

    companion object {
        /**
         * Intent extra keys that initMain reads back.
         */
        private const val KEY_CATEGORY = "type"
        private const val KEY_CHECK_TYPE = "check_type"
        private const val KEY_SOURCE = "source"

        /**
         * checkType becomes selectId, the privilege id to preselect. The slide transition is
         * applied only when the context is an Activity.
         */
        fun start(context: Context, category: String, checkType: String, source: String) {
            val starter = Intent(context, VipIntroduceAct::class.java)
            starter.putExtra(KEY_CATEGORY, category)
            starter.putExtra(KEY_CHECK_TYPE, checkType)
            starter.putExtra(KEY_SOURCE, source)
            context.startActivity(starter)
            (context as? Activity)?.overridePendingTransition(
                R.anim.in_from_right,
                R.anim.out_to_left
            )
        }
    }

    override fun viewBinding(inflater: LayoutInflater): VipIntroduceBinding {
        return VipIntroduceBinding.inflate(inflater)
    }
}

// The activity's binding names these views ivBack/viewpager/tablayout/tvBuy*BtnText.
private val VipIntroduceBinding.backButton get() = ivBack
private val VipIntroduceBinding.viewPager get() = viewpager
private val VipIntroduceBinding.tabLayout get() = tablayout
private val VipIntroduceBinding.buyVipButtonText get() = tvBuyVipBtnText
private val VipIntroduceBinding.buySvipButtonText get() = tvBuySvipBtnText
