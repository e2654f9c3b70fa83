/*
 * Wraps a string as a raw request body with no content type of its own. The body is written in one
 * piece and the stream is then closed.
 */
package com.evveza.im.http;

import java.io.IOException;
import java.io.OutputStream;

public class StringBody implements HttpBody {
    String content;

    public StringBody(String content) {
        this.content = content;
    }

    public static StringBody of(String content) {
        return new StringBody(content);
    }

    @Override
    public String getContentType() {
        // Null means HttpRequest adds no Content-Type header, so callers set one with addHeader
        // when the server needs it.
        return null;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        outputStream.write(content.getBytes());
        outputStream.flush();
        // Closing here ends the request body, so no further data can follow on the same
        // connection.
        outputStream.close();
    }
}
