/*
 * Wraps a native engine handle built from one or more model packages, together with a
 * JTEntireConfig gathered from each package's "Entire.bin" file and a JTResultUtil built on that
 * config. Single bitmaps or byte buffers go to native calls with the handle, and the strings that
 * come back are passed to commonFunc or spamFunc to reach a callback. The GIF methods decode
 * frames with GifDecoder, which needs setContext to have been called first, and combine the
 * per-frame strings with the frame interval through getCommonResult. options is a bitmask shared
 * by every call; addOptions and removeOptions change it, while some methods add FacesDetail for
 * one call only. close zeroes the handle after passing it to rm.
 */
package justice.kit;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.talvetra.justice.JTEntireConfig;
import com.talvetra.justice.JTMtUtil;
import com.talvetra.justice.PixelFormatType;
import com.talvetra.justice.gif.GifDecoder;
import com.talvetra.justice.mediadataprovider.JTMediaDataProvider;
import com.talvetra.justice.mediadataprovider.JTMediaType;
import com.talvetra.justice.result.JTResultOptions;
import com.talvetra.justice.result.JTResultUtil;
import com.talvetra.justice.result.JusticeResult;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * @description Justice模型包引擎的核心类
 */
public final class JusticeKit extends JusticeLoader implements AutoCloseable {
    /**
     * Built last in each constructor, after every config path has been appended.
     */
    private JTResultUtil resultUtil;
    /**
     * Passed to every native call. It becomes 0 after close.
     */
    private long handle;
    /**
     * Bitmask that starts as BusinessDetail.
     */
    private int options;
    /**
     * Holds an application context. It stays null until setContext is called, and every GIF method
     * checks it before decoding.
     */
    private Context context;
    private JTEntireConfig config;

    /**
     * @param resourceDir 模型资源目录
     * @param modelNames  模型包名称，字符串组
     * @description 创建模型包的引擎
     */
    public JusticeKit(String resourceDir, String[] modelNames) {
        // TextUtils.isEmpty is true for both null and "", so either value is rejected before any
        // native call.
        if (TextUtils.isEmpty(resourceDir)) {
            throw new IllegalArgumentException("resource dir empty!");
        }
        this.handle = JTMtUtil.c1(resourceDir, modelNames);
        this.options = JTResultOptions.BusinessDetail.getValue();
        this.config = new JTEntireConfig();
        // modelNames must be non-null because it is iterated here. For example, resourceDir
        // "/data/m" and model "face" append "/data/m/faceEntire.bin" on Android, where the
        // separator is "/".
        for (String modelName : modelNames) {
            config.appendConfigWithPath(resourceDir + File.separator + modelName + "Entire.bin");
        }
        resultUtil = new JTResultUtil(this.config, JTMtUtil.v());
    }

    /**
     * @param pairs 模型包列表：first 为模型名，second 为所在目录
     */
    public JusticeKit(List<Pair<String, String>> pairs) {
        // pairs must be non-null. An empty list is rejected before the native call.
        if (pairs.isEmpty()) {
            throw new IllegalArgumentException("resource dir empty!");
        }
        this.handle = JTMtUtil.c2(pairs);
        this.options = JTResultOptions.BusinessDetail.getValue();
        this.config = new JTEntireConfig();
        for (Pair<String, String> p : pairs) {
            // For a pair ("face", "/data/m"), the path is "/data/m/faceEntire.bin": the second
            // element is the directory and the first is the model name.
            config.appendConfigWithPath(p.second + File.separator + p.first + "Entire.bin");
        }
        resultUtil = new JTResultUtil(this.config, JTMtUtil.v());
    }

    public JTEntireConfig getConfig() {
        return this.config;
    }

    /**
     * Returns "" for an empty path, a missing context or a GIF with no frames, and never calls
     * back with an error. Otherwise it encodes each frame through encodeBitmap using the current
     * options, without FacesDetail, and returns the combined string.
     */
    public String recognizeGif(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        if (this.context == null) {
            Log.e("JusticeKit", "Context is null!");
            return "";
        }

        GifDecoder decoder = new GifDecoder(filePath, this.context);

        ArrayList<Bitmap> imageFrames = decoder.getFrames();
        if (imageFrames == null || imageFrames.isEmpty()) {
            return "";
        }
        ArrayList<String> imageResults = new ArrayList<>();
        for (Bitmap bitmap : imageFrames) {
            String imageResult = encodeBitmap(bitmap);
            imageResults.add(imageResult);
        }
        JusticeResult.CommonResult commonResult = resultUtil.getCommonResult(imageResults, decoder.getFrameInterval(), true);

        return commonResult.getStrResult();
    }

    public void setContext(Context context) {
        // Only the application context is kept, so no Activity is retained. A null argument throws
        // here.
        this.context = context.getApplicationContext();
    }


    @Override
    public void close() {
        // Zeroing the handle means any call made after close passes 0 to the native layer.
        JTMtUtil.rm(this.handle);
        this.handle = 0;
    }

    public void detect(Bitmap bitmap, @NonNull JusticeResult.OnCommonCallback nativeListener) {
        // FacesDetail is ORed into a local copy only, so this.options is unchanged for later
        // calls.
        int mOptions = this.options | JTResultOptions.FacesDetail.getValue();
        String jsonResult = JTMtUtil.r1(this.handle, bitmap, mOptions);

        this.resultUtil.commonFunc(jsonResult, nativeListener);
    }

    public void detectBytes(byte[] bytes, int width, int height, PixelFormatType pixelFormatType, @NonNull JusticeResult.OnCommonCallback nativeListener) {
        int mOptions = this.options | JTResultOptions.FacesDetail.getValue();
        // The pixel format is passed as its index, not as the enum value.
        String jsonResult = JTMtUtil.r2(this.handle, bytes, width, height, pixelFormatType.getIndex(), mOptions);

        this.resultUtil.commonFunc(jsonResult, nativeListener);

    }

    public void detectFrames(JTMediaDataProvider jtMediaDataProvider, @NonNull JusticeResult.OnCommonCallback commonCallback) {
        // errorCode 0 means success. Either check below can replace it before the callback is
        // chosen.
        int errorCode = 0;
        String errorMsg = " ";
        ArrayList<String> results = new ArrayList<>();

        // A null provider and a provider with zero frames both report code -12, with different
        // messages.
        if (jtMediaDataProvider == null) {
            errorMsg = "Input null!";
            errorCode = -12;
        } else {
            int frameCount = jtMediaDataProvider.getImageFramesCount();
            if (frameCount == 0) {
                errorMsg = "image frames empty!";
                errorCode = -12;
            } else {
                // totalTime caps the number of sampled frames at 5, or at 6 for video.
                int totalTime = 5;
                if (jtMediaDataProvider.mediaType() == JTMediaType.VIDEO) {
                    totalTime = 6;
                }
                // Ceiling division keeps the number of samples at or below totalTime. For example,
                // 12 frames of non-video give step (12+4)/5 = 3, sampling indices 0, 3, 6 and 9.
                // As video, 12 frames give step (12+5)/6 = 2, sampling 0, 2, 4, 6, 8 and 10.
                int step = (frameCount + totalTime - 1) / totalTime;
                for (int i = 0; i < frameCount; i += step) {
                    Bitmap bitmap = jtMediaDataProvider.getImageFrameAtIndex(i);
                    // This call uses this.options alone, without the FacesDetail bit that detect
                    // adds.
                    String subResult = JTMtUtil.r1(this.handle, bitmap, this.options);
                    results.add(subResult);
                }
                if (results.isEmpty()) {
                    errorMsg = "predict error!";
                    errorCode = -16;
                }
            }
        }

        if (errorCode != 0) {
            commonCallback.onFailure(errorCode, resultUtil.getErrStr(errorCode, errorMsg));
        } else {
            // Sampled frames carry no timing, so the interval passed is 0.
            JusticeResult.CommonResult commonResult = resultUtil.getCommonResult(results, 0, true);
            commonCallback.onCommonCallback(commonResult);
        }

    }

    public void detectGif(String filePath, @NonNull JusticeResult.OnCommonCallback commonCallback) {
        // The context is checked before the path. Each failure returns immediately after
        // onFailure, so onCommonCallback is never also called.
        if (this.context == null) {
            commonCallback.onFailure(-1, resultUtil.getErrStr(-1, "Context is null!"));
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            commonCallback.onFailure(-12, resultUtil.getErrStr(-12, "Input empty!"));
            return;
        }

        GifDecoder decoder = new GifDecoder(filePath, this.context);

        ArrayList<Bitmap> imageFrames = decoder.getFrames();
        if (imageFrames == null || imageFrames.isEmpty()) {
            commonCallback.onFailure(-14, resultUtil.getErrStr(-14, "Gif decode error!"));
            return;
        }
        // As in detect, FacesDetail applies only to the frames of this call.
        int mOptions = this.options | JTResultOptions.FacesDetail.getValue();
        ArrayList<String> imageResults = new ArrayList<>();
        for (Bitmap bitmap : imageFrames) {
            String imageResult = JTMtUtil.r1(this.handle, bitmap, mOptions);
            imageResults.add(imageResult);
        }
        if (imageResults.isEmpty()) {
            commonCallback.onFailure(-16, resultUtil.getErrStr(-16, "Justice predict error"));
            return;
        }

        JusticeResult.CommonResult commonResult = resultUtil.getCommonResult(imageResults, decoder.getFrameInterval(), true);
        commonCallback.onCommonCallback(commonResult);
    }

    /**
     * Decodes and combines frames like detectGif, but encodes each one through encodeBitmap,
     * without FacesDetail, and reports through onSpamCallback.
     */
    public void checkSpamGif(String filePath, @NonNull JusticeResult.OnSpamCallback spamCallback) {
        int errCode = 0;
        String errStr = "";

        if (this.context == null) {
            spamCallback.onFailure(-1, resultUtil.getErrStr(-1, "Context is null!"));
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            spamCallback.onFailure(-12, resultUtil.getErrStr(-12, "Input empty!"));
            return;
        }

        GifDecoder decoder = new GifDecoder(filePath, this.context);

        ArrayList<Bitmap> imageFrames = decoder.getFrames();
        if (imageFrames == null || imageFrames.isEmpty()) {
            spamCallback.onFailure(-14, resultUtil.getErrStr(-14, "Gif decode error!"));
            return;
        }
        ArrayList<String> imageResults = new ArrayList<>();
        for (Bitmap bitmap : imageFrames) {
            String imageResult = encodeBitmap(bitmap);
            imageResults.add(imageResult);
        }

        if (imageResults.isEmpty()) {
            spamCallback.onFailure(-16, resultUtil.getErrStr(-16, "Justice predict error"));
            return;
        }

        JusticeResult.CommonResult commonResult = resultUtil.getCommonResult(imageResults, decoder.getFrameInterval(), true);
        if (commonResult != null) {
            // The spam flag is true only when spam detail exists and getIsSpam() returns 1. The
            // label falls back to "0" when there is no detail.
            spamCallback.onSpamCallback(commonResult.getSpamDetailInfo() != null && commonResult.getSpamDetailInfo().getIsSpam() == 1,
                    commonResult.getSpamDetailInfo() != null ? commonResult.getSpamDetailInfo().getLabel() : "0", commonResult);
        } else {
            // A null combined result is reported as failure -17.
            errCode = -17;
            errStr = "Predict results error!";
            spamCallback.onFailure(errCode, resultUtil.getErrStr(errCode, errStr));
        }

    }

    public void detectSpam(Bitmap bitmap, @NonNull JusticeResult.OnSpamCallback nativeListener) {
        // Uses the stored options without adding FacesDetail, and routes the returned string
        // through spamFunc.
        String jsonResult = JTMtUtil.r1(this.handle, bitmap, this.options);

        this.resultUtil.spamFunc(jsonResult, nativeListener);
    }

    public void detectSpamBytes(byte[] bytes, int width, int height, PixelFormatType pixelFormatType, @NonNull JusticeResult.OnSpamCallback nativeListener) {
        String jsonResult = JTMtUtil.r2(this.handle, bytes, width, height, pixelFormatType.getIndex(), this.options);

        this.resultUtil.spamFunc(jsonResult, nativeListener);
    }

    /**
     * ORing each value sets its bit, and adding a bit that is already set changes nothing.
     */
    public void addOptions(EnumSet<JTResultOptions> options) {
        for (JTResultOptions op : options) {
            this.options |= op.getValue();
        }
    }

    /**
     * AND with the complement clears only the given bits. For example, options 0b0110 with a value
     * of 0b0100 leaves 0b0010.
     */
    public void removeOptions(EnumSet<JTResultOptions> options) {
        for (JTResultOptions op : options) {
            this.options &= (~op.getValue());
        }
    }

    /**
     * The boolean comes straight from the native call, with no result parsing and no callback.
     */
    public boolean isSpamBitmap(Bitmap bitmap) {
        return JTMtUtil.ism1(this.handle, bitmap);
    }

    public boolean isSpamBytes(byte[] data, int width, int height, PixelFormatType pixelFormatType) {
        return JTMtUtil.ism2(this.handle, data, width, height, pixelFormatType.getIndex());
    }

    /**
     * recognizeGif and checkSpamGif use this to produce each frame's string with the current
     * options.
     */
    public String encodeBitmap(Bitmap bitmap) {
        return JTMtUtil.r1(this.handle, bitmap, this.options);
    }

    public String encodeBytes(byte[] data, int width, int height, PixelFormatType pixelFormatType) {
        return JTMtUtil.r2(this.handle, data, width, height, pixelFormatType.getIndex(), this.options);
    }


}
