// Stand-in for com.netease.nim.uikit.api.model.user.IUserInfoProvider of the NetEase IM UI kit: where the
// kit reads an account's user info.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public interface IUserInfoProvider {
    NimUserInfo getUserInfo(String account);
}
