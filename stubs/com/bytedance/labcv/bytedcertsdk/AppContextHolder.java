/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): extra HTTP headers of each request. */
package com.bytedance.labcv.bytedcertsdk;

import java.util.Map;

public interface AppContextHolder {
    Map<String, String> getContext();
}
