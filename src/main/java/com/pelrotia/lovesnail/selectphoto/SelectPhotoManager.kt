/*
 * Opens the Matisse media picker in one of three modes: images, videos, or a mix chosen by a type
 * code. Each mode finishes with its own request code, so the host Activity's onActivityResult can
 * tell which picker returned. getSelectedPath then reads the chosen paths from the result Intent.
 * All three modes share the same settings: counting, capture, orientation, thumbnail scale, Glide
 * loading, original enable, and the filter and check listeners from SelectParams. They differ in
 * MIME set, selection limits and size value. One lazily created instance is exposed to Kotlin and
 * Java.
 */
package com.pelrotia.lovesnail.selectphoto

import android.app.Activity
import android.content.Intent
import app.selectphoto.SelectParams
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

/**
 * @desc 照片选择公共图层
 */
class SelectPhotoManager private constructor() {

    /**
     * Pass the Intent received in onActivityResult; the declared result may be null.
     */
    fun getSelectedPath(data: Intent?): List<String>? = Matisse.obtainPathResult(data)

    /**
     * 图片多媒体选择
     */
    fun selectMultiMediaType(
        activity: Activity,
        selectBuilder: SelectParams,
        type: Int,
    ) {

        val mimeTypeList = mutableSetOf<MimeType>()
        // For example, 1 gives images only and 0 gives images plus videos. Any other value leaves
        // the set empty, and that empty set is still passed to choose.
        when (type) {
            1 -> mimeTypeList.addAll(MimeType.ofImage())
            0 -> {
                mimeTypeList.addAll(MimeType.ofImage())
                mimeTypeList.addAll(MimeType.ofVideo())
            }
        }

        // Unlike the single-type pickers, this one passes both limits at once and uses the fixed
        // SelectParams.IMAGE_MAXSIZE instead of the caller's imageHeight.
        Matisse.from(activity)
            .choose(mimeTypeList, true)//设置显示视频和照片
            .countable(true)//设置数字显示
            .capture(true)
            .showSingleMediaType(true)
            .imageWidthHeight(SelectParams.IMAGE_MAXSIZE)
            .maxMinSelectable(
                selectBuilder.maxPhotoSelectNum,
                selectBuilder.maxVideoSelectNum
            )
            .addFilter(selectBuilder.onSelectedListener)
            .restrictOrientation(1)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())//设置图片加载的引擎
            .originalEnable(true)
            .addSelectCheckTypeListener(selectBuilder.onCheckedListener)

            .forResult(REQUEST_CODE_CHOOSE_MULTI_MEDIA)
    }

    /**
     * 选择单张图片
     */
    fun selectPhoto(activity: Activity, selectBuilder: SelectParams) {


        // Image picker capped at maxPhotoSelectNum that returns under code 101.
        Matisse.from(activity)
            .choose(MimeType.ofImage(), false)
            .countable(true)//设置数字显示
            .capture(true)
            .maxSelectable(selectBuilder.maxPhotoSelectNum)//最多可选照片
            .showSingleMediaType(true)
            .imageWidthHeight(selectBuilder.imageHeight)
            .addFilter(selectBuilder.onSelectedListener)
            .restrictOrientation(1)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())//设置图片加载的引擎
            .originalEnable(true)
            .addSelectCheckTypeListener(selectBuilder.onCheckedListener)
            .forResult(REQUEST_CODE_CHOOSE_IMG)
    }

    /**
     * 选择视频
     */
    fun selectVideo(activity: Activity, selectBuilder: SelectParams) {


        // Same as selectPhoto except for the video MIME set, the maxVideoSelectNum cap and code
        // 102.
        Matisse.from(activity)
            .choose(MimeType.ofVideo(), false)
            .countable(true)//设置数字显示
            .capture(true)
            .maxSelectable(selectBuilder.maxVideoSelectNum)//最多可选视频
            .showSingleMediaType(true)
            .imageWidthHeight(selectBuilder.imageHeight)
            .addFilter(selectBuilder.onSelectedListener)
            .restrictOrientation(1)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())//设置图片加载的引擎
            .originalEnable(true)
            .addSelectCheckTypeListener(selectBuilder.onCheckedListener)
            .forResult(REQUEST_CODE_CHOOSE_VIDEO)
    }

    companion object {
        /**
         * onActivityResult compares against these codes, so they must stay distinct from each
         * other.
         */
        const val REQUEST_CODE_CHOOSE_IMG = 101//选择图片请求码
        const val REQUEST_CODE_CHOOSE_VIDEO = 102//选择视频请求码
        const val REQUEST_CODE_CHOOSE_MULTI_MEDIA = 103//选择多媒体媒体请求码

        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SelectPhotoManager()
        }

        @get:JvmName("instanceValue")
        val instance: SelectPhotoManager by lazyInstance

        @JvmStatic
        fun getInstance(): SelectPhotoManager = instance

        /**
         * Returns the same object as getInstance(); both read the one lazy instance.
         */
        @JvmStatic
        fun getLazyInstance(): SelectPhotoManager = instance
    }
}
