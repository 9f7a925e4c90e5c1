/* Stand-in for the tantanapp face-certification SDK's entry point (FaceSdk.getVerifier()). Prepare checks that the
 * session parameters are there; verify looks through the camera stand-in (stubs.device.FaceCamera): a face -> code "0",
 * success; no face -> CODE_NO_FACE. No network, no vendor server. */
package com.tantanapp.media.ttmediamncertification;

import android.content.Context;

import com.tantanapp.media.ttmediamncertification.bean.FacertificationPrepareResult;
import com.tantanapp.media.ttmediamncertification.bean.FacertificationResult2;
import com.tantanapp.media.ttmediamncertification.intf.IFacertificationService;

import java.util.HashMap;
import java.util.Map;

import stubs.device.FaceCamera;

public final class FaceSdk {
    /** The SDK's failure code when no face is seen. */
    public static final String CODE_NO_FACE = "41005";
    public static final String CODE_PARAMS = "41006";

    private static final Verifier VERIFIER = new Verifier();

    private FaceSdk() {
    }

    public static IFacertificationService getVerifier() {
        return VERIFIER;
    }

    static final class Verifier implements IFacertificationService {
        private Map<String, Object> prepared;

        @Override
        public void prepare(Context context, HashMap<String, Object> params, FacertificationSDKType type, PrepareCallback callback) {
            callback.onPrepareStart();
            boolean ok = context != null && params != null && (type == FacertificationSDKType.FACERTIFICATION_SDK_TYPE_ALI
                    ? nonEmpty(params.get("option-key-token")) : nonEmpty(params.get("option-key-face-id")));
            if (!ok) {
                prepared = null;
                callback.onPrepareError(new FacertificationPrepareResult(false, CODE_PARAMS, "missing session parameters"));
                return;
            }
            prepared = new HashMap<>(params);
            callback.onPrepareSuccess(new FacertificationPrepareResult(true, "0", ""));
        }

        @Override
        public void verify(Context context, FacertificationSDKType type, Map<String, Object> params, VerifyResultCallback callback) {
            FacertificationResult2 r = new FacertificationResult2();
            Map<String, Object> p = prepared == null ? new HashMap<>() : prepared;
            r.orderNo = str(p.get("option-key-order-no"));
            r.token = type == FacertificationSDKType.FACERTIFICATION_SDK_TYPE_ALI ? str(params.get("option-key-token")) : str(p.get("option-key-face-id"));
            if (prepared == null) {
                r.code = CODE_PARAMS;
                r.message = "not prepared";
            } else if (FaceCamera.faceVisible()) {
                r.code = "0";
                r.success = true;
            } else {
                r.code = CODE_NO_FACE;
                r.message = "no face detected";
            }
            callback.onFinish(r);
        }

        private static boolean nonEmpty(Object o) {
            return o != null && !o.toString().isEmpty();
        }

        private static String str(Object o) {
            return o == null ? "" : o.toString();
        }
    }
}
