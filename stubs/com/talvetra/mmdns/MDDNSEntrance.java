/*
 * Stand-in for com.talvetra.mmdns.MDDNSEntrance, the entry of the vendor's own DNS service (HTTP DNS with
 * a native resolver), which is not available. Without that service no host is resolved here: every
 * caller falls back to the system resolver, the host cache or the referee redirect, as it does when the
 * service has no answer.
 */
package com.talvetra.mmdns;

import android.net.SSLSessionCache;

public class MDDNSEntrance {
    private static final MDDNSEntrance INSTANCE = new MDDNSEntrance();

    public static MDDNSEntrance getInstance() {
        return INSTANCE;
    }

    /** Whether the service has an address for this host: never, without the service. */
    public boolean isResolvable(String host) {
        return false;
    }

    /** The address the service resolved for this host, or null. */
    public String resolve(String host) {
        return null;
    }

    /** The TLS session cache shared by the service's sockets; null means none. */
    public static SSLSessionCache getSessionCache() {
        return null;
    }
}
