/*
 * True unless params has "useang" with a value equal to "false" in any case; a null map, a missing
 * key or a null value all count as true.
 */
package util.crypto;

import java.util.Map;

public class AngFlags {
    public static boolean isUseAng(Map<String, String> params) {
        if (params != null) {
            if (params.containsKey("useang")) {
                String useangStr = params.get("useang");
                return !"false".equalsIgnoreCase(useangStr);
            } else {
                return true;
            }
        }
        return true;
    }
}
