/*
 * Multi-item list entry keyed by tagId.
 */
package com.dratavan.xchat_android_core.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType defaults to the video-change code, which selects that view type.
 */
data class ItemChange(
    val tagId: Int,
    override val itemType: Int = HomeVideo.ITEM_TYPE_VIDEO_CHANGE,
) :MultiItemEntity
