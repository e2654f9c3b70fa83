/*
 * Serializable anchor profile with voice sample and location; every field has a default, so
 * partial data still builds an instance.
 */
package com.dratavan.erban.box.bean

import java.io.Serializable

data class AnchorVo(
    val uid: Long = 0,
    val erbanNo: Long = 0,
    val charmSeq: Int = 0,
    val avatar: String = "",
    val nick: String = "",
    val voiceLink: String = "",
    val voiceLength: Int = 0,
    val timbre: String = "",
    var province: String = "",
    val city: String = "",
    var isEmpty: Boolean = false,
    val onlineStatus: Int = 0
) : Serializable {
    /**
     * True only when onlineStatus is exactly 1, so the default 0 reads as offline.
     */
    fun online() = onlineStatus == 1
}
