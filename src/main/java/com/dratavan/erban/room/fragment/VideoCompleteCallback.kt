/*
 * Turns the end of a VAP animation, finished or failed, into a VideoCompleteEvent posted on the
 * default EventBus.
 */
package com.dratavan.erban.room.fragment

import com.dratavan.xchat_android_core.room.match_room.event.VideoCompleteEvent
import org.greenrobot.eventbus.EventBus
import vap.VapAnimListener

internal class VideoCompleteCallback internal constructor() : VapAnimListener() {

    /**
     * A failure posts the same event as completion, so subscribers cannot tell the two apart.
     */
    override fun onFailed(errorType: Int, errorMsg: String?) {
        super.onFailed(errorType, errorMsg)
        EventBus.getDefault().post(VideoCompleteEvent())
    }

    override fun onVideoComplete() {
        super.onVideoComplete()
        EventBus.getDefault().post(VideoCompleteEvent())
    }

}
