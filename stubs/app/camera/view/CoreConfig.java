/* Stand-in for the Megvii lv5 liveness SDK's detection core behind LivenessManager (app.camera.view.CoreConfig, which the
 * first commit calls but does not hold). init checks the request (1002 for a bad one), then asks for the run's licence as
 * the SDK's init does: LicenseHandler grants only a licence that the native check (MegAuth) accepts. The licence server is
 * outside code and its stand-in refuses (its answer holds no licence), so the run ends in LICENSE_ERROR. A granted licence
 * would take the run on to the guide page (GrantActivity) with the request's biz token; the guide page and the detection
 * screens report the run's end through reportResult. */
package app.camera.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.megvii.lv5.sdk.bean.MegliveLocalFileInfo;
import com.megvii.lv5.sdk.detect.guide.GrantActivity;
import com.megvii.lv5.sdk.manager.MegLiveDetectConfig;

import java.io.File;

import app.liveness.listener.LivenessImageListener;
import app.liveness.listener.LivenessListener;

public class CoreConfig {
    public static final int version = 57200;
    public static final String SDK_VERSION = "MegLiveStill 5.7.2A";
    public static final int ILLEGAL_PARAMETER = 1002;
    /** The licence server's answer to a run's licence request: its stand-in grants no licence. */
    private static final String LICENCE_ANSWER = "{}";

    public static final class InstanceHolder {
        public static final CoreConfig instance = CoreConfigHolder.INSTANCE;
    }

    private LivenessListener listener;
    /** The model file of the running request, which the detection screens load into the detector. */
    public String modelPath;

    /** Reports the end of a liveness run started by init (detection screen or guide page) to its listener. */
    public void reportResult(com.megvii.lv5.LivenessResultCode code, String message, String bizToken, byte[] delta) {
        LivenessListener l = listener;
        if (l == null) return;
        if (delta != null && delta.length > 0) l.onProgress(Base64.encodeToString(delta, Base64.NO_WRAP));
        l.onFailure(code.code, message, SDK_VERSION);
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
            modelPath = config.getModelPath();
            SdkContext state = SdkContext.Dispatcher.INSTANCE;
            state.appContext = context.getApplicationContext();
            state.listener = new LivenessImageListener() {
                @Override
                public void onFailureWithImage(int errorType, String message, String sdkVersion, byte[] image) {
                    listener.onFailure(errorType, message, sdkVersion);
                }

                /** The licence is granted (its expiry): the run goes on at the guide page. */
                @Override
                public void onProgress(String expiry) {
                    context.startActivity(new Intent(context, GrantActivity.class).putExtra("biztoken", config.getBizToken())
                            .putExtra("host", config.getHost()).putExtra("language", config.getLanguage())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }

                @Override
                public void onError(int errorType, String message) {
                    listener.onError(errorType, message);
                }

                @Override
                public void onFileInfo(MegliveLocalFileInfo info) {
                    listener.onFileInfo(info);
                }
            };
            new LicenseHandler(state, CommonUtils.getKey()).onLicenceAnswer(LICENCE_ANSWER);
        }
    }
}
