/*
 * Holds one video's author, counts and flags as a Serializable list row; tags may link to Tag
 * entries, which themselves hold Video lists.
 */
package com.dratavan.xchat_android_core.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class Video(
    val opusId: Int,
    val uid: Long,
    val userAvatar: String,
    val userNick: String,
    val userFansNum: Int,
    val opusTitle: String,
    val opusCover: String,
    val opusVip: Boolean,
    val opusDuration: Int,
    val opusBulletNum: Int,
    val opusCollectNum: Int,
    val opusLikeCount: Int,
    val opusPlayNum: Int,
    val opusPoint: Long,
    val opusCommentNum: Int,
    val opusDesc: String,
    val newFlag: Boolean,
    val tags: MutableList<Tag>?,
    var isCollect: Boolean,
    var isLike: Boolean,
    var tabName: String = "",
    var isSelect: Boolean = false
): MultiItemEntity, Serializable {
    /**
     * itemType is declared in the body with value 2, so it stays out of equals, hashCode, toString
     * and copy.
     */
    override var itemType: Int = 2
}
