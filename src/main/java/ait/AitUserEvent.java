package ait;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

/**
 * A user was picked to be mentioned (@) in the text being written.
 */
public class AitUserEvent {

    private final UserInfo userInfo;

    public AitUserEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
