/*
 * Holds one decoration or noble record a user owns or wears, and adapts it for list adapters and
 * store views. prodType is mapped to an adapter view type, the private integer flag backs the
 * wearing checks, and remaining days are computed from expireTime against the current clock.
 */
package com.dratavan.xchat_android_core.decoration.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dratavan.xchat_android_library.utils.TimeUtils
import java.io.Serializable
import kotlin.math.max

/**
 * 用户佩戴的装饰记录
 */
class BaseDress : MultiItemEntity, ISelectedState, IStoreItem, Serializable {

    /**
     * status is compared with these codes, and only STATUS_VALID counts as renewable in isRenew.
     */
    companion object {
        const val STATUS_UNSHELVE = 0 // 已下架的过期道具和贵族道具,
        const val STATUS_VALID = 1 // 道具或贵族有效
        const val STATUS_INVALID = 2 // 过期道具或贵族道具
    }

    var id = 0

    /**
     * 佩戴的是否为贵族
     */
    var isNobleLabel = false

    /**
     * 道具id
     */
    var dressId = 0

    /**
     * 道具类型
     */
    var prodType = 0

    /**
     * 贵族等级
     */
    var nobleId = 0

    /**
     * 贵族名
     */
    var nobleName: String? =null

    /**
     * 道具名称
     */
    var prodName: String? =null

    /**
     * 有效天数
     */
    var validDays = 0

    /**
     * 取值[STATUS_UNSHELVE]已下架的过期道具和贵族道具,[STATUS_VALID]道具或贵族有效(续费中),[STATUS_INVALID]过期道具或贵族道具
     */
    var status = 0

    /**
     * 是否正在佩戴
     * [getUsed] [setUsed]
     */
    private var used = 0

    var price = 0
    var expireTime: Long = 0 // 到期时间
    var remainTime: String? = null

    /**
     * 头饰图片
     */
    var picUrl: String? = null

    /**
     * 进场图片
     */
    var picEnter: String? = null

    /**
     * 安卓端头饰图片
     */
    var picAndroid: String? = null
    var enterUrl: String? = null
    var enterStartColor: String? = null
    var enterEndColor: String? = null

    var notableLimit = false

    var remark: String? = null
    var skipUrl: String? = null
    override var isSelected = false
    var isActivityLimit = false

    /**
     * used only ever holds 0 or 1, because this setter is its only writer besides the initial 0;
     * getUsed returns that integer and isUsed compares it with 1.
     */
    fun setUsed(used: Boolean) {
        this.used = if (used) 1 else 0
    }

    fun getUsed(): Int {
        return used
    }

    fun isUsed(): Boolean {
        return used == 1
    }

    fun isRenew(): Boolean {
        return status == STATUS_VALID
    }

    /**
     * The record id serves as the compatibility id, and isUsingCompat below forwards to isUsed.
     */
    override fun getCompatId(): Int {
        return id
    }

    /**
     * Maps prodType to the adapter view type; for example, prodType 2 gives 3, and prodType 4,
     * which has no branch, falls to -2.
     */
    override val itemType: Int get() {
        return when (prodType) {
            1 -> 4
            2 -> 3
            3 -> 5
            5 -> 6
            6 -> 7
            else -> -2
        }
    }

    // 剩余天数
    fun getDays(): Int {
        // The day difference from now to expireTime is clamped at 0, so any negative result
        // reports 0 rather than a negative count.
        return max(TimeUtils.daysBetween(System.currentTimeMillis(), expireTime), 0)
    }

    override fun isUsingCompat(): Boolean {
        return isUsed()
    }
}
