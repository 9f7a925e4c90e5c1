/*
 * Lets the user trim a video file passed in by path, then uploads the trimmed file together with a
 * JPEG cover frame and returns the server's media description to the caller as JSON. initMain
 * checks the path extra and wires the trimmer view to this activity as its listener. The trimmer
 * then calls onStartTrim, followed by onFinishTrim or onFailed. onFinishTrim starts a coroutine
 * that runs getFrameByPath and then uploadFile, which either finishes with RESULT_OK or reports
 * failure on the UI thread. A separate group of helpers (insertVideo, copyFile,
 * copyFileWithStream, getDurationOfVideo, getVideoMimeType) copies a video file into the shared
 * MediaStore video collection.
 */
package com.pelrotia.lovesnail.ui.video

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import com.pelrotia.lightcompressorlibrary.video.VideoTrimListener
import app.ui.binding.ActivityVideoPreviewBinding
import app.net.config.ApiConfig
import app.net.request.CustomHttpRequesterImpl
import network.gson.GsonUtils
import app.pay.dialog.LoadingDialogFragment
import app.base.BaseAct
import app.feed.FeedHelper
import app.media.ui.FloatUtils
import app.media.ui.StorageUtils
import com.pelrotia.lovesnail.ui.video.bean.UploadVideoBean
import app.common.util.ToastUtils
import com.pelrotia.lovesnail.view.dismissDialog
import com.pelrotia.lovesnail.view.showDialog
import talvetra.com.mklibrary.core.utils.MKFileManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class VideoPreviewActivity : BaseAct<ActivityVideoPreviewBinding>(), VideoTrimListener {

    companion object {
        /**
         * Intent extra key for the path of the video to trim; initMain cancels the screen when the
         * value is missing or names no existing file.
         */
        const val EXTRA_EDIT_VIDEO_PATH = "extra_edit_video_path"
    }

    private var videoPath: String? = null

    private var videoSize: Size? = null

    /**
     * Seconds with three decimals, filled by getFrameByPath from the metadata duration in
     * milliseconds.
     */
    private var videoDuration: Float? = null

    /**
     * One dialog instance serves every show and hide request; its isLoading flag is what
     * updateLoaing compares against.
     */
    private val loadingDialog: LoadingDialogFragment = LoadingDialogFragment(false, "视频上传中")

    private fun checkFile(filePath: String) : Boolean {
        return File(filePath).exists()
    }

    /**
     * Streams the source file into the MediaStore entry at uri. Returns false when the resolver
     * gives no stream, the source file is missing, or an exception is thrown; insertVideo then
     * deletes the entry.
     */
    private fun copyFile(context: Context, resolver: ContentResolver, sourceFilePath: String, uri: Uri): Boolean {
        var copy = false
        var outputStream: OutputStream? = null
        var inputStream: InputStream? = null
        try {
            outputStream = resolver.openOutputStream(uri)
            if (outputStream != null) {
                val sourceFile = File(sourceFilePath)
                if (sourceFile.exists()) {
                    inputStream = FileInputStream(sourceFile)
                    copy = copyFileWithStream(outputStream, inputStream)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Returning here skips the close block below.
            return copy
        }
        // Covers the case where the output stream was opened but the source file was missing, so
        // copyFileWithStream never ran and never closed it.
        try {
            inputStream?.close()
            outputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return copy
    }

    /**
     * Copies in 2048-byte chunks until read returns -1 and returns true only after every chunk is
     * written and flushed. Both streams are closed in finally whatever the outcome, so callers
     * must not reuse them.
     */
    private fun copyFileWithStream(outputStream: OutputStream, inputStream: InputStream) : Boolean {
        var res = false
        try {
            inputStream.use { organ ->
                val buff = ByteArray(2048)
                var len: Int

                while (organ.read(buff).also { len = it } != -1) {
                    outputStream.write(buff, 0, len)
                }
                outputStream.flush()
            }
            res = true
        } catch (e: IOException) {
            // a failed copy is reported through the return value
        } finally {
            try {
                outputStream.close()
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return res
    }

    /**
     * Returns the duration in milliseconds, or 0 when the file is missing or its metadata cannot
     * be read.
     */
    private fun getDurationOfVideo(filePath: String) : Long {
        if (!checkFile(filePath)) {
            return 0
        }
        var duration = 0L
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(filePath)
            // A null metadata value or any parse failure lands in the catch, which leaves duration
            // at 0.
            duration = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0L").toLong()
        } catch (e: Exception) {
            // unreadable metadata leaves the duration at 0
        } finally {
            // A failing release is swallowed so it cannot replace the result.
            try { retriever.release() } catch (e: Exception) {}
        }
        return duration
    }

    /**
     * Chooses the type from substrings of the lowercased path. "clip.3GP" gives "video/3gp". A
     * path containing "mp4" gives "video/mp4" even if it also contains "3gp", and any other path
     * also gives "video/mp4".
     */
    private fun getVideoMimeType(filePath: String): String {
        val mimeType = filePath.lowercase()
        if (!mimeType.contains("mp4") && !mimeType.contains("mpeg4")) {
            if (mimeType.contains("3gp")) {
                return "video/3gp"
            }
            return "video/mp4"
        }
        return "video/mp4"
    }

    /**
     * Creates a MediaStore video row and then copies the bytes into it. It returns silently when
     * the file is missing or the insert returns null.
     */
    fun insertVideo(context: Context, filePath: String) {
        if (!checkFile(filePath)) {
            return
        }

        val application = context.applicationContext
        val resolver = application.contentResolver
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        else
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI


        var preValue = ContentValues()
        // The name is the file's base name followed by the current milliseconds, with no
        // extension, so repeated inserts of one file get distinct names.
        preValue.put(MediaStore.Audio.Media.DISPLAY_NAME, "${File(filePath).nameWithoutExtension}${System.currentTimeMillis()}")
        preValue.put(MediaStore.Audio.Media.DURATION, getDurationOfVideo(filePath))
        preValue.put(MediaStore.Audio.Media.MIME_TYPE, getVideoMimeType(filePath))
        // DATE_ADDED and DATE_MODIFIED are stored in seconds, hence the division by 1000.
        val currentTimeSecs = System.currentTimeMillis() / 1000
        preValue.put(MediaStore.Audio.Media.DATE_ADDED, currentTimeSecs)
        preValue.put(MediaStore.Audio.Media.DATE_MODIFIED, currentTimeSecs)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            preValue.put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_MOVIES}${File.separator}lovesnailtest${File.separator}")
            // While IS_PENDING is 1, other apps cannot see the entry, so a half-written video
            // never appears.
            preValue.put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val tempUri = resolver.insert(collection, preValue)

        if (tempUri != null) {
            // Clearing IS_PENDING once the copy returns publishes the entry. A failed copy removes
            // the entry instead, so no broken video becomes visible.
            if (!copyFile(context, resolver, filePath, tempUri)) {
                resolver.delete(tempUri, null, null)
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                preValue.clear()
                preValue.put(MediaStore.Audio.Media.IS_PENDING, 0)
                resolver.update(tempUri, preValue, null, null)
            }
        }
    }

    /**
     * Opens another instance of this screen for the given path with request code 1; its result
     * goes to this activity's onActivityResult.
     */
    fun startNewact(path: String) {
        val intent = Intent(this, VideoPreviewActivity::class.java)
        intent.putExtra(EXTRA_EDIT_VIDEO_PATH, path)
        startActivityForResult(intent,  1)
    }

    private fun initView() {
        binding.trimmerView.setOnTrimVideoListener(this)
        // The path goes through Uri.parse as it is, without a file scheme being added.
        binding.trimmerView.setVideoUri(Uri.parse(videoPath))
    }

    override fun onCancel() {
        updateLoaing(false)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Can be reached from the upload coroutine, so all UI work is posted with runOnUiThread. The
     * activity stays open so the user can try again.
     */
    private fun uploadFailed() {
        this.runOnUiThread {
            updateLoaing(false)
            binding.loadClick.visibility = View.GONE
            ToastUtils.showShort("视频上传失败，请重试")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.trimmerView.release()
    }

    override fun onPause() {
        super.onPause()
        binding.trimmerView.onVideoPause()
    }

    /**
     * Runs on the coroutine thread, and the upload call blocks it. The video and the frame are
     * sent in the same order as their content types. Success needs at least two media entries in
     * the response; an empty path, a short response or any exception leads to uploadFailed.
     */
    fun uploadFile(framePath: String?, path: String) {
        try {
            if (TextUtils.isEmpty(framePath) || TextUtils.isEmpty(path)) {
                uploadFailed()
                return
            }
            val request = CustomHttpRequesterImpl()
            val files = mutableListOf(File(path))
            // framePath was checked as non-empty just above.
            files.add(File(framePath!!))
            val contentTypeList = mutableListOf("video/mp4")
            contentTypeList.add("image/jpeg")
            val url = "${ApiConfig.baseUrl}/v1/upload/video"
            val params = mutableMapOf<String, String>().apply {
                put("X-Putong-Cloud-Module", "love-snail")
            }
            val response = request.uploadFiles(
                url,
                null,
                files.toTypedArray(),
                contentTypeList.toTypedArray(),
                params
            )
            val videos = GsonUtils.fromJson2(response, UploadVideoBean::class.java)
            // Two entries are expected: one for the video and one for the cover frame.
            if ((videos.data?.media?.size ?: 0) >= 2) {
                val postVideo = mutableMapOf<String, Any?>()
                postVideo["fileUrl"] = MKFileManager.e(path)
                // Mute state is sent as 1 or 0 rather than as a boolean.
                postVideo["muted"] = if (binding.trimmerView.isMuted) {
                    1
                } else {
                    0
                }

                // If several entries share a type, the later ones overwrite the keys set by
                // earlier ones.
                videos.data?.media?.forEach { media ->
                    if (media.mediaType == "video/mp4") {
                        postVideo["duration"] = media.duration
                        postVideo["media"] = media.mediaType
                        postVideo["name"] = "video"
                        postVideo["url"] = media.url
                        // The size array is read as height first and width second: [1920, 1080]
                        // gives height 1920 and width 1080.
                        if ((media.size?.size ?: 0) >= 2) {
                            val sizeMap = mutableMapOf<String, Any?>()
                            sizeMap["height"] = media.size?.get(0) ?: 0
                            sizeMap["width"] = media.size?.get(1) ?: 0
                            postVideo["size"] = sizeMap
                        }
                    }

                    if (media.mediaType == "image/jpeg") {
                        postVideo["thumbnail"] = media.url
                    }
                }

                val intent = Intent()
                // The caller reads the extra "videos" as a JSON object built from postVideo.
                intent.putExtra("videos", GsonUtils.toJson2(postVideo.toMap()))
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                uploadFailed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            uploadFailed()
        }
    }

    /**
     * A frame extraction that throws gives a null cover path, which uploadFile turns into
     * uploadFailed.
     */
    private fun uploadFileWithFrame(outputPath: String) {
        GlobalScope.launch {
            val coverImagePath = try {
                getFrameByPath(outputPath)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            uploadFile(coverImagePath, outputPath)
        }
    }

    /**
     * A reported output path with no file behind it is treated as an upload failure.
     */
    override fun onFinishTrim(outputPath: String) {
        if (File(outputPath).exists()) {
            uploadFileWithFrame(outputPath)
        } else {
            uploadFailed()
        }
    }

    /**
     * Posted to the UI thread so the callback works whichever thread the trimmer calls it from.
     */
    override fun onStartTrim() {
        this.runOnUiThread {
            updateLoaing(true)
            binding.loadClick.visibility = View.VISIBLE
        }
    }

    /**
     * Grabs a frame with frameAtTime and records the duration and frame size in fields. It writes
     * the frame as a JPEG at quality 80 to a file with a timestamped name in the movies directory
     * and returns that path, or null. An exception from setDataSource is left to the caller.
     */
    fun getFrameByPath(path: String) : String? {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(path)
        // The retriever is released before returning null when no frame can be decoded.
        val bitmap = retriever.frameAtTime ?: return null.also { retriever.release() }

        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        retriever.release()
        if (!duration.isNullOrEmpty()) {
            // For example, "12345" ms becomes 12.345f before roundTo is applied with 3 places.
            videoDuration = FloatUtils.roundTo(duration.toLong() / 1000f, 3)
        }
        videoSize = Size(bitmap.width, bitmap.height)
        val tempFile = File(StorageUtils.getMoviesDir(this), "temp_frame${System.currentTimeMillis()}.jpg")
        // A failure to create the file is only logged. If the file still cannot be opened,
        // FileOutputStream throws an IOException and the method returns null.
        if (!tempFile.exists()) {
            tempFile.parentFile?.mkdirs()
            try {
                tempFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        try {
            FileOutputStream(tempFile).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                stream.flush()
            }
            return tempFile.path
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Invalid input cancels and finishes the screen before initView runs, so the trimmer is only
     * wired to a path that exists.
     */
    override fun initMain() {
        super.initMain()
        FeedHelper.setStatusBarColor(this, Color.parseColor("#f9f9f9"))

        videoSize = Size(0, 0)

        videoPath = intent.getStringExtra(EXTRA_EDIT_VIDEO_PATH)
        if (videoPath.isNullOrEmpty() || !File(videoPath ?: "").exists()) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            ToastUtils.showShort("文件损坏，重新选择")
            return
        }
        initView()
    }

    override fun viewBinding(inflater: LayoutInflater): ActivityVideoPreviewBinding {
        return ActivityVideoPreviewBinding.inflate(inflater)
    }

    override fun onFailed(errorMsg: String?) {
        this@VideoPreviewActivity.runOnUiThread {
            updateLoaing(false)
            binding.loadClick.visibility = View.GONE
            ToastUtils.showShort("视频裁剪失败：${errorMsg}")
        }
    }

    /**
     * Does nothing when the dialog is already in the requested state, so repeated show or hide
     * calls from the trimmer and upload callbacks neither show it twice nor dismiss it again.
     */
    fun updateLoaing(isShow: Boolean) {
        if (loadingDialog.isLoading == isShow) {
            return
        }

        loadingDialog.isLoading = isShow
        if (isShow) {
            showDialog(loadingDialog, supportFragmentManager, "videoPreviewDialog")
        } else {
           dismissDialog(loadingDialog)
        }
    }
}
