/*
 * Carries an assistant message's text, routing fields and an optional time window.
 */
package com.dratavan.xchat_android_core.im.custom.bean

import java.io.Serializable

class AssistantMsgInfo : Serializable {
    var title: String? = null
    var msg: String? = null

    var routerType: Int = 0
    var routerValue: String? = null

    val beginTime: Long = 0
    val endTime: Long = 0

    /**
     * Both bounds must be positive; a zero on either side gives false.
     */
    fun timeLimit() = beginTime > 0L && endTime > 0L
}
