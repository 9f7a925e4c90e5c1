/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the UI theme settings (guide page on/off, protocol link). */
package com.bytedance.labcv.bytedcertsdk.config;

public class ThemeConfig {
    public static final ThemeConfig THEME_CONFIG = new ThemeConfigAdapter();

    private boolean useGuidePage;
    public String protocolUrl;
    public String protocolName;

    public boolean isUseGuidePage() {
        return useGuidePage;
    }

    public void setUseGuidePage(boolean useGuidePage) {
        this.useGuidePage = useGuidePage;
    }

    public void setOcrPageProtocol(String url, String name) {
        this.protocolUrl = url;
        this.protocolName = name;
    }
}
