/*
 * Popup settings with every field required; the show and skip codes are read through the helpers
 * below.
 */
package com.dratavan.xchat_android_core.room.bean

/**
 * 弹窗的bean
 */
data class H5WindowEventInfo(
        val roomShow: Int,
        val roomRule: String,
        val showType: Int,
        val showUrl: String,
        val skipUrl: String,
        val skipType: Int,
        val type: String,
        val userShow: Int,
        val userRule: String,
        val thumbnail: String
) {
    /**
     * Show type 3 means first charge and 2 means a web dialog; other codes match neither.
     */
    fun isFirstCharge(): Boolean = showType == 3

    fun isDialogWeb(): Boolean = showType == 2

    /**
     * Only skip type 2 counts as H5.
     */
    fun isH5(): Boolean = skipType == 2
}
