/*
 * Open, serializable holder of push ids, uids and tag fields; every parameter has a default, so it
 * can be built with no arguments.
 */
package com.dratavan.xchat_android_core.medal.horn.bean

import java.io.Serializable

open class NewUserLoginPushInfo(
    var pushId: Long = 0,
    var pushType: Int = 0,
    var pushUid: Long = 0,
    var uid: Long = 0,
    var tagPic: String = "",
    var tagName: String = ""
) : Serializable
