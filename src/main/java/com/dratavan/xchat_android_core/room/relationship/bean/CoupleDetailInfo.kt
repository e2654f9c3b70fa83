/*
 * Data holder for one task entry: type text, current and complete numbers, and a status.
 */
package com.dratavan.xchat_android_core.room.relationship.bean

data class CoupleDetailInfo(
        val taskType: String = "",
        val taskTypeDesc: String = "",
        val currentNum: Int = 0,
        val completeNum: Int = 0,
        val status: Int = 0
){
    /**
     * These four constants are body properties, so the data class's equals, hashCode, copy and
     * toString ignore them.
     */
    val isChat: String ="CHAT"
    val isTopic: String ="TOPIC"
    val isGame: String ="GAME"
    val isGift: String ="GIFT"
}
