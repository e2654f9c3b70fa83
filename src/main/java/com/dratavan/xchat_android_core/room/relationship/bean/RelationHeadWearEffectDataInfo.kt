/*
 * Carries one user's gender, uid, headwear and relationships as read-only, Serializable data with
 * default values.
 */
package com.dratavan.xchat_android_core.room.relationship.bean

import java.io.Serializable

/**
 * 增加头饰関係麦上显示
 */
class RelationHeadWearEffectDataInfo : Serializable {

    val gender: Int = 0

    val uid: Long = 0

    /**
     * 头饰
     */
    val headwear: String? = null

    /**
     * 用户关系映射
     */
    val relations: List<Relationship>? = null
}
