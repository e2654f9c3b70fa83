/*
 * Error action for starting playback: prints the stack trace and toasts the throwable's message.
 */
package com.bralavan.melrevik.audio.player.activity

import android.content.Context
import com.netease.nim.uikit.common.ToastHelper

class StartPlayErrorAction(private val context: Context) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        ToastHelper.showToast(context, throwable.message)
    }
}
