package com.dratavan.xchat_android_core.room.pk.event

//pk结束
class PkTimeFinishEvent
