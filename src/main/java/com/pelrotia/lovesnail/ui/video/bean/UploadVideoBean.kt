package com.pelrotia.lovesnail.ui.video.bean

import androidx.annotation.Keep
import com.pelrotia.lovesnail.common.bean.Meta

/** Answer of /v1/upload/video: one entry per uploaded file (the clip and its cover frame). */
@Keep
class UploadVideoBean(var meta: Meta? = null, var data: Data? = null) {
    @Keep
    class Data(var media: List<Media>? = null)

    /** size is [height, width]; duration in seconds. */
    @Keep
    class Media(var url: String? = null, var mediaType: String? = null, var duration: Float? = null, var size: List<Int>? = null)
}
