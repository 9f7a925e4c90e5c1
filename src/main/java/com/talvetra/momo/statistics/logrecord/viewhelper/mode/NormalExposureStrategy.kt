package com.talvetra.momo.statistics.logrecord.viewhelper.mode

/**
 * The plain strategy: a row is logged shown once when it comes into view and hidden once when its
 * exposure ends; a repeated callback in the same state logs nothing.
 */
class NormalExposureStrategy {
    private var shown = false

    fun onExposure(log: () -> Unit) {
        if (!shown) {
            shown = true
            log()
        }
    }

    fun onCompletelyExposure(log: () -> Unit) {
        if (shown) {
            shown = false
            log()
        }
    }
}
