/*
 * Completion callback for closing the microphone of the room info's uid. A null error counts as
 * success, and only the result is logged. A failure is logged with its message and also shown to
 * the user as a toast.
 */
package com.dratavan.erban.room.presenter

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_library.utils.ToastUtils

internal class CloseMicroPhoneResultCallback(
    private val roomInfo: RoomInfo
) : (String?, Throwable?) -> Unit {
    override fun invoke(result: String?, error: Throwable?) {
        if (error == null) {
            AbsNimLog.e(
                "LiveRoomPresenter",
                "用户" + roomInfo.uid + "闭麦成功:" + result
            )
        } else {
            AbsNimLog.e(
                "LiveRoomPresenter",
                "用户" + roomInfo.uid + "闭麦失败:" + error.message
            )
            ToastUtils.show(error.message)
        }
    }
}
