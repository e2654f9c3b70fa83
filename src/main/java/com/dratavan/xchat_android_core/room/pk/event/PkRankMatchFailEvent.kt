package com.dratavan.xchat_android_core.room.pk.event

//随机匹配失败通知
class PkRankMatchFailEvent
