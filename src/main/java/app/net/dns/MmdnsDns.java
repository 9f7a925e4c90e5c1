/*
 * okhttp Dns whose lookup draws on the host cache, an mmdns resolver and the system resolver. The
 * mmdns resolver is the shared MDDNSEntrance instance when no server name was given; otherwise it
 * is the per-server instance from MmdnsInstanceProvider, and an empty name counts as none.
 */
package app.net.dns;

import android.text.TextUtils;

import com.talvetra.mmdns.MDDNSEntrance;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * Describe: mmdns解析dns
 * <p>
 */
public class MmdnsDns implements Dns {

    // 为空时使用默认实例，否则使用该服务对应的实例
    private String dnsServer;

    /**
     * Leaves dnsServer null, so lookups use the shared MDDNSEntrance instance.
     */
    @Deprecated
    public MmdnsDns(){
    }

    public MmdnsDns(String server){
        this.dnsServer = server;
    }

    /**
     * Order: HostCache first, then the mmdns instance, then the Dns.SYSTEM fallback.
     */
    @Override public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String ip = HostCache.get(hostname);
        // The cached value is a single string. getAllByName returns a literal address without a
        // network lookup, but would resolve a hostname.
        if (ip != null) {
            return Arrays.asList(InetAddress.getAllByName(ip));
        }
        if (TextUtils.isEmpty(dnsServer)) {
            if (MDDNSEntrance.getInstance().isResolvable(hostname)) {
                ip = MDDNSEntrance.getInstance().resolve(hostname);
                if (ip == null) {
                    return Dns.SYSTEM.lookup(hostname);
                } else {
                    return Arrays.asList(InetAddress.getAllByName(ip));
                }
            } else {
                return Dns.SYSTEM.lookup(hostname);
            }
        } else {
            // When N is false or j returns null, resolution falls back to Dns.SYSTEM.
            if (MmdnsInstanceProvider.getInstance(dnsServer).isResolvable(hostname)) {
                ip = MmdnsInstanceProvider.getInstance(dnsServer).resolve(hostname);
                if (ip == null) {
                    return Dns.SYSTEM.lookup(hostname);
                } else {
                    return Arrays.asList(InetAddress.getAllByName(ip));
                }
            } else {
                return Dns.SYSTEM.lookup(hostname);
            }
        }
    }
}
