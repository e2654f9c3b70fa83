/*
 * Models a user's regression prizes: each Prize pairs a status with a PrizeBox name and image, and
 * recvStatus flags today's claim.
 */
package com.dratavan.xchat_android_core.radish.regression.bean

/**
 * 回归活动用户奖品
 */
data class UserRegressionPrizeInfo(
        var uid: Long = 0L,
        var userAvatar: String = "",
        var userNick: String = "",
        var recvStatus: Int = 0,
        var allPrizes: MutableList<Prize> = mutableListOf()
) {

    data class Prize(
            var status: Int = 0,
            var regressPrizeBagVo: PrizeBox
    ) {
        /**
         * Only status 1 counts as received; the default 0 and every other value give false.
         */
        fun hasReceived(): Boolean = status == 1
    }

    data class PrizeBox(
            var prizeName: String = "",
            var prizeImg: String = ""
    )

    fun todayHasReceived(): Boolean {
        return recvStatus == 1
    }

}
