/*
 * Scheme action that opens the profile screen through ProfileAct.startWithCode, passing the
 * request's uri unchanged.
 */
package app.profile.web

import androidx.fragment.app.FragmentActivity
import app.common.scheme.SchemeAction
import app.common.scheme.SchemeRequest
import com.pelrotia.lovesnail.ui.profile.ProfileAct

class SchemeDoEditProfile : SchemeAction() {
    override fun handle(activity: FragmentActivity, request: SchemeRequest) {
        ProfileAct.startWithCode(activity, request.uri)
    }
}
