package com.pelrotia.lovesnail.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.ConfirmDialogBinding
import com.pelrotia.lovesnail.R

/**
 * The pay flow's two-button confirm dialog (layout dialog_confim_common), read by
 * PayCheckResultState and PayedNoFinishState (which names it ConfimCommonDialog). A title, when
 * set, heads the content. An empty cancel or confirm text hides that button; each button runs its
 * callback and closes the dialog.
 */
class ConfirmDialog : DialogFragment() {
    private var title: String = ""
    private var content: String = ""
    private var cancelText: String = ""
    private var confirmText: String = ""
    private var onCancel: (() -> Unit)? = null
    private var onConfirm: (() -> Unit)? = null

    fun setTitle(title: String) { this.title = title }
    fun setContent(content: String) { this.content = content }
    fun setContentText(content: String) = setContent(content)
    fun setCancelText(text: String) { cancelText = text }
    fun setConfirmText(text: String) { confirmText = text }
    fun setOnCancelClick(call: () -> Unit) { onCancel = call }
    fun setOnConfirmClick(call: () -> Unit) { onConfirm = call }

    override fun getTheme(): Int = R.style.fragment_dialog_style

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ConfirmDialogBinding.inflate(inflater, container, false)
        binding.tvContent.text = if (title.isEmpty()) content else "$title\n$content"
        bindButton(binding.tvCancel, cancelText) { onCancel?.invoke() }
        bindButton(binding.tvConfirm, confirmText) { onConfirm?.invoke() }
        return binding.root
    }

    private fun bindButton(view: android.widget.TextView, text: String, call: () -> Unit) {
        view.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        view.text = text
        view.setOnClickListener {
            call()
            dismissAllowingStateLoss()
        }
    }
}
