package com.dratavan.xchat_android_core.user.event

import com.dratavan.xchat_android_core.auth.LoginType

/**
 * 提交补充信息
 */
class NeedCompleteInfoEvent(val type: LoginType)
