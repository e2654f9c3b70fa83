package com.dratavan.xchat_android_core.room.match_room.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 *  选择结果
 */
@Keep
data class PickResult(
    val matchUid: String,
    val matchedUid: String,
    val micSeq: Int
): Serializable
