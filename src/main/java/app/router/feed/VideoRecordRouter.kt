/*
 * Contract for recording and media screens: recording limits as floats, parsing result paths and
 * selected videos from an Intent, and opening photo preview, photo return, video recording and
 * video detail.
 */
package app.router.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.talvetra.android.router.momo.business.VideoRecordParam

/**
 * 视频录制服务
 *
 */
interface VideoRecordRouter {
    fun getMinDuration(): Float
    fun getMaxDuration(): Float
    fun getAspectRatio(): Float
    fun getBitrate(): Float
    fun parseResultPaths(intent: Intent): List<String>
    fun parseVideoList(intent: Intent): List<SelectedVideo>
    fun openPhotoPreview(
        activity: Activity,
        position: Int,
        images: List<Parcelable>,
        maxCount: Int,
        requestCode: Int
    )

    fun returnPhotos(
        context: Context,
        photoList: ArrayList<out Parcelable>?,
        resultCode: Int
    )

    /**
     * requestCode defaults to -1 when omitted; no other member here declares a default.
     */
    fun openVideoRecord(context: Context, param: VideoRecordParam, requestCode: Int = -1)
    fun openVideoDetail(videoPath: String, videoId: String)
}
