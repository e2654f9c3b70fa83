/*
 * Pairs a body with an ordered header list, which HttpClient.post applies in insertion order.
 */
package com.evveza.im.http;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class HttpRequest {
    private List<Pair<String, String>> headers = new ArrayList<>();
    private HttpBody body;

    public HttpRequest(HttpBody body) {
        this.body = body;
        // A non-null content type from the body becomes the first header, so a later addHeader
        // with the same key wins when the headers are applied.
        if (this.body.getContentType() != null) {
            this.headers.add(new Pair<>("Content-Type", this.body.getContentType()));
        }
    }

    public HttpBody getBody() {
        return body;
    }

    public void addHeader(String key, String value) {
        this.headers.add(new Pair<>(key, value));
    }

    /**
     * Returns the live list, so headers added after this call still appear in it.
     */
    public List<Pair<String, String>> getHeaders() {
        return headers;
    }
}
