/*
 * Logs whether opening the mic for roomInfo's uid worked, with the result text on success or the
 * error message on failure.
 */
package com.dratavan.erban.room.presenter

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.dratavan.xchat_android_core.room.bean.RoomInfo

internal class OpenMicroPhoneResultHandler(private val roomInfo: RoomInfo) : (String?, Throwable?) -> Unit {
    override fun invoke(result: String?, error: Throwable?) {
        // A null error counts as success, even when result is null.
        if (error == null) {
            AbsNimLog.e(
                "LiveRoomPresenter",
                "用户" + roomInfo.uid + "开麦成功:" + result
            )
        } else {
            AbsNimLog.e(
                "LiveRoomPresenter",
                "用户" + roomInfo.uid + "开麦失败: " + error.message
            )
        }
    }
}
