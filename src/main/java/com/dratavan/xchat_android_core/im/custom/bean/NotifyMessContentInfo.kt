/*
 * Holds a notification's content, target URL, display type and level limit, with helpers
 * classifying the type.
 */
package com.dratavan.xchat_android_core.im.custom.bean

data class NotifyMessContentInfo(var notifyMessContent: String? = null, var notifyUrl: String = "",
                            var notifyType: Int = 0, var levelLimit: Int = 0) {

    /**
     * 1-全屏幕 2-半屏幕 3-不需要跳转
     */
    fun isFullScreen() = notifyType == 1

    fun isHalfScreen() = notifyType == 2

    /**
     * Any other notifyType, including the default 0, makes all three checks return false.
     */
    fun isNoJump() = notifyType == 3

}
