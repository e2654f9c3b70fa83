package com.dratavan.xchat_android_core.user.event

/**
 * 即将进入房间事件
 */
class EnterRoomPrepareEvent
