/*
 * Acts as the launch entry point and forwards to a real screen. It wraps its own launch Intent as
 * an extra in a fresh Intent, then chooses a path: close when the launcher icon reopens an
 * existing task; show the privacy popup and go to SplashActivity or FakeSettingAct depending on
 * the answer; close when a logged-in user already has a HomeActivity in ActivityStack; otherwise
 * forward to SplashActivity.
 */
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
import app.home.PrivacyPrefs
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils

class SplashProxyAct : AppCompatActivity() {
    companion object {
        /**
         * SplashActivity reads this back with the literal "extra_intent", so both values must
         * match.
         */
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
                return
            }
        }
        // In this branch the layout and status bar are set up here, because the user stays on this
        // screen until the popup is answered.
        if (AppApplication.app.needShowPrivacy()) {
            setContentView(R.layout.activity_splash)
            StatusBarHelper.setup(this)
            val privacyPolicyPopup: PrivacyPolicyPopup = PrivacyPolicyPopup(this)
            XPopup.Builder(this)
                .hasShadowBg(false)
                .maxWidth(XPopupUtils.getScreenWidth(this) - XPopupUtils.dp2px(this, 40f))
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(privacyPolicyPopup)
                .show()
            // The policy-shown flag is saved and initSdk runs before SplashActivity starts, so
            // SplashActivity's setup happens after the SDK initialisation.
            privacyPolicyPopup.setAfterAgree {
                PrivacyPrefs.setPolicyShown(AppApplication.app, true)
                AppApplication.app.initSdk()
                this@SplashProxyAct.startActivity(intent.setClass(this, SplashActivity::class.java))
                finish()
            }

            // Declining neither saves the flag nor calls initSdk.
            privacyPolicyPopup.setDisAgree {
                startActivity(intent.setClass(this, FakeSettingAct::class.java))
                finish()
            }
        } else {
            // For a logged-in user with a live HomeActivity, the forwarded extra intent is dropped
            // and the existing stack is shown.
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
            // The Intent built above gets its target class only here, so one Intent serves every
            // branch.
            startActivity(intent.setClass(this, SplashActivity::class.java))
            finish()
        }
    }


}
