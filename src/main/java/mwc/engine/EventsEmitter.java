/*
 * Writes each event type's name to the Android debug log under a fixed tag.
 */
package mwc.engine;

import android.util.Log;

import com.talvetra.mwc.sdk.EventType;

public class EventsEmitter {
    private static final String TAG = "MWCEventsEmitter";

    public void logEvent(EventType eventType) {
        Log.d(TAG, eventType.name());
    }
}
