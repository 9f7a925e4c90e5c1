/*
 * Declares file operations for images: saving or compressing a Bitmap into a File, resolving
 * image, thumbnail and named files, creating temporary files, renaming images and cropping long
 * images; most methods return a nullable File.
 */
package app.router.bridge

import android.graphics.Bitmap

import java.io.File

interface ImageFileManager {
    fun saveBitmap(bitmap: Bitmap?, file: File?): File?
    fun writeToFile(file: File?, videoId: String)
    fun compressBitmap(bitmap: Bitmap?, file: File?, saveQuality: Int): File?
    fun saveThumbnail(picName: String?, resultBitmap: Bitmap?, imagePathType: Int, saveThumbPicture: Boolean): File
    fun getImageFile(name: String?): File?
    fun getThumbFile(fileName: String?): File?
    fun buildImageFile(name: String?, imageType: Int): File?
    fun createTempFile(): File?
    fun cropLongImage(imageFile: File?, picName: String?, imagePathType: Int, isLong: Boolean, heightOffset: Int, longThumbPath: String?): File?
    fun getFileByName(fileName: String): File?
    fun renameImage(oldName: String?, newName: String?, imagePathType: Int, renameThumbPicture: Boolean)
}
