/*
 * Implements the same download request contract over HttpURLConnection. FallbackFactory opens and
 * configures a connection without connecting it, and UrlConnectionConfig passes headers, execution
 * and response reading straight to that connection. The same order applies as with any HttpConfig:
 * add headers, execute, read, then release.
 */
package http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Download requests over the platform's HttpURLConnection, for when OkHttp is not at hand.
 */
public final class HttpConfigs {

    private HttpConfigs() {
    }

    public static class UrlConnectionConfig implements HttpConfig {

        private final HttpURLConnection connection;

        public UrlConnectionConfig(HttpURLConnection connection) {
            this.connection = connection;
        }

        @Override
        public void addHeader(String name, String value) {
            connection.addRequestProperty(name, value);
        }

        @Override
        public int execute() throws IOException {
            // getResponseCode would connect by itself; the explicit connect surfaces connection
            // errors first.
            connection.connect();
            return connection.getResponseCode();
        }

        @Override
        public InputStream getInputStream() throws IOException {
            // For a status of 400 or higher, HttpURLConnection throws IOException here instead of
            // returning the body. The error body is available only from getErrorStream.
            return connection.getInputStream();
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            // The header map includes a null key whose value is the status line.
            return connection.getHeaderFields();
        }

        @Override
        public String getResponseHeader(String name) {
            return connection.getHeaderField(name);
        }

        @Override
        public void release() {
            // Opening the input stream throws for an error status. In that case the catch closes
            // the error stream if there is one and disconnects. A successful close does not
            // disconnect.
            try {
                InputStream inputStream = connection.getInputStream();
                if (inputStream != null) inputStream.close();
            } catch (IOException ignored) {
                InputStream errorStream = connection.getErrorStream();
                if (errorStream != null) {
                    try {
                        errorStream.close();
                    } catch (IOException alsoIgnored) {
                    }
                }
                connection.disconnect();
            }
        }
    }

    /**
     * Opens connections through the given proxy, or directly when it is null.
     */
    public static class FallbackFactory implements HttpConfig.Factory {

        private final Proxy proxy;

        public FallbackFactory(Proxy proxy) {
            this.proxy = proxy;
        }

        @Override
        public HttpConfig create(String url, int connectTimeout, int readTimeout) throws IOException {
            // A malformed URL throws MalformedURLException, which is an IOException, so it matches
            // the factory's declared exception.
            URL target = new URL(url);
            // openConnection does not connect yet. The cast requires an http or https URL; any
            // other scheme throws ClassCastException.
            HttpURLConnection connection = (HttpURLConnection) (proxy == null ? target.openConnection() : target.openConnection(proxy));
            // Both timeouts are in milliseconds, and a value of 0 means no limit.
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            // HttpURLConnection follows redirects only within the same protocol, so a redirect
            // between http and https is returned as a 3xx code.
            connection.setInstanceFollowRedirects(true);
            return new UrlConnectionConfig(connection);
        }
    }
}
