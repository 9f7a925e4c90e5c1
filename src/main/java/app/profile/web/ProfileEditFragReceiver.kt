/*
 * Forwards EventBus events to a ProfileEditFrag. An empty flash-point event opens the fragment's
 * empty dialog, and a user-info update goes to its profileUserInfoManager. The receiver must be
 * registered on the bus before either handler runs.
 */
package app.profile.web

import com.pelrotia.lovesnail.ui.profile.ProfileEditFrag
import app.profile.web.bean.FlashPointEmptyEvent
import app.profile.web.bean.UpdateUserInfoEvent
import org.greenrobot.eventbus.Subscribe

class ProfileEditFragReceiver(private val profileEditFrag: ProfileEditFrag) {

    @Subscribe
    fun onFlashPointEmpty(event: FlashPointEmptyEvent) {
        profileEditFrag.showFlashPointEmptyDlg()
    }

    @Subscribe
    fun onUpdateUserInfo(event: UpdateUserInfoEvent) {
        profileEditFrag.profileUserInfoManager.updateUserInfo(event.userInfo)

    }

}
