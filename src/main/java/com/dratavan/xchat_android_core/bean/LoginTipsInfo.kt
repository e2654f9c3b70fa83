package com.dratavan.xchat_android_core.bean

/**
 * 描述	登录提示 开关的
 */
data class LoginTipsInfo(
        val tips: String = "",
        val showWechat: Boolean = false,
        val showQq: Boolean = false)
