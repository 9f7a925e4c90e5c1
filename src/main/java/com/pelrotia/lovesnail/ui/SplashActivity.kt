/*
 * Shows the launch screen, then decides where the user goes next. It first queues
 * offline-component preparation. It then compares a digest of the package signing certificate with
 * a fixed value; a mismatch only puts a confirm dialog in front of jump(). Logged-in users wait
 * until the A/B config is finished and then reach the home screen, along with any push or scheme
 * intent that SplashProxyAct forwarded under "extra_intent". Logged-out users are sent to the
 * living anchor mode after one second.
 */
package com.pelrotia.lovesnail.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.device5.context.AppContext
import app.device5.task.TaskScheduler
import com.infra.view.statusbar.StatusBarHelper
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.common.ab.ABManager
import app.common.scheme.SchemeManager
import com.pelrotia.lovesnail.push.PushContent
import com.pelrotia.lovesnail.security.DigestEncoder
import com.pelrotia.lovesnail.ui.entry.JoyLivingManager
import com.pelrotia.lovesnail.ui.home.HomeActivity
import com.pelrotia.lovesnail.ui.login.UserManager
import app.utils.SignatureUtil
import com.lxj.xpopup.XPopup
import talvetra.com.mklibrary.service.MKPrepareService
import k.a.a.config.EventTracker
import mk.hybrid.core.config.params.EventParams
import mk.hybrid.core.dispatch.Dispatcher
import mk.util.unzip.MKSettings

class SplashActivity : AppCompatActivity() {

    private fun dealWithExtraIntent() {
        // Reads the original launch Intent that SplashProxyAct nested as a parcelable under the
        // same key.
        val intent = intent.getParcelableExtra("extra_intent") as Intent?
        if (intent != null) {
            // A null pushHelper and a null parse result both become "", so either case drops
            // through to the scheme branch.
            var url: String = (AppApplication.app.pushHelper?.parseUrl(intent)) ?: ""
            if (!TextUtils.isEmpty(url)) {
                val uri: Uri = Uri.parse(url)
                // For example, a URL ending "?userID=42" gives "42"; without that parameter userId
                // is null.
                val userId: String? = uri.getQueryParameter("userID")
                HomeActivity.startWithPush(
                    this,
                    PushContent(
                        "",
                        "",
                        "",
                        AppApplication.app.pushHelper?.getPushType(url),
                        userId
                    )
                )
                // Finishing here makes isFinishing true, so jumpHome skips its own plain startHome
                // and no second home screen opens.
                finish()
            } else {
                //scheme
                val data = intent.data
                if (data != null) {
                    HomeActivity.startHome(this)
                    // The home screen is started first, and the URI is handed to SchemeManager 200
                    // ms later through TaskScheduler under the tag "gotomk".
                    TaskScheduler.postDelayed("gotomk", {
                        SchemeManager.handleUri(this@SplashActivity, data)
                    }, 200)
                    finish()
                }
            }
        }
    }

    /**
     * Both branches end by leaving this activity. A logged-in user goes through the A/B wait in
     * loopAB; anyone else waits a fixed 1000 ms.
     */
    private fun jump() {
        if (UserManager.getInstanceDelegate().isLogin()) {
            // loopAB waits for the A/B config, which a login or logout in this process leaves unrequested
            if (!ABManager.instance.getABFinished()) ABManager.instance.requestABConfig {}
            loopAB()
        } else {
            TaskScheduler.postDelayed("splashactivity_pic", {
                JoyLivingManager.startLivingAnywhereAnchorMode(this)
                finish()
            }, 1000)
        }
    }

    private fun jumpHome() {
        try {
            // Any exception from push or scheme parsing is swallowed, so the home screen still
            // opens.
            dealWithExtraIntent()
        } catch (e: Exception) {
        }
        if (!isFinishing) HomeActivity.startHome(this)
        finish()
    }

    /**
     * Polls every 1000 ms until the config is finished. For example, if it finishes at 2.5 s, the
     * checks at 0, 1 and 2 s fail and the home screen opens at the 3 s check.
     */
    private fun loopAB() {
        if (ABManager.instance.getABFinished()) {
            jumpHome()
        } else {
            TaskScheduler.postDelayed("ab", {
                loopAB()
            }, 1000)
        }
    }

    private fun prefetchMKConfig() {
        val tasks: MutableList<Runnable> = mutableListOf()
        // The runnable is given to MKPrepareService and records the "launch" event before
        // Dispatcher is initialised with the app context.
        tasks.add(Runnable {
            EventTracker.getInstance().track("launch", EventParams())
            Dispatcher.init(AppContext.getContext())
        })
        MKPrepareService.prepare(this, tasks)
        MKSettings.prefetch()
    }


    /**
     * Suppresses the exit animation for every finish path.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // StatusBarHelper.setup runs before super.onCreate.
        StatusBarHelper.setup(this)
        super.onCreate(savedInstanceState)
        // Logged-in users get no splash layout, because they go straight on to the home screen.
        if (!UserManager.getInstanceDelegate().isLogin()) {
            setContentView(R.layout.activity_splash)
        }
        overridePendingTransition(0, 0)
        // 准备MK离线组件
        prefetchMKConfig()
        // 校验安装包签名
        if ("77f8d696c588e9b60734d3f90aa1ec84" == DigestEncoder.encode(
                SignatureUtil.getSha1(
                    AppApplication.app,
                    AppApplication.app.packageName,
                    "SHA1"
                )
            )
        ) {
            jump()
        } else {
            // The dialog ignores back presses and outside touches and does not auto-dismiss, so
            // only the confirm button can move on.
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .autoDismiss(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asConfirm(
                    "注意",
                    "该安装包可能被篡改，请到官网下载最新包",
                    "",
                    "确定",
                    { jump() },
                    null,
                    true
                ).show()
        }
    }

}
