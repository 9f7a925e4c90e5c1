/* Stand-in for the Megvii lv5 liveness SDK's detection screens: each looks through the front camera (stubs.device.FaceCamera)
 * and reports LIVENESS_FINISH when it sees a face, LIVENESS_FAILURE when not, to the SDK core that started the run
 * (app.camera.view.CoreConfig, looked up by name so this folder builds on its own), then closes. */
package com.megvii.lv5.sdk.detect;

import android.app.Activity;
import android.os.Bundle;

import com.megvii.lv5.LivenessResultCode;
import com.megvii.lv5.lib.jni.MegDelta;

import stubs.device.FaceCamera;

public class DetectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        byte[] frame = FaceCamera.capture();
        LivenessResultCode code = frame != null ? LivenessResultCode.LIVENESS_FINISH : LivenessResultCode.LIVENESS_FAILURE;
        byte[] delta = frame == null ? new byte[0] : MegDelta.encodeDelta(frame);
        try {
            Class<?> holder = Class.forName("app.camera.view.CoreConfig$InstanceHolder");
            Object core = holder.getField("instance").get(null);
            core.getClass().getMethod("reportResult", LivenessResultCode.class, String.class, String.class, byte[].class)
                    .invoke(core, code, code.name(), getIntent().getStringExtra("biztoken"), delta);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        finish();
    }
}
