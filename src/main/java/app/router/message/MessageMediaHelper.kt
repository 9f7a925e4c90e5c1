/*
 * Declares media helpers for messages that compress an image from a source path and build
 * thumbnails, plus a remote id check. Both image methods return nullable results, so callers must
 * handle null.
 */
package app.router.message

import android.content.Context
import java.io.File

interface MessageMediaHelper {
    fun compressImage(
        srcPath: String,
        destFileName: String,
        rotate: Int,
        imageType: Int,
        context: Context?
    ): String?

    fun makeThumbnail(
        imageFile: File,
        picName: String,
        imagePathType: Int,
        isLong: Boolean,
        heightOffset: Int,
        longThumbPath: String
    ): File?

    fun isRemoteIdValid(remoteId: String): Boolean

    /**
     * These status and key strings are read from the instance, not constants, so their values
     * depend on the implementation.
     */
    val MsgStatus_Failed_Harass: String
    val MsgStatus_Success: String
    val ACTION_MSG_STATUS_UPDATE: String
    val MsgStatus_Failed: String
    val Key_MessageArray: String
    val KEY_MSG_STATUS: String
    val KEY_MSGID: String
    val Key_RemoteId: String
    val KEY_REMOTE_ID: String
    val Key_MessageId: String
    val MsgStatus_Sending: String
    val MsgStatus_Readed: String
    val MsgStatus_Distance: String
}
