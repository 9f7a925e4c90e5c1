/*
 * Shows a title bar built from its view binding, with setters for the left icon's click listener
 * and the left text label.
 */
package com.pelrotia.lovesnail.ui.commerce.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.CommerceLikeTitleBarBinding

class LikeTitleBar @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, set, defStyleAttr) {

    private val binding: CommerceLikeTitleBarBinding

    init {
        // The binding is inflated without attaching and then added as this layout's only child.
        binding = CommerceLikeTitleBarBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    fun setLeftListener(l: View.OnClickListener) {
        binding.ivLeft.setOnClickListener(l)
    }

    fun setText(str: String) {
        binding.tvLeft.text = str
    }
}
