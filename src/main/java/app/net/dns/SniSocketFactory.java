/*
 * SSL socket factory that layers TLS over an already connected socket. It reads that socket's
 * remote address and opens a new TLS socket to the same address and port. It then sets the stored
 * host as the SNI name and checks the certificate against that host rather than the address. An
 * MDDNSEntrance session cache is handed to the platform factory.
 */
package app.net.dns;

import android.net.SSLCertificateSocketFactory;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmdns.MDDNSEntrance;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;


public class SniSocketFactory extends SSLSocketFactory {
  private String host;
  private TrustManager[] trustManagers;
  private KeyManager[] keyManagers;
  private boolean verifyHostname = true;

  public SniSocketFactory(String host, TrustManager[] trustManagers, KeyManager[] keyManagers) {
    this.host = host;
    this.trustManagers = trustManagers;
    this.keyManagers = keyManagers;
  }

  public void enableHostnameVerification() {
    this.verifyHostname = true;
  }

  public String getHost() {
    return host;
  }

  @Override
  public Socket createSocket(Socket socket, String domain, int port, boolean autoClose)
      throws IOException {

    // The first domain seen is stored and reused for every later socket, even if a different
    // domain is passed.
    if (this.host == null) {
      this.host = domain;
    }
    MDLog.d(MmdnsConstants.TAG, "customized createSocket. host: " + host);

    // The address is read before the original socket may be closed. The TLS socket is a fresh
    // connection, and the original is closed only when autoClose is true.
    InetAddress address = socket.getInetAddress();
    if (autoClose) {
      socket.close();
    }

    // A handshake timeout of 0 means none.
    SSLCertificateSocketFactory sslSocketFactory =
        (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(0,
            MDDNSEntrance.getSessionCache());

    // Without custom trust or key managers, the factory keeps its defaults.
    if (trustManagers != null) {
      sslSocketFactory.setTrustManagers(trustManagers);
    }

    if (keyManagers != null) {
      sslSocketFactory.setKeyManagers(keyManagers);
    }


    SSLSocket ssl = (SSLSocket) sslSocketFactory.createSocket(address, port);
    if (verifyHostname) {
      sslSocketFactory.setHostname(ssl, host);

      // getSession runs the handshake. If the default verifier rejects the host, the socket is
      // closed before SSLPeerUnverifiedException is thrown.
      SSLSession session = ssl.getSession();
      if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session)) {
        ssl.close();
        throw new SSLPeerUnverifiedException("Cannot verify hostname: " + host);
      }
    }
    return ssl;
  }

  @Override public Socket createSocket() throws IOException {
    return super.createSocket();
  }

  @Override public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
    return null;
  }

  @Override public Socket createSocket(InetAddress host, int port) throws IOException {
    return null;
  }

  @Override public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
    return null;
  }

  @Override public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
    return null;
  }

  @Override public String[] getDefaultCipherSuites() {
    return new String[0];
  }

  @Override public String[] getSupportedCipherSuites() {
    return new String[0];
  }

}
