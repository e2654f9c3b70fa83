/*
 * One gift entry in a gift wall, shown in a multi-type list by itemType, with its image, count,
 * value, price and latest sender.
 */
package com.dratavan.xchat_android_core.user.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * <p> 墙对象 <p>
 *
 */
class GiftWallItemInfo(override val itemType: Int) : Serializable, MultiItemEntity {

    /**
     * 礼物Id
     */
    var giftId: Long = 0
        /**
         * Setters are private, so callers can only read these fields. Numeric fields default to 0
         * and strings to empty.
         */
        private set
    /**
     * 礼物图片。可显示在爆灯界面。礼物价格与墙编号映射表对应的礼物墙大图。
     */
    val picUrl: String = ""
    /**
     * 礼物数量
     */
    var giftNum: Int = 0
        private set
    /**
     * 礼物价值
     */
    var giftValue: Int = 0
        private set
    /**
     * 最新赠送人的头像
     */
    val lastSendUidAvatar: String = ""
    /**
     * 最新赠送人的Id
     */
    var lastSendUid: Long = 0
        private set
    /**
     * 礼物墙的名字
     */
    val giftName: String = ""
    /**
     * 礼物的价格
     */
    var giftPrice: Long = 0
        private set


}
