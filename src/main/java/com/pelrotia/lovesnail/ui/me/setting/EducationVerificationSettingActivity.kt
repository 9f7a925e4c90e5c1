package com.pelrotia.lovesnail.ui.me.setting

import android.content.Context
import android.content.Intent

/** The education check's own web page (a settings page the verification flow opens by URL). */
class EducationVerificationSettingActivity : SettingAct() {
    companion object {
        fun start(context: Context, url: String?) {
            if (url.isNullOrEmpty()) return
            context.startActivity(Intent(context, EducationVerificationSettingActivity::class.java).putExtra("param_start_url", url))
        }
    }
}
