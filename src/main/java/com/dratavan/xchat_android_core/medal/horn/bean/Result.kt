/*
 * Serializable pair of a uid and an integer result, both defaulting to zero.
 */
package com.dratavan.xchat_android_core.medal.horn.bean

import java.io.Serializable

data class Result(var uid: Long = 0L, var result: Int = 0) : Serializable
