/*
 * Shows the cover picked in the media picker on the publish screen, using its display path.
 * Cancelling only logs.
 */
package com.bralavan.melrevik.moments.publish.view

import android.util.Log
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.moment.getDisplayPath

class PickCoverResultListener(private val activity: MomentPublishActivity) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        // Only the first item is used, so the result must not be empty.
        activity.showShareCover(result[0].getDisplayPath())
    }

    override fun onCancel() {
        Log.d(MomentPublishActivity.TAG, "onCancel: ")
    }
}
