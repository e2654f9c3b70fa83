/*
 * Holds a room header's figures as a serializable data class; every field has a default, so an
 * empty instance needs no arguments.
 */
package com.dratavan.xchat_android_core.room.bean

import java.io.Serializable

/**
 *
 * 房间header相关信息
 */
data class RoomHeaderInfo(
    val popularity: Int = 0,
    val vipNumber: Int = 0,
    val charmRankPos: Int = 0,
    val charmRankDistance: Int = 0,
    val roomContributions: List<String> = ArrayList(),
    val roomContributionsNum: List<Double> = ArrayList(),
    val onlineNum: Int = 0,
    val hourRankDetail: RoomRankInfo? = null
) : Serializable {

    companion object {
        /**
         * 排行榜冠军
         */
        const val CHARM_RANK_CHAMP = 0

        /**
         * Each read builds a new all-default instance rather than returning a shared one.
         */
        val emptyInfo: RoomHeaderInfo
            get() {
                return RoomHeaderInfo()

            }
    }

}
