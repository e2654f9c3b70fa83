// Stand-in for com.netease.nim.uikit.impl.cache.NimUserInfoCache of the NetEase IM UI kit: the user infos
// that the IM client holds (the logged-in account's, in process).
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.NimCore;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class NimUserInfoCache {
    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    public NimUserInfo getUserInfo(String account) {
        return NimCore.userInfo(account);
    }

    /** Fetches the user info from the IM client; 404 when it has none for the account. */
    public void getUserInfoFromRemote(String account, RequestCallback<NimUserInfo> callback) {
        NimUserInfo info = NimCore.userInfo(account);
        if (callback == null) return;
        if (info != null) callback.onSuccess(info);
        else callback.onFailed(ResponseCode.RES_ENONEXIST);
    }
}
