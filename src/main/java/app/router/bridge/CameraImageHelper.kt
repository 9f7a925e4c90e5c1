/*
 * Declares a contract for image handling: building thumbnail names and paths from a nullable guid
 * and a type, renaming files, turning a File into a Uri, supplying a pick request code, taking
 * activity results, and processing or compressing a source image into a named destination.
 */
package app.router.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri

import java.io.File

interface CameraImageHelper {
    fun getThumbPath(guid: String?, type: Int): String?
    fun renameFile(oldName: String, newName: String, imagePathType: Int, renameThumbPicture: Boolean)
    fun getFileUri(context: Context?, imageFile: File): Uri
    fun getPickRequestCode(): Int
    fun buildThumbName(guid: String?, type: Int): String?
    fun handleCropResult(resultCode: Int, data: Intent)
    fun handleResult(resultCode: Int, data: Intent)
    /**
     * processImage and compressImage take the same parameters and both return a nullable path, so
     * callers must handle null.
     */
    fun processImage(srcPath: String, destFileName: String, rotate: Int, imageType: Int, context: Context?): String?
    fun compressImage(path: String, destFileName: String, rotate: Int, imageType: Int, context: Context?): String?
}
