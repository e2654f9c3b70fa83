/*
 * Serializable holder of avatar list, online count and title; every field has a default.
 */
package com.dratavan.xchat_android_core.home.bean

import java.io.Serializable

class HomeGuideGameInfo(
        val gameHomeVoList: List<AvatarInfo> = emptyList(),
        val onlineNum: Int = 0 ,
        val title: String = ""
): Serializable
