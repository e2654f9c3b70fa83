/*
 * Groups a user's honor medals, official tags, their relationship to the current user and two
 * flutter strings.
 */
package com.dratavan.xchat_android_core.user.bean

import com.dratavan.xchat_android_core.home.bean.HomeTagInfo
import com.dratavan.xchat_android_core.medal.bean.HonorMedal
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship

/**
 * Every property is a var with a default, so the response can be built with no arguments, and
 * relation starts as a new Relationship().
 */
data class UserHonorAndRelationResponse(
    // 勋章列表
    var honorList: MutableList<HonorMedal> = mutableListOf(),
    // 官方标签
    var officialTags: List<HomeTagInfo> = mutableListOf(),
    // 与用户自己的关系
    var relation: Relationship = Relationship(),
    // 主页飘屏
    var homeFlutter: String = "",
    // 进房飘屏
    var honorFlash: String = "",
)
