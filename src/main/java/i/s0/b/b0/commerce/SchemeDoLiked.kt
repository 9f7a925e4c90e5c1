package i.s0.b.b0.commerce

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.pelrotia.lovesnail.common.scheme.SchemeDoInterface
import app.common.scheme.SchemeRequest
import com.pelrotia.lovesnail.ui.commerce.person.LikedPersonAct

class SchemeDoLiked : SchemeDoInterface() {
    override fun doAction(activity: FragmentActivity, request: SchemeRequest) {
        // Opens LikedPersonAct without reading the request, so scheme parameters have no effect.
        activity.startActivity(Intent(activity, LikedPersonAct::class.java))
    }
}
