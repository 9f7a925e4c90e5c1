package app.referee;

import java.util.regex.Pattern;

/**
 * A host and port the referee handed out. {@link #matches} tells an address literal (what the referee
 * hands out) from a host name: a request sent to one keeps its original Host header.
 */
public class HostMatcher {
    private static final Pattern IPV4 = Pattern.compile("^(\\d{1,3})(\\.\\d{1,3}){3}$");

    public final String host;
    public final int port;

    public HostMatcher(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static boolean matches(String host) {
        return host != null && (IPV4.matcher(host).matches() || host.contains(":"));
    }
}
