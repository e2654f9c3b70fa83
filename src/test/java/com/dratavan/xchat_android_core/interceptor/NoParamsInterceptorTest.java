/*
 * Builds an OkHttp client whose second interceptor records the request as NoParamsInterceptor
 * passed it on and answers with a canned 200, so the loopback address is never contacted. Each
 * test sends one request and inspects the recorded copy, once with the no-params header and once
 * without it.
 */
package com.dratavan.xchat_android_core.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

/** A request marked with the no-params header reaches the server without its query string. */
public class NoParamsInterceptorTest {

    private final List<Request> sent = new ArrayList<>();

    /**
     * Interceptors run in the order they are added, so the recorder sees the request after
     * NoParamsInterceptor has had its chance to change it.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new NoParamsInterceptor())
            .addInterceptor(chain -> {
                sent.add(chain.request());
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").body(ResponseBody.create("{}", null)).build();
            })
            .build();

    private Request send(Request request) throws IOException {
        // Closing the response releases its body; the canned answer itself is never read.
        client.newCall(request).execute().close();
        // Each call adds exactly one entry, so the last entry is the request that was just sent.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void markedRequestLosesItsQueryButKeepsHostPortAndPath() throws IOException {
        Request out = send(new Request.Builder()
                .url("http://127.0.0.1:18080/user/get?uid=1&ticket=t")
                .header("_NO_PARAMS_HEADER_", "1")
                .build());
        // Host, port and path stay as sent; only the query uid=1&ticket=t is gone, which is why
        // the query reads as null.
        assertEquals("http://127.0.0.1:18080/user/get", out.url().toString());
        assertNull(out.url().query());
    }

    @Test
    public void unmarkedRequestPassesUnchanged() throws IOException {
        Request out = send(new Request.Builder().url("http://127.0.0.1:18080/user/get?uid=1").build());
        assertEquals("uid=1", out.url().query());
    }
}
