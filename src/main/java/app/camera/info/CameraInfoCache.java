/*
 * Enumerates the device's cameras once through the camera2 CameraManager and caches one detailed
 * map per camera for the rest of the process. getInstance creates the single instance lazily. Its
 * constructor runs loadCameras, which copies each camera's characteristics into a CameraInfo and
 * snapshots it with toMapDetailed into the cached list. getCameraCount and getCameraInfos only
 * read that state, and nothing reloads it after construction. Separate helpers open a camera by
 * integer id through the legacy Camera API.
 */
package app.camera.info;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Size;

import androidx.annotation.RequiresApi;

import app.security.NativeStringDecoder;
import app.device5.context.AppContext;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraInfoCache {
    private static final String LOG_TAG = NativeStringDecoder.decode(new byte[]{});

    private static CameraInfoCache sInstance = null;

    /**
     * Number of ids CameraManager reported. It is set before any camera is read, so it can exceed
     * the size of cameraInfos if loading stops early.
     */
    private int cameraCount;

    /**
     * Maps from CameraInfo.toMapDetailed, in camera id order.
     */
    private List<Map> cameraInfos = new ArrayList();

    /**
     * Load failures are logged and leave the cache empty or partial, so getInstance does not fail.
     */
    private CameraInfoCache() {
        try {
            loadCameras();
        }catch (Exception E){
            Logger.debug(NativeStringDecoder.decode(new byte[]{}),E);
        }
    }

    // Pixel count of the first supported picture size, divided by 10000
    private int estimateMegapixels(int id){
        int result;
        Camera camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        Camera.Size maxSize = supportedPictureSizes.get(0);
        // Integer division; for example, 4000x3000 gives 1200.
        result = maxSize.width*maxSize.height/10000;
        camera.release();
        return result;
    }

    // Pixel count of the largest JPEG output size, divided by 10000
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private int computeMaxMegapixels(CameraCharacteristics characteristics){
        int result;
        StreamConfigurationMap s = characteristics.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // Picks the JPEG output size with the most pixels. Given 1920x1080 and 4032x3024 it takes
        // 4032x3024, which gives 12192768 / 10000 = 1219. An empty size list makes Collections.max
        // throw NoSuchElementException.
        Size largest = Collections.max(
                Arrays.asList(s.getOutputSizes(ImageFormat.JPEG)),
                new CameraInfoCache.SizeComparator());
        result = largest.getWidth() * largest.getHeight() / 10000;
        return result;
    }


    public static class SizeComparator implements Comparator<Size> {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public int compare(Size lhs, Size rhs) {
            // Widens to long before multiplying, so large sizes cannot overflow int, and signum
            // folds the difference into -1, 0 or 1. For example, 4000x3000 against 1920x1080 gives
            // 12000000 - 2073600 > 0, so 1.
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
        }
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check stops two threads from both constructing and loading cameras.
     */
    static public CameraInfoCache getInstance() {
        if (sInstance == null) {
            synchronized (CameraInfoCache.class) {
                if (sInstance == null) {
                    sInstance = new CameraInfoCache();
                }
            }
        }

        return sInstance;
    }

    /**
     * Opens the camera by legacy integer id and returns the focal length from its parameters.
     */
    private float readFocalLength(int id){
        Camera camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        return parameters.getFocalLength();
    }

    private void loadCameras() {
        try {
            // Clearing first means a repeated load replaces the list instead of appending to it.
            cameraInfos.clear();

            // One CameraInfo is shared by every id. Each pass overwrites its fields and
            // toMapDetailed snapshots them, so a field that a pass does not set (facing for an
            // external lens, maxFocalLength without focal lengths) keeps the previous camera's
            // value.
            CameraInfo cameraInfo = new CameraInfo();
            Map<String,Object> map = new HashMap<>();
            try{
                CameraManager cameraManager = (CameraManager) AppContext.get()
                        .getSystemService(NativeStringDecoder.decode(new byte[]{91, 6, 92, 83, 19, 9}));
                final String[] cameraIdList = cameraManager.getCameraIdList();
                // Recorded before the loop, so it counts every id even if a later camera fails to
                // load.
                cameraCount = cameraIdList.length;
                for (String id : cameraIdList) {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                    final Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    // 1 = front lens, 2 = back lens
                    if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                        cameraInfo.facing = 1;
                    } else if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                        cameraInfo.facing = 2;
                    }
                    cameraInfo.megapixels = computeMaxMegapixels(characteristics);
                    float[] focusLenMaxArr = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                    if (focusLenMaxArr != null){
                        // Ascending sort puts the largest focal length last: {4.2, 2.2, 6.8}
                        // becomes {2.2, 4.2, 6.8}, and 6.8 is kept.
                        Arrays.sort(focusLenMaxArr);
                        cameraInfo.maxFocalLength = focusLenMaxArr[focusLenMaxArr.length-1];
                    }
                    // Auto-unboxing here and in the two region counts throws NullPointerException
                    // on a null characteristic. The outer catch logs it, and the loop ends with
                    // only the cameras already added.
                    cameraInfo.sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    cameraInfo.exposureCompensationRange = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
                    cameraInfo.maxAeRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                    cameraInfo.maxAfRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                    cameraInfo.physicalSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                    cameraInfos.add(cameraInfo.toMapDetailed());
                }
            }catch (java.lang.AssertionError E){
                Logger.debug(LOG_TAG,E);
            }
        }catch (Exception E){
            Logger.debug(LOG_TAG,E);
        }
    }

    public int getCameraCount() {
        return cameraCount;
    }

    /**
     * Returns the live cached list, not a copy.
     */
    public List<Map> getCameraInfos() {
        return cameraInfos;
    }
}
