/* Stand-in for the Megvii lv5 liveness SDK's detection screens: each runs the SDK's frame detector (LivenessDetector) on
 * what the front camera (stubs.device.FaceCamera) sees. The detector's handle needs the licence that the SDK's init
 * granted (see MegLiveDetector): without it nothing is detected. It reports LIVENESS_FINISH when the detector passes the
 * face, LIVENESS_FAILURE when not, to the SDK core that started the run (app.camera.view.CoreConfig), then closes. */
package com.megvii.lv5.sdk.detect;

import android.app.Activity;
import android.os.Bundle;

import com.megvii.lv5.LivenessResultCode;
import com.megvii.lv5.y_2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.camera.view.CoreConfig;
import app.camera.view.DetectResult;
import app.liveness.detector.LivenessDetector;
import stubs.device.FaceCamera;

public class DetectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreConfig core = CoreConfig.InstanceHolder.instance;
        byte[] frame = FaceCamera.capture();
        LivenessDetector detector = new LivenessDetector();
        DetectResult seen = frame != null && detector.createAndLoadModel(y_2.ACTION, 0.0, 0.0, 640, 480, 0, null, false, model(core.modelPath),
                null, null, "", "", 0, 0, 0, 0, 0, 0f, "", 0f, 0f, "", 0, false, false, false, false, 0, 0f, 0, 0, false)
                ? detector.processFrame(frame, 640, 480, 0, false, 1f, false, false) : null;
        LivenessResultCode code = seen != null && seen.step == 16 ? LivenessResultCode.LIVENESS_FINISH : LivenessResultCode.LIVENESS_FAILURE;
        byte[] delta = code == LivenessResultCode.LIVENESS_FINISH
                ? detector.getDelta2("", false, false, null, null, null, null, null, null, null, 0, 0) : new byte[0];
        detector.release();
        core.reportResult(code, code.name(), getIntent().getStringExtra("biztoken"), delta);
        finish();
    }

    private static byte[] model(String path) {
        try {
            return path == null ? null : Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
