/*
 * Lists the sign-in methods, with UNKNOWN for an event whose method was never set.
 */
package com.dratavan.xchat_android_core.auth

enum class LoginType {

    UNKNOWN,

    QQ,

    WeChat,

    OneKey,

    PhonePlusCode,

    PhonePlusPwd
}
