/*
 * Rewrites each outgoing request's host to the one saved under the preference key AvailableHost.
 * DomainModel splits that saved value into scheme, port and domain. The request's own host goes
 * through the same domain extraction so both sides are compared in the same form. The request is
 * sent unchanged in Staging or Debug, when nothing is saved, or when it carries a non-empty
 * need_update_url header that is not "true" (ignoring case).
 */
package com.dratavan.xchat_android_core.interceptor;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.Env;
import com.dratavan.xchat_android_core.domain.model.DomainModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

import java.io.IOException;
import java.util.Objects;

import logging.AppLogger;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/*
 * 域名拦截器
 */

public class DomainInterceptor implements Interceptor {

    private static final String TAG = "DomainInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // In these two environments the request keeps the host it was built with.
        if (Env.getCurrentEnv() == Env.EnvType.Staging) {
            return chain.proceed(chain.request());
        }
        if (Env.getCurrentEnv() == Env.EnvType.Debug) {
            return chain.proceed(chain.request());
        }

        String domain = (String) SharedPreferenceUtils.get("AvailableHost", "");

        Request request = chain.request();
        String host = request.url().host();
        AppLogger.info(TAG, String.format("intercept: host: %s, domain: %s", host, domain));

        String updateUrl = request.header("need_update_url");
        if (!TextUtils.isEmpty(updateUrl)&&!Boolean.parseBoolean(updateUrl)){
            return chain.proceed(request);
        }

        if (!TextUtils.isEmpty(domain)) {
            String scheme = DomainModel.getInstance().getScheme(domain);
            int port = DomainModel.getInstance().getPort(domain);
            String newDomain = DomainModel.getInstance().getDomain(domain);
            // 和请求路径的域名不一致，要重新赋值
            String tempHost = DomainModel.getInstance().getDomain(host);
            AppLogger.info(TAG, String.format("intercept: scheme: %s, port: %s, domain: %s, tempHost: %s, host: %s", scheme, port, newDomain, tempHost, host));
            // The URL is rebuilt only when both extracted domains are non-empty and differ. A
            // request already on the saved domain keeps its own scheme and port.
            if (!TextUtils.isEmpty(newDomain) && !TextUtils.isEmpty(tempHost) && !Objects.equals(newDomain, tempHost)) {
                AppLogger.info(TAG, String.format("intercept: change domain, previous: %s, now: %s", host, newDomain));
                HttpUrl.Builder builder = request.url().newBuilder()
                        .scheme(scheme)
                        .host(newDomain);
                // When the port is 80 no port is set, so the URL keeps any explicit non-default
                // port it already had, or else uses the new scheme's default. Any other value,
                // such as 8443, is set explicitly.
                if (port != 80) {
                    builder.port(port);
                }
                // Only the URL changes; method, headers and body carry over from the original
                // request.
                request = request.newBuilder().url(builder.build()).build();
            }
        }
        return chain.proceed(request);
    }
}
