// Stand-in for com.netease.nimlib.sdk.StatusCode of the NetEase IM SDK: the online status that
// AuthServiceObserver.observeOnlineStatus reports; the in-process AuthService moves it.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    NET_BROKEN,
    CONNECTING,
    LOGINING,
    LOGINED,
    KICKOUT,
    KICK_BY_OTHER_CLIENT,
    FORBIDDEN,
    PWD_ERROR;

    /** True for the states after which the SDK does not log in again by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN || this == PWD_ERROR;
    }

    /** True when the connection was lost while logged in, so the caller should log in again. */
    public boolean shouldReLogin() {
        return this == UNLOGIN || this == NET_BROKEN;
    }
}
