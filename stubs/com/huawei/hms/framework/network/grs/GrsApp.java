/*
 * Stand-in for com.huawei.hms.framework.network.grs.GrsApp of the HMS network SDK, which is not served.
 * getBrand gives the asset prefix of the brand's GRS files; this app ships its files without one.
 */
package com.huawei.hms.framework.network.grs;

public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    public String getBrand(String separator) {
        return "";
    }
}
