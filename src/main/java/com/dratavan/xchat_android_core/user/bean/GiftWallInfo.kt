/*
 * One gift-wall row for a multi-type list adapter, where itemType picks the layout. It carries
 * totals, lit and unlit wall items, and the top contributor's details.
 */
package com.dratavan.xchat_android_core.user.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * <p> 墙对象 <p>
 *
 */
class GiftWallInfo(override val itemType: Int) : Serializable, MultiItemEntity {
    /**
     * 总贡献值
     */
    var contributeValue: Long = 0
        /**
         * Private setters leave these counters read-only to callers, and they start at 0.
         */
        private set
    /**
     * 点亮的礼物墙
     */
    var lightWalls: List<GiftWallItemInfo>? = null
    /**
     * 没有点亮的礼物墙
     */
    var darkWalls: List<GiftWallItemInfo>? = null
        private set
    /**
     * 收到的礼物数量
     */
    var allGiftCount: Int = 0
        private set

    /**
     * 收到礼物次数
     */
    var giftCount: Int = 0
        private set

    /**
     * 左上角显示的数量（送我的礼物：左上角礼物排行榜前几名拥有多少种礼物）
     */
    var giftNum: Int = 0
        private set
    /**
     * 最大贡献者Uid
     */
    var contributeUid: Long = 0
        private set
    /**
     * 最大贡献者Nick
     */
    var contributeNick: String? = null
        private set
    /**
     * 最大贡献者头像
     */
    var contributeAvatar: String? = null
        private set

    /**
     * Declared as vals set to empty strings, so only reflection could give them other values.
     */
    val nick: String =""
    val avatar: String=""
    var rank: Int = 0
        private set



}
