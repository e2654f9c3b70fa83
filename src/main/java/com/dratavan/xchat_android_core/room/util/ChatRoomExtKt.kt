/*
 * Adds a getUserInfo extension to ChatRoomMember that delegates to ChatRoomExtUtil.getUserInfo and
 * may return null.
 */
package com.dratavan.xchat_android_core.room.util

import com.evveza.im.business.chatroom.entity.ChatRoomMember
import com.dratavan.xchat_android_core.user.bean.UserInfo

fun ChatRoomMember.getUserInfo(): UserInfo? = ChatRoomExtUtil.getUserInfo(this)
