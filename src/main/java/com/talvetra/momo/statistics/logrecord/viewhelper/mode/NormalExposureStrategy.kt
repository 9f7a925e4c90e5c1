package com.talvetra.momo.statistics.logrecord.viewhelper.mode

/**
 * The plain strategy: a row is logged shown once when it comes completely into view and hidden
 * once when its exposure ends; a repeated callback in the same state logs nothing.
 */
class NormalExposureStrategy {
    /** The rows now logged shown, by position. */
    private val shown = HashSet<Int>()

    fun onExposure(position: Int, log: () -> Unit) {
        if (shown.remove(position)) {
            log()
        }
    }

    fun onCompletelyExposure(position: Int, log: () -> Unit) {
        if (shown.add(position)) {
            log()
        }
    }
}
