// Stand-in for com.netease.nim.uikit.api.model.user.UserInfoObserver of the NetEase IM UI kit (not
// served by any registry): told which accounts' user info changed.
package com.netease.nim.uikit.api.model.user;

import java.util.List;

public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
