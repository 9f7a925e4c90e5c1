/*
 * Provides one shared LivenessManager. It checks a file against an expected hash, returns encoded
 * device info and passes initialization to a CoreConfig instance. That instance is captured once
 * in a static initializer, so every init call reaches the same object.
 */
package app.liveness.listener;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.megvii.lv5.lib.jni.MegDelta;
import com.megvii.lv5.sdk.manager.MegLiveDetectConfig;

import app.camera.view.CoreConfig;
import app.camera.view.DeviceInfo;
import app.camera.view.BaseManager;
import app.camera.view.FileUtils2;
import app.liveness.response.DetectResponse;

import java.io.File;
import java.util.HashMap;

public class LivenessManager extends BaseManager {
    /**
     * Set once when the class loads; both init methods call it.
     */
    private static CoreConfig delegate;

    static {
        int ret = CoreConfig.version;
        delegate = CoreConfig.CoreConfigHolder.INSTANCE;
    }

    /**
     * Private, so the only instance is InstanceHolder.INSTANCE.
     */
    private LivenessManager(){
    }

    /**
     * JVM class-init rules create the instance lazily, exactly once, on the first call.
     */
    public  static  LivenessManager getInstance(){
        return   InstanceHolder.INSTANCE;
    }

    /**
     * Checks run in order: an empty path or a missing file gives 2100, and an empty hash gives
     * 2000. An empty path with an empty hash therefore yields 2100. Otherwise FileUtils2.checkFile
     * decides.
     */
    public DetectResponse validateFile(String pathstr, String expectedhash) {
        if (TextUtils.isEmpty(pathstr)) {
            return new DetectResponse(2100);
        } else if (TextUtils.isEmpty(expectedhash)) {
            return new DetectResponse(2000);
        } else {
            File file = new File(pathstr);
            if(file.exists()){
              return   FileUtils2.checkFile(file, expectedhash);
            }else{
               return new DetectResponse(2100);
            }
        }

    }
    /**
     * Encodes the device info with MegDelta.encodeDelta, then Base64 with flag 2 (NO_WRAP, no line
     * breaks). It returns "" when the info is empty or encoding gives null or no bytes.
     */
    public String getEncodedDeviceInfo() {
        String deviceInfo = DeviceInfo.deviceInfo;
        if (!TextUtils.isEmpty(deviceInfo)) {
            byte[] deviceInfoBytes = MegDelta.encodeDelta(deviceInfo.getBytes());
            if (deviceInfoBytes != null && deviceInfoBytes.length != 0) {
                return Base64.encodeToString(deviceInfoBytes, 2);
            }
        }

        return "";
    }

    public void init(Context context, MegLiveDetectConfig megLiveDetectConfig, LivenessListener authListener){
        delegate.init(context,megLiveDetectConfig,authListener);
    }

    public void initWithExtras(Context context, MegLiveDetectConfig megLiveDetectConfig, HashMap<String,Object> extras, LivenessListener authListener){
        delegate.init(context,megLiveDetectConfig,authListener);
    }
    public  static final class InstanceHolder{
        public static final LivenessManager INSTANCE = new LivenessManager();
    }
}
