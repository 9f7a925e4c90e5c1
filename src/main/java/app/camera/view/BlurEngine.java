package app.camera.view;

import com.megvii.lv5.lib.jni.MegBlur;

/** The native blur engine of the liveness preview (its handle is 0 until the preview makes it). */
public class BlurEngine {
    public static final class Holder {
        public static final BlurEngine INSTANCE = new BlurEngine();
    }

    public static final class NativeHandle {
        public long address;
    }

    public final NativeHandle nativeHandle = new NativeHandle();

    public void setColoring(float strength, int r, int g, int b) {
        if (nativeHandle.address != 0) MegBlur.nativeSetColoring(nativeHandle.address, strength, r, g, b);
    }

    public void setBlur(int level, float strength) {
        if (nativeHandle.address != 0) MegBlur.nativeSetBlur(nativeHandle.address, level, strength);
    }
}
