/*
 * Shows a bottom-anchored dialog whose rows are built when the view is created, from the options
 * added before that and in the order they were added, followed by a cancel row. Options added
 * after the view exists are not shown. Each row runs its listener and then dismisses the sheet.
 */
package com.pelrotia.lovesnail.ui.feed.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.binding.CommonSheetDialogBinding

/** A bottom sheet of options with a cancel row; a tap on an option runs it and closes the sheet. */
class CommonSheetDialog : DialogFragment() {

    /**
     * Held only in memory; the pairs are not saved with the fragment's state.
     */
    private val options = ArrayList<Pair<String, View.OnClickListener>>()

    fun addOption(text: String, onClick: View.OnClickListener): CommonSheetDialog {
        options.add(text to onClick)
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CommonSheetDialogBinding.inflate(inflater, container, false)
        // Option listeners cannot be restored, so a recreated sheet closes itself.
        if (savedInstanceState != null && options.isEmpty()) dismissAllowingStateLoss()
        binding.itemLayout.orientation = android.widget.LinearLayout.VERTICAL
        for ((text, onClick) in options) {
            val row = TextView(requireContext()).apply {
                this.text = text
                gravity = Gravity.CENTER
                // The padding is in raw pixels, not dp, so the row height varies with screen
                // density.
                setPadding(0, 32, 0, 32)
                setOnClickListener {
                    onClick.onClick(it)
                    // dismissAllowingStateLoss lets a tap close the sheet even after the
                    // activity's state has been saved.
                    dismissAllowingStateLoss()
                }
            }
            binding.itemLayout.addView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        binding.cancelButtonText.text = "取消"
        binding.cancelButtonText.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog's window exists, so the sheet sits at the bottom of the
        // screen.
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }
}
