/*
 * Pairs a price string with a list of prizes, each holding a name, image URL and value.
 */
package com.dratavan.xchat_android_core.radish.signin.bean

/**
 * <p> 首冲奖励
 */
data class SignFirstChargeInfo (
    val price: String,
    val prizeList: List<Prize>
) {
    data class Prize(
        val prizeName: String,
        val prizeImgUrl: String,
        val prizeVal: String
    )
}
