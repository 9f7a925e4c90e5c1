package com.pelrotia.lovesnail.statistics

import android.content.Context
import app.ui.cement.CementViewHolder

/**
 * Logs a list row being shown and hidden.
 */
interface ILogRecordHelperCompat {
    fun onItemShownDetailed(context: Context, position: Int, holder: CementViewHolder)

    fun onItemHiddenDetailed(context: Context, position: Int, holder: CementViewHolder)
}
