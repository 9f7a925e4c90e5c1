/*
 * Decides when user taps should be intercepted to show a forced upgrade page, driven by a config
 * bean set through updateConfig. Each of the like, dislike and tab intercept methods increments
 * its own counter while the bean's power switch is on, and once the counter reaches the configured
 * threshold it opens the upgrade web page and resets that counter. updateConfig also registers
 * this object on the default EventBus, so identity updates are only received after the first
 * config call. All state lives in this singleton and is shared by every caller.
 */
package app.update

import com.google.android.material.tabs.TabLayout
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.update.ForceUpgradeBean
import com.pelrotia.lovesnail.view.isPageOpened
import com.pelrotia.lovesnail.view.openPage
import app.config2.ForceUpgradeEvent
import app.pay.dialog.UserIdentityUpdate
import app.util.callback.ActivityStack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object ForceUpdateChecker {

    /**
     * While null, isPowerEnabled is false, so no intercept fires and no counter moves.
     */
    private var upgradeBean: ForceUpgradeBean? = null
    /**
     * Counters are only cleared by reset or when their own threshold fires; changing the config
     * leaves them as they are.
     */
    private var likeClicks: Int = 0
    private var dislikeClicks: Int = 0
    private var tabClicks: Int = 0

    private val isPowerEnabled: Boolean
        get() = upgradeBean?.powerSwitch ?: false

    /**
     * Re-broadcasts a ForceUpgradeEvent on the main thread for every identity update while the
     * power switch is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserIdentityUpdate(it: UserIdentityUpdate) {
        if (isPowerEnabled) {
            EventBus.getDefault().post(ForceUpgradeEvent())
        }
    }

    private fun showUpgradeDialog() {
        // Skips opening when the same page is already open, so repeated intercepts do not stack
        // copies of it.
        if (!this.isPageOpened("https://m.app.example/web/bullet-box/v-/2.x/upgrade.html?_bid=1003999&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&_offline=1&clearBackground=1&blurBg=1")) {
            // Falls back to the application context when no activity is on top of the stack.
            val ctx = ActivityStack.getInstance().topActivity() ?: AppApplication.getApplication()
            this.openPage(
                ctx,
                "https://m.app.example/web/bullet-box/v-/2.x/upgrade.html?_bid=1003999&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&_offline=1&clearBackground=1&blurBg=1"
            )
        }
    }

    fun clickDislikeIntercept(): Boolean {
        val intercept = if (!isPowerEnabled) {
            false
        } else {
            dislikeClicks += 1
            // With dislikeCount 3, the first two clicks return false and the third returns true,
            // opens the page and resets the counter; a null conditions object gives 0, so every
            // click intercepts.
            val count = upgradeBean?.conditions?.dislikeCount ?: 0
            dislikeClicks >= count
        }
        if (intercept) {
            showUpgradeDialog()
            dislikeClicks = 0
        }
        return intercept
    }

    fun clickLikeIntercept(): Boolean {
        val intercept = if (!isPowerEnabled) {
            false
        } else {
            likeClicks += 1
            val count = upgradeBean?.conditions?.likeCount ?: 0
            likeClicks >= count
        }
        if (intercept) {
            showUpgradeDialog()
            likeClicks = 0
        }
        return intercept
    }

    fun clickTabIntercept(tab: TabLayout.Tab?): Boolean {
        val intercept = if (!isPowerEnabled) {
            false
        } else {
            tabClicks += 1
            val count = upgradeBean?.conditions?.tabCount ?: 0
            tabClicks >= count
        }
        if (intercept) {
            showUpgradeDialog()
            tabClicks = 0
        }
        return intercept
    }

    /**
     * Same as reset; both names clear all three counters.
     */
    fun resetCounters() = reset()

    fun reset() {
        likeClicks = 0
        dislikeClicks = 0
        tabClicks = 0
    }

    fun updateConfig(forceUpgrade: ForceUpgradeBean?) {
        upgradeBean = forceUpgrade
        // The isRegistered check keeps repeated config updates from registering twice, and any
        // registration exception is swallowed.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (_: Exception) {
        }
    }

}
