package app.probe;

import com.volcengine.mobsecBiz.metasec.listener.ITokenObserver;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** One app's registration with the risk-control bridge (SecurityBridge.register). */
public class AppConfig {
    public String appId, appToken, appKey, appSecret, appName, channel, versionName, updateVersion, manifestVersion;
    public int flagA, flagB, flagC;
    public final Map<String, String> extraParams = new LinkedHashMap<>();
    public final Map<String, String> extraHeaders = new LinkedHashMap<>();
    public final Set<ITokenObserver> observers = new LinkedHashSet<>();

    /** A field as it goes into the registration payload: an unset field is sent as "". */
    public String encode(String value) {
        return value == null ? "" : value;
    }
}
