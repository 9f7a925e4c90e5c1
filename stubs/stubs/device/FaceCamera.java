/* Stand-in for the front camera used by the face-liveness / face-check SDKs (a device). Tests (or a run) put the image
 * the camera "sees" here; the SDK stand-ins read it: a face image gives a pass (the Megvii detector also needs its licence,
 * which is never granted here), no image gives the SDK's failure code. */
package stubs.device;

public final class FaceCamera {
    private static volatile byte[] frame;

    private FaceCamera() {
    }

    /** Puts an image (encoded bytes) in front of the camera; null takes it away. */
    public static void show(byte[] image) {
        frame = image;
    }

    /** The current frame, or null when nothing (no face) is in front of the camera. */
    public static byte[] capture() {
        byte[] f = frame;
        return f == null || f.length == 0 ? null : f.clone();
    }

    public static boolean faceVisible() {
        return capture() != null;
    }
}
