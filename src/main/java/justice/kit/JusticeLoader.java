/*
 * Loads the native libraries when the class is first initialised, which the JVM does before any
 * JusticeKit, a subclass, can be created.
 */
package justice.kit;

public class JusticeLoader {
    static {

        // The libraries load in the listed order. One failure skips every later load in the list,
        // justice_jni included, and is only printed.
        try{
            System.loadLibrary("c++_shared");
            System.loadLibrary("MNN");
            System.loadLibrary("tensorflowlite_jni");
            System.loadLibrary("opencv_core");
            System.loadLibrary("opencv_imgproc");
            System.loadLibrary("iconv");
            System.loadLibrary("zxing_wechat");
            System.loadLibrary("justice_jni");
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }

    }
}
