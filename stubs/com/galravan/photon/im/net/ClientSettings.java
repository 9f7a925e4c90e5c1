// Stand-in for the Photon IM SDK's client name resolution (com.galravan.photon.im, not served by
// any registry): the system's DNS.
package com.galravan.photon.im.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class ClientSettings implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
