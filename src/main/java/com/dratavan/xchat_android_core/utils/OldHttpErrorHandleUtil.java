/*
 * Turns a failed Retrofit call into a message for display. For an HttpException with a non-empty
 * error body, it decodes the body as UTF-8 JSON into a ServiceResult and returns its message. In
 * every other case, and on any exception, it returns the throwable's own message.
 */
package com.dratavan.xchat_android_core.utils;

import com.google.gson.Gson;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import java.nio.charset.Charset;

import retrofit2.HttpException;
import retrofit2.Response;

public class OldHttpErrorHandleUtil {

    public static String handle(Throwable t) {
        try {
            if (t instanceof HttpException) {
                Response<?> response = ((HttpException) t).response();
                if (response.errorBody() == null) {
                    return t.getMessage();
                }
                byte[] bytes = response.errorBody().bytes();
                if (bytes.length <= 0) {
                    return t.getMessage();
                }
                String json = new String(bytes, Charset.forName("UTF-8"));
                // A malformed body, or a blank one that Gson maps to null, throws here or on the
                // next line and is handled by the catch.
                ServiceResult serviceResult = new Gson().fromJson(json, ServiceResult.class);
                return serviceResult.getMessage();

            }
            return t.getMessage();
        } catch (Exception e) {
            return t.getMessage();
        }

    }
}
