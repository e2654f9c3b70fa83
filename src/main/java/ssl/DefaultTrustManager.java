/*
 * Wraps the first X509 trust manager of the platform's default TrustManagerFactory and forwards
 * every check and the issuer list to it unchanged. Any failure to find one surfaces when the
 * wrapper is constructed, not during a handshake.
 */
package ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** The platform's own certificate checks, for the hosts whose domain config asks for no pinned verification. */
public class DefaultTrustManager {

    public static class TrustManagerImpl implements X509TrustManager {

        private final X509TrustManager platform;

        public TrustManagerImpl() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                factory.init((KeyStore) null);
                X509TrustManager found = null;
                // Takes the first X509 trust manager in the factory's list; any later ones are
                // ignored.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        found = (X509TrustManager) manager;
                        break;
                    }
                }
                // With none found, construction throws instead of leaving platform null; a
                // GeneralSecurityException from getInstance or init is wrapped in
                // IllegalStateException the same way.
                if (found == null) {
                    throw new IllegalStateException("no X509 trust manager on this platform");
                }
                platform = found;
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // A rejected chain surfaces as the platform's CertificateException.
            platform.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platform.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return platform.getAcceptedIssuers();
        }
    }
}
