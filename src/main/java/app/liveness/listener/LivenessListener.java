/*
 * Callbacks for a liveness run: failure with SDK version, progress string, error code and message,
 * and local file info.
 */
package app.liveness.listener;

import com.megvii.lv5.sdk.bean.MegliveLocalFileInfo;

public interface LivenessListener {


    void onFailure(int errorType, String message, String sdkVersion);

    void onProgress(String DelataByte);

    void onError(int errorType, String message) ;
    void onFileInfo(MegliveLocalFileInfo info);
}
