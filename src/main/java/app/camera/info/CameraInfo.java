/*
 * Holds one camera's properties in public fields and renders them as a JSONObject or a HashMap, in
 * a detailed form (orientation, exposure compensation range, AE/AF region counts, sensor size) or
 * a basic form (name, model, version, vendor, serial, tag, note). Callers fill the fields first.
 * Each converter reads them at call time and rebuilds any list values, so repeated calls reflect
 * the current field values. All four converters return null rather than a partial result if
 * building fails.
 */
package app.camera.info;

import android.os.Build;
import android.util.Range;
import android.util.SizeF;

import androidx.annotation.RequiresApi;

import app.security.NativeStringDecoder;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraInfo {
    /**
     * Starts at 0; loadCameras writes 1 for a front lens and 2 for a back lens, and leaves any
     * other lens value alone.
     */
    public int facing = 0;
    /**
     * -1 marks a value not yet filled in; loadCameras overwrites these from the camera
     * characteristics, with megapixels holding pixel count divided by 10000.
     */
    public int megapixels = -1;
    public int maxAeRegions = -1;
    public int maxAfRegions = -1;
    public int sensorOrientation = -1;
    /**
     * Largest focal length the lens reports; stays 0.0 when the characteristic is absent.
     */
    public float maxFocalLength;
    /**
     * Null until set; the detailed converters add the sensor size only when non-null, as a list of
     * height then width.
     */
    public SizeF physicalSize = null;
    public Range<Integer> exposureCompensationRange = null;
    public String cameraName = "";
    public String cameraModel = "";
    public String cameraVersion = NativeStringDecoder.decode(new byte[]{});
    public String cameraVendor = "";
    public String cameraSerial = "";
    public String cameraNote = "";
    public String cameraTag = "";
    private static final String LOG_TAG = NativeStringDecoder.decode(new byte[]{});
    /**
     * Scratch lists that get a new ArrayList on every detailed conversion, so objects or maps
     * returned earlier keep their own lists.
     */
    private List physicalSizeList = null;
    private List exposureRangeList = null;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JSONObject toJsonDetailed(){
        // Floats go through put(String, double), which throws JSONException for NaN or infinite
        // values. For example, a NaN maxFocalLength makes the method return null instead of a
        // partly filled object.
        JSONObject result = null;
        result = new JSONObject();
        try{
            result.put(NativeStringDecoder.decode(new byte[]{}),facing);
            result.put(NativeStringDecoder.decode(new byte[]{}),megapixels);
            result.put(NativeStringDecoder.decode(new byte[]{}),maxFocalLength);
            result.put(NativeStringDecoder.decode(new byte[]{}),sensorOrientation);
            // Stored as a two-element list [lower, upper], so a range of -12..12 becomes [-12,
            // 12]; the entry is left out entirely when the range is null.
            if (exposureCompensationRange != null){
                exposureRangeList = new ArrayList();
                exposureRangeList.add(exposureCompensationRange.getLower());
                exposureRangeList.add(exposureCompensationRange.getUpper());
                result.put(NativeStringDecoder.decode(new byte[]{}),exposureRangeList);
            }
            result.put(NativeStringDecoder.decode(new byte[]{}),maxAeRegions);
            result.put(NativeStringDecoder.decode(new byte[]{}),maxAfRegions);
            if (physicalSize != null){
                physicalSizeList = new ArrayList();
                physicalSizeList.add(physicalSize.getHeight());
                physicalSizeList.add(physicalSize.getWidth());
                result.put(NativeStringDecoder.decode(new byte[]{}),physicalSizeList);
            }
        }catch (JSONException e) {
            Logger.debug(LOG_TAG,e);
            result = null;
        }
        return result;
    }

    /**
     * Reads only primitive and string fields and, unlike the detailed forms, touches neither Range
     * nor SizeF.
     */
    public JSONObject toJsonBasic(){
        JSONObject result = null;
        result = new JSONObject();
        try{
            result.put(NativeStringDecoder.decode(new byte[]{}),facing);
            result.put(NativeStringDecoder.decode(new byte[]{}),megapixels);
            result.put(NativeStringDecoder.decode(new byte[]{}),maxFocalLength);
            result.put(NativeStringDecoder.decode(new byte[]{}),cameraName);
            result.put(NativeStringDecoder.decode(new byte[]{}),cameraModel);
            result.put(NativeStringDecoder.decode(new byte[]{}),cameraVersion);
            result.put(NativeStringDecoder.decode(new byte[]{}),cameraVendor);
            result.put(NativeStringDecoder.decode(new byte[]{}),cameraSerial);
            result.put(NativeStringDecoder.decode(new byte[]{}),cameraTag);
            result.put(NativeStringDecoder.decode(new byte[]{}),cameraNote);
        }catch (JSONException e) {
            Logger.debug(LOG_TAG,e);
            result = null;
        }
        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Map toMapDetailed(){
        // Same keys and value shapes as toJsonDetailed, but values go into a HashMap as boxed
        // objects, which accepts NaN and null. Any Exception, not only JSONException, is logged
        // and yields null.
        Map result = null;
        result = new HashMap();
        try{
            result.put(NativeStringDecoder.decode(new byte[]{}),facing);
            result.put(NativeStringDecoder.decode(new byte[]{}),megapixels);
            result.put(NativeStringDecoder.decode(new byte[]{}),maxFocalLength);
            result.put(NativeStringDecoder.decode(new byte[]{}),sensorOrientation);
            if (exposureCompensationRange != null){
                exposureRangeList = new ArrayList();
                exposureRangeList.add(exposureCompensationRange.getLower());
                exposureRangeList.add(exposureCompensationRange.getUpper());
                result.put(NativeStringDecoder.decode(new byte[]{}),exposureRangeList);
            }
            result.put(NativeStringDecoder.decode(new byte[]{}),maxAeRegions);
            result.put(NativeStringDecoder.decode(new byte[]{}),maxAfRegions);
            if (physicalSize != null){
                physicalSizeList = new ArrayList();
                physicalSizeList.add(physicalSize.getHeight());
                physicalSizeList.add(physicalSize.getWidth());
                result.put(NativeStringDecoder.decode(new byte[]{}),physicalSizeList);
            }
        }catch (Exception E){
            Logger.debug(LOG_TAG,E);
            result = null;
        }
        return result;
    }

    /**
     * Map counterpart of toJsonBasic; most string fields start as empty strings, so unset ones
     * still appear as entries.
     */
    public Map toMapBasic(){
        Map result = null;
        result = new HashMap();
        try{
            result.put(NativeStringDecoder.decode(new byte[]{}),facing);
            result.put(NativeStringDecoder.decode(new byte[]{}),megapixels);
            result.put(NativeStringDecoder.decode(new byte[]{}),maxFocalLength);
            result.put(NativeStringDecoder.decode(new byte[]{}),cameraName);
            result.put(NativeStringDecoder.decode(new byte[]{}),cameraModel);
            result.put(NativeStringDecoder.decode(new byte[]{}),cameraVersion);
            result.put(NativeStringDecoder.decode(new byte[]{}),cameraVendor);
            result.put(NativeStringDecoder.decode(new byte[]{}),cameraSerial);
            result.put(NativeStringDecoder.decode(new byte[]{}),cameraTag);
            result.put(NativeStringDecoder.decode(new byte[]{}),cameraNote);
        }catch (Exception E){
            Logger.debug(LOG_TAG,E);
            result = null;
        }
        return result;
    }
}
