package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * Reply of the registration.
 */
public class RegisterResult extends ServiceResult<String> {
}
