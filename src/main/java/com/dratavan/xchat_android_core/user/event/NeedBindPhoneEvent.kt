package com.dratavan.xchat_android_core.user.event

import com.dratavan.xchat_android_core.auth.LoginType

/**
 * 提交绑定手机
 */
class NeedBindPhoneEvent(val type: LoginType)
