package com.talvetra.framework.kotlin

/** Options of image loads; [Model] is what one load asked for. */
class ImageLoaderOptions private constructor() {
    /** The requested image and the size it was asked at. */
    data class Model(val uri: String?, val imageType: ImageType, val width: Int, val height: Int)
}
