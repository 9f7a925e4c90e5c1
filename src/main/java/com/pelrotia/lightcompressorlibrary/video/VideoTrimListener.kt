package com.pelrotia.lightcompressorlibrary.video

/** What the video trimmer reports while it cuts the chosen range out of a clip. */
interface VideoTrimListener {
    fun onStartTrim()

    /** The cut clip is ready at [outputPath]. */
    fun onFinishTrim(outputPath: String)

    fun onCancel()

    fun onFailed(errorMsg: String?)
}
