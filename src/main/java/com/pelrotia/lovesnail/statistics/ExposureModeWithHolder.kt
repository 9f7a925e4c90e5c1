package com.pelrotia.lovesnail.statistics

import android.content.Context
import app.ui.cement.CementViewHolder

/**
 * How a list reports a row's exposure: when its exposure ends and when it comes completely into view.
 */
interface ExposureModeWithHolder {
    fun onExposure(context: Context, position: Int, holder: CementViewHolder)

    fun onCompletelyExposure(context: Context, position: Int, holder: CementViewHolder)
}
