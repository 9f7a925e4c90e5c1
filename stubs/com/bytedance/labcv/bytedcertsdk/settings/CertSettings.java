/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): per-session settings. */
package com.bytedance.labcv.bytedcertsdk.settings;

public class CertSettings {
}
