/*
 * Shows a purchase page for a special product such as likes or super likes. It reads category and
 * scene from the launch intent, starts a one-second loading timer, then asks SuperBuyViewModel for
 * goods info. When productInfo arrives, the timer is cancelled, loading is hidden and a
 * ProductDisplayFragment is shown over the blurred background. When closeAction fires, the page
 * finishes. mHandler and loadingDialog are shared by these paths, and updateLoaing keeps the
 * dialog's shown state in step with isLoading.
 */
package com.pelrotia.lovesnail.pay

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import app.ui.binding.SpecialProductBuyBinding
import app.pay.dialog.LoadingDialogFragment
import com.pelrotia.lovesnail.pay.bean.ProductInfoData
import app.base.BaseAct
import app.feed.FeedHelper
import com.pelrotia.lovesnail.utils.blurbg.startActivityWithBlur
import com.pelrotia.lovesnail.view.hideFragment
import com.pelrotia.lovesnail.view.showFragment

/**
 *  特殊商品(比如超级喜欢)购买页，拉取商品信息后展示商品弹窗
 */
class SpecialProductBuyAct : BaseAct<SpecialProductBuyBinding>() {

    /**
     * The helpers take the activity as a parameter and reach its private members, so observer
     * callbacks pass this.
     */
    companion object {
        const val KEY_CATEGORY = "key_category"


        const val SUPER_LIKE_RESIDUE = "super_like_residue" //超级喜欢余量不足
        const val SUPER_LIKE_INLET = "super_like_inlet"     //超级喜欢多渠道入口

        const val GENERAL_LIKE_USE_UP = "general_like_use_up"   //喜欢用完的情况

        const val SWIPE_NEWCARD = "swipe_newcard"

        const val SWIPE_SKIPCARD = "swipe_skipcard"
        const val SUPER_LIKE_HOME = "super_like_home"   //超级喜欢主页
        const val LIKED = "liked"   //喜欢列表页
        const val SKIPLIST = "skiplist" //不喜欢列表页


        const val KEY_SENCE = "key_sence"
        const val KEY_SOURCE = "key_source"
        const val STANDOUT_GUIDE = "standout_guide" //突出显示的来源
        const val MOMENT = "moment" //动态的来源
        const val KEY_FROM_AVATAR = "key_from_avatar"

        //展示商品信息 goodsInfo
        private fun showProductDisplay(act: SpecialProductBuyAct, info: ProductInfoData?) {
            //取消Loading状态
            act.mHandler.removeCallbacksAndMessages(null)
            act.updateLoaing(false)

            if (info != null) {
                // The fragment receives the raw intent scene rather than the reSetSence result,
                // with SUPER_LIKE_RESIDUE used when the extra is absent.
                val sence = act.intent?.getStringExtra(KEY_SENCE) ?: SUPER_LIKE_RESIDUE
                val category = act.category
                val source = act.intent?.getStringExtra(KEY_SOURCE) ?: ""
                val entrustmentId = act.intent?.getStringExtra(KEY_FROM_AVATAR) ?: ""
                val fg = ProductDisplayFragment(info, sence, category, source, entrustmentId)

                showFragment(fg, act.supportFragmentManager, "ProductDisplayFragment")

                //用于模糊处理
                act.blurBitmap?.run {
                    act.binding.blurBg.setBitmapWithAlphaAnim(this)
                }
            }
        }

        //收到关闭事件后结束页面
        private fun finishOnVipResult(act: SpecialProductBuyAct, boolean: Boolean?) {
            // Cancels the pending loading message, so the dialog cannot appear after the page
            // starts finishing.
            act.mHandler.removeCallbacksAndMessages(null)

            act.updateLoaing(false)

            act.finish()
        }

        /**
         *  启动
         */
        fun start(
            context: Context,
            category: String,
            sence: String,
            source: String = "",
            fromAvatar: String = ""
        ) {
            val intent = Intent(context, SpecialProductBuyAct::class.java)
                .apply {
                    putExtra(KEY_CATEGORY, category)
                    putExtra(KEY_SENCE, sence)
                    putExtra(KEY_FROM_AVATAR, fromAvatar)
                    putExtra(KEY_SOURCE,source)
            }
            //有入口就加动画，特殊商品
            if(fromAvatar.length> 0 && (sence != GENERAL_LIKE_USE_UP || category == "like")){
                context.startActivityWithBlur(intent, false, 0, null)
            }else {
                context.startActivity(intent)
            }
        }
    }

    private var viewModel: SuperBuyViewModel? = null

    private var blurBitmap: Bitmap? = null

    private var source : String? = null

    private var loadingDialog = LoadingDialogFragment()

    private var category = ""

    /**
     * For example, SWIPE_NEWCARD becomes SUPER_LIKE_HOME, and LIKED with category "super_like"
     * becomes SUPER_LIKE_INLET. With category "like", LIKED is returned unchanged.
     */
    private fun reSetSence(sence: String): String {
        var result = sence
        if(sence == SWIPE_NEWCARD){
            result = SUPER_LIKE_HOME
        }else{
            // Reads the category field, so initMain must assign category before calling this
            // method.
            if(category == "super_like" && sence != SUPER_LIKE_RESIDUE && sence != SUPER_LIKE_INLET && sence != GENERAL_LIKE_USE_UP){
                result = SUPER_LIKE_INLET
            }
        }

        return result;
    }

    override fun viewBinding(inflater: LayoutInflater): SpecialProductBuyBinding {
        return SpecialProductBuyBinding.inflate(inflater)
    }

    override fun initVM() {
        viewModel = getViewModel(SuperBuyViewModel::class.java)
    }

    //观察ViewModel
    override fun observer() {
        super.observer()

        viewModel?.productInfo?.observe(this, {
            showProductDisplay(this, it)
        })

        viewModel?.closeAction?.observe(this, {
            finishOnVipResult(this, it)
        })
    }

    // 请求超过1秒仍未返回时显示Loading
    private val mHandler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == 100) {
                updateLoaing(true)
                return true
            }
            return false
        }
    })

    override fun initMain() {
        super.initMain()
        // Starts the one-second delay before the loading dialog appears. Any quicker result
        // cancels it.
        mHandler.sendEmptyMessageDelayed(100, 1000)

        val preSender = intent?.getStringExtra(KEY_SENCE) ?: SUPER_LIKE_RESIDUE
        //商品的类别(喜欢、超级喜欢等)
        category = intent?.getStringExtra(KEY_CATEGORY) ?: "super_like"

        val sence = reSetSence(preSender)
        //请求商品数据
        viewModel?.fetchGoodsInfo(category, sence)
    }

    private fun updateLoaing(loading: Boolean) {

        // Returns early when the state is unchanged, so repeated calls do not show or hide the
        // fragment twice.
        if (loadingDialog.isLoading != loading) {
            loadingDialog.isLoading = loading

            if (loading) {
                showFragment(loadingDialog, supportFragmentManager, "buyVipLoadingDialogAct")
            } else {
                hideFragment(loadingDialog)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FeedHelper.setStatusBarLightMode(this, false)

        // Passing 0, 0 turns off the system enter animation. finish does the same for the exit
        // animation.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending message 100 so the dialog is not shown on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
    }


    fun delayFinish(delayTime: Long) {
        // The finish is posted on the root view, so it runs only after delayTime milliseconds have
        // passed.
        binding.root.postDelayed({
            finish()
        }, delayTime)
    }

    override fun receiveBlurBitmap(blurBg: Bitmap?) {
        super.receiveBlurBitmap(blurBg)
        this.blurBitmap = blurBg
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Activity被回收重建时，移除系统恢复的Fragment
     */
    override fun removeSavedInstanceStateFragemts(savedInstanceState: Bundle?) {
        // Every fragment the system restored is removed in one transaction. Any exception is
        // swallowed, so the activity carries on starting.
        try {
            val fragmentManager = supportFragmentManager.takeIf {
                it.fragments.isNotEmpty()
            }
            fragmentManager?.run {
                this.beginTransaction().run {
                    fragmentManager.fragments.forEach {
                        remove(it)
                    }
                    commit()
                }
            }
        } catch (e:Exception){}
    }
}
