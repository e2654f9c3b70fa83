/*
 * Describes one media item of a moment and classifies it for a multi-type list adapter. itemType
 * is derived from resUrl each time it is read, so a blank URL yields a placeholder cell. The
 * helper checks classify the item by format, URL prefix and type code.
 */
package com.bralavan.melrevik.core.moments.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.Locale

data class MomentMedia(
    var resUrl: String = "",
    var resDuration: Long = 0,
    var title: String = "",
    var author: String = "",
    var vip: Boolean = false,
    var cover: String = "",
    var format: String = "",
    var refId: Long = 0,
    var width: Int = 0,
    var height: Int = 0,
    //type == 7 时表示本地视频
    val type: Int = 0
) : MultiItemEntity {

    //标记是否是gif
    private var isGif: Boolean = false

    fun setGif(isGif: Boolean) {
        this.isGif = isGif
    }

    /**
     * Computed on every access, not stored. For example, resUrl = "  " is blank and gives
     * TYPE_PLACE_HOLDER (2), while any non-blank text gives TYPE_NORMAL (1).
     */
    override val itemType: Int get() {
        return if (resUrl.isNotBlank()) {
            TYPE_NORMAL
        } else {
            TYPE_PLACE_HOLDER
        }
    }

    /**
     * Matches case-insensitively using Locale.ROOT, so the device locale cannot change the result.
     * For example, "JPG" lowercases to "jpg" and matches, while a blank format returns false.
     */
    fun isJpgOrPng(): Boolean {
        if (format.isBlank()) {
            return false
        }
        val formatLowerCase = format.lowercase(Locale.ROOT)
        return formatLowerCase == "jpeg" || formatLowerCase == "jpg" || formatLowerCase == "png"
    }

    fun isGif(): Boolean {
        if (format.isBlank()) {
            return false
        }
        val formatLowerCase = format.lowercase(Locale.ROOT)
        return formatLowerCase == "gif"
    }

    fun isNetImage(): Boolean {
        return try {
            resUrl.startsWith("http")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    companion object {
        const val TYPE_PLACE_HOLDER = 2
        const val TYPE_NORMAL = 1
    }

    fun isLocalVideo(): Boolean {
        return type == 7
    }

    /**
     * Both helpers follow itemType, so they depend only on whether resUrl is blank, not on format
     * or type.
     */
    fun isPlaceHolder(): Boolean {
        return itemType == TYPE_PLACE_HOLDER
    }

    fun isNormalImage(): Boolean {
        return itemType == TYPE_NORMAL
    }
}
