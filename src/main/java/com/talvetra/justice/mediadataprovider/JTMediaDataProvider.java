package com.talvetra.justice.mediadataprovider;

import android.graphics.Bitmap;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

/**
 * 多媒体数据提供者
 */
public interface JTMediaDataProvider {

    /**
     * 多媒体类型
     */
    JTMediaType mediaType();

    /**
     * 帧数计数
     */
    @IntRange(from = 0L)
    int getImageFramesCount();

    /**
     * 获取某一帧图像
     *
     * @param index 索引
     * @return 帧图像
     */
    @Nullable
    Bitmap getImageFrameAtIndex(@IntRange(from = 0L) int index);
}
