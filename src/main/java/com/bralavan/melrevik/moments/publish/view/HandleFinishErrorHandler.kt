/*
 * Handles a failure while finishing the publish screen by printing the stack trace and showing the
 * message as a toast.
 */
package com.bralavan.melrevik.moments.publish.view

class HandleFinishErrorHandler(private val activity: MomentPublishActivity) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        activity.toast(throwable.message)
    }
}
