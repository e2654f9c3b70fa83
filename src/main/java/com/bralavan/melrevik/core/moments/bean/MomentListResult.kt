/*
 * Carries a mutable moment list with a next dynamic id, nullable user info and an opus status.
 */
package com.bralavan.melrevik.core.moments.bean

import com.dratavan.xchat_android_core.user.bean.UserInfo

data class MomentListResult(
        var dynamicList: MutableList<MomentBean> = mutableListOf(),
        var nextDynamicId: Long = 0,
        var users: UserInfo? = null,
        var opusStatus: Int = 0
)
