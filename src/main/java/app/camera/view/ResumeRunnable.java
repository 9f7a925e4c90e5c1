package app.camera.view;

import com.megvii.lv5.sdk.detect.guide.GrantActivity;

/** Runs once the guide page is laid out again: the start button takes the focus, above the bottom bar. */
public class ResumeRunnable implements Runnable {
    private final GrantActivity activity;

    public ResumeRunnable(GrantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.startButton == null) return;
        activity.startButton.bringToFront();
        activity.startButton.requestFocus();
    }
}
