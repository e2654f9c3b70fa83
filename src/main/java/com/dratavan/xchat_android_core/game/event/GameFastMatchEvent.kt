/*
 * Mutable holder for a single GameFastMatchNotification. It stays null until setData stores one,
 * and setData returns the same instance so creating and filling it fit in one expression.
 */
package com.dratavan.xchat_android_core.game.event

import com.dratavan.xchat_android_core.game.bean.GameFastMatchNotification

/**
 * @function(功能):快速匹配事件
 */
class GameFastMatchEvent {
    private var data: GameFastMatchNotification? = null

    fun getData(): GameFastMatchNotification? = data

    fun setData(data: GameFastMatchNotification): GameFastMatchEvent {
        this.data = data
        return this
    }
}
