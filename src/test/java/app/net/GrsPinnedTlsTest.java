/*
 * Checks that the pinned socket factory obtained for the application trusts one root certificate
 * and refuses others. Its trust manager must list exactly one issuer, with "Test Root CA" in the
 * subject, and must accept a chain made of that certificate alone. The first root of the
 * platform's default trust manager must then be refused with a CertificateException.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.huawei.hms.framework.network.grs.h.g.a_2;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.KeyStore;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.network.security.client.socket.ssl.PinnedSocketFactory;

/** Job C30: the GRS socket factory trusts exactly the certificates of the grs_sp.bks asset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GrsPinnedTlsTest {
    @Test public void c30_pinnedTrustFromAsset() throws Exception {
        Security.addProvider(new BouncyCastleProvider()); // the BKS key store type that Android has built in
        // The cast fails with ClassCastException, before any trust check runs, if the returned
        // factory is not a PinnedSocketFactory.
        PinnedSocketFactory factory = (PinnedSocketFactory) a_2.a(RuntimeEnvironment.getApplication());
        X509Certificate[] pinned = factory.trustManager.getAcceptedIssuers();
        assertEquals(1, pinned.length);
        assertTrue(pinned[0].getSubjectX500Principal().getName().contains("Test Root CA"));
        factory.trustManager.checkServerTrusted(pinned, "RSA");

        TrustManagerFactory system = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted roots, which
        // supply a certificate from outside the pinned store.
        system.init((KeyStore) null);
        X509Certificate other = ((X509TrustManager) system.getTrustManagers()[0]).getAcceptedIssuers()[0];
        try {
            factory.trustManager.checkServerTrusted(new X509Certificate[]{other}, "RSA");
            fail("a certificate outside the pinned store was trusted");
        } catch (CertificateException expected) {
            // pinned
        }
    }
}
