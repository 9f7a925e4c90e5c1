/*
 * Passes non-empty String events from EventBus to the held SnailWebAct's face callback, on the
 * main thread.
 */
package app.user.request

import android.text.TextUtils
import com.pelrotia.lovesnail.ui.login.SnailWebAct
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SnailWebActReceiver(private val snailWebAct: SnailWebAct) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: String) {
        if (!TextUtils.isEmpty(event)) {
            snailWebAct.callFaceCallback(event)
        }
    }

}
