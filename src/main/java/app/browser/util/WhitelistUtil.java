/*
 * Checks an id against a fixed one-entry list by exact string match; a null id never matches.
 */
package app.browser.util;

public class WhitelistUtil {
    private static String[] whitelist = {"1415"};

    public static boolean isInWhitelist(String id) {
        for (String siteId : whitelist) {
            if (siteId.equals(id)) {
                return true;
            }
        }

        return false;
    }
}
