/*
 * Receives media picked in the photo picker, appends it to the publish screen's selection and
 * redraws the image items.
 */
package com.bralavan.melrevik.moments.publish.view

import android.util.Log
import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class AddPhotoResultListener(private val activity: MomentPublishActivity) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        // An empty pick changes nothing, so voice input stays available.
        if (result.isEmpty()) return

        activity.selectedMedia.addAll(result)
        activity.refreshImageItems()
        // After photos are added, voice input is disabled and the recorder view is hidden.
        activity.binding.voiceImage.isEnabled = false
        activity.binding.recordVoiceView.visibility =
            View.GONE
    }

    override fun onCancel() {
        Log.d(MomentPublishActivity.TAG, "onCancel: ")
    }
}
