/*
 * Serializable match notification: an inner Data with match id, message and room id, two integers,
 * and constants for agree, reject and statistics.
 */
package com.dratavan.xchat_android_core.game.bean

import java.io.Serializable

data class GameFastMatchNotification(val data: Data,
                                     val first: Int,
                                     val second: Int
) : Serializable {


    inner class Data(val matchId: Long, val msg: String, val roomId: Long) : Serializable

    companion object {
        const val STATISTICS = 6
        const val AGREE = 1
        const val REJECT = 2
    }

}
