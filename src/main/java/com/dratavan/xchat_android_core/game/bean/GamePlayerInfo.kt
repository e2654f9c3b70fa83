package com.dratavan.xchat_android_core.game.bean

import java.io.Serializable

/**
 * 单人游戏角色动态数据
 */
data class GamePlayerInfo(
        var total: Int = 0,
        var list: List<GameInfo> = emptyList()
) : Serializable
