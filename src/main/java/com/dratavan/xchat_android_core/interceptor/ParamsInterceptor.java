/*
 * Adds a signature and shared device and app parameters to every request. It gathers the request's
 * parameters into one map, adds a timestamp, signs the map with APIEncryptUtil, then appends the
 * shared parameters, timestamp and signature to the URL and the uid and ticket as headers.
 * PathFilter decides which non-form bodies are left out of the signed map.
 */
package com.dratavan.xchat_android_core.interceptor;

import android.content.Context;
import android.os.Build;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.utils.APIEncryptUtil;
import com.dratavan.xchat_android_library.utils.ChannelUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.DeviceUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 公共参数，加密处理拦截器
 */
public class ParamsInterceptor implements Interceptor {
    private Context mContext;

    public ParamsInterceptor(Context context) {
        mContext = context;
    }

    /**
     * Each call appends with addQueryParameter, which does not replace, so a request that already
     * has one of these names ends up with it twice. These values are added after signing, so they
     * are never part of pubSign.
     */
    private void addQuery(HttpUrl.Builder builder) {
        builder.addQueryParameter("os", "android");
        builder.addQueryParameter("osVersion", Build.VERSION.RELEASE);
        builder.addQueryParameter("app", "catchear");
        builder.addQueryParameter("ispType", String.valueOf(DeviceUtils.getIspType(mContext)));
        builder.addQueryParameter("netType", String.valueOf(DeviceUtils.getNetType(mContext)));
        builder.addQueryParameter("model", DeviceUtils.getModel());
        BasicConfig basicConfig = BasicConfig.INSTANCE;
        builder.addQueryParameter("appVersion", basicConfig.getAppVersion());
        builder.addQueryParameter("appVersionCode", basicConfig.getAppVersionCode());
        builder.addQueryParameter("deviceId", DeviceUtils.getDeviceId(mContext));
        builder.addQueryParameter("channel", ChannelUtils.getChannel());
        builder.addQueryParameter("oaid",basicConfig.getOAID());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A HashMap keeps one value per name, so a later put wins. A body field therefore
        // overrides a query parameter of the same name, and a repeated query name keeps only its
        // last value.
        Map<String, String> map = new HashMap<>();
        // 获取请求入参
        RequestBody body = request.body();
        // Only GET, POST and DELETE contribute parameters; any other method is signed over
        // pubTimestamp alone.
        if ("GET".equals(request.method())) {
            for (int i = 0; i < request.url().querySize(); i++) {
                map.put(request.url().queryParameterName(i), request.url().queryParameterValue(i));
            }
        } else if ("POST".equals(request.method()) || "DELETE".equals(request.method())) {
            for (int i = 0; i < request.url().querySize(); i++) {
                map.put(request.url().queryParameterName(i), request.url().queryParameterValue(i));
            }

            if (body != null) {

                // Form fields are taken name by name. A multipart body adds nothing to the signed
                // map.
                if (body instanceof FormBody) {
                    for (int i = 0; i < ((FormBody) body).size(); i++) {
                        map.put(((FormBody) body).name(i), ((FormBody) body).value(i));
                    }
                    // 特殊路由不参与sign计算
                } else if (body instanceof MultipartBody) {

                } else {
                    // Any other body is read in full as UTF-8 and parsed into name and value
                    // pairs. If reading or parsing fails, the error is only printed and signing
                    // goes on with whatever was already gathered.
                    try {
                        if (!PathFilter.isNeedFilter(request)){
                            Buffer buffer = new Buffer();
                            body.writeTo(buffer);
                            Map<String, String> queryMap = APIEncryptUtil.urlEncodeToMap(buffer.readString(StandardCharsets.UTF_8));
                            map.putAll(queryMap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }

        }

        long uid = AuthModel.get().getCurrentUid();
        String ticket = AuthModel.get().getTicket();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The same timestamp string goes into the signed map and into the URL, so the two always
        // match.
        map.put("pubTimestamp", timestamp);
        // A ticket parameter is left out of the signature, but it still stays in the URL or body
        // it came from.
        map.remove("ticket");
        String sign = "";
        try {
            // If signing throws, sign stays empty and pubSign is still sent with an empty value.
            sign = APIEncryptUtil.paramsToSign(map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Headers.Builder.add appends, so an existing pubTicket or pubUid header is kept alongside
        // the new one.
        Headers.Builder headers = request.headers().newBuilder();
        headers = headers.add("pubTicket", ticket)
                .add("pubUid", String.valueOf(uid));
        Headers build = headers.build();
        HttpUrl.Builder newBuilder = request.url().newBuilder();
        newBuilder = newBuilder.scheme(request.url().scheme())
                .host(request.url().host());
        addQuery(newBuilder);
        newBuilder.addQueryParameter("pubTimestamp",timestamp);
        newBuilder.addQueryParameter("pubSign",sign);
        // The original body object is passed on as is. For other bodies that were signed, this is
        // the same body that was written into the buffer above.
        request = request.newBuilder()
                .method(request.method(), body)
                .headers(build)
                .url(newBuilder.build())
                .build();

        return chain.proceed(request);
    }
}
