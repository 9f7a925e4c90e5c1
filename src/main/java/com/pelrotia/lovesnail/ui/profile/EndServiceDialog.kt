/*
 * Centered popup with a title, an optional subtitle and a single confirm button. A tap on that
 * button runs confirmRunnale if the caller has set it.
 */
package com.pelrotia.lovesnail.ui.profile

import android.content.Context
import android.view.View
import android.widget.TextView
import app.device2.setDebouncedClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.pelrotia.lovesnail.R

class EndServiceDialog(
    context: Context,
    val title: String,
    val content: String,
    val okTxt: String,
    val cancelTxt: String = "取消"
) :
    CenterPopupView(context) {
    var confirmRunnale: Runnable? = null
    override fun getImplLayoutId(): Int {
        return R.layout.home_end_service_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val titlePan = findViewById<TextView>(R.id.title)
        titlePan.setText(title)
        val subTitlePan = findViewById<TextView>(R.id.sub_title)
        // Empty content hides the subtitle with GONE and collapses its space; otherwise the text
        // is shown.
        if (content.length > 0) {
            subTitlePan.setText(content)
            subTitlePan.visibility = View.VISIBLE
        } else {
            subTitlePan.visibility = View.GONE
        }
        val confirmTv = findViewById<TextView>(R.id.confirm)
        confirmTv.setText(okTxt)
        confirmTv.setDebouncedClickListener { onConfirmClick(it) }
    }

    private fun onConfirmClick(view: View) {
        // With no runnable assigned the tap is ignored, and this class never dismisses the popup
        // itself.
        confirmRunnale?.run()

    }
}
