/*
 * Completion callback for taking a mic seat, where a null throwable means success.
 */
package com.dratavan.erban.room.presenter

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.dratavan.xchat_android_core.room.count_down_timer.MicCountDownTimerManager
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg
import com.dratavan.xchat_android_library.utils.ToastUtils

internal class UpMicroPhoneCallback(
    private val uId: String,
    private val isReconnect: Boolean,
    private val micPosition: Int,
    private val presenter: BaseRoomPresenter<*>
) : (String?, Throwable?) -> Unit {

    override fun invoke(data: String?, throwable: Throwable?) {
        if (throwable == null) {
            AbsNimLog.e(
                "LiveRoomPresenter", "用户" + uId + "上麦成功：" + data
            )
            // On success, a reconnect is passed to GiftValueMrg.handleReconnect(true), while a
            // fresh join requests the mic countdown for micPosition.
            if (isReconnect) {
                GiftValueMrg.get().handleReconnect(true)
            } else {
                // 上麦成功
                MicCountDownTimerManager.getInstance().requestUpMic(micPosition)
            }
            // This check runs on both the reconnect path and the fresh-join path. Getting seat 0
            // calls cancelMyQueue(false) on the presenter.
            if (micPosition == 0) {
                presenter.cancelMyQueue(false)
            }
        } else {
            // On failure it logs with uId and shows the throwable's message as a toast. No state
            // changes here.
            AbsNimLog.e(
                "LiveRoomPresenter", "用户" + uId + "上麦失败：" + throwable.message
            )
            ToastUtils.show(throwable.message)
        }
    }

}
