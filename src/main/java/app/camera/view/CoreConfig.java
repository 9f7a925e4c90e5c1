package app.camera.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.megvii.lv5.lib.jni.MegDelta;
import com.megvii.lv5.sdk.bean.MegliveLocalFileInfo;
import com.megvii.lv5.sdk.manager.MegLiveDetectConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.liveness.listener.LivenessListener;
import stubs.device.FaceCamera;

/**
 * The liveness SDK's detection core behind LivenessManager: checks the request, takes the frame from the front camera,
 * keeps it as the liveness file, hands the packed liveness data on and reports 1000 (LIVENESS_FINISH) when a face was
 * seen, LIVENESS_FAILURE when none was; 1002 for a bad request.
 */
public class CoreConfig {
    public static final int version = 57200;
    public static final String SDK_VERSION = "MegLiveStill 5.7.2A";
    public static final int LIVENESS_FINISH = 1000;
    public static final int ILLEGAL_PARAMETER = 1002;
    public static final int LIVENESS_FAILURE = 3001;

    public static final class InstanceHolder {
        public static final CoreConfig instance = CoreConfigHolder.INSTANCE;
    }

    private LivenessListener listener;

    /** Reports the end of a liveness run started by init (detection screen or guide page) to its listener. */
    public void reportResult(com.megvii.lv5.LivenessResultCode code, String message, String bizToken, byte[] delta) {
        LivenessListener l = listener;
        if (l == null) return;
        if (delta != null && delta.length > 0) l.onProgress(Base64.encodeToString(delta, Base64.NO_WRAP));
        l.onFailure(code.code, code.name(), SDK_VERSION);
    }

    public static final class CoreConfigHolder {
        public static final CoreConfig INSTANCE = new CoreConfig();
    }

    public void init(Context context, MegLiveDetectConfig config, LivenessListener listener) {
        if (listener == null) return;
        this.listener = listener;
        if (context == null) {
            listener.onError(ILLEGAL_PARAMETER, "ILLEGAL_PARAMETER:{Context}");
        } else if (config == null || TextUtils.isEmpty(config.getBizToken())) {
            listener.onError(ILLEGAL_PARAMETER, "ILLEGAL_PARAMETER:{MegLiveDetectConfig:bizToken}");
        } else if (TextUtils.isEmpty(config.getModelPath()) || !new File(config.getModelPath()).isFile()) {
            listener.onError(ILLEGAL_PARAMETER, "ILLEGAL_PARAMETER:{MegLiveDetectConfig:modelPath}");
        } else {
            byte[] frame = FaceCamera.capture();
            if (frame == null) {
                listener.onFailure(LIVENESS_FAILURE, "LIVENESS_FAILURE", SDK_VERSION);
                return;
            }
            File out = new File(new File(context.getFilesDir(), "megvii"), "liveness_" + System.currentTimeMillis() + ".jpg");
            MegliveLocalFileInfo info = new MegliveLocalFileInfo();
            if ((out.getParentFile().isDirectory() || out.getParentFile().mkdirs()) && write(out, frame)) info.setFilePath(out.getAbsolutePath());
            listener.onFileInfo(info);
            listener.onProgress(Base64.encodeToString(MegDelta.encodeDelta(frame), Base64.NO_WRAP));
            listener.onFailure(LIVENESS_FINISH, "LIVENESS_FINISH", SDK_VERSION);
        }
    }

    private static boolean write(File file, byte[] data) {
        try (FileOutputStream os = new FileOutputStream(file)) {
            os.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
