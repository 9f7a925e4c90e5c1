/*
 * Shows a centered confirmation popup with two buttons. The constructor supplies the title, an
 * optional subtitle and both button labels, and onCreate binds them to the inflated layout. Each
 * button runs the runnable the caller assigned, which is read only at tap time, so it can be set
 * any time before a click.
 */
package com.pelrotia.lovesnail.ui.profile

import android.content.Context
import android.view.View
import android.widget.TextView
import app.device2.setDebouncedClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.pelrotia.lovesnail.R

class CenterSecConfirmDialog(
    context: Context,
    val title: String,
    val content: String,
    val okTxt: String,
    val cancelTxt: String = "取消"
) :
    CenterPopupView(context) {
    var cancelRunnable: Runnable? = null
    var confirmRunnale: Runnable? = null
    override fun getImplLayoutId(): Int {
        return R.layout.profile_edit_sec_confirm
    }

    override fun onCreate() {
        super.onCreate()
        val titlePan = findViewById<TextView>(R.id.title)
        titlePan.setText(title)
        val subTitlePan = findViewById<TextView>(R.id.sub_title)
        // An empty content string hides the subtitle row with GONE so it takes no space; any
        // non-empty text, even whitespace, is shown.
        if (content.length > 0) {
            subTitlePan.setText(content)
            subTitlePan.visibility = View.VISIBLE
        } else {
            subTitlePan.visibility = View.GONE
        }
        val confirmTv = findViewById<TextView>(R.id.confirm)
        confirmTv.setText(okTxt)
        confirmTv.setDebouncedClickListener { onConfirmClick(it) }

        val cancelTv = findViewById<TextView>(R.id.cancel)
        cancelTv.setText(cancelTxt)
        cancelTv.setDebouncedClickListener { onCancelClick(it) }


    }

    private fun onConfirmClick(view: View) {
        // A null runnable makes the tap do nothing, and nothing in this class dismisses the popup
        // after either button.
        confirmRunnale?.run()

    }

    private fun onCancelClick(view: View) {
        cancelRunnable?.run()
    }

}
