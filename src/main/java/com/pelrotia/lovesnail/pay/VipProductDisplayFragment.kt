/*
 * A bottom sheet that shows membership products in a horizontal gallery, lets the user pick one
 * product and a payment channel, and passes the choice to PayMachine. The ProductInfoData given to
 * the secondary constructor is drawn by init → initData → updateProductView. addGoods then builds
 * item models and picks lastSelectedModel, the shared selection that updatePayment,
 * updateProductRemark and startPay all read. Selecting an item in the gallery moves that
 * selection, refreshes the buy text, the agreement text and the payment row, and animates the
 * payment area's height. As IPayView, the sheet lets PayMachine show loading and close it, and it
 * forwards resume and pause to the machine.
 */
package com.pelrotia.lovesnail.pay

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import app.ui.cement.SimpleCementAdapter
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.PVEvent
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.common.util.ToastUtils
import app.ui.binding.VipProductDisplayBinding
import analytics.point.ServiceRouter
import app.pay.dialog.LoadingDialogFragment
import app.pay.dialog.PurchaseEvents
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.talvetra.framework.cement.eventhook.OnClickEventHook
import app.device2.setDebouncedClickListener
import com.pelrotia.lovesnail.pay.bean.GoodsDetail
import com.pelrotia.lovesnail.pay.bean.ProductInfoData
import app.pay.item.VipProductItemModel
import app.pay.state.IPayView
import app.pay.state.PayMachine
import app.base.BaseBottomSheetFragment
import app.gallery.transform.Transformer
import com.pelrotia.lovesnail.ui.views.GalleryLayoutManager
import app.utils.DensityUtils
import app.utils.SnailBubbleUtil
import app.utils.UiUtil
import com.pelrotia.lovesnail.view.dismissFragment
import com.pelrotia.lovesnail.view.showFragment

/**
 * Built with the no-arg constructor, productInfoData stays null, so initData draws no products and
 * lastSelectedModel stays null.
 */
class VipProductDisplayFragment() : BaseBottomSheetFragment<VipProductDisplayBinding>(), IPayView {
    /**
     * Created in initData; until then the calls made on resume and pause and from the loading
     * dialog are skipped by the null-safe calls.
     */
    private var payMachine: PayMachine? = null
    /**
     * The single selected product. addGoods and the gallery listener set it; startPay,
     * updatePayment and updateProductRemark read it. While it is null, the buy button only shows a
     * toast.
     */
    private var lastSelectedModel: VipProductItemModel? = null

    /**
     * Kept so a running height animation can be cancelled when a new one starts and in onDestroy.
     */
    private var paymentAnim: ValueAnimator? = null
    /**
     * Only "vip" selects the light theme in isVip. Any other value, including "" or null, gets the
     * dark theme. isRenew also compares it with "svip".
     */
    private var category: String? = ""
    private var source: String? = ""

    override fun getActContext(): FragmentActivity? {
        return activity
    }

    /**
     * One dialog instance is reused for every loading toggle. When the dialog runs its
     * dismissCall, the pay machine is told through payingStateDismiss.
     */
    private var loadingDialog = LoadingDialogFragment().apply {
        dismissCall = {
            payMachine?.payingStateDismiss()
        }
    }
    private val adapter = SimpleCementAdapter()
    /**
     * Its item-selected listener, set in initView, drives the product selection. addGoods gives it
     * the Transformer and the starting position.
     */
    private val manager = GalleryLayoutManager(0)
    private var productInfoData: ProductInfoData? = null

    /**
     * Keeps the data in fields only; nothing is drawn until init runs.
     */
    constructor(productInfoData: ProductInfoData, category: String?, source: String?) : this() {
        this.productInfoData = productInfoData
        this.category = category
        this.source = source
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VipProductDisplayBinding {
        return VipProductDisplayBinding.inflate(inflater)
    }

    /**
     * initView must come before initData so that the recycler has its adapter before addGoods
     * fills it. initData must create payMachine before any purchase can start.
     */
    override fun init() {
        initView()
        initListener()
        initData()
        pvLog()
    }

    /**
     * Themes the sheet by isVip, then fills the product list and the payment row. The payment
     * area's first height is set at once, without animation.
     */
    private fun updateProductView(product: ProductInfoData) {

        if (isVip()) {
            viewBinding.rootFrame.setBackgroundResource(R.color.color_text_ffffff)

            viewBinding.mainBgLayout.setBackgroundResource(R.drawable.shape_gradient_ffe8d3_fff)

            viewBinding.secondBgImage.setBackgroundResource(R.drawable.bg_vip_product)

            viewBinding.barIcon.setImageResource(R.drawable.ic_my_vip_txt_big)
            viewBinding.barDescText.setTextColor(Color.parseColor("#ff000000"))
            viewBinding.titleText.setTextColor(Color.parseColor("#1A1A1A"))
            viewBinding.singlePaymentText.setTextColor(Color.parseColor("#1A1A1A"))
            viewBinding.tvPaymentTxt.setTextColor(Color.parseColor("#1A1A1A"))

            viewBinding.protocolText.setTextColor(Color.parseColor("#4c000000"))
            viewBinding.singlePaymentText1.setTextColor(Color.parseColor("#4c000000"))
            viewBinding.singlePaymentText2.setTextColor(Color.parseColor("#4c000000"))
            viewBinding.paymentText.setTextColor(Color.parseColor("#1A1A1A"))
            viewBinding.productRemarkText.setTextColor(Color.parseColor("#4c000000"))
            viewBinding.ivClose.setImageResource(R.drawable.close_gray_48)
        } else {
            viewBinding.rootFrame.setBackgroundResource(R.color.color_181818)
            viewBinding.mainBgLayout.background = null

            viewBinding.secondBgImage.setBackgroundResource(R.drawable.bg_svip_product)

            viewBinding.barIcon.setImageResource(R.drawable.ic_my_svip_txt_big)
            viewBinding.barDescText.setTextColor(Color.parseColor("#fffcdacf"))

            viewBinding.titleText.setTextColor(Color.parseColor("#ffffff"))
            viewBinding.singlePaymentText.setTextColor(Color.parseColor("#ffffff"))
            viewBinding.tvPaymentTxt.setTextColor(Color.parseColor("#ffffff"))
            viewBinding.protocolText.setTextColor(Color.parseColor("#7fffffff"))
            viewBinding.singlePaymentText1.setTextColor(Color.parseColor("#7fffffff"))
            viewBinding.singlePaymentText2.setTextColor(Color.parseColor("#7fffffff"))
            viewBinding.paymentText.setTextColor(Color.parseColor("#ffffff"))
            viewBinding.productRemarkText.setTextColor(Color.parseColor("#7fffffff"))
            viewBinding.ivClose.setImageResource(R.drawable.ic_close_svip)

            // Only the dark branch changes the navigation bar colour. The light branch leaves the
            // window as it is.
            dialog?.window?.apply {
                navigationBarColor = UiUtil.getColor(R.color.color_181818)
            }
        }

        // Reads the field rather than the parameter. From initData both are the same object.
        viewBinding.barDescText.text = productInfoData?.description?.text
        addGoods(product.products)
        val showBubble = updatePayment()

        // showBubble is true only when both channels are offered, which gives the taller payment
        // area.
        viewBinding.flayoutPayment.updateLayoutParams<ViewGroup.LayoutParams> {
            height = getPaymentHeight(showBubble)
        }
    }

    // 更新协议图标
    private fun updateProtocolIcon() {
        // The selected icon is the same for both themes; the unselected icon follows the theme.
        if (viewBinding.ivProtocol.isSelected) {
            viewBinding.ivProtocol.setImageResource(R.drawable.ic_protocol_selected)
        } else {
            if (isVip()) {
                viewBinding.ivProtocol.setImageResource(R.drawable.ic_protocol_vip_unselect)
            } else {
                viewBinding.ivProtocol.setImageResource(R.drawable.ic_protocol_svip_unselect)
            }
        }
    }

    // 更新协议文字
    private fun updateProtocolTxt(isCycle: Boolean) {
        // Entries 0 and 1 are always used. Entry 2 is added only for cycle (renewing) products.
        val ss = listOf(
            "《隐私政策》" to "https://m.app-web.example/lovesnail/mk/v-/4.x/settingSub.html?_bid=1003381&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&_offline=1#/privacy",
            "《会员服务协议》" to "https://m.app-web.example/lovesnail/vip-center/v-/2.x/vipAgreement.html?_bid=1004346&_ui=128&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&csm_goto=1",
            "《自动续费服务协议》" to "https://m.app-web.example/lovesnail/vip-center/v-/2.x/subscribeAgreement.html?_bid=1004346&_ui=128&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&csm_goto=1"
        )

        // A non-cycle product gives the prefix plus the first two titles. A cycle product gives
        // all three titles appended in list order.
        var agreementText = "点击购买即表示同意 "
        ss.forEachIndexed { index, pair ->
            if (isCycle || index <= 1) {
                agreementText += pair.first
            }
        }

        val last = SpannableString(agreementText)

        ss.forEachIndexed { index, pair ->
            if (isCycle || index <= 1) {
                // indexOf finds the first match. The three titles differ, so each span covers its
                // own title.
                val startIndex = agreementText.indexOf(pair.first)
                if (startIndex >= 0) {
                    val endIndex = startIndex + pair.first.length
                    // Falls back to the application context when the fragment is detached, which
                    // is why the span's intent needs FLAG_ACTIVITY_NEW_TASK.
                    last.setSpan(
                        getClickSpan(pair.second, context ?: AppApplication.app),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }

        // The longer three-title text is left-aligned; the two-title text is centred.
        if (isCycle) {
            viewBinding.protocolText.gravity = Gravity.LEFT
        } else {
            viewBinding.protocolText.gravity = Gravity.CENTER
        }

        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        viewBinding.protocolText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.protocolText.text = last
    }

    // 协议链接点击后打开对应页面
    private fun getClickSpan(action: String, context: Context): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the URL with ACTION_VIEW. The new-task flag allows starting from a
                // non-activity context.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }


    private fun initListener() {
        // A click on any item only scrolls the gallery to it. The real selection change happens in
        // the manager's item-selected listener in initView.
        adapter.addEventHook(object : OnClickEventHook<CementViewHolder>(
            CementViewHolder::class.java
        ) {
            override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(
                view: View,
                viewHolder: CementViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                viewBinding.productRecycler.smoothScrollToPosition(position)
            }
        })

        viewBinding.ivProtocol.setOnClickListener {
            // The selected state of ivProtocol is the user's consent flag, which the buy button
            // checks.
            viewBinding.ivProtocol.isSelected = !viewBinding.ivProtocol.isSelected
            updateProtocolIcon()
        }

        viewBinding.btnZfb.setOnClickListener {
            // Guards the tap so that a hidden button does not change the payment choice.
            if (viewBinding.btnZfb.visibility == View.VISIBLE) {
                // Stores the choice on the shared data, then updatePayment redraws the button
                // borders.
                productInfoData?.defaultPayment = "ali"
                updatePayment()
            }
        }
        viewBinding.btnWx.setOnClickListener {
            if (viewBinding.btnWx.visibility == View.VISIBLE) {
                productInfoData?.defaultPayment = "wx"
                updatePayment()
            }
        }

        // Debounced so that quick repeated taps do not start several payments.
        viewBinding.btnBuy.setDebouncedClickListener {
            // 续费档位(非单次)
            if (viewBinding.ivProtocol.visibility == View.VISIBLE) {
                if (viewBinding.ivProtocol.isSelected) {
                    startPay()
                } else {
                    // If the user confirms in the dialog, the callback marks consent, updates the
                    // icon and then pays, the same as a pre-ticked box.
                    showFragment(
                        ProtocolConfirmFragment {
                            viewBinding.ivProtocol.isSelected = true
                            updateProtocolIcon()
                            startPay()
                        },
                        activity?.supportFragmentManager ?: childFragmentManager,
                        "ProtocolConfirmFragmentFromVipPoroduct"
                    )
                }
            } else {
                startPay()
            }
        }

        viewBinding.ivClose.setOnClickListener {
            closeProductFragment()
        }
    }

    private fun initView() {
        // Touches outside the sheet do not dismiss it; ivClose and back/cancel do.
        dialog?.setCanceledOnTouchOutside(false)
        viewBinding.productRecycler.adapter = adapter
        // Ignores a re-selection of the current model, so a repeated selection of the same item
        // does no redraw or animation.
        manager.setOnItemSelectedListener { recyclerView, item, position ->
            val productData = adapter.getModel(position)
            val m = (productData as? VipProductItemModel)
            if (m != null && m != lastSelectedModel) {
                lastSelectedModel?.let { oldModel ->
                    oldModel.goodsDetail.extendField?.defaultSelected = false
                    oldModel.updateUI()
                }
                m.goodsDetail.extendField?.let { mGoodsDetail ->
                    mGoodsDetail.defaultSelected = true
                }
                m.updateUI()
                lastSelectedModel = m

                updateProductRemark()
                val showBubble = updatePayment()
                // Unlike the first draw in updateProductView, later changes animate the payment
                // area to the new height.
                doPaymentAnim(getPaymentHeight(showBubble))
            }
        }
        // Turns off item animations so that updateUI on the old and new items does not run change
        // animations.
        viewBinding.productRecycler.itemAnimator = null
    }

    private fun isRenew(): String {
        // Returns "1" when the user already holds the membership being shown. For example,
        // category "svip" for a user who has only vip gives "0".
        return if ((category == "vip" && SuperUserManager.isVip()) || (category == "svip" && SuperUserManager.isSvip())) "1" else "0"
    }

    private fun isVip(): Boolean {
        return category == "vip"
    }

    private fun pvLog() {
        // Page-view record with custom lifecycle. Its extras mirror the fields that startPay also
        // reports.
        val pageHelper = object : PVEvent.Helper {
            override fun getPVExtra(): Map<String, String?>? {
                return mapOf<String, String?>(
                    "member_type" to category,
                    "showfrom" to source,
                    "is_renew" to isRenew()
                )
            }

            override fun getPVPage(): Event.Page {
                return Event.Page("purchase.member_buy", null, "m900149")
            }

            override fun isContainer(): Boolean {
                return false
            }

            override fun isCustomLifecycle(): Boolean {
                return true
            }

        }
        PVEvent.recordPage(pageHelper)
    }

    private fun initData() {
        // The machine starts in its idle state before any product is shown or paid for.
        payMachine = PayMachine(this)
        payMachine?.initIdelState()

        productInfoData?.let { productInfoData ->
            updateProductView(productInfoData)
        }
    }

    private fun startPay() {
        // Holds the item model, not the GoodsDetail. Its goodsDetail gets the channel written
        // before paying.
        val goodsDetail = lastSelectedModel
        if (goodsDetail == null) {
            ToastUtils.showShort("先选择商品")
            return
        }

        // The channel follows isZfbPayment. Choosing WeChat also requires the WeChat app; if it is
        // missing, a toast is shown and nothing is paid.
        if (productInfoData?.isZfbPayment == true) {
            goodsDetail.goodsDetail.channel = "ali"
        } else {
            if (!WxRegister.isWxInstalled()) {
                ToastUtils.showShort("请先安装微信")
                return
            }
            goodsDetail.goodsDetail.channel = "wx"
        }
        // Reports the confirm event before paying. Note that pay_channel uses "alipay"/"wechat"
        // while the order channel uses "ali"/"wx".
        ServiceRouter.getService(PurchaseEvents::class.java)
            .payConfirmMemberBuy(
                mapOf<String, String?>(
                    "product_id" to goodsDetail.goodsDetail.productId,
                    "showfrom" to source,
                    "is_renew" to isRenew(),
                    "member_type" to category,
                    "pay_channel" to if (productInfoData?.isZfbPayment == true) "alipay" else "wechat"
                )
            )
        // The buy button's purpose: the chosen product goes to the pay machine (create order, pay).
        payMachine?.startPaying(goodsDetail.goodsDetail)
    }

    /**
     * Shows two channel buttons when the product offers both, otherwise one fixed label. It
     * returns true only in the two-button case, which getPaymentHeight turns into the tall height.
     */
    private fun updatePayment(): Boolean {
        var showBubble = false
        // 更新支付按钮(支付宝和微信按钮)
        if (lastSelectedModel?.goodsDetail?.extendField?.payment?.contains("wx") == true &&
            lastSelectedModel?.goodsDetail?.extendField
                ?.payment?.contains("ali") == true
        ) {
            viewBinding.llayoutMorePayment.visibility = View.VISIBLE
            viewBinding.llayoutSinglePayment.visibility = View.GONE
            showBubble = true
        } else {
            viewBinding.llayoutMorePayment.visibility = View.GONE
            viewBinding.llayoutSinglePayment.visibility = View.VISIBLE

            // 展示单支付
            if (lastSelectedModel?.goodsDetail?.extendField?.payment
                    ?.contains("wx") == true
            ) {
                // Any list that lacks "wx", including a null list, falls to the Alipay label.
                viewBinding.paymentText.text = "微信支付"
                viewBinding.singlePaymentIcon.setImageResource(R.drawable.ic_pay_wx)
            } else {
                viewBinding.paymentText.text = "支付宝"
                viewBinding.singlePaymentIcon.setImageResource(R.drawable.ic_pay_zfb)
            }
        }

        // 如果支付方式有变化，更新默认支付方式
        if (lastSelectedModel?.goodsDetail?.extendField?.payment?.let {
                !it.contains(
                    productInfoData?.defaultPayment
                )
            } == true
        ) {
            // 原有支付方式不可用，就切换到另一种
            if (productInfoData?.isZfbPayment == true) {
                productInfoData?.defaultPayment = "wx"
            } else {
                productInfoData?.defaultPayment = "ali"
            }
        }

        // The chosen channel gets an opaque 2.5dp border and the other a translucent 2dp border,
        // in black on the light theme and in white on the dark theme.
        if (isVip()) {
            if (productInfoData?.isZfbPayment == true) {
                viewBinding.btnZfb.setBorderColor(Color.parseColor("#000000"))
                viewBinding.btnZfb.setBorderWidth(
                    DensityUtils.dp2px(
                        AppApplication.app,
                        2.5f
                    )
                )
                viewBinding.btnWx.setBorderColor(Color.parseColor("#1A000000"))
                viewBinding.btnWx.setBorderWidth(
                    DensityUtils.dp2px(
                        AppApplication.app,
                        2f
                    )
                )
            } else {
                viewBinding.btnWx.setBorderColor(Color.parseColor("#000000"))
                viewBinding.btnWx.setBorderWidth(
                    DensityUtils.dp2px(
                        AppApplication.app,
                        2.5f
                    )
                )
                viewBinding.btnZfb.setBorderColor(Color.parseColor("#1A000000"))
                viewBinding.btnZfb.setBorderWidth(
                    DensityUtils.dp2px(
                        AppApplication.app,
                        2f
                    )
                )
            }
        } else {
            if (productInfoData?.isZfbPayment == true) {
                viewBinding.btnZfb.setBorderColor(Color.parseColor("#ffffff"))
                viewBinding.btnZfb.setBorderWidth(
                    DensityUtils.dp2px(
                        AppApplication.app,
                        2.5f
                    )
                )
                viewBinding.btnWx.setBorderColor(Color.parseColor("#99FFFFFF"))
                viewBinding.btnWx.setBorderWidth(
                    DensityUtils.dp2px(
                        AppApplication.app,
                        2f
                    )
                )
            } else {
                viewBinding.btnWx.setBorderColor(Color.parseColor("#ffffff"))
                viewBinding.btnWx.setBorderWidth(
                    DensityUtils.dp2px(
                        AppApplication.app,
                        2.5f
                    )
                )
                viewBinding.btnZfb.setBorderColor(Color.parseColor("#99FFFFFF"))
                viewBinding.btnZfb.setBorderWidth(
                    DensityUtils.dp2px(
                        AppApplication.app,
                        2f
                    )
                )
            }
        }

        return showBubble
    }

    /**
     * 96dp when both channel buttons show, 27dp for the single-channel row.
     */
    private fun getPaymentHeight(allPayment: Boolean): Int {
        return if (allPayment) DensityUtils.dp2px(
            AppApplication.app,
            96f
        ) else DensityUtils.dp2px(AppApplication.app, 27f)
    }

    private fun doPaymentAnim(paymentHeight: Int) {
        // Cancels any running animation first so that two animators never write the height
        // together. It returns early when the area already has the target height.
        paymentAnim?.cancel()
        val h = viewBinding.flayoutPayment.height
        if (h == paymentHeight) {
            return
        }
        // Animates linearly over 100 ms from the current laid-out height to the target, writing
        // each value into the layout params.
        val animator = ObjectAnimator.ofInt(h, paymentHeight)
        animator.duration = 100L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            viewBinding.flayoutPayment.updateLayoutParams<ViewGroup.LayoutParams> {
                height = it.animatedValue as Int
            }
        }
        animator.start()
        paymentAnim = animator
    }

    private fun updateProductRemark() {
        // An absent comment clears the remark rather than leaving the previous product's text.
        viewBinding.productRemarkText.text = lastSelectedModel?.goodsDetail?.extendField?.comment ?: ""

        // The button text is split around the price so that the price can be styled on its own.
        // For example, text "Pay 30 now" with priceText "30" splits into "Pay " and " now", shown
        // beside "30".
        val goodsPrice = lastSelectedModel?.goodsDetail?.extendField?.confirmBuy ?: "购买"

        // With no price, "####" is used as the split token. If it is absent from the text, the
        // split yields one part and the whole text shows in one view.
        val lastSelectedPrice = lastSelectedModel?.goodsDetail?.priceText ?: "####"

        val splitResult = goodsPrice.split(lastSelectedPrice)

        // Exactly one occurrence of the price is needed. Zero occurrences, or two or more, give a
        // size other than 2 and fall back to plain text.
        if (splitResult.size == 2) {
            viewBinding.tvBuyBtnText1.visibility = View.VISIBLE
            viewBinding.tvBuyBtnText2.visibility = View.VISIBLE

            viewBinding.tvBuyBtnText.text = splitResult[0]
            viewBinding.tvBuyBtnText1.text = lastSelectedModel?.goodsDetail?.priceText
            viewBinding.tvBuyBtnText2.text = splitResult[1]
        } else {
            viewBinding.tvBuyBtnText1.visibility = View.GONE
            viewBinding.tvBuyBtnText2.visibility = View.GONE

            viewBinding.tvBuyBtnText.text = goodsPrice
        }

        // INVISIBLE rather than GONE keeps tvPaymentTxt's space when the consent box shows for
        // cycle products.
        if (lastSelectedModel?.goodsDetail?.extendField?.cycle == true) {
            viewBinding.ivProtocol.visibility = View.VISIBLE
            viewBinding.tvPaymentTxt.visibility = View.INVISIBLE
            updateProtocolIcon()
        } else {
            viewBinding.ivProtocol.visibility = View.GONE
            viewBinding.tvPaymentTxt.visibility = View.VISIBLE
        }
        updateProtocolTxt(lastSelectedModel?.goodsDetail?.extendField?.cycle == true)
    }

    /**
     * The last product flagged defaultSelected becomes the selection and the gallery's start
     * index. If none is flagged, the first item is chosen and flagged. An empty or null list
     * leaves the selection null.
     */
    private fun addGoods(products: List<GoodsDetail>?) {

        // 获取默认商品的index
        var defaultIndex = 0
        val rowData = mutableListOf<CementModel<*>>()
        products?.forEachIndexed { index, product ->
            val cementModel = VipProductItemModel(product)
            rowData.add(cementModel)

            product.extendField?.let { extendField ->
                if (extendField.defaultSelected == true) {
                    defaultIndex = index
                    lastSelectedModel = cementModel
                }
            }
        }
        if (lastSelectedModel == null) {
            if (rowData.isNotEmpty()) {
                (rowData[0] as? VipProductItemModel)?.let {
                    lastSelectedModel = it
                    lastSelectedModel?.goodsDetail?.extendField?.defaultSelected = true
                    defaultIndex = 0
                }
            }
        }
        // 设置Transformer
        manager.setLayoutTransformer(Transformer(defaultIndex))

        // Positions the manager before the data arrives. The posted call scrolls again after
        // layout, when the items exist.
        manager.scrollToPosition(viewBinding.productRecycler, defaultIndex)
        adapter.updateDataList(rowData)

        viewBinding.productRecycler.post {
            viewBinding.productRecycler.scrollToPosition(defaultIndex)
        }

        // Draws the buy text and agreement for the starting product, since the selection listener
        // skips this first choice.
        updateProductRemark()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the height animation so its listener no longer writes into the layout after the
        // fragment is destroyed.
        paymentAnim?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Forwarded so that PayMachine can act when the user returns from a payment app.
        payMachine?.onResume()
    }

    override fun onPause() {
        super.onPause()
        payMachine?.onPause()
    }

    /**
     * Besides dismissing the sheet, it asks a VipProductBuyAct host to finish after 300 ms. Any
     * other host is left open.
     */
    override fun closeProductFragment() {
        (activity as? VipProductBuyAct)?.delayFinish(300L)
        dismissFragment(this)
    }

    /**
     * Dismisses only the sheet; the host activity keeps running.
     */
    override fun closeFragment() {
        dismissFragment(this)
    }

    /**
     * A cancel, such as the back key, also finishes a VipProductBuyAct host after 300 ms, the same
     * as closeProductFragment.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (activity as? VipProductBuyAct)?.delayFinish(300L)
    }

    override fun updateLoaing(isShow: Boolean) {
        // Acts only on a change of state, so a repeated show or hide does not show or dismiss the
        // dialog twice.
        if (loadingDialog.isLoading != isShow) {
            loadingDialog.isLoading = isShow
            if (isShow) {
                showFragment(loadingDialog, childFragmentManager, "buyLoadingDialog")
            } else {
                dismissFragment(loadingDialog)
            }
        }
    }

    /**
     * A null source is reported as an empty string.
     */
    override fun getLogSource(): String {
        return source ?: ""
    }

    override fun payFinish() {
    }

    override fun hideBlurBg() {
        // VipProductBuyAct, the sheet's only host, draws no blurred background.
    }
}

// The sheet's binding names these views flayoutRoot/flayoutBgMain/... ; the theme colours of the
// title and single-payment labels go to the two payment buttons' labels.
private val VipProductDisplayBinding.rootFrame get() = flayoutRoot
private val VipProductDisplayBinding.mainBgLayout get() = flayoutBgMain
private val VipProductDisplayBinding.secondBgImage get() = flayoutBgSecond
private val VipProductDisplayBinding.barIcon get() = ivBarIcon
private val VipProductDisplayBinding.barDescText get() = tvBarDesc
private val VipProductDisplayBinding.titleText get() = tvZfbText
private val VipProductDisplayBinding.singlePaymentText get() = tvWxText
private val VipProductDisplayBinding.protocolText get() = tvProtocol
private val VipProductDisplayBinding.singlePaymentText1 get() = tvSinglePaymentTxt1
private val VipProductDisplayBinding.singlePaymentText2 get() = tvSinglePaymentTxt2
private val VipProductDisplayBinding.paymentText get() = tvSinglePayment
private val VipProductDisplayBinding.singlePaymentIcon get() = ivSinglePayment
private val VipProductDisplayBinding.productRemarkText get() = tvProductRemark
/**
 * This recycler gets the adapter in initView. addGoods scrolls it to the starting product, and
 * item clicks smooth-scroll it.
 */
private val VipProductDisplayBinding.productRecycler get() = recyclerProduct
/**
 * The debounced buy listener in initListener is attached to this view.
 */
private val VipProductDisplayBinding.btnBuy get() = btnSureBg
