/*
 * Watches the music stream volume and reports changes to a single listener. register installs a
 * broadcast receiver for the volume-changed action. On each broadcast for the music stream, the
 * receiver reads the current level through the controller and passes it on. The receiver reaches
 * the controller only through a WeakReference, and unregister removes the receiver and drops the
 * listener.
 */
package app.media.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public class VolumeController {
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    private Context context;
    private VolumeReceiver receiver;
    private boolean registered = false;
    private AudioManager audioManager;

    private VolumeListener listener;
    public interface VolumeListener {
        void onVolumeChanged(int volume);
    }

    public static class VolumeReceiver extends BroadcastReceiver {
        private WeakReference<VolumeController> controllerRef;

        public VolumeReceiver(VolumeController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other streams are ignored, and a missing stream-type extra reads as
            // -1 and is ignored too.
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction()) &&
                    intent.getIntExtra(EXTRA_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC) {
                VolumeController controller = controllerRef.get();
                if (controller != null) {
                    VolumeListener listener = controller.getListener();
                    if (listener != null) {
                        int volume = controller.getVolume();
                        // A negative reading means no AudioManager was obtained, so the listener
                        // is not called.
                        if (volume >= 0) {
                            listener.onVolumeChanged(volume);
                        }
                    }
                }
            }
        }
    }

    public VolumeController(Context context) {
        this.context = context;
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    public int getVolume() {
        return (audioManager == null) ? -1 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        // Falls back to 15 when no AudioManager is available.
        return (audioManager == null) ? 15 : audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public VolumeListener getListener() {
        return listener;
    }

    public void register() {
        receiver = new VolumeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(VOLUME_CHANGED_ACTION);
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    public void setVolume(int volume) {
        if (audioManager != null) {
            // Flags 0 changes the level without showing the system volume UI or playing a sound.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }

    /**
     * If unregisterReceiver throws, the stack trace is printed and registered and listener keep
     * their values, so a later call tries again.
     */
    public void unregister() {
        if (registered) {
            try {
                context.unregisterReceiver(receiver);
                listener = null;
                registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
