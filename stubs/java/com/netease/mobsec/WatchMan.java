// Stand-in for com.netease.mobsec.WatchMan of NetEase's anti-cheat SDK (not served by any registry): a
// plain stand-in that lets its callers run. No anti-cheat service is reached, so no token is ever
// issued: the callback always hears a failure code and a null token.
package com.netease.mobsec;

public class WatchMan {
    /** The code getToken reports: the anti-cheat service is not available. */
    public static final int CODE_UNAVAILABLE = 503;

    public static void getToken(GetTokenCallback callback) {
        callback.onResult(CODE_UNAVAILABLE, "anti-cheat service not available", null);
    }
}
