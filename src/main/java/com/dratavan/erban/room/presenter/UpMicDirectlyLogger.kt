/*
 * Completion logger for a direct up-mic invite, where a null throwable means success. On failure
 * it logs the uid that AuthModel returns when the callback runs, along with the error message.
 */
package com.dratavan.erban.room.presenter

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.dratavan.xchat_android_core.auth.AuthModel

internal object UpMicDirectlyLogger : (String?, Throwable?) -> Unit {
    override fun invoke(s: String?, throwable: Throwable?) {
        if (throwable == null) {
            AbsNimLog.e("LiveRoomPresenter", "邀请上麦成功")
        } else {
            val currentUid = AuthModel.get().getCurrentUid()
            AbsNimLog.e(
                "LiveRoomPresenter", "邀请" + currentUid + "上麦失败：" + throwable.message
            )
        }
    }
}
