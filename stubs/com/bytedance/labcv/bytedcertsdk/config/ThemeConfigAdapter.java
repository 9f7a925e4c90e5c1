/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the theme settings object the manager holds. */
package com.bytedance.labcv.bytedcertsdk.config;

public class ThemeConfigAdapter extends ThemeConfig {
}
