package app.camera.view;

/** Where the face outline sits on the liveness preview: the blur centre and the preview texture width. */
public class CoordinateManager {
    public static final CoordinateManager INSTANCE = new CoordinateManager();

    public float blurCenterX;
    public float blurCenterY;
    public float textureWidth;
}
