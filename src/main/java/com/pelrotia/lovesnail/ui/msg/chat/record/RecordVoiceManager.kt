/*
 * Records chat voice messages through one shared recorder, times each take, and uploads files that
 * qualify. startRecord prepares a file and starts the recorder, and onRecordFinish stops it. The
 * recorder's listener stamps end times and, on finish, posts onRecorded to the main thread.
 * uploadRecord then checks both the recorder timing and the touch timing before passing the file
 * to uploadAudioFile, which sends it from a coroutine and wraps the reply. The cancel and error
 * paths clear the file reference, so a following uploadRecord takes its too-short branch.
 */
package com.pelrotia.lovesnail.ui.msg.chat.record

import app.net.config.ApiConfig
import app.common.util.ToastUtils
import app.core.base.util.AudioFileNames
import app.utils.AudioInit
import app.platform.media.audio.IAudioRecorder
import app.net.dns.MainThreadUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lib.net.http.api.request.RequestApiHolder
import org.json.JSONObject
import java.io.File

class RecordVoiceManager private constructor() {

    companion object {
        private const val TAG = "RecordVoiceManager"
        /**
         * Created eagerly, so init runs once and the listener is registered a single time on the
         * recorder.
         */
        private val instance = RecordVoiceManager()

        fun getInstance(): RecordVoiceManager = instance
    }

    private var mOnStateChangeListener: IAudioRecorder.OnStateChangeListener? = null
    private var mAudioRecorder: IAudioRecorder? = null
    private var audioFile: File? = null

    /**
     * starTime and endTime are set by recorder callbacks, while the touch pair is set by
     * startRecord and onRecordFinish; uploadRecord needs both spans to be at least 2000 ms.
     */
    private var starTime: Long = 0
    private var endTime: Long = 0
    private var touchStartTime: Long = 0
    private var touchEndTime: Long = 0

    init {
        mAudioRecorder = IAudioRecorder.getInstance()
        audioFile = AudioInit.getAudioFilePath("temp_chat_audio")
        mAudioRecorder?.setOnStateChangeListener(createOnStateChangeListener())
    }

    private fun createOnStateChangeListener(): IAudioRecorder.OnStateChangeListener {
        // The listener is built once; later calls return the same object.
        if (mOnStateChangeListener == null) {
            mOnStateChangeListener = object : IAudioRecorder.OnStateChangeListener {
                override fun onStart() {
                    //录音开始
                    starTime = System.currentTimeMillis()
                }

                override fun onCancel() {
                    //录音取消
                    endTime = System.currentTimeMillis()
                    // The reference is copied before it is cleared, so the cancelled take's file
                    // is deleted while uploadRecord no longer sees it.
                    val saveFile = audioFile
                    audioFile = null
                    if (saveFile != null && saveFile.exists())
                        saveFile.delete()
                }

                override fun onAudioFile(audioFile: File) {
                    endTime = System.currentTimeMillis()
                }

                override fun onError(errCode: Int) {
                    //录音错误
                    endTime = System.currentTimeMillis()
                    // Clears audioFile, so uploadRecord reports the take as too short instead of
                    // uploading it.
                    onRecordCancel()
                    ToastUtils.showShort("录音发生错误 err code:$errCode")
                }

                override fun onFinish(fileName: String) {
                    endTime = System.currentTimeMillis()
                    // Posted so that onRecorded runs on the main thread, as its contract states.
                    MainThreadUtil.post {
                        onRecodeSuccess()
                    }
                }

                override fun onBuffer(key: String, buffer: ByteArray) {
                }

                override fun onHandleFile(handleFile: File, fileName: String, duration: Long) {
                    endTime = System.currentTimeMillis()
                }
            }
        }
        return mOnStateChangeListener!!
    }

    /** Called on the main thread when a recording has ended and its file is written. */
    var onRecorded: (() -> Unit)? = null

    private fun onRecodeSuccess() {
        onRecorded?.invoke()
    }

    private fun stopRecord() {
        MainThreadUtil.removeCallbacks(TAG)
        mAudioRecorder?.stop()
    }

    fun onRecordCancel() {
        MainThreadUtil.removeCallbacks(TAG)
        mAudioRecorder?.cancel()
        audioFile = null
    }

    fun startRecord() {
        audioFile = AudioInit.getAudioFilePath(AudioFileNames.generateName())
        audioFile?.let {
            if (it.exists()) {
                it.delete()
            }
            // The empty file is created up front; if the recorder writes nothing, its zero length
            // fails uploadRecord's check.
            it.createNewFile()
            mAudioRecorder?.start(audioFile?.absolutePath)
        } ?: run {
            ToastUtils.showShort("录音暂不可用")
        }
        // Stamped even when no file could be made, so the touch timing is always updated.
        touchStartTime = System.currentTimeMillis()
    }

    fun onRecordFinish() {
        touchEndTime = System.currentTimeMillis()
        MainThreadUtil.removeCallbacks(TAG)
        stopRecord()
    }

    /**
     * 上传文件
     */
    fun uploadAudioFile(uploadFile: File?, succ: (succObj: JSONObject) -> Unit, err: ((saveMsg: Boolean, errorMsg: String?) -> Unit)? = null) {
        // A null, missing or empty file reports err(false, null) at once and sends no request.
        if (uploadFile == null || !uploadFile.exists() || uploadFile.length() <= 0) {
            err?.invoke(false, null)
            return
        }
        // The upload runs on GlobalScope's default dispatcher, so succ and err are invoked off the
        // main thread.
        GlobalScope.launch {
            val request = RequestApiHolder.getInstance().getRequest()
            val fileList = listOf(uploadFile)
            val mediaTypeList = listOf("audio/m4a")
            try {
                val result = request.upload(ApiConfig.baseUrl + "/v1/upload/audio", null, fileList.toTypedArray(), mediaTypeList.toTypedArray(), mutableMapOf(
                    "X-Putong-Cloud-Module" to "love-snail"
                ))
                val originResultJson = JSONObject(result)
                val status = originResultJson.optInt("ec")
                val errMsg = originResultJson.optString("em")
                // 3 表示成功，1 表示失败
                val apiStatus = if (status == 0 || status == 200) 3 else 1
                val resultJson = JSONObject()
                resultJson.put("status", "$apiStatus").put("message", errMsg).put("data", JSONObject(result))
                succ.invoke(resultJson)
            } catch (ex: Exception) {
                // Any failure, including a reply that is not JSON, reports err(true, null).
                err?.invoke(true, null)
            }
        }
    }

    /**
     * 录音时长足够时回调并上传，否则取消录音
     */
    fun uploadRecord(start: (audioFilePath: String?, duration: Long) -> Unit, succ: (succObj: JSONObject) -> Unit, err: ((saveMsg: Boolean, errorMsg: String?) -> Unit)? = null) {
        // For example, a recorder span of 2500 ms with a touch span of 1800 ms fails and is
        // cancelled. The duration passed to start is the recorder span in milliseconds.
        if (endTime - starTime >= 2000 && touchEndTime - touchStartTime >= 2000 && audioFile != null && audioFile!!.length() > 0) {
            start.invoke(audioFile?.absolutePath, endTime - starTime)
            uploadAudioFile(audioFile, succ, err)
        } else {
            onRecordCancel()
            err?.invoke(false, "说话时间过短")
        }
    }
}
