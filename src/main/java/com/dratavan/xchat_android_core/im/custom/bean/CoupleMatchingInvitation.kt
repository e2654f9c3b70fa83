/*
 * Serializable invitation payload nested in three levels: task number and relation type wrap a
 * MessageVo holding room uid, record id and the matching Condition.
 */
package com.dratavan.xchat_android_core.im.custom.bean

import java.io.Serializable

/**
 * As data classes, all levels compare by value, so invitations are equal only if every nested
 * field matches.
 */
data class CoupleMatchingInvitation(
        val taskNo: String,
        val messageVo: MessageVo,
        val relationType: Int
) : Serializable {
    data class MessageVo(
            val roomUid: Long,
            val recordId: Int,
            val condition: Condition
    ) : Serializable {
        data class Condition(
                val gender: Int,
                val timbre: String,
                val province: String,
                val city: String,
                val matchStatus: Int
        ) : Serializable
    }
}
