/*
 * For a request that has the _NO_PARAMS_HEADER_ header, rebuilds it from scratch without its query
 * string before passing it on. Requests without that header pass through unchanged.
 */
package com.dratavan.xchat_android_core.interceptor;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class NoParamsInterceptor implements Interceptor {
    /**
     * Written as name:value for use as a whole header line. The interceptor checks only that the
     * name is present, so any value triggers the rebuild.
     */
    public static final String NO_PARAMS_HEADER = "_NO_PARAMS_HEADER_:1";

    private static final String NO_PARAMS_HEADER_KEY = "_NO_PARAMS_HEADER_";


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String header = request.headers().get(NO_PARAMS_HEADER_KEY);
        if (header != null) {
            // Built from scheme, host, port and encoded path only, so the original query string is
            // dropped. The marker header itself is kept.
            HttpUrl.Builder builder = new HttpUrl.Builder();
            builder.scheme(request.url().scheme())
                    .host(request.url().host())
                    .port(request.url().port())
                    .encodedPath(request.url().encodedPath());
            // A fresh builder defaults to GET with no body, and neither the method nor the body is
            // copied across, so the rebuilt request goes out as a GET.
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            Headers headers = request.headers();
            requestBuilder.headers(headers);
            return chain.proceed(requestBuilder.build());
        }
        return chain.proceed(request);
    }

}
