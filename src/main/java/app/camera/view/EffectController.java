package app.camera.view;

import com.megvii.lv5.lib.jni.MegBlur;

/**
 * Configures the contour, mask and colour effects of the native blur engine.
 */
public class EffectController {
    public int maskTexture;
    public int contourTexture;

    public int mode = 0;
    public float transformScale = 1.18f;
    public int colorIndex;
    public boolean initialized = false;

    /**
     * Process-wide singleton. Native setters skip their call while the engine address is 0.
     */
    public static final EffectController INSTANCE = new EffectController();

    public void setMode(int mode) {
        this.mode = mode;
        // Mode 0 uses scale 0.95; any other mode uses 1.18.
        this.transformScale = mode == 0 ? 0.95f : 1.18f;
    }

    public void setBlendStrength(float f) {
        long j = BlurEngine.Holder.INSTANCE.nativeHandle.address;
        if (j != 0)
            MegBlur.nativeSetBlendStrength(j, f);
    }

    public void setColorContour(int i, float f) {
        int[] c2 = CommonUtils.splitColor(i);
        BlurEngine blurEngine = BlurEngine.Holder.INSTANCE;
        int i2 = c2[0];
        int i3 =c2[1];
        int i4 = c2[2];
        long j = blurEngine.nativeHandle.address;
        if (j != 0)
            MegBlur.nativeSetColorContour(j, i2, i3, i4, f);
    }

    public void applyColor(int i, int i2, int i3) {
        // Modes 0 and 1 colour with the given channels at strength 0.7. Other modes ignore them
        // and use colorIndex at strength 0.
        if (mode == 1 || mode == 0) {
            BlurEngine.Holder.INSTANCE.setColoring(0.7f, i, i2, i3);
        } else {
            int[] splitColor = CommonUtils.splitColor(colorIndex);
            BlurEngine.Holder.INSTANCE.setColoring(0.0f, splitColor[0], splitColor[1], splitColor[2]);
        }
    }

    public void prepareMask() {
        applyContour(contourTexture);
        applyMaskBlur(maskTexture);
        applyMaskColor(maskTexture);
        BlurEngine.Holder.INSTANCE.setBlur(2, 1.0f);
    }

    /**
     * Passes texture 0 for the contour, then restores coloring strength 1 and blur level 3.
     */
    public void resetEffects() {
        applyContour(0);
        applyMaskBlur(maskTexture);
        applyMaskColor(maskTexture);
        BlurEngine.Holder.INSTANCE.setColoring(1.0f, 0, 0, 0);
        BlurEngine.Holder.INSTANCE.setBlur(3, 1.0f);
        applyColorSlot(colorIndex);
    }

    public void resetMask() {
        BlurEngine.Holder.INSTANCE.setColoring(1.0f, 0, 0, 0);
        BlurEngine.Holder.INSTANCE.setBlur(3, 1.0f);
        applyColorSlot(colorIndex);
    }

    /**
     * Splits a packed colour into channels for applyColor, exactly as applyColorSlot does.
     */
    public void applyColorIndex(int i) {
        int[] splitColor = CommonUtils.splitColor(i);
        applyColor(splitColor[0], splitColor[1], splitColor[2]);
    }

    public void applyColorSlot(int i) {
        int[] splitColor = CommonUtils.splitColor(i);
        applyColor(splitColor[0], splitColor[1], splitColor[2]);
    }

    public final void applyMaskColor(int i) {
        BlurEngine blurEngine = BlurEngine.Holder.INSTANCE;
        long j = blurEngine.nativeHandle.address;
        if (j != 0)
            MegBlur.nativeSetTextureMaskColor(j, i, 275, 303);
        // Example: blurCenterX 459 and blurCenterY 247.86 give centre (459, 235). Scale is 918 /
        // 275 * 0.95, about 3.17, or about 3.94 at 1.18.
        int i2 = (int) CoordinateManager.INSTANCE.blurCenterX;
        CoordinateManager coordinateManager = CoordinateManager.INSTANCE;
        float f = 0.95f;
        f *= coordinateManager.blurCenterY;
        int i3 = (int) f;
        f = 275;
        f = ((1.0f * coordinateManager.textureWidth) / f) * transformScale;

        long j2 = blurEngine.nativeHandle.address;
        if (j2 != 0)
            MegBlur.nativeSetTransformMaskColor(j2, i2, i3, f);
    }

    public void applyMask() {
        BlurEngine.Holder.INSTANCE.setBlur(2, 1.0f);
    }

    public final void applyContour(int i) {
        BlurEngine blurEngine = BlurEngine.Holder.INSTANCE;
        long j = blurEngine.nativeHandle.address;
        if (j != 0)
            MegBlur.nativeSetTextureContour(j, i, 275, 303);
        int i2 = (int) CoordinateManager.INSTANCE.blurCenterX;
        CoordinateManager coordinateManager = CoordinateManager.INSTANCE;
        float f = 0.95f;
        f *= coordinateManager.blurCenterY;
        int i3 = (int) f ;
        f = 275;
        f = ((1.0f * coordinateManager.textureWidth) / f) * transformScale;

        long j2 = blurEngine.nativeHandle.address;
        if (j2 != 0)
            MegBlur.nativeSetTransformContour(j2, i2, i3, f);
    }

    public final void applyMaskBlur(int i) {
        BlurEngine blurEngine = BlurEngine.Holder.INSTANCE;
        long j = blurEngine.nativeHandle.address;
        if (j != 0)
            MegBlur.nativeSetTextureMaskBlur(j, i, 275, 303);
        // Uses the same centre and scale as applyContour and applyMaskColor.
        int f = (int) CoordinateManager.INSTANCE.blurCenterX;
        CoordinateManager coordinateManager = CoordinateManager.INSTANCE;
        float f2 = 0.95f;
        f2 *= coordinateManager.blurCenterY;
        int i2 = (int) f2;
        f2 = 275;
        f2 = ((1.0f * coordinateManager.textureWidth) / f2) * transformScale;

        long j2 = blurEngine.nativeHandle.address;
        if (j2 != 0)
            MegBlur.nativeSetTransformMaskBlur(j2, f, i2, f2);
    }
}
