package app.camera.view;

/** The guide-page settings of a liveness run: show the face agreement, the credit notice (none = hidden), the delta params. */
public class FaceConfig {
    public boolean guideEnabled = true;
    public String creditNotice = "";
    public String deltaParam = "";
}
