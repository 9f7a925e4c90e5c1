// Stand-in for the Volcengine metasec risk-control SDK (an outside service that no registry here serves):
// hands out one MSManager per app id.
package com.volcengine.mobsecBiz.metasec.ml;

import java.util.HashMap;
import java.util.Map;

public final class MSManagerUtils {
    private static final Map<String, MSManager> managers = new HashMap<>();

    private MSManagerUtils() {}

    public static synchronized MSManager get(String appId) {
        if (appId == null) return null;
        MSManager manager = managers.get(appId);
        if (manager == null) managers.put(appId, manager = new MSManager(appId));
        return manager;
    }
}
