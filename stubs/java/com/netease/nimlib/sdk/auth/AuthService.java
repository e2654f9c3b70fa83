// Stand-in for com.netease.nimlib.sdk.auth.AuthService of the NetEase IM SDK: logs the in-process IM
// client in and out; each step changes the StatusCode that AuthServiceObserver observers hear.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
