/*
 * Reads two query parameters from a scheme request and shows a CommonImageDialog with a fixed
 * image. The dialog content comes from passing both texts and a color resource to
 * HighlightTextUtils.highlightText.
 */
package app.pay.dialog

import androidx.fragment.app.FragmentActivity
import com.pelrotia.lovesnail.common.scheme.SchemeDoInterface
import app.common.scheme.SchemeRequest
import app.utils.HighlightTextUtils
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.view.showCommonDialog

class SchemeGotoSuperExposure : SchemeDoInterface() {

    private fun showSuperExposure(act: FragmentActivity, endTimeText: String, hightLightText: String) {
        val data = HighlightTextUtils.highlightText(
            endTimeText,
            hightLightText,
            R.color.color_expose_high_light,
            ""
        )
        val builder = CommonImageDialog().apply {
            withContent(data)
            withImageResource(R.drawable.ic_dialog_boost)
        }
        builder.showCommonDialog(act.supportFragmentManager, "ExposeTipDialog")
    }

    override fun doAction(act: FragmentActivity, request: SchemeRequest) {
        // A missing endTimeText or hightLightText becomes an empty string, so the dialog is shown
        // even when the request has no parameters.
        val endTimeText = request.queryParams["endTimeText"] ?: ""
        val hightLightText = request.queryParams["hightLightText"] ?: ""
        showSuperExposure(act, endTimeText, hightLightText)
    }
}
