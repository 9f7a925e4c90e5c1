package app.camera.view;

import java.util.TimerTask;

/** Ends a licence-mode-2 init whose answer did not come in time. */
public class TimeoutTask extends TimerTask {
    private final SdkContext state;

    public TimeoutTask(SdkContext state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.notifyError(1009, "LICENSE_TIMEOUT");
    }
}
