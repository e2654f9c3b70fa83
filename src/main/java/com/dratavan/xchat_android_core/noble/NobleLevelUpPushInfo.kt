/*
 * Serializable payload for a noble level-up push; its pushType also selects the name of the video
 * file to play.
 */
package com.dratavan.xchat_android_core.noble

import java.io.Serializable

data class NobleLevelUpPushInfo(
    val msg: String,
    val pushType: Int,
    val rewards: List<Reward>,
    val weChat: String
) : Serializable {
    data class Reward(
        val giftIcon: String,
        val giftName: String,
        val giftPic: String
    ) : Serializable

    /**
     * 获取视频的文件名
     */
    fun mp4(): String {
        // pushType 1 maps to video_2 and pushType 2 to video_1; any other value yields an empty
        // name.
        return when(pushType) {
            1 -> "noble_level_up_dialog_video_2.mp4"
            2 -> "noble_level_up_dialog_video_1.mp4"
            else -> ""
        }
    }
}
