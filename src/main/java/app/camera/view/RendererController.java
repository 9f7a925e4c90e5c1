/*
 * Controller contract for a preview renderer. init connects it to a PreviewController and to the
 * frame and texture callbacks defined on PreviewRenderer; the remaining methods set or report
 * rendering options and handle release and reset.
 */
package app.camera.view;

import android.graphics.SurfaceTexture;

import app.camera.view.core.CameraContract;

public interface RendererController extends CameraContract.Controller {

    void init(PreviewController controller, PreviewRenderer.PreviewCallback previewCallback, PreviewRenderer.TextureListener textureListener);

    void release();

    void reset();

    void setSize(int width, int height);

    void setMode(int mode);

    int getMode();

    void setFlip(boolean flipEnabled);

    int getRotation();

    void applyEffect(int effectType, float intensity, String color);

    String getName();

    String getLabel();

    void setColorIndex(int colorIndex);

    void setMirror(boolean mirrorEnabled);

    void setPreviewTexture(SurfaceTexture cameraSurface);
}
