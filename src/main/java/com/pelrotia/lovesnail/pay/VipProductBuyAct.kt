/*
 * Opens with a loading dialog and asks SuperBuyViewModel for the category's products. A product
 * answer swaps the loading dialog for a VipProductDisplayFragment sheet. A close answer finishes
 * the page.
 */
package com.pelrotia.lovesnail.pay

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import app.base.BaseAct
import app.pay.dialog.LoadingDialogFragment
import app.ui.binding.VipProductBuyBinding
import com.pelrotia.lovesnail.view.hideFragment
import com.pelrotia.lovesnail.view.showFragment

/**
 * The VIP/SVIP buy page that the memberProductPage scheme opens: it fetches the products of the
 * category ("vip"/"svip") and shows them in a VipProductDisplayFragment sheet; a failed fetch
 * closes the page.
 */
class VipProductBuyAct : BaseAct<VipProductBuyBinding>() {

    companion object {
        private const val KEY_TYPE = "key_type"
        private const val KEY_SOURCE = "key_source"

        fun start(context: Context, type: String, source: String) {
            context.startActivity(Intent(context, VipProductBuyAct::class.java)
                .putExtra(KEY_TYPE, type).putExtra(KEY_SOURCE, source))
        }
    }

    private var viewModel: SuperBuyViewModel? = null
    private val loadingDialog = LoadingDialogFragment()
    /**
     * Replaced in initMain by the launch extra, and stays "vip" when that extra is missing.
     */
    private var category = "vip"

    override fun viewBinding(inflater: LayoutInflater): VipProductBuyBinding = VipProductBuyBinding.inflate(inflater)

    override fun initVM() {
        viewModel = getViewModel(SuperBuyViewModel::class.java)
    }

    override fun observer() {
        super.observer()
        // Each emission shows a new sheet under the same tag, built with the category and the
        // launch source (empty when absent).
        viewModel?.viewProductInfo?.observe(this) { info ->
            hideFragment(loadingDialog)
            showFragment(VipProductDisplayFragment(info, category, intent?.getStringExtra(KEY_SOURCE) ?: ""),
                supportFragmentManager, "VipProductDisplayFragment")
        }
        viewModel?.closeAction?.observe(this) {
            hideFragment(loadingDialog)
            finish()
        }
    }

    /**
     * The loading dialog is shown before the fetch starts, and each of the two observers above
     * hides it, so it closes on either outcome.
     */
    override fun initMain() {
        super.initMain()
        category = intent?.getStringExtra(KEY_TYPE) ?: "vip"
        showFragment(loadingDialog, supportFragmentManager, "buyVipLoadingDialogAct")
        viewModel?.fetchVipGoodsInfo(category)
    }

    /**
     * Posts the finish to the root view, so it runs after delayTime ms rather than at once.
     */
    fun delayFinish(delayTime: Long) {
        binding.root.postDelayed({ finish() }, delayTime)
    }
}
