/*
 * Collects colour stops for a linear gradient between two points and turns them into an Android
 * LinearGradient. addColorStop parses the colour string and stores it by offset, and build
 * converts the sorted stops into parallel colour and position arrays.
 */
package app.canvas;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class CanvasGradient {

    public float x0, y0, x1, y1;
    /**
     * Sorted ascending by offset, so build emits stops in order; adding a second stop at the same
     * offset replaces the first one's colour.
     */
    public Map<Float, Integer> colorStops = new TreeMap<Float, Integer>(new Comparator<Float>() {
        @Override
        public int compare(Float o1, Float o2) {
            return o1.compareTo(o2);
        }
    });
    public LinearGradient gradient;

    public CanvasGradient(float x0, float y0, float x1, float y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }

    /**
     * Strips all whitespace, then expands three-digit hex such as "#abc" to "#aabbcc" for
     * Color.parseColor. The rgba branch is tested before rgb because "rgba" also contains "rgb";
     * its alpha fraction is scaled to 0..255, so "rgba(255,0,0,0.5)" gives alpha (int)127.5 = 127.
     * Any other string yields Color.RED.
     */
    private int parseColor(String colorStr) {
        String mColorStr = colorStr.replaceAll("\\s*", "");
        String[] rgbValues;
        if (mColorStr.indexOf("#") >= 0) {
            if (mColorStr.length() == 4 && mColorStr.charAt(0) == '#') {
                mColorStr = "#" + mColorStr.charAt(1) + mColorStr.charAt(1) + mColorStr.charAt(2) + mColorStr.charAt(2) + mColorStr.charAt(3) + mColorStr.charAt(3);
            }
            return Color.parseColor(mColorStr);
        } else if (mColorStr.indexOf("rgba") >= 0) {
            // substring(5, length - 1) drops the leading "rgba(" and the trailing ")"; the rgb
            // branch uses 4 to drop "rgb(".
            rgbValues = mColorStr.substring(5, mColorStr.length() - 1).split(",");
            // alpha is given as a fraction in 0..1
            return Color.argb((int) (Float.parseFloat(rgbValues[3]) * 255), Integer.parseInt(rgbValues[0]), Integer.parseInt(rgbValues[1]), Integer.parseInt(rgbValues[2]));
        } else if (mColorStr.indexOf("rgb") >= 0) {
            rgbValues = mColorStr.substring(4, mColorStr.length() - 1).split(",");
            return Color.argb(255, Integer.parseInt(rgbValues[0]), Integer.parseInt(rgbValues[1]), Integer.parseInt(rgbValues[2]));
        }
        return Color.RED;
    }

    public void addColorStop(float k, String el) {
        colorStops.put(k, parseColor(el));
    }

    /**
     * Android's LinearGradient needs at least two colours, so no stops become a gray-to-gray ramp
     * and a single stop is duplicated at positions 0 and 1.
     */
    public LinearGradient build() {
        int len = colorStops.size();
        int i = 0;
        int[] colors;
        float[] positions;
        Iterator<Float> it;
        if (len == 0) {
            colors = new int[]{Color.GRAY, Color.GRAY};
            positions = new float[]{0.0f, 1.0f};
        } else if (len == 1) {
            colors = new int[2];
            colors[0] = colors[1] = (int) colorStops.values().toArray()[0];
            positions = new float[]{0.0f, 1.0f};
        } else {
            it = colorStops.keySet().iterator();
            colors = new int[len];
            positions = new float[len];
            while (it.hasNext()) {
                Float key = it.next();
                System.out.println(key + ":" + colorStops.get(key));
                positions[i] = key;
                colors[i] = colorStops.get(key);
                i++;
            }
        }

        // CLAMP extends the end colours beyond the two points; the result is also kept in the
        // public gradient field.
        gradient = new LinearGradient(x0, y0, x1, y1, colors, positions, Shader.TileMode.CLAMP);

        return gradient;
    }

}
