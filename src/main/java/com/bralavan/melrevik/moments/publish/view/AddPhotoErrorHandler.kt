/*
 * Handles a failed permission check while adding photos by printing the stack trace and logging
 * the message under the publish screen's tag.
 */
package com.bralavan.melrevik.moments.publish.view

import logging.AppLogger

object AddPhotoErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
        AppLogger.error(MomentPublishActivity.TAG, "moment publish check permission error:${e.message}")
    }
}
