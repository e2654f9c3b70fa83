/*
 * Holds one required UserInfo, which has no default value.
 */
package com.dratavan.xchat_android_core.room.bean

import com.dratavan.xchat_android_core.user.bean.UserInfo

data class EnterRoomEffectAnimationData(
    val userInfo: UserInfo
)
