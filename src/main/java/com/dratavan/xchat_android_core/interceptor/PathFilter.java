/*
 * Reports whether the request's URL path contains either of two route fragments anywhere in it; if
 * reading the path throws, it returns false.
 */
package com.dratavan.xchat_android_core.interceptor;

import okhttp3.Request;

public class PathFilter {

    public static boolean isNeedFilter(Request request){
        try {
            String path = request.url().url().getPath();
            if (path !=null){
                return path.contains("dynamic/square/publish") || path.contains("g/sud/login");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
