/*
 * Sends one HTTP or HTTPS POST with URLConnection and returns the status code and the text body.
 * post chooses a plain or TLS connection from the URL scheme and applies the shared timeout plus
 * any configured socket factory and hostname verifier. It then sets the request's headers, streams
 * the body and reads the reply as UTF-8. The setters only affect later calls, because each call
 * reads them when it opens its connection.
 */
package com.evveza.im.http;

import android.util.Pair;

import com.evveza.mars.xlog.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpClient {
    private final static String LOG_TAG = "MyHttp";
    // 默认5s
    private int timeoutMillis = 5000;
    private SSLSocketFactory sslSSLSocketFactory;
    private HostnameVerifier hostnameVerifier;


    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The same timeout limits connecting and each separate read, so a slow reply that keeps
        // trickling in can take longer than timeoutMillis overall.
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        return connection;
    }

    private HttpsURLConnection openHttpsConnection(URL url) throws IOException {
        HttpsURLConnection connection = (HttpsURLConnection) openConnection(url);
        // Null settings fall back to the platform defaults, so a client that was never configured
        // keeps the standard certificate and host name checks.
        connection.setSSLSocketFactory(sslSSLSocketFactory == null ? HttpsURLConnection.getDefaultSSLSocketFactory() : sslSSLSocketFactory);
        connection.setHostnameVerifier(hostnameVerifier == null ? HttpsURLConnection.getDefaultHostnameVerifier() : hostnameVerifier);
        return connection;
    }

    public HttpResponse post(String urlStr, HttpRequest request) throws IOException {
        // Starts as 200 with an empty body. The body stays empty if reading the reply fails.
        HttpResponse response = new HttpResponse(HttpURLConnection.HTTP_OK, "");

        URL url = new URL(urlStr);
        HttpURLConnection connection;
        // Only the scheme decides the connection type, and any scheme other than https takes the
        // plain branch.
        if ("https".equals(url.getProtocol().toLowerCase())) {
            connection = openHttpsConnection(url);
        } else {
            connection = openConnection(url);
        }
        connection.setRequestMethod("POST");
        // 设置请求头
        for (Pair<String, String> head : request.getHeaders()) {
            // setRequestProperty replaces an earlier value for the same key. For example, a
            // Content-Type added later with addHeader overrides the one HttpRequest put first.
            connection.setRequestProperty(head.first, head.second);
        }
        // Headers must be set before connect(), because afterwards the connection no longer
        // accepts request properties.
        connection.connect();

        // 写请求体
        HttpBody body = request.getBody();
        try {
            OutputStream outputStream = connection.getOutputStream();
            body.writeTo(outputStream);
        } catch (IOException e) {
            // On a write failure the connection is released before the exception propagates,
            // because the finally block below is never reached.
            connection.disconnect();
            throw e;
        }

        // 获取响应
        StringBuilder responseBody = new StringBuilder();
        // Blocks until the status line arrives. A code other than 200 is only logged, so callers
        // must check getCode themselves.
        int respCode = connection.getResponseCode();
        if (HttpURLConnection.HTTP_OK != respCode) {
            Log.i(LOG_TAG, "http post response code:" + respCode);
        }
        response.setCode(respCode);
        // For error statuses getInputStream throws, so the body is left empty and only the code
        // reports the failure.
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // readLine strips line breaks, so a multi-line body comes back joined without
            // separators; for example "a\nb" becomes "ab".
            while ((line = reader.readLine()) != null) {
                responseBody.append(line);
            }
            response.setBody(responseBody.toString());
            Log.i(LOG_TAG, "http post response body:" + response.getBody());
        } catch (IOException ignored) { // 读取响应体出错时，仍返回已取得的响应码
        } finally {
            connection.disconnect();
        }

        return response;
    }

    public void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSSLSocketFactory = sslSocketFactory;
    }
}
