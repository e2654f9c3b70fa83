/*
 * Serializable record of one user's progress on one title, covering level, current and full
 * values, timestamps and flags; every field is nullable and defaults to null.
 */
package com.dratavan.xchat_android_core.medal.bean

import java.io.Serializable
import java.util.Date

data class UserHonorRecord(
    val id: Int? = null,
    val uid: Long? = null,
    val honorId: Int? = null,
    val currentLevel: Int? = null,
    val expireTime: Date? = null,
    val currentValue: Long? = null,
    val fullValue: Long? = null,
    val used: Boolean? = null,
    val getTime: Date? = null,
    val hasActivate: Boolean? = null,
    val remark: String? = null,
    val createTime: Date? = null,
    val updateTime: Date? = null
) : Serializable
