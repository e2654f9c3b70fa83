/*
 * Runs one blocking HTTP GET through OkHttp and exposes the response's code, body stream and
 * headers. Headers go into a request builder, so they must be added before execute, which builds
 * the request, runs it and keeps the Response. The readers then use that stored Response until
 * release closes it and clears it. DefaultFactory derives a client per request with the request's
 * timeouts.
 */
package http;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A download request over OkHttp.
 */
public class DefaultHttpConfig implements HttpConfig {

    private final OkHttpClient client;
    private final Request.Builder requestBuilder;
    private Response response;

    public DefaultHttpConfig(OkHttpClient client, String url) {
        this.client = client;
        this.requestBuilder = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
    }

    @Override
    public int execute() throws IOException {
        // The call blocks the calling thread. Any HTTP status, including 4xx and 5xx, comes back
        // as a code rather than an exception; only transport failures throw.
        response = client.newCall(requestBuilder.build()).execute();
        return response.code();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // A null response means execute has not run, or release has already cleared it.
        if (response == null) throw new IOException("Please invoke execute first!");
        ResponseBody body = response.body();
        if (body == null) throw new IOException("no body found on response!");
        return body.byteStream();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // Both header readers return null before execute and after release instead of throwing.
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public String getResponseHeader(String name) {
        return response == null ? null : response.header(name);
    }

    @Override
    public void release() {
        // Clearing the field makes a second release do nothing, and it makes the readers report
        // that there is no response.
        if (response != null) {
            response.close();
            response = null;
        }
    }

    /**
     * Shares one OkHttpClient; each request gets the task's timeouts.
     */
    public static class DefaultFactory implements HttpConfig.Factory {

        private final OkHttpClient client = new OkHttpClient();

        public DefaultFactory() {
        }

        @Override
        public HttpConfig create(String url, int connectTimeout, int readTimeout) {
            // newBuilder gives a client that shares the base client's connection pool and
            // dispatcher but has its own timeouts, given in milliseconds.
            OkHttpClient taskClient = client.newBuilder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .build();
            return new DefaultHttpConfig(taskClient, url);
        }
    }
}
