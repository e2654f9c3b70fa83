// Stand-in for com.netease.nim.uikit.impl.provider.DefaultUserInfoProvider of the NetEase IM UI kit:
// reads user infos from NimUserInfoCache.
package com.netease.nim.uikit.impl.provider;

import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class DefaultUserInfoProvider implements IUserInfoProvider {
    @Override
    public NimUserInfo getUserInfo(String account) {
        return NimUserInfoCache.getInstance().getUserInfo(account);
    }
}
