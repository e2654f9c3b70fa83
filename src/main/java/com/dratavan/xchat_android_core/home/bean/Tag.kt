/*
 * Holds a tag and the videos under it, as a Serializable row for a multi-type list adapter.
 */
package com.dratavan.xchat_android_core.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * itemType defaults to 0 here, unlike Video's 2.
 */
data class Tag(val tagName: String,
               val tagId: Int,
               val isVip: Boolean = false,
               val tagPic: String = "",
               val showChange: Boolean = false,
               val opusVideoVoList: MutableList<Video>  = mutableListOf(),
               override var itemType: Int = 0): MultiItemEntity, Serializable
