/* Stand-in for the tantanapp face-certification SDK: its service interface (prepare, then verify). */
package com.tantanapp.media.ttmediamncertification.intf;

import android.content.Context;

import com.tantanapp.media.ttmediamncertification.FacertificationSDKType;
import com.tantanapp.media.ttmediamncertification.bean.FacertificationPrepareResult;
import com.tantanapp.media.ttmediamncertification.bean.FacertificationResult2;

import java.util.HashMap;
import java.util.Map;

public interface IFacertificationService {
    void prepare(Context context, HashMap<String, Object> params, FacertificationSDKType type, PrepareCallback callback);

    void verify(Context context, FacertificationSDKType type, Map<String, Object> params, VerifyResultCallback callback);

    interface PrepareCallback {
        void onPrepareStart();

        void onPrepareError(FacertificationPrepareResult prepareResult);

        void onPrepareSuccess(FacertificationPrepareResult prepareResult);
    }

    interface VerifyResultCallback {
        void onFinish(FacertificationResult2 verifyResult);
    }
}
