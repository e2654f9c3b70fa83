/*
 * Lazily builds and caches the platform's default X509 trust manager and a TLS socket factory that
 * uses it. Both methods are synchronized on the class, so concurrent first calls build one
 * instance of each. The socket factory builds the trust manager first when it is needed.
 */
package od;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS with the platform's trusted certificate authorities.
 */
public final class SslConfig {

    private static X509TrustManager trustManager;
    private static SSLSocketFactory socketFactory;

    private SslConfig() {
    }

    public static synchronized X509TrustManager trustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trusted certificates.
                factory.init((KeyStore) null);
                // The first X509TrustManager in the list is taken.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) manager;
                        break;
                    }
                }
            } catch (GeneralSecurityException e) {
                // A failure leaves the field null, so the next call tries again.
                throw new IllegalStateException(e);
            }
            if (trustManager == null) {
                throw new IllegalStateException("no X509TrustManager");
            }
        }
        return trustManager;
    }

    public static synchronized SSLSocketFactory sslSocketFactory() {
        if (socketFactory == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // Null key managers offer no client certificate, and a null SecureRandom uses the
                // default source.
                context.init(null, new TrustManager[]{trustManager()}, null);
                socketFactory = context.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return socketFactory;
    }
}
