package com.pelrotia.lovesnail.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.infra.view.statusbar.StatusBarHelper
import com.tantanapp.common.utils.NullChecker
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.util.callback.ActivityStack
import com.pelrotia.lovesnail.ui.home.HomeActivity
import com.pelrotia.lovesnail.ui.login.UserManager
import i.w.b.c.b_2
import i.w.b.i.h_2

class SplashProxyAct : AppCompatActivity() {
    companion object {
        const val KEY_EXTRA_INTENT: String = "extra_intent"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val desIntent: Intent = this.intent
        val intent: Intent = Intent()
        intent.putExtra(KEY_EXTRA_INTENT, desIntent)
        // 任务已存在时从桌面图标启动，关闭本页
        if (!isTaskRoot && NullChecker.isNotNull(desIntent)) {
            val action: String? = desIntent.action
            if (desIntent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && TextUtils.equals(Intent.ACTION_MAIN, action) && !desIntent.hasExtra("custom")
            ) {
                finish()
            }
        }
        if (AppApplication.app.needShowPrivacy()) {
            setContentView(R.layout.activity_splash)
            StatusBarHelper.setup(this)
            val privacyPolicyPopup: PrivacyPolicyPopup = PrivacyPolicyPopup(this)
            b_2(this)
                .i0(false)
                .h0(h_2.x(this) - h_2.m(this, 40f))
                .Y(true)
                .M(false)
                .L(false)
                .r(privacyPolicyPopup)
                .S()
            privacyPolicyPopup.setAfterAgree {
                PrivacyPrefs.setPolicyShown(AppApplication.app, true)
                AppApplication.app.initSdk()
                this@SplashProxyAct.startActivity(intent.setClass(this, SplashActivity::class.java))
                finish()
            }

            privacyPolicyPopup.setDisAgree {
                startActivity(intent.setClass(this, FakeSettingAct::class.java))
                finish()
            }
        } else {
            var topHomeActivity: Activity? = null
            if (UserManager.getInstanceDelegate()
                    .isLogin()
            ) {
                topHomeActivity =
                    ActivityStack.activities.find {
                        it is HomeActivity
                    }
                if (topHomeActivity != null) {
                    finish()
                    return
                }
            }
            startActivity(intent.setClass(this, SplashActivity::class.java))
            finish()
        }
    }


}
