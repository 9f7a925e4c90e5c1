/* Stand-in for the Megvii lv5 liveness SDK's screen-recording service (MediaProjectionService): the callback its
 * recorder reports to. */
package com.megvii.lv5.sdk.screen.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MediaProjectionService extends Service {
    public interface RecordingCallback {
        void onRecordError();
    }

    public RecordingCallback recordingCallback;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
