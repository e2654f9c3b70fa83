/*
 * An OkHttp interceptor that builds one text message per call and writes it to AppLogger under the
 * tag HTTP. The message holds the method and URL, the request headers, any form fields or JSON
 * body, and then the response body. A failed call is logged with its exception message, and the
 * exception is rethrown. The response body is fully buffered and only clones of that buffer are
 * read, so the response returned still carries its whole body.
 */
package app.net.logging

import logging.AppLogger
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource

class HttpLogInterceptor : Interceptor {
    /**
     * Returns true if the Content-Encoding header is present and is neither identity nor gzip.
     */
    private fun isEncoded(headers: Headers): Boolean {
        val contentEncoding: String? = headers["Content-Encoding"]
        return contentEncoding != null && !contentEncoding.equals("identity",
                ignoreCase = true) && !contentEncoding.equals("gzip", ignoreCase = true)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        var logMessage = "\n" + request.method + " " + request.url + " \n" + "------\n"
        val headers = request.headers
        for (i in 0 until headers.size) {
            logMessage += """${headers.name(i)} : ${headers.value(i)}
"""
        }
        // Form bodies are logged field by field after a separator; other body types add nothing
        // here.
        when (val requestBody = request.body) {
            null -> {
            }
            // nothing to do!
            is FormBody -> {
                logMessage += """
    ${"------\n"}
    """.trimIndent()
                for (i in 0 until requestBody.size) {
                    logMessage += """${requestBody.name(i)} : ${requestBody.value(i)}
"""
                }
            }
        }

        when (val requestBody = request.body) {
            null -> {
            }
            // nothing to do!
            else -> {
                // Only a content type equal to application/json is logged; the body is copied into
                // a separate buffer and decoded as UTF-8.
                if (requestBody.contentType() == "application/json".toMediaType()) {
                    val buffer = Buffer()
                    requestBody.writeTo(buffer)
                    logMessage += "------\n" + buffer.readString(StandardCharsets.UTF_8) + " \n"
                }
            }
        }

        //请求失败时也记录日志
        val response: Response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            logMessage += "------\n"
            logMessage += e.message
            AppLogger.info("HTTP", logMessage)
            throw e
        }
        val responseBody = response.body

        if (responseBody != null) {
            val contentEncoding = response.header("Content-Encoding")
            val contentLength = responseBody.contentLength()
            val source = responseBody.source()
            // Reading everything into the source's buffer lets the clones below see the full body
            // while the original bytes stay unread for the caller.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer
            // isEncoded is false for gzip, so this branch runs when the response promises a body
            // and its Content-Encoding is gzip; a clone is inflated into bufferClone for logging.
            if (response.promisesBody()
                    && !isEncoded(response.headers)
                    && "gzip".equals(contentEncoding, ignoreCase = true)) {
                val bufferClone = Buffer()
                var gzippedResponseBody: GzipSource? = null
                try {
                    logMessage += "------\n"
                    gzippedResponseBody = GzipSource(buffer.clone())
                    bufferClone.writeAll(gzippedResponseBody)
                } finally {
                    // Closes the gzip source even when inflating fails.
                    gzippedResponseBody?.close()
                }
                logMessage += bufferClone.clone().readString(StandardCharsets.UTF_8)
                logMessage += " \n"
            } else if (contentLength != 0L) {
                logMessage += "------\n"
                logMessage += buffer.clone().readString(StandardCharsets.UTF_8)
                logMessage += " \n"
            }
        }

        AppLogger.info("HTTP", logMessage)
        return response
    }
}
