package http;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * One HTTP GET of a download: request headers are added, then execute() sends it and the
 * response is read; release() frees the connection.
 */
public interface HttpConfig {

    void addHeader(String name, String value);

    /**
     * Sends the request and returns the response code.
     */
    int execute() throws IOException;

    InputStream getInputStream() throws IOException;

    Map<String, List<String>> getResponseHeaders();

    String getResponseHeader(String name);

    void release();

    interface Factory {
        HttpConfig create(String url, int connectTimeout, int readTimeout) throws IOException;
    }
}
