/*
 * A serializable album-square entry whose defaults allow it to be built with no arguments.
 */
package com.dratavan.xchat_android_core.album.bean

import java.io.Serializable

data class AlbumSquareInfo(
    val id: Int = 0,
    val categoryId: Int = 0,
    val categoryType: Int = 0,
    val sort: Int = 0,
    val recommendName: String = "",
    val updateTop: Boolean = false
) : Serializable
