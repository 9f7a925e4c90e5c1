/* Stand-in for the Megvii FaceID lv5 liveness SDK: the detection listener (errorCode 1000 = liveness passed). */
package com.megvii.lv5.sdk.manager;

import com.megvii.lv5.sdk.bean.MegliveLocalFileInfo;

public interface MegLiveDetectListener {
    void onLivenessFileCallback(String livenessFilePath);

    void onPreDetectFinish(int errorCode, String errorMessage);

    void onLivenessLocalFileCallBack(MegliveLocalFileInfo megliveLocalFileInfo);

    void onDetectFinish(int errorCode, String errorMessage, String bizToken);
}
