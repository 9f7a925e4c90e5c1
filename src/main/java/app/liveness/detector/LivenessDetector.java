/*
 * Manages one native liveness detector through its handle. createAndLoadModel creates the detector
 * and loads model data into it. The setters push configuration, processFrame runs detection on
 * each camera frame, and the getters read best-image bytes, delta bytes and quality JSON; release
 * frees the detector. Every method locks on the LivenessDetector class object, so calls from all
 * instances and threads run one at a time. Apart from handle creation, native calls are made only
 * while the handle is nonzero; otherwise methods return null, false or an empty value, or do
 * nothing.
 */
package app.liveness.detector;

import android.text.TextUtils;

import com.megvii.lv5.lib.jni.MegLiveDetector;
import com.megvii.lv5.y_2;

import app.camera.view.DebugFlags;
import app.camera.view.DetectResult;
import app.camera.view.EffectController;
import app.liveness.base.BaseLivenessDetector;

public class LivenessDetector extends BaseLivenessDetector {
    /**
     * One object reused for every frame: created in createAndLoadModel and overwritten field by
     * field in processFrame, so a reference a caller holds changes on the next frame.
     */
    public DetectResult result;
    /**
     * Native detector pointer, where 0 means none exists; it is set only by createAndLoadModel and
     * reset to 0 by release.
     */
    public long nativeHandle = 0;

    public LivenessDetector() {
    }

    /**
     * Runs native detection on one frame, then copies the step, the video-record value, the
     * action-failed type and one step-specific detail into the shared result. It returns null
     * without a handle. Step 16, and steps not listed (such as 7, 8 or 10), read no extra detail.
     * Fields a step does not read keep their values from earlier frames: an actionType read at
     * step 4 is still there at step 12.
     */
    public DetectResult processFrame(byte[] imageData, int imageWidth,int imageHeight, int angle, boolean isBack, float zoomFactor, boolean isVerticalFlip, boolean isHorizontalFlip) {
        DetectResult result = null;
        // The lock is class-wide, so a frame cannot run while another thread releases or
        // reconfigures any detector.
        synchronized (LivenessDetector.class){
            if (nativeHandle==0){
                return null;
            }
            // Detection runs first so the step and detail getters below read this frame's state.
            MegLiveDetector.a().nativeLiveDetect(this.nativeHandle, imageData, imageWidth, imageHeight, angle, isBack, zoomFactor, isVerticalFlip, isHorizontalFlip);
            int step=MegLiveDetector.a().getCurrentStep(this.nativeHandle);
            this.result.step=step;
            this.result.videoRecord=MegLiveDetector.a().doActionVideoRecord(this.nativeHandle);
            this.result.actionFailedType=MegLiveDetector.a().getActionFailedType(this.nativeHandle);
            // Which extra detail is read depends on the current detection step
            if (step==0){
                this.result.qualityErrorType=MegLiveDetector.a().getQualityErrorType(this.nativeHandle);
            }else if (step==1){
                this.result.moveProgress=MegLiveDetector.a().getMoveProgress(this.nativeHandle);
            }else if (step==2){
                this.result.qualityErrorType=MegLiveDetector.a().getQualityErrorType(this.nativeHandle);
            }else if (step==3){
                this.result.qualityErrorType=MegLiveDetector.a().getQualityErrorType(this.nativeHandle);
            }else if (step==5){
                this.result.qualityErrorType=MegLiveDetector.a().getQualityErrorType(this.nativeHandle);
            }else if (step==6||step==4){
                this.result.actionIndex=MegLiveDetector.a().getActionCurrentIndex(this.nativeHandle);
                this.result.actionType=MegLiveDetector.a().getActionCurrentType(this.nativeHandle);
            }else if (step==9){
                this.result.qualityErrorType=MegLiveDetector.a().getQualityErrorType(this.nativeHandle);
            }else if (step==11){
                this.result.qualityErrorType=MegLiveDetector.a().getQualityErrorType(this.nativeHandle);
            }else if (step==12){
                this.result.liveProgress=MegLiveDetector.a().getLiveProgress(this.nativeHandle);
            }else if (step==13){
                this.result.qualityErrorType=MegLiveDetector.a().getQualityErrorType(this.nativeHandle);
            }else if (step==14){
                this.result.liveFailedType=MegLiveDetector.a().getLiveFailedType(this.nativeHandle);
            }else if (step==15){
                this.result.qualityErrorType=MegLiveDetector.a().getQualityErrorType(this.nativeHandle);
            }else if (step==16){

            }else if (step==17){
                this.result.liveFailedType=MegLiveDetector.a().getLiveFailedType(this.nativeHandle);
            }
            // Hands back the shared object, not a copy.
            result =this.result;
        }

        return result;
    }

    /**
     * Frees the native detector if present and zeroes the handle, so later calls do nothing and
     * createAndLoadModel can run again. The EffectController singleton is reset even when no
     * handle existed, so a second release call is harmless.
     */
    public void release() {
        synchronized (LivenessDetector.class){
            if (this.nativeHandle !=0){
                MegLiveDetector.a().nativeRelease(this.nativeHandle);
                this.nativeHandle=0;
            }
            EffectController controller = EffectController.INSTANCE;
            controller.initialized = false;
            controller.mode = 0;
        }
    }

    /**
     * Returns the text from the first '{' to the end. It returns "" when the input is null or
     * empty, has no '{', or is at most 3 characters long. For example, "ok:{}" (length 5, '{' at
     * index 3) gives "{}", while "a{}" (length 3) gives "". Callers already hold the class lock,
     * and Java monitors are reentrant, so taking the lock again here does not block.
     */
    public final String extractJsonBody(String originResult) {
       String result="";
        synchronized (LivenessDetector.class){
            if (TextUtils.isEmpty(originResult)){
                return result;
            }
            int indexStart = originResult.indexOf("{");
            int indexEnd = originResult.length();
            if (indexStart >= 0 && indexEnd > 3) {
                return originResult.substring(indexStart, indexEnd);
            }
        }

        return result;
    }

    /**
     * Forwards to setLiveConfig with frame-consistency checking off (flag false, threshold 0, IoU
     * offset 0) and the fixed coefficients 0.57 and 0.3. Like setLiveConfig, it does nothing
     * without a handle.
     */
    public void setLiveConfigDefault(float dabs, float dblinkmin, float dblinkmax, float dhead, float pitch, float yaw,
                                   float roll, float eye, float rotval, float roteuler, float mirthresh, float mirmaxquality,
                                   float mirminlighting, float mirmaxlighting, float motionblur, float pitchthreshold, float yawthreshold,
                                   float rollthreshold, float pitchhighthreshold, int keyMaxRetry, int keepstep, boolean verifyLogEnebled, float validRectPercent) {
        this.setLiveConfig(dabs, dblinkmin, dblinkmax, dhead, pitch, yaw,roll,
                eye, rotval, roteuler, mirthresh, mirmaxquality,mirminlighting,
                mirmaxlighting, motionblur, pitchthreshold, yawthreshold,rollthreshold,
                pitchhighthreshold, keyMaxRetry, keepstep, verifyLogEnebled, validRectPercent,
                false,0,0,0.57f,0.3f);
    }

    /**
     * Sends every threshold to native code in one call. The call is silently ignored before
     * createAndLoadModel succeeds or after release, so configure the detector after creating it.
     */
    public void setLiveConfig(float dabs, float dblinkmin, float dblinkmax, float dhead, float pitch, float yaw,
                              float roll, float eye, float rotval, float roteuler, float mirthresh, float mirmaxquality,
                              float mirminlighting, float mirmaxlighting, float motionblur, float pitchthreshold, float yawthreshold,
                              float rollthreshold, float pitchhighthreshold, int keyMaxRetry, int keepstep, boolean verifyLogEnebled, float validRectPercent,
                              boolean frameConsistFlag, float frameConsistThreshold, float frameConsistIouOffset, float frameConsistccoeffCal, float frameConsistccoeffDis) {
        synchronized (LivenessDetector.class) {
            if (this.nativeHandle == 0) return;
            // frameConsistIouOffset is passed as given, so a caller's 0.2 reaches native as 0.2.
            MegLiveDetector.a().nativeSetLiveConfig(this.nativeHandle, dabs, dblinkmin, dblinkmax, dhead, pitch,  yaw,
                    roll, eye,  rotval,  roteuler,  mirthresh,  mirmaxquality,
                    mirminlighting, mirmaxlighting, motionblur,pitchthreshold, yawthreshold,
                    rollthreshold, pitchhighthreshold,keyMaxRetry, keepstep, verifyLogEnebled,validRectPercent,
                    frameConsistFlag,frameConsistThreshold, frameConsistIouOffset,frameConsistccoeffCal,frameConsistccoeffDis);
        }

    }

    /**
     * Passes the action step and the per-action verify and retry switches unchanged to native
     * code; does nothing without a handle.
     */
    public void setActionBlockConfig(int actionBlockStep, boolean verifyEyeBlinkAction, boolean verifyMouthOpenAction,
                                     boolean verifyHeadPitchAction, boolean verifyHeadYawAction, boolean verifyHeadYaw1Action, boolean verifyHeadYaw2Action,
                                     boolean verifyHeadPitch1Action, boolean verifyHeadPitch2Action, boolean eyeBlinkActionRetry, boolean MouthOoenActionRetry,
                                     boolean verifyHeadPitchActionRetry, boolean verifyHeadYawActionRetry, boolean verifyHeadYaw1ActionRetry, boolean verifyHeadYaw2ActionRetry,
                                     boolean verifyHeadPitch1ActionRetry, boolean verifyHeadPitch2ActionRetry) {
        synchronized (LivenessDetector.class) {
            if (this.nativeHandle == 0) return;
            MegLiveDetector.a().nativeSetActionBlockConfig(this.nativeHandle, actionBlockStep,verifyEyeBlinkAction, verifyMouthOpenAction,
                    verifyHeadPitchAction,verifyHeadYawAction, verifyHeadYaw1Action, verifyHeadYaw2Action,
                    verifyHeadPitch1Action, verifyHeadPitch2Action,  eyeBlinkActionRetry, MouthOoenActionRetry,verifyHeadPitchActionRetry,
                    verifyHeadYawActionRetry, verifyHeadYaw1ActionRetry,verifyHeadYaw2ActionRetry,
                    verifyHeadPitch1ActionRetry, verifyHeadPitch2ActionRetry);
        }

    }

    /**
     * Hands the step and type array to native code as they are; does nothing without a handle.
     */
    public void setBadImageTypes(int badImageStep, int[] badImageTypeArray) {
        synchronized (LivenessDetector.class) {
            if (this.nativeHandle == 0) return;
            MegLiveDetector.a().setBadImageTypeArray(this.nativeHandle, badImageStep, badImageTypeArray);
        }

    }

    public void setWhiteBalanceEnabled(boolean enable) {
        synchronized (LivenessDetector.class) {
            if (this.nativeHandle == 0) return;
            MegLiveDetector.a().enableWhiteBalance(this.nativeHandle, enable);
        }
    }

    /**
     * Gives native code a new action order list; does nothing without a handle.
     */
    public void resetAction(int[] orderList) {
        synchronized (LivenessDetector.class) {
            if (this.nativeHandle == 0) return;
            MegLiveDetector.a().nativeResetAction(this.nativeHandle, orderList);
        }
    }

    /**
     * Creates the native handle, then loads the model bytes into it. It returns false at once if a
     * handle already exists, so release must come first. If creation fails, the handle stays 0 and
     * a retry is possible. If creation succeeds but loading fails, the handle is kept and false is
     * returned, and further calls return false until release.
     */
    public boolean createAndLoadModel(y_2 type, double minFaceSize, double threshold, int width, int height,
                                  int detectDynamicRedundancy, int[] crop, boolean cropAlignSizeEnable, byte[] coefficients,
                                  byte[] zoomIndices, byte[] byteModelCache, String modename, String bdmodelname, int bdmodelint,
                                  long model_key0, long model_key1, long model_key2, long model_key3, float viewYawBorder,
                                  String verifyKey, float moveEuler, float moveBorder, String behaviorKey, int keyframe,
                                  boolean modelCacheEnabled, boolean batchInterruptEnabled, boolean performanceDetectEnabled, boolean defaultLicense,
                                  int versiontype, float flipBrowThreshold, int isAdaptive, int ischeckAdaptive, boolean mutexNchooseLen) {
        boolean result;
        synchronized (LivenessDetector.class) {
            if (this.nativeHandle != 0) return false;
            String license = modename;
            // When DebugFlags.isDebug is set, a fixed string replaces modename as the license.
            if (DebugFlags.isDebug) {
                license = "apiKey";
            }
            // A fresh result is made before the native call, so values from an earlier handle are
            // dropped even if creation fails.
            this.result = new DetectResult();
            // coefficients, zoomIndices, byteModelCache, batchInterruptEnabled and
            // performanceDetectEnabled are kept for nativeLoadModel. Every other argument goes
            // here, with modename sent as license.
            this.nativeHandle = MegLiveDetector.a().nativeCreateHandle(type.ordinal(), minFaceSize, threshold, width, false, height,
                    detectDynamicRedundancy, crop, cropAlignSizeEnable, license, bdmodelname, bdmodelint, model_key0,
                    model_key1, model_key2, model_key3, viewYawBorder, verifyKey, moveEuler, moveBorder, behaviorKey, keyframe,
                    modelCacheEnabled, defaultLicense, versiontype, flipBrowThreshold, isAdaptive,ischeckAdaptive,mutexNchooseLen);
            result = false;
            if (this.nativeHandle != 0) {
                result = MegLiveDetector.a().nativeLoadModel(this.nativeHandle, coefficients, zoomIndices, byteModelCache, batchInterruptEnabled, performanceDetectEnabled);
            }
        }

        return result;
    }

    /**
     * Returns the native best-image bytes, or null when no handle exists.
     */
    public byte[] getImageBest2() {
        synchronized (LivenessDetector.class) {
            if (this.nativeHandle == 0) return null;

            return MegLiveDetector.a().getImageBest(this.nativeHandle);
        }

    }

    /**
     * Asks native code for delta bytes built from the given pictures, paths and mirror info;
     * returns a zero-length array without a handle.
     */
    public byte[] getDelta2(String flags, boolean authMirrorEnabled, boolean readMirrorInfo, String picPath1, String picPath2,
                            byte[] registerPic0, byte[] authPic0, byte[] registerPic1, byte[] authPic1,
                            byte[] encodedMirrorInfo, int distance, int ifCounterOn) {
        synchronized (LivenessDetector.class) {
            if (this.nativeHandle == 0) return "".getBytes();
            byte[] registerPicXBytes = null;
            byte[] authPicXBytes = authPic0;
            byte[] registerPic1XBytes = registerPic1;
            byte[] authPic1XBytes = authPic1;
            // The first picture is only passed on when both mirror flags are set
            if (authMirrorEnabled && readMirrorInfo) {
                registerPicXBytes = registerPic0;
            }
            // The first two picture arguments always reach native code non-null, with zero-length
            // arrays where no picture applies. registerPic1 and authPic1 pass through unchanged
            // and may be null.
            if (registerPicXBytes == null) {
                registerPicXBytes = "".getBytes();
            }
            if (authPicXBytes == null) {
                authPicXBytes = "".getBytes();
            }

            return MegLiveDetector.a().getDelta(this.nativeHandle, flags, authMirrorEnabled, readMirrorInfo, picPath1, picPath2,
                    registerPicXBytes, authPicXBytes, registerPic1XBytes, authPic1XBytes, encodedMirrorInfo, distance, ifCounterOn);
        }
    }

    /**
     * Returns the native quality JSON cut to start at its first '{'. It returns "" without a
     * handle, or when extractJsonBody finds no body.
     */
    public String getPassLivenessQualityInfo() {
        synchronized (LivenessDetector.class) {
            if (this.nativeHandle == 0) return "";
            String result = MegLiveDetector.a().getPassLivenessQualityInfoJson(this.nativeHandle);

            return extractJsonBody(result);
        }

    }

    /**
     * Works like getPassLivenessQualityInfo, but reads the mirror quality JSON.
     */
    public String getPassMirrorQualityInfo() {
        synchronized (LivenessDetector.class) {
            if (this.nativeHandle == 0) return "";
            String result = MegLiveDetector.a().getPassMirrorQualityInfoJson(this.nativeHandle);

            return extractJsonBody(result);
        }

    }

    /**
     * Resets native live-detection state. Like start and stop below, it is silently skipped
     * without a handle, so createAndLoadModel must succeed first.
     */
    public void resetLiveDetect() {
        synchronized (LivenessDetector.class) {
            if (this.nativeHandle == 0) return;
            MegLiveDetector.a().nativeResetLiveDetect(this.nativeHandle);
        }

    }

    /**
     * Starts native live detection; processFrame then reports its progress.
     */
    public void startLiveDetect() {
        synchronized (LivenessDetector.class) {
            if (this.nativeHandle == 0) return;
            MegLiveDetector.a().nativeStartLiveDetect(this.nativeHandle);
        }

    }

    /**
     * Stops native live detection; the handle stays valid until release.
     */
    public void stopLiveDetect() {
        synchronized (LivenessDetector.class) {
            if (this.nativeHandle == 0) return;
            MegLiveDetector.a().nativeStopLiveDetect(this.nativeHandle);
        }

    }
}
