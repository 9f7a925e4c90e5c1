package app.camera.view;

/** What the liveness detector saw in the last frame: the step reached and the detail that step reports. */
public class DetectResult {
    public int step;
    public boolean videoRecord;
    public int actionFailedType;
    public int qualityErrorType;
    public float moveProgress;
    public int actionIndex;
    public int actionType;
    public float liveProgress;
    public int liveFailedType;
}
