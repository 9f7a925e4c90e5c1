/*
 * Passes bytes to Coded.doCommand with code 105 and returns the result as a default-charset
 * string, or "error" when that call returns null.
 */
package app.codec;

import com.talvetra.hdata.android.Coded;

public class DataDecoder {
    public static String decode(byte[] data) {
        byte[] rawData = Coded.doCommand(data, 105);

        if (rawData == null) {
            return "error";
        } else {
            return new String(rawData);
        }
    }
}
