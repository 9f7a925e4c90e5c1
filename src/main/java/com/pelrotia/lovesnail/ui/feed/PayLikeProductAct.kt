/*
 * Shows a full-screen purchase page for a "like" product and hands the goods the user picks to a
 * PayMachine for Alipay or WeChat payment. The companion start() puts the ProductInfoData into the
 * Intent as JSON. initMain parses it back, builds the layout and listeners, creates the PayMachine
 * and then fills in the title, the avatar strip and the horizontal goods list. The click hook and
 * the two pay buttons share currentGoods and lastSelectedModel: the hook writes them and the
 * buttons read them. Every close path plays a slide-out animation that finishes the activity, and
 * finish() posts a PayFinishEvent.
 */
package com.pelrotia.lovesnail.ui.feed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.point.ServiceRouter
import app.device4.StatusBarUtils
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import app.ui.cement.SimpleCementAdapter
import com.talvetra.framework.cement.eventhook.OnClickEventHook
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.PVEvent
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.util.callback.ActivityStack
import app.common.util.ToastUtils
import app.config2.PayFinishEvent
import app.ui.binding.ActPayLikeProductBinding
import network.gson.GsonUtils
import app.pay.dialog.LoadingDialogFragment
import app.pay.dialog.PurchaseEvents
import com.pelrotia.lovesnail.pay.WxRegister
import com.pelrotia.lovesnail.pay.bean.GoodsDetail
import com.pelrotia.lovesnail.pay.bean.ProductInfoData
import app.pay.item.SpecialProductItemModel
import app.pay.state.IPayView
import app.pay.state.PayMachine
import app.base.BaseAct
import com.pelrotia.lovesnail.ui.decoration.SpacingItemDecoration
import com.pelrotia.lovesnail.ui.home.HomeActivity
import com.pelrotia.lovesnail.ui.login.UserManager
import app.utils.DensityUtils
import app.utils.HighlightTextUtils
import com.pelrotia.lovesnail.view.hideLoadingDialog
import com.pelrotia.lovesnail.view.openWebView
import com.pelrotia.lovesnail.view.showLoadingDialog
import org.greenrobot.eventbus.EventBus

/**
 * As an IPayView, this activity receives callbacks from the PayMachine: loading changes go through
 * updateLoaing, and close requests go through closeFragment or closeProductFragment.
 */
class PayLikeProductAct : BaseAct<ActPayLikeProductBinding>(), IPayView {
    override fun viewBinding(inflater: LayoutInflater) = ActPayLikeProductBinding.inflate(inflater)

    /**
     * Nothing shown here reassigns source, so "finish_reg" is sent as showfrom in both the click
     * log and the page-view log, and getLogSource returns it.
     */
    private var source: String = "finish_reg"
    private val adapter = SimpleCementAdapter()
    private var productInfoData: ProductInfoData? = null
    /**
     * payMachine stays null until initData runs; the safe calls in the lifecycle methods and pay
     * buttons do nothing before then.
     */
    private var payMachine: PayMachine? = null
    /**
     * Only an item tap sets currentGoods, and both pay buttons refuse with a toast while it is
     * null.
     */
    private var currentGoods: GoodsDetail? = null
    private var lastSelectedModel: SpecialProductItemModel? = null
    /**
     * The dialog is created once per activity, and its dismissCall tells the pay machine that the
     * paying state was dismissed.
     */
    private val loadingDialog = LoadingDialogFragment().apply {
        dismissCall = {
            payMachine?.payingStateDismiss()
        }
    }

    private fun updateProductView(product: ProductInfoData) {
        // A missing description turns into empty strings, so highlight always gets non-null text.
        val text = product.description?.text ?: ""
        val lightText = product.description?.lightText ?: ""
        binding.tvPayTitle.text = HighlightTextUtils.highlight(
            text,
            lightText,
            R.color.color_ef9683,
            ""
        )
        // Only the first recommend entry is shown; a null or empty list leaves the text null.
        binding.tvPayDesc.text = product.recommend?.getOrNull(0)?.content
        // Network avatars come from the feed fragment of a HomeActivity still on the
        // ActivityStack; if there is none, list is null and the fallback below is used.
        val homeActivity = ActivityStack.getActivities().find { it is HomeActivity } as? HomeActivity
        val feedFrag = homeActivity?.getTabFragment(HomeActivity.getFeedTabKey()) as? FeedFragment
        val list = feedFrag?.userRecommend?.data?.list?.map { it.avatar!! }
        val useNetAvatars = list ?: emptyList()
        // The network list is used only when it has more than three entries; with exactly three,
        // the built-in four-URL set is chosen by whether sexual == 1.
        if (useNetAvatars.size > 3) {
            binding.viewScrollAvatars.setAvatars(useNetAvatars)
        }else{
            val useAvatars = if(UserManager.instanceDelegate.userInfo?.sexual == 1){
                wemanAvarars
            }else{
                manAvarars
            }
            binding.viewScrollAvatars.setAvatars(useAvatars)
        }
        // Rebuilding the list never sets currentGoods, so a server-side defaultSelected does not
        // count as a choice until the user taps an item. The default item is only tracked as
        // lastSelectedModel so that a tap elsewhere unflags it.
        addGoods(product.products)
    }

    //region ========================================product===========================================
    private fun addGoods(products: List<GoodsDetail>?) {
        // A null products list gives an empty list, which clears the adapter.
        val list = mutableListOf<CementModel<*>>()
        products?.forEach {
            val model = SpecialProductItemModel(it)
            // If more than one goods is flagged defaultSelected, the last one becomes
            // lastSelectedModel.
            if (it.extendField?.defaultSelected == true) {
                lastSelectedModel = model
            }
            list.add(model)
        }
        adapter.updateDataList(list)
    }
    //endregion

    private fun clickPayLog(productId: String?, payment: String) {
        ServiceRouter.create(PurchaseEvents::class.java).payConfirmLike(
            mapOf(
                "product_id" to productId,
                "showfrom" to source,
                "pay_channel" to payment,
            )
        )
    }

    private fun initData() {
        // The machine is created before updateProductView so that it exists before any pay button
        // can be pressed.
        payMachine = PayMachine(this).apply {
            initIdelState()
        }
        // A null productInfoData leaves the title, the avatars and the goods list empty.
        productInfoData?.let { updateProductView(it) }
    }

    private fun initListener() {
        adapter.addEventHook(object : OnClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            // The whole item view is the click target.
            override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(
                view: View,
                viewHolder: CementViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                val item = rawModel as? SpecialProductItemModel ?: return
                // A re-tap of the selected item is ignored only once currentGoods is set, so the
                // first tap on a server-default item still falls through and records it.
                if (item == lastSelectedModel && currentGoods != null) {
                    return
                }
                // The previous item is unflagged and redrawn before the new one is flagged, so
                // only one item carries defaultSelected at a time.
                lastSelectedModel?.let {
                    it.goodsDetail.extendField?.defaultSelected = false
                    adapter.notifyModelChanged(it)
                }
                item.goodsDetail.extendField?.defaultSelected = true
                adapter.notifyModelChanged(item)
                lastSelectedModel = item
                currentGoods = item.goodsDetail
            }
        })
        binding.btnZfb.setOnClickListener {
            val goods = currentGoods
            if (goods == null) {
                ToastUtils.showShort("先选择商品")
                return@setOnClickListener
            }
            clickPayLog(goods.productId, "alipay")
            // The channel is written onto the shared GoodsDetail itself, so pressing the other
            // button later overwrites it.
            goods.channel = "ali"
            payMachine?.startPaying(goods)
        }
        binding.btnWx.setOnClickListener {
            // The WeChat install check comes before the goods check, so that toast shows even when
            // no goods is selected.
            if (!WxRegister.isWxInstalled()) {
                ToastUtils.showShort("请先安装微信")
                return@setOnClickListener
            }
            val goods = currentGoods
            if (goods == null) {
                ToastUtils.showShort("先选择商品")
                return@setOnClickListener
            }
            clickPayLog(goods.productId, "wechat")
            goods.channel = "wx"
            payMachine?.startPaying(goods)
        }
        // The close icon, the home button and back press all run the same slide-out-then-finish
        // path.
        binding.ivClose.setOnClickListener {
            closeProductFragment()
        }
        binding.btnHome.setOnClickListener {
            closeProductFragment()
        }
    }

    private fun setStatusBarTop(){
        // The top padding equals the status bar height because setTranslucent lets the content
        // draw under the status bar; the close icon gets the same offset as its top margin.
        binding.llayoutRoot.setPadding(binding.llayoutRoot.left, StatusBarUtils.getStatusBarHeight(AppApplication.getContext()),
            binding.llayoutRoot.right, binding.llayoutRoot.bottom
        )
        binding.ivClose.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = StatusBarUtils.getStatusBarHeight(AppApplication.getContext())
        }
    }

    private fun initLayout() {
        setStatusBarTop()
        var protocolTxt = "查看"
        // With bottomText "X" and bottomOneLine false, protocolTxt becomes "X", a newline, then
        // the original prefix; bottomOneLine true joins them with no break.
        if ((productInfoData?.bottomText?.length ?: 0) > 0){
            val changeLn = if(productInfoData?.bottomOneLine == true){
                ""
            }else  "\n"
            protocolTxt = productInfoData?.bottomText + changeLn + protocolTxt
        }
        val agreementTxt = protocolTxt + "《增值服务协议》"
        val spanAgreement = SpannableString(agreementTxt)
        // The underline starts at protocolTxt.length, so only the agreement title is underlined.
        spanAgreement.setSpan(
            UnderlineSpan(), protocolTxt.length, agreementTxt.length,
            0
        )
        binding.tvProtocol.text = spanAgreement
        binding.tvProtocol.setOnClickListener {
            openWebView(
                this,
                this,
                "https://m.app.example/mk/v-/4.x/settingSub.html?_bid=1003381&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&_offline=1&userStatus=3#/paymentAgreement"
            )
        }
        binding.recyclerProduct.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerProduct.adapter = adapter
        // With no item animator, the notifyModelChanged calls on selection redraw items without a
        // change animation.
        binding.recyclerProduct.itemAnimator = null
        binding.recyclerProduct.addItemDecoration(
            SpacingItemDecoration(
                DensityUtils.dp2px(AppApplication.getContext(), 8f),
                DensityUtils.dp2px(AppApplication.getContext(), 20f),
                0
            )
        )
    }


    private fun pvLog() {
        // The page view is registered with a custom lifecycle and is tagged with the source as
        // showfrom.
        PVEvent.register(object : PVEvent.Callback() {
            override fun getPage() = Event.Page("purchase.like", null, "m900206")

            override fun getParams(): Map<String, String>? {
                return mapOf("showfrom" to source)
            }

            override fun isContainer(): Boolean {
                return false
            }

            override fun isCustomLifecycle(): Boolean {
                return true
            }
        })
    }

    override fun initMain() {
        // productInfoData must be parsed first, because initLayout and initData both read it.
        productInfoData = GsonUtils.fromJson2(
            intent.getStringExtra(KEY_PRODUCT_DATA),
            ProductInfoData::class.java
        )
        // The status bar is made translucent before initLayout measures its height for the
        // padding.
        StatusBarUtils.setTranslucent(this, 0)
        initLayout()
        initListener()
        initData()
        pvLog()
        enterAnim(true)
    }

    override fun finish() {
        // Each finish, whichever path leads to it, posts PayFinishEvent; the zero transition is
        // used because the page animates itself.
        super.finish()
        EventBus.getDefault().post(PayFinishEvent())
        overridePendingTransition(0, 0)
    }

    public override fun getLogSource(): String {
        return source
    }


    fun enterAnim(isEnter: Boolean, withFinish: Boolean = false) {
        // The 300 ms value is used as the duration. Entering slides from one full view height
        // below up to 0, and leaving does the reverse.
        val startOffset = 300L
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, if (isEnter) 1f else 0f,
            Animation.RELATIVE_TO_SELF, if (isEnter) 0f else 1f
        ).apply {
            duration = startOffset
            interpolator = LinearInterpolator()
            // fillAfter keeps the last frame, so after a slide-out without finish the content
            // stays off-screen.
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // Leaving the page only finishes the activity when requested
                    if (!isEnter && withFinish) {
                        this@PayLikeProductAct.finish()
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
        binding.rootLayout.startAnimation(animation)
    }

    override fun closeFragment() {
        // This slides the content out without finishing, so the activity stays open behind an
        // off-screen layout.
        enterAnim(false)
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        closeProductFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the scrolling avatar view once the activity is destroyed.
        binding.viewScrollAvatars.reset()
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded so the pay machine can react, for example when returning
        // from a payment app.
        payMachine?.onPause()
    }

    override fun onResume() {
        super.onResume()
        payMachine?.onResume()
    }

    override fun closeProductFragment() {
        enterAnim(false, withFinish = true)
    }

    override fun updateLoaing(isShow: Boolean){
        // isLoading holds the last requested state, so repeated calls with the same value do
        // nothing and the dialog is not shown twice.
        if (loadingDialog.isLoading == isShow) {
            return
        }
        loadingDialog.isLoading = isShow
        if (isShow) {
            showLoadingDialog(loadingDialog, supportFragmentManager, "buyLoadingDialog")
        }else{
            hideLoadingDialog(loadingDialog)
        }
    }

    override fun getActContext(): FragmentActivity? {
        return this
    }

    override fun hideBlurBg() {

    }

    override fun payFinish() {

    }

    companion object {
        const val KEY_PRODUCT_DATA = "key_product_data"
        /**
         * The product data travels as a JSON string extra, and the system transition is turned off
         * because the page runs its own slide-in.
         */
        fun start(context: Activity, productInfoData: ProductInfoData) {
            val intent = Intent(context, PayLikeProductAct::class.java)
            intent.putExtra(KEY_PRODUCT_DATA, GsonUtils.toJson2(productInfoData))
            context.startActivity(intent)
            context.overridePendingTransition(0, 0)
        }

        /**
         * Fallback avatars with four entries per list, used when the feed offers three or fewer
         * network avatars.
         */
        val manAvarars = listOf(
            "https://s.cdn.example/s1/u/gddcdggeg/ic_like_man0.png",
            "https://s.cdn.example/s1/u/gddcdggeg/ic_like_man1.png",
            "https://s.cdn.example/s1/u/gddcdggeg/ic_like_man2.png",
            "https://s.cdn.example/s1/u/gddcdggeg/ic_like_man3.png",
        )

        val wemanAvarars = listOf(
            "https://s.cdn.example/s1/u/gddcdggeg/ic_like_weman0.png",
            "https://s.cdn.example/s1/u/gddcdggeg/ic_like_weman1.png",
            "https://s.cdn.example/s1/u/gddcdggeg/ic_like_weman2.png",
            "https://s.cdn.example/s1/u/gddcdggeg/ic_like_weman3.png",
        )
    }
}
