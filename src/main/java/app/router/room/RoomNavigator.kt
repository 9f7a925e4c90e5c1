/*
 * Declares sharing a captured bitmap, opening a room from an Activity, and checking class names.
 */
package app.router.room

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable

interface RoomNavigator {
    /**
     * Every parameter is nullable, so implementations must accept a missing bitmap, map or
     * context.
     */
    fun shareCapture(capture: Bitmap?, params: Map<String?, String?>?, context: Context?)

    fun openRoom(context: Activity, roomId: String, type: String, hostList: ArrayList<out Parcelable>?, reqCode: Int)

    fun isSupportedClass(className: String?): Boolean
}
