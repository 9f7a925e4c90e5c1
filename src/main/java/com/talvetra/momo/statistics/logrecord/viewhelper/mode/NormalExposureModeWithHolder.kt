/*
 * Turns list exposure events for Cement view holders into log-helper calls by giving one strategy
 * instance the position and a logging lambda. Partial exposure maps to onItemHiddenDetailed, and
 * complete exposure maps to onItemShownDetailed.
 */
package com.talvetra.momo.statistics.logrecord.viewhelper.mode

import android.content.Context
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.statistics.ExposureModeWithHolder
import com.pelrotia.lovesnail.statistics.ILogRecordHelperCompat

/**
 * @description 普通列表日志策略
 */
class NormalExposureModeWithHolder(private val logHelper: ILogRecordHelperCompat) : ExposureModeWithHolder {
    /**
     * Both callbacks share this one instance, so any per-position state it keeps covers both kinds
     * of exposure.
     */
    private val mExposureStrategy = NormalExposureStrategy()
    override fun onExposure(context: Context, position: Int, holder: CementViewHolder) {
        mExposureStrategy.onExposure(position) { logHelper.onItemHiddenDetailed(context, position, holder) }
    }

    override fun onCompletelyExposure(context: Context, position: Int, holder: CementViewHolder) {
        mExposureStrategy.onCompletelyExposure(position) { logHelper.onItemShownDetailed(context, position, holder) }
    }
}
