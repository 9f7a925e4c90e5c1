/*
 * MediaRecorder error listener that forwards every recorder error to the service's
 * recordingCallback and drops the what and extra codes; with no callback set, the error is
 * ignored.
 */
package app.camera.view;

import android.media.MediaRecorder;

import com.megvii.lv5.sdk.screen.service.MediaProjectionService;

public class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    public final MediaProjectionService service;

    public RecorderErrorListener(MediaProjectionService MediaProjectionService) {
        this.service = MediaProjectionService;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        if (service.recordingCallback != null)
            service.recordingCallback.onRecordError();
    }
}
