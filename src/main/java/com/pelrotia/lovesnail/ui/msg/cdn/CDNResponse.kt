package com.pelrotia.lovesnail.ui.msg.cdn

import androidx.annotation.Keep

/** The upload answer (/v1/upload/image|audio|video): the stored media and their URLs. */
@Keep
class CDNResponse(val data: Data = Data()) {
    @Keep
    class Data(val media: List<Media> = emptyList())

    @Keep
    class Media(val id: String? = null, val url: String = "", val mediaType: String? = null, val duration: Double = 0.0)
}
