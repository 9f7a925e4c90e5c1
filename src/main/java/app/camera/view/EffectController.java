/*
 * Singleton that holds effect state (mode, textures, colour) and pushes it into the native blur
 * engine owned by BlurEngine.Holder.INSTANCE. Every native call first reads the engine's handle
 * address and is skipped while it is 0, so calls made before the engine exists do nothing. The
 * three texture methods share one placement: the centre comes from CoordinateManager's blur centre
 * with Y scaled by 0.95, and the scale is textureWidth / 275 times transformScale.
 * CoordinateManager must therefore be filled before they run.
 */
package app.camera.view;

import com.megvii.lv5.lib.jni.MegBlur;

/**
 * Configures the contour, mask and colour effects of the native blur engine.
 */
public class EffectController {
    /**
     * GL texture names that PreviewRenderer fills on its first surface setup; they stay 0 until
     * then.
     */
    public int maskTexture;
    public int contourTexture;

    public int mode = 0;
    /**
     * Placement multiplier, set by setMode to 0.95 for mode 0 and 1.18 for any other mode; its
     * starting value is 1.18.
     */
    public float transformScale = 1.18f;
    public int colorIndex;
    /**
     * Guards the one-time native setup in PreviewRenderer.onSurfaceChanged; once it is true, later
     * surface changes reuse the existing engine.
     */
    public boolean initialized = false;

    public static final EffectController INSTANCE = new EffectController();

    public void setMode(int mode) {
        this.mode = mode;
        this.transformScale = mode == 0 ? 0.95f : 1.18f;
    }

    public void setBlendStrength(float strength) {
        long address = BlurEngine.Holder.INSTANCE.nativeHandle.address;
        if (address != 0)
            MegBlur.nativeSetBlendStrength(address, strength);
    }

    public void setColorContour(int color, float strength) {
        // splitColor yields the colour's channels at indexes 0, 1 and 2, and these become the
        // three colour arguments.
        int[] rgb = CommonUtils.splitColor(color);
        long address = BlurEngine.Holder.INSTANCE.nativeHandle.address;
        if (address != 0)
            MegBlur.nativeSetColorContour(address, rgb[0], rgb[1], rgb[2], strength);
    }

    public void applyColor(int red, int green, int blue) {
        // Modes 0 and 1 tint with the given channels at 0.7. Any other mode ignores the arguments
        // and uses colorIndex's channels with 0.0 as the first argument.
        if (mode == 1 || mode == 0) {
            BlurEngine.Holder.INSTANCE.setColoring(0.7f, red, green, blue);
        } else {
            int[] splitColor = CommonUtils.splitColor(colorIndex);
            BlurEngine.Holder.INSTANCE.setColoring(0.0f, splitColor[0], splitColor[1], splitColor[2]);
        }
    }

    /**
     * Sets the contour and both mask layers to their loaded textures, then applies blur setting
     * (2, 1.0).
     */
    public void prepareMask() {
        applyContour(contourTexture);
        applyMaskBlur(maskTexture);
        applyMaskColor(maskTexture);
        BlurEngine.Holder.INSTANCE.setBlur(2, 1.0f);
    }

    /**
     * Unlike prepareMask, this passes texture 0 to the contour layer and resets colouring and
     * blur. applyColorSlot then issues a second setColoring call, chosen by mode as in applyColor.
     */
    public void resetEffects() {
        applyContour(0);
        applyMaskBlur(maskTexture);
        applyMaskColor(maskTexture);
        BlurEngine.Holder.INSTANCE.setColoring(1.0f, 0, 0, 0);
        BlurEngine.Holder.INSTANCE.setBlur(3, 1.0f);
        applyColorSlot(colorIndex);
    }

    /**
     * Applies the same colour and blur reset as the end of resetEffects, without touching the
     * textures.
     */
    public void resetMask() {
        BlurEngine.Holder.INSTANCE.setColoring(1.0f, 0, 0, 0);
        BlurEngine.Holder.INSTANCE.setBlur(3, 1.0f);
        applyColorSlot(colorIndex);
    }

    public void applyColorIndex(int color) {
        int[] splitColor = CommonUtils.splitColor(color);
        applyColor(splitColor[0], splitColor[1], splitColor[2]);
    }

    public void applyColorSlot(int color) {
        int[] splitColor = CommonUtils.splitColor(color);
        applyColor(splitColor[0], splitColor[1], splitColor[2]);
    }

    /**
     * Sends the texture first, then its transform. Example: textureWidth 918 and transformScale
     * 1.18 give a scale of 918 / 275 times 1.18, about 3.94.
     */
    public final void applyMaskColor(int texture) {
        BlurEngine blurEngine = BlurEngine.Holder.INSTANCE;
        long address = blurEngine.nativeHandle.address;
        if (address != 0)
            MegBlur.nativeSetTextureMaskColor(address, texture, 275, 303);
        int centerX = (int) CoordinateManager.INSTANCE.blurCenterX;
        CoordinateManager coordinateManager = CoordinateManager.INSTANCE;
        int centerY = (int) (0.95f * coordinateManager.blurCenterY);
        float scale = (coordinateManager.textureWidth / 275) * transformScale;

        // The address is read again before the transform call, so that call sees the handle's
        // current value.
        address = blurEngine.nativeHandle.address;
        if (address != 0)
            MegBlur.nativeSetTransformMaskColor(address, centerX, centerY, scale);
    }

    public void applyMask() {
        BlurEngine.Holder.INSTANCE.setBlur(2, 1.0f);
    }

    /**
     * Same placement as applyMaskColor, for the contour layer; resetEffects passes 0 here instead
     * of contourTexture.
     */
    public final void applyContour(int texture) {
        BlurEngine blurEngine = BlurEngine.Holder.INSTANCE;
        long address = blurEngine.nativeHandle.address;
        if (address != 0)
            MegBlur.nativeSetTextureContour(address, texture, 275, 303);
        int centerX = (int) CoordinateManager.INSTANCE.blurCenterX;
        CoordinateManager coordinateManager = CoordinateManager.INSTANCE;
        int centerY = (int) (0.95f * coordinateManager.blurCenterY);
        float scale = (coordinateManager.textureWidth / 275) * transformScale;

        address = blurEngine.nativeHandle.address;
        if (address != 0)
            MegBlur.nativeSetTransformContour(address, centerX, centerY, scale);
    }

    /**
     * Same placement as applyMaskColor, for the mask blur layer; every shown caller passes
     * maskTexture to both mask methods.
     */
    public final void applyMaskBlur(int texture) {
        BlurEngine blurEngine = BlurEngine.Holder.INSTANCE;
        long address = blurEngine.nativeHandle.address;
        if (address != 0)
            MegBlur.nativeSetTextureMaskBlur(address, texture, 275, 303);
        int centerX = (int) CoordinateManager.INSTANCE.blurCenterX;
        CoordinateManager coordinateManager = CoordinateManager.INSTANCE;
        int centerY = (int) (0.95f * coordinateManager.blurCenterY);
        float scale = (coordinateManager.textureWidth / 275) * transformScale;

        address = blurEngine.nativeHandle.address;
        if (address != 0)
            MegBlur.nativeSetTransformMaskBlur(address, centerX, centerY, scale);
    }
}
