package com.talvetra.justice;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import com.talvetra.justice.mediadataprovider.JTMediaDataProvider;
import com.talvetra.justice.result.JTResultOptions;
import com.talvetra.justice.result.JusticeResult;

import androidx.annotation.NonNull;

import justice.kit.JusticeKit;

import java.util.EnumSet;
import java.util.List;

public final class Justice {

    public static final int INNER_VERSION = 10090;

    private final JusticeKit engine;

    public Justice (List<Pair<String, String>> list) {
        if (list.isEmpty()) {
            throw new IllegalArgumentException("The input is empty!");
        }

        engine = new JusticeKit(list);
    }

    public Justice (String resourceDir, String[] modules) {
        if (resourceDir == null || resourceDir.isEmpty()) {
            throw new IllegalArgumentException("Resource dir empty!!");
        }

        engine = new JusticeKit(resourceDir, modules);
    }

    /**
     * description: 设置是否需要返回APP相关逻辑的格式化结果，可灵活指定
     * @param options 设置业务获取结果的元数据，具体结构见JTResultOptions定义
     */
    public void enableResultOptions(EnumSet<JTResultOptions> options) {
        engine.addOptions(options);
    }

    /**
     * description: 设置是否需要返回APP相关逻辑的格式化结果，可灵活指定
     * @param options 设置业务获取结果的元数据，具体结构见JTResultOptions定义
     */
    public void disableResultOptions(EnumSet<JTResultOptions> options) {
        engine.removeOptions(options);
    }

    public boolean isSpamImage (Bitmap image) {
        return engine.isSpamBitmap(image);
    }

    public boolean isSpamImage (byte[] rgbaData, int width, int height,
                                final PixelFormatType pixelFormat) {
        return engine.isSpamBytes(rgbaData, width, height, pixelFormat);
    }

    /**
     * description: 综合鉴定接口
     * @param image 需要鉴定的图片
     */
    public void predictCommon (Bitmap image, @NonNull JusticeResult.OnCommonCallback commonCallback) {
        engine.detect(image, commonCallback);
    }

    /**
     * description: 综合鉴定接口
     * @param gifPath 需要鉴定的文件路径
     */
    public void predictCommon (String gifPath, @NonNull JusticeResult.OnCommonCallback commonCallback) {
        engine.detectGif(gifPath, commonCallback);
    }

    /**
     * description: 综合鉴定接口
     */
    public void predictCommon (byte[] data, int width, int height, final PixelFormatType pixelFormat,
                               @NonNull JusticeResult.OnCommonCallback commonCallback) {
        engine.detectBytes(data, width, height, pixelFormat, commonCallback);
    }

    public void predictSpam(Bitmap image, @NonNull JusticeResult.OnSpamCallback spamCallback) {
        engine.detectSpam(image, spamCallback);
    }

    public void predictSpam(String gifPath, @NonNull JusticeResult.OnSpamCallback spamCallback) {
        engine.checkSpamGif(gifPath, spamCallback);
    }

    public void predictSpam (byte[] data, int width, int height, final PixelFormatType pixelFormat,
                             @NonNull JusticeResult.OnSpamCallback spamCallback) {
        engine.detectSpamBytes(data, width, height, pixelFormat, spamCallback);
    }

    /**
     * description: 业务鉴定接口
     * @param image 需要鉴定的图片
     */
    public String predict(Bitmap image) {
        return engine.encodeBitmap(image);
    }

    public String predict(byte[] rgbaData, int width, int height, final PixelFormatType pixelFormat) {
        return engine.encodeBytes(rgbaData, width, height, pixelFormat);
    }

    public String predict(String gifPath) {
        return engine.recognizeGif(gifPath);
    }

    public void predict(JTMediaDataProvider dataProvider, @NonNull JusticeResult.OnCommonCallback commonCallback) {
        engine.detectFrames(dataProvider, commonCallback);
    }

    public JTEntireConfig getEntireConfig() {
        if (engine == null) return null;

        return engine.getConfig();
    }

    public void setContext(Context context) {
        engine.setContext(context);
    }
}
