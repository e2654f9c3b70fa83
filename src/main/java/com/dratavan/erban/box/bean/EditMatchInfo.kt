/*
 * Holds editable match preferences alongside a voice recording's audit state.
 */
package com.dratavan.erban.box.bean

data class EditMatchInfo(
    val auditStatus: Int = -1,
    val voiceLink: String = "",
    val voiceLength: Int = 0,
    var timbre: String = "",
    var timbreId: Int = 0,
    var province: String = "",
    var city: String = "",
    var gender: Int = 0,
    var sameCity: Boolean = true
) {
    fun isApproved() = auditStatus == 1

    /**
     * True for the default -1, so a freshly built instance counts as not recorded.
     */
    fun isNotRecorded() = auditStatus == -1
}
