/*
 * Mutable holder for a GameInviteInfo. getData returns null until setData stores one, and setData
 * returns this so calls can be chained.
 */
package com.dratavan.xchat_android_core.game.event

import com.dratavan.xchat_android_core.game.bean.GameInviteInfo

class GameInviteEvent {
    private var data: GameInviteInfo? = null

    fun getData(): GameInviteInfo? = data

    fun setData(gameInviteInfo: GameInviteInfo): GameInviteEvent {
        data = gameInviteInfo
        return this
    }
}
