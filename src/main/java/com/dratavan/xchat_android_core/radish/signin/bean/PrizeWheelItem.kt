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
    var bitmap: Bitmap? = null
)
