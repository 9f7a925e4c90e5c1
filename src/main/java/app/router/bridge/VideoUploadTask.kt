/*
 * Declares a tagged video file upload that reports through an UploadCallback.
 */
package app.router.bridge

import android.app.Activity
import java.io.File

interface VideoUploadTask {
    fun uploadVideo(taskTag: Any, activity: Activity, file: File, videoTime: Float, callback: UploadCallback)
}
