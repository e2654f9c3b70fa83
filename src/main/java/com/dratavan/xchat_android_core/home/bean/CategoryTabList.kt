/*
 * Serializable tag tab description; each field defaults to 0 or a new empty string, so an unset
 * tab reads as tag 0 with blank text.
 */
package com.dratavan.xchat_android_core.home.bean

import java.io.Serializable

class CategoryTabList(
        val tag: Int = 0,
        val tagId: Int = 0,
        val name: String = String(),
        val tagName: String = String(),
        val tagPic: String = String(),
        val tagType: Int = 0,
        val background:String = String(),
        val tagBgPic: String = String(),
        val tagDesc: String = String(),
        val listName: String = String(),
        val videoCount: Int = 0
) : Serializable
