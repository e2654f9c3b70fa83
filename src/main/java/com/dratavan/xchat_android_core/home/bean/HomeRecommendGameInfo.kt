/*
 * Pairs one banner string with a list of GameInfo; both are required.
 */
package com.dratavan.xchat_android_core.home.bean

import com.dratavan.xchat_android_core.game.bean.GameInfo

data class HomeRecommendGameInfo(
        val banner: String,
        val gameList: List<GameInfo>
)
