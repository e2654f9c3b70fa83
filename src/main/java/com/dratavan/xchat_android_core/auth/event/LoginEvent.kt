/*
 * Carries the outcome of a sign-in: an optional Intent, the user id and the login method. Each
 * builder method sets type and returns the same instance, so LoginEvent(intent).weChat() builds
 * and tags an event in one expression.
 */
package com.dratavan.xchat_android_core.auth.event

import android.content.Intent
import com.dratavan.xchat_android_core.auth.LoginType

class LoginEvent(var intent: Intent? = null) {

    /**
     * Stays 0 unless a caller assigns it, because no method here sets it.
     */
    var uid: Long = 0
    var type = LoginType.UNKNOWN

    fun oneKey(): LoginEvent {
        type = LoginType.OneKey
        return this
    }

    fun phonePlusCode(): LoginEvent {
        type = LoginType.PhonePlusCode
        return this
    }

    fun phonePlusPwd(): LoginEvent {
        type = LoginType.PhonePlusPwd
        return this
    }

    fun qq(): LoginEvent {
        type = LoginType.QQ
        return this
    }

    fun weChat(): LoginEvent {
        type = LoginType.WeChat
        return this
    }
}
