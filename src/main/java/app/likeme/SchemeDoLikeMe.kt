/*
 * Handles a scheme request by opening the missed-like screen from the given activity, without
 * reading anything from the request.
 */
package app.likeme

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.pelrotia.lovesnail.common.scheme.SchemeDoInterface
import app.common.scheme.SchemeRequest
import com.pelrotia.lovesnail.ui.commerce.likeme.MissedLikeAct

class SchemeDoLikeMe : SchemeDoInterface() {
    override fun doAction(activity: FragmentActivity, request: SchemeRequest) {
        activity.startActivity(Intent(activity, MissedLikeAct::class.java))
    }
}
