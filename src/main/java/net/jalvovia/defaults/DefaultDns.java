package net.jalvovia.defaults;

import app.net.dns.MmdnsDns;

/** The client's default resolver: the host cache and DNS service first ({@link MmdnsDns}), then the system. */
public class DefaultDns extends MmdnsDns {
    public DefaultDns() {
        super(null);
    }
}
