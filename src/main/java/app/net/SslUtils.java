package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {
    public static Object[] createSslSocketFactoryAndTrust(InputStream keyStoreFile) {
        try {
            SSLSocketFactory factory = null;
            X509TrustManager trustManager = createTrustManager(keyStoreFile);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            factory = sslContext.getSocketFactory();
            return new Object[]{factory, trustManager};
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }        private static KeyStore createEmptyKeyStore(char[] password) throws GeneralSecurityException {            try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, password);
            return keyStore;
        } catch (IOException e) {            throw new AssertionError(e);
        }
    }        private static X509TrustManager createTrustManager(InputStream certificateFile) throws GeneralSecurityException {            Collection<?> certificates =
            CertificateFactory.getInstance("X.509").generateCertificates(certificateFile);
        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }        char[] password = "".toCharArray();        KeyStore keyStore = createEmptyKeyStore(password);        int index = 0;
        for (Object certificate : certificates) {
            String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, (Certificate) certificate);
        }        KeyManagerFactory keyManagerFactory = KeyManagerFactory
                .getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, password);        TrustManagerFactory trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);        TrustManager trustManagers[] = trustManagerFactory.getTrustManagers();
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:"
                    + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }
}
