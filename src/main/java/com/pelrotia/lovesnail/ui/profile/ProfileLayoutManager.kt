package com.pelrotia.lovesnail.ui.profile

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The idea list inside the editor's scroll view: laid out in full, never scrolling on its own. */
class ProfileLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
