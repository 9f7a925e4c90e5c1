/*
 * Carries the photo count, compressed image height, video count and Matisse listeners for a
 * selection screen. Both constructors are private, so outside code gets instances only through
 * Builder setters followed by build().
 */
package app.selectphoto

import com.zhihu.matisse.listener.OnCheckedListener
import com.zhihu.matisse.listener.OnSelectedListener

class SelectParams private constructor(
    val maxPhotoSelectNum: Int,
    val imageHeight: Int,//图片压缩后最大高
    val onSelectedListener: OnSelectedListener? = null,
    val onCheckedListener: OnCheckedListener? = null,
    val maxVideoSelectNum: Int = 1
) {

    /**
     * Values map by position, so swapping the Int arguments would silently exchange them.
     */
    private constructor(builder: Builder) : this(
        builder.maxPhotoSelectNum,
        builder.imageHeight,
        builder.onSelectedListener,
        builder.onCheckedListener,
        builder.videoNum
    )


    class Builder {
        // An untouched Builder yields 720 photos, 720 height, one video and null listeners.
        var maxPhotoSelectNum = SelectParams.IMAGE_MAXSIZE
            private set
        var imageHeight = SelectParams.IMAGE_MAXSIZE//图片压缩后最大高
            private set
        // This field has a public setter, so it is writable directly as well as through
        // setMaxVideoSelectNum.
        var videoNum = 1

        var onSelectedListener: OnSelectedListener? = null
            private set
        var onCheckedListener: OnCheckedListener? = null
            private set

        fun setImageHeight(h: Int) {
            imageHeight = h
        }

        fun setMaxPhotoSelectNum(s: Int) {
            maxPhotoSelectNum = s
        }

        fun setOnSelectedListener(l: OnSelectedListener) {
            onSelectedListener = l
        }

        fun setOnCheckedListener(l: OnCheckedListener) {
            onCheckedListener = l
        }

        fun setMaxVideoSelectNum(s: Int) {
            videoNum = s
        }


        // Each call snapshots current values; later setter calls leave built instances unchanged.
        fun build(): SelectParams {
            return SelectParams(this)
        }
    }

    companion object {
        val IMAGE_MAXSIZE = 720
    }
}
