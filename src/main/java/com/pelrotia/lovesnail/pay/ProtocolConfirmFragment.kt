package com.pelrotia.lovesnail.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.FragmentProtocolConfirmBinding
import com.pelrotia.lovesnail.R

/**
 * Asks the buyer of an auto-renewing product to accept the agreements first. "同意并支付" runs
 * [onAgree] (the sheet ticks its checkbox and starts the payment); closing does nothing else.
 */
class ProtocolConfirmFragment(private val onAgree: () -> Unit = {}) : DialogFragment() {

    override fun getTheme(): Int = R.style.fragment_dialog_style

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentProtocolConfirmBinding.inflate(inflater, container, false)
        binding.tvProtocolContent.text = "开通前请阅读并同意《会员服务协议》《自动续费服务协议》，到期前会自动续费，可随时取消"
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnSure.setOnClickListener {
            dismissAllowingStateLoss()
            onAgree()
        }
        return binding.root
    }
}
