package com.dratavan.xchat_android_core.room.match_room.event

/**
 * 通知页面显示匹配房间成功的动画
 */
class ShowMatchRoomSuccessAnimationEvent
