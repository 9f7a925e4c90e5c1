/*
 * Hostname verifier that delegates to AbstractVerifier's shared check, passing true as
 * strictWithSubDomains.
 */
package app.net.dns;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;

@Deprecated
public class LenientHostnameVerifier extends AbstractVerifier {
    @Override
    public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
        this.verify(host, cns, subjectAlts, true);
    }
}
