package com.dratavan.xchat_android_core.room.pk.event

//开始随机匹配
class PkStartMatchEvent
