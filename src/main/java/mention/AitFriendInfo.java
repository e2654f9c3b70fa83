/*
 * Holds a user together with whether that user is selected; Lombok generates the accessors.
 */
package mention;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import lombok.Data;

@Data
public class AitFriendInfo {

    private UserInfo userInfo;//用户信息
    private boolean isSelected;//true-选中
}
