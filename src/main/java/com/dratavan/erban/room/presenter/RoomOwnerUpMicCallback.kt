/*
 * Logs whether the room owner got onto the mic; the failure line names the current uid from
 * AuthModel and the error message.
 */
package com.dratavan.erban.room.presenter

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.dratavan.xchat_android_core.auth.AuthModel

internal object RoomOwnerUpMicCallback : (String?, Throwable?) -> Unit {
    override fun invoke(result: String?, error: Throwable?) {
        if (error == null) {
            AbsNimLog.e("LiveRoomPresenter", "房主上麦成功")
        } else {
            AbsNimLog.e(
                "LiveRoomPresenter",
                "房主" + AuthModel.get().currentUid + "上麦失败：" + error.message
            )
        }
    }
}
