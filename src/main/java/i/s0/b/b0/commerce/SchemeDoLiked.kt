package i.s0.b.b0.commerce

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.pelrotia.lovesnail.common.scheme.SchemeDoInterface
import app.common.scheme.SchemeRequest
import com.pelrotia.lovesnail.ui.commerce.LikeFromMeAct

class SchemeDoLiked : SchemeDoInterface() {
    override fun doAction(activity: FragmentActivity, request: SchemeRequest) {
        // Opens the liked-people page (LikedPersonAct in the live scheme: LikeFromMeAct) without reading the request, so scheme parameters have no effect.
        activity.startActivity(Intent(activity, LikeFromMeAct::class.java))
    }
}
