/*
 * Builds an X509TrustManager from a BKS key store, so certificate chains are checked only against
 * the certificates that store holds, using the platform's default trust algorithm. The constructor
 * loads the store, takes an X509 manager from the factory and closes the stream in every case; the
 * three check methods forward to that manager.
 */
package app.network.security.client.socket.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** Trusts exactly the certificates of a BKS key store (a pinned trust store shipped as an asset). */
public class PinnedTrustManager implements X509TrustManager {
    private final X509TrustManager delegate;

    public PinnedTrustManager(InputStream bks, String password) throws IOException {
        try {
            KeyStore store = KeyStore.getInstance("BKS");
            // A null password fails here too, and the catch below wraps it as IOException; a wrong
            // password or a corrupt store fails in load.
            store.load(bks, password.toCharArray());
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(store);
            X509TrustManager found = null;
            for (TrustManager manager : factory.getTrustManagers()) {
                // When the factory returns several X509 managers, the last one wins.
                if (manager instanceof X509TrustManager) found = (X509TrustManager) manager;
            }
            if (found == null) throw new IOException("no X509 trust manager");
            delegate = found;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot read the trust store", e);
        } finally {
            // The stream is closed on success and on failure alike, so the caller must not reuse
            // it.
            bks.close();
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
