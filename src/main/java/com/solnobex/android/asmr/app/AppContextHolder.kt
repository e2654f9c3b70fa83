/*
 * Holds a shared Context; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.solnobex.android.asmr.app

import android.annotation.SuppressLint
import android.content.Context

/**
 * 提供 Application Context 的全局访问点。
 */
@SuppressLint("StaticFieldLeak")
object AppContextHolder {
    @JvmStatic
    lateinit var context: Context
}
