package com.bralavan.melrevik.core.red_bag.bean

import java.io.Serializable

/**
 * 游猎结果
 */
data class RedBagCalResult(var redpacketId: Long = 0L,//红包id
                           var luckyUid: Long = 0L,//幸运id
                           var luckyNick: String = "",//幸运昵称
                           var luckyMoney: Long = 0L,//幸运金额

                           var luckyMsgFirst: String = "",//幸运字段1
                           var luckyMsgSecond: String = "",//幸运字段2

                           var templateTxt: String = "",//模版文案
                           var sendUid: Long = 0L,//发送者id
                           var sendNick: String = "",//发送者昵称

                           var refundTxt: String = "",//退款文案
                           var userResult: List<RedBagPeopleCalResult> = ArrayList(),//详细结果
                           var redpacketNum: Int = 0,//红包个数
                           var paragraph: Int = 0,//个数分段
                           var screenMsg: Int = 0,//公屏消息: 1 详细结果, 2 幸运昵称, 3 发送者
) : Serializable {

    /**
     * Computed on each read, so it follows later changes to paragraph; the default 0 or any value
     * outside 1 to 3 makes all three flags false.
     */
    val isParagraphOne: Boolean get() = paragraph == PARAGRAPH_ONE

    val isParagraphTwo: Boolean get() = paragraph == PARAGRAPH_TWO

    val isParagraphThree: Boolean get() = paragraph == PARAGRAPH_THREE

    companion object {
        /**
         * Exactly one flag is true only when paragraph holds one of these values.
         */
        val PARAGRAPH_ONE = 1
        val PARAGRAPH_TWO = 2
        val PARAGRAPH_THREE = 3

        /** The three public-screen messages a settlement makes, in the order they are built. */
        fun one() = 1

        fun two() = 2

        fun three() = 3
    }

}
