package com.dratavan.xchat_android_core.manager.event

/**
 * 判断当前是否需要再匹配房间中，上麦
 */
class MatchRoomUpMicJudgeEvent(val upMic: Boolean)
