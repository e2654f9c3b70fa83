/*
 * Request body contract: a content type, where null adds no Content-Type header, and a writer that
 * streams the bytes.
 */
package com.evveza.im.http;

import java.io.IOException;
import java.io.OutputStream;

public interface HttpBody {
    String getContentType();
    void writeTo(OutputStream outputStream) throws IOException;
}
