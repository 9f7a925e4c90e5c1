package app.bridge.namespace

import lordazo.annotation.MapParam
import lordazo.annotation.TaskTrack

/** Tracking event of a page's "logUploader.uploadLog" call (type, message, error code and text). */
interface DebugFlags {
    @TaskTrack(page = "mk.web", action = "log.upload", requireId = "mk_log_upload", type = "log", status = TaskTrack.TaskStatus.SUCCESS)
    fun report(@MapParam params: Map<String, String>)
}
