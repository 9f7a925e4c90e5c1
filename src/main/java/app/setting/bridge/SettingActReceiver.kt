/*
 * Relays non-empty string events, delivered by EventBus on the main thread, to the settings
 * screen's video callback.
 */
package app.setting.bridge

import android.text.TextUtils
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActReceiver(private val settingAct: SettingAct) {
     @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: String) {
        if (!TextUtils.isEmpty(event)) {
            settingAct.callVideoCallback(event)
        }
    }
}
