/*
 * Keeps one MDDNSEntrance per server name in a concurrent map; computeIfAbsent creates it once per
 * key even under concurrent calls.
 */
package app.net.dns;

import com.talvetra.mmdns.MDDNSEntrance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One DNS-service instance per DNS server name. */
public class MmdnsInstanceProvider {
    private static final Map<String, MDDNSEntrance> instances = new ConcurrentHashMap<>();

    public static MDDNSEntrance getInstance(String server) {
        // A null server name throws NullPointerException, since ConcurrentHashMap takes no null
        // keys.
        MDDNSEntrance instance = instances.computeIfAbsent(server, k -> new MDDNSEntrance());
        if (instance == null) {
            instance = new MDDNSEntrance();
            instances.put(server, instance);
        }
        return instance;
    }
}
