// Stand-in for com.netease.mobsec.GetTokenCallback of NetEase's anti-cheat SDK (WatchMan, not served by
// any registry): hears the outcome of WatchMan.getToken.
package com.netease.mobsec;

public interface GetTokenCallback {
    void onResult(int code, String msg, String token);
}
