/*
 * Holds one serializable snapshot of PK data: the on/off switch, status, expiry, room, box and
 * prompt texts. Every field has a default, so it can be built empty. The status flags below all
 * read pkStatus.
 */
package com.dratavan.xchat_android_core.room.pk.bean

import java.io.Serializable

/**
 * 接收pk数据
 */
data class PkDataInfo(
    var onOff: Boolean = false,
    var pkStatus: Int = 0,
    var leftDownMsg: String = "",
    var expireTime: Long = 0L,
    var roomVO: RoomVO = RoomVO(),
    var plusMsg: String = "",
    var dragonBoxMsgVo: PkBoxInfo = PkBoxInfo(),
    var promptStatus: Boolean = false,
    var promptMsg: String = "",
    var promptBegin: Long = 0,
    var promptEnd: Long = 0,
    var listPromptMsg: String = "",
    var pkTimeList: MutableList<Int> = mutableListOf()
) : Serializable {
    /**
     * Each flag compares pkStatus with one constant, so at most one is true. The default 0
     * (STATUS_NONE), or any other code, leaves all three false.
     */
    val isWait: Boolean
        get() = pkStatus == STATUS_WAIT
    val isPkStart: Boolean
        get() = pkStatus == STATUS_START
    val isPkEnd: Boolean
        get() = pkStatus == STATUS_END

    companion object {
        /**
         * 给状态一个初始默认值
         */
        const val STATUS_NONE = 0

        /**
         * 开始pk
         */
        const val STATUS_START = 1

        /**
         * 结束pk
         */
        const val STATUS_END = 2

        /**
         * 等待pk
         */
        const val STATUS_WAIT = 3
    }
}
