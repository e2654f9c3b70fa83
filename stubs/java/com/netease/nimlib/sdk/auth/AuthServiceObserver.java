// Stand-in for com.netease.nimlib.sdk.auth.AuthServiceObserver of the NetEase IM SDK: registers the
// observers of the online status (StatusCode).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
