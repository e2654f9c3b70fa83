package com.dratavan.xchat_android_core.radish.signin.bean

import android.graphics.Bitmap

/**
 * <p> 转盘奖品
 */
data class PrizeWheelItem (
    val signRewardConfigId: Int,
    val signRewardName: String,
    val icon: String,
    val signRewardNumStr: String,
    // the icon as the wheel drew it: not in the server's answer, so not read from JSON
    @Transient var bitmap: Bitmap? = null
)
