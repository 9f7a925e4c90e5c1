/*
 * Callbacks for a liveness run: failure with SDK version and image bytes, progress string, error,
 * and local file info.
 */
package app.liveness.listener;

import com.megvii.lv5.sdk.bean.MegliveLocalFileInfo;

public interface LivenessImageListener {
    void onFailureWithImage(int errorType, String message, String sdkVersion, byte[] image);

    void onProgress(String DelataByte);

    void onError(int errorType, String message) ;
    void onFileInfo(MegliveLocalFileInfo info);
}
