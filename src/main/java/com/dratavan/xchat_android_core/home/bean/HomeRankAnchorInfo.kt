/*
 * Anchor ranking entry whose numeric fields default to zero and strings to empty.
 */
package com.dratavan.xchat_android_core.home.bean

/**
 * isFansLike is the only var, so it can be changed in place after construction.
 */
data class HomeRankAnchorInfo(
        val uid: Long = 0,
        val nick: String = String(),
        val avatar: String = String(),
        val fansNum: Int = 0,
        val videoNum: Int = 0,
        val audioNum: Int = 0,
        var isFansLike: Boolean = false
)
