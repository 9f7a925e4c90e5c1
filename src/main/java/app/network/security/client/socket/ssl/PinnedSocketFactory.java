/*
 * An SSLSocketFactory whose sockets come from a TLS SSLContext initialised with only the trust
 * manager given, so that manager alone checks server certificates. No key managers are set, so no
 * client certificate is offered, and the default secure random is used. Every cipher-suite and
 * socket method forwards unchanged to that context's factory. The trust manager is public so that
 * it can be handed on together with this factory, as OkHttp's sslSocketFactory(factory,
 * trustManager) takes both.
 */
package app.network.security.client.socket.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/** TLS sockets that trust only the pinned certificates of the trust manager given. */
public class PinnedSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;
    public final X509TrustManager trustManager;

    public PinnedSocketFactory(X509TrustManager trustManager) throws NoSuchAlgorithmException, KeyManagementException {
        this.trustManager = trustManager;
        // "TLS" lets the provider negotiate whichever TLS versions it supports.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{trustManager}, null);
        delegate = context.getSocketFactory();
    }

    @Override public String[] getDefaultCipherSuites() { return delegate.getDefaultCipherSuites(); }

    @Override public String[] getSupportedCipherSuites() { return delegate.getSupportedCipherSuites(); }

    /**
     * Layers TLS over an already connected socket, e.g. one opened through a proxy; with
     * autoClose, closing the TLS socket also closes s.
     */
    @Override public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return delegate.createSocket(s, host, port, autoClose);
    }

    @Override public Socket createSocket(String host, int port) throws IOException { return delegate.createSocket(host, port); }

    @Override public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException {
        return delegate.createSocket(host, port, local, localPort);
    }

    @Override public Socket createSocket(InetAddress host, int port) throws IOException { return delegate.createSocket(host, port); }

    @Override public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) throws IOException {
        return delegate.createSocket(host, port, local, localPort);
    }
}
