package app.net.dns;

import android.text.TextUtils;

import com.talvetra.mmdns.MDDNSEntrance;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import v.u_2;

/**
 * Describe: mmdns解析dns
 * <p>
 */
public class MmdnsDns implements u_2 {

    // 为空时使用默认实例，否则使用该服务对应的实例
    private String dnsServer;

    @Deprecated
    public MmdnsDns(){
    }

    public MmdnsDns(String server){
        this.dnsServer = server;
    }

    /**
     * Order: HostCache first, then the mmdns instance, then the u_2.b fallback.
     */
    @Override public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String ip = HostCache.get(hostname);
        if (ip != null) {
            // An IP literal is parsed here without a network lookup.
            return Arrays.asList(InetAddress.getAllByName(ip));
        }
        // A null or empty dnsServer selects the default MDDNSEntrance instance.
        if (TextUtils.isEmpty(dnsServer)) {
            if (MDDNSEntrance.h().N(hostname)) {
                ip = MDDNSEntrance.h().j(hostname);
                if (ip == null) {
                    return u_2.b.lookup(hostname);
                } else {
                    return Arrays.asList(InetAddress.getAllByName(ip));
                }
            } else {
                return u_2.b.lookup(hostname);
            }
        } else {
            // When N is false or j returns null, resolution falls back to u_2.b.
            if (MmdnsInstanceProvider.getInstance(dnsServer).N(hostname)) {
                ip = MmdnsInstanceProvider.getInstance(dnsServer).j(hostname);
                if (ip == null) {
                    return u_2.b.lookup(hostname);
                } else {
                    return Arrays.asList(InetAddress.getAllByName(ip));
                }
            } else {
                return u_2.b.lookup(hostname);
            }
        }
    }
}
