/*
 * Reports a share result as a toast: the error message if a Throwable arrived, otherwise the given
 * string.
 */
package com.bralavan.melrevik.audio.player.activity

import com.dratavan.xchat_android_library.utils.ToastUtils

object SharePlatformClickCallback : (String?, Throwable?) -> Unit {

    override fun invoke(s: String?, throwable: Throwable?) {
        if (throwable != null) {
            throwable.printStackTrace()
            ToastUtils.show(throwable.message)
        } else {
            ToastUtils.show(s)
        }
    }
}
