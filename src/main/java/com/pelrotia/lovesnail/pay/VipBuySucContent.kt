package com.pelrotia.lovesnail.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.VipBuySuccessDialogBinding
import com.pelrotia.lovesnail.R

/**
 * The VIP/SVIP purchase-success dialog (layout dialog_vip_buy_suc) that PayFinishState shows:
 * the tier as title, the server's highlight text and description; the button closes it and the
 * pay screen under it.
 */
class VipBuySucContent(
    private val productType: String?,
    private val highLightText: String?,
    private val textDesc: String?
) : DialogFragment() {

    override fun getTheme(): Int = R.style.fragment_dialog_style

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = VipBuySuccessDialogBinding.inflate(inflater, container, false)
        val svip = productType == "svip"
        binding.ivBg.setImageResource(if (svip) R.drawable.bg_introduce_svip else R.drawable.bg_introduce_vip)
        binding.tvBar.text = if (svip) "SVIP" else "VIP"
        binding.tvTitle.text = highLightText ?: ""
        binding.tvContent.text = textDesc ?: ""
        binding.tvConfirm.text = "知道了"
        binding.btnConfirm.setOnClickListener {
            dismissAllowingStateLoss()
            activity?.finish()
        }
        return binding.root
    }
}
