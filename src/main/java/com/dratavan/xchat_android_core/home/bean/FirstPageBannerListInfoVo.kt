package com.dratavan.xchat_android_core.home.bean

import java.io.Serializable

/**
 * Holds a left and a right user. Unset uids and genders default to 0, and unset images to empty
 * strings.
 */
data class FirstPageBannerListInfoVo(
    val leftAvatar: String = "",//用户头像
    val leftHeadwear: String = "",//头饰
    val leftGender: Int = 0,//性别
    val leftUid: Long = 0,//用户uid
    val rightAvatar: String = "",//用户头像
    val rightHeadwear: String = "",//头饰
    val rightGender: Int = 0,//性别
    val rightUid: Long = 0,//用户uid
): Serializable
