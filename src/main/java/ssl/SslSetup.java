package ssl;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS settings handed to the HTTP client.
 */
public final class SslSetup {

    private SslSetup() {
    }

    /** The socket factory and the trust manager it was built from. */
    public static final class SslParams {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }
}
