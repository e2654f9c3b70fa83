package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

/**
 * Reply of the user list requests.
 */
public class UserListResult extends ServiceResult<List<UserInfo>> {
}
