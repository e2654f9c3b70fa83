/*
 * Completion callback for leaving the mic. Both outcomes are logged with the uid. On success the
 * view is told of the down-mic only when the user was not kicked; after a kick it is left
 * uninformed.
 */
package com.dratavan.erban.room.presenter

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog

internal class DownMicroPhoneResultCallback(
    private val currentUid: String,
    private val isKick: Boolean,
    private val presenter: BaseRoomPresenter<*>
) : (String?, Throwable?) -> Unit {
    override fun invoke(result: String?, error: Throwable?) {
        if (error != null) {
            AbsNimLog.e(
                "LiveRoomPresenter",
                "用户${currentUid}下麦失败：" + error.message
            )
        } else {
            AbsNimLog.e(
                "LiveRoomPresenter",
                "用户${currentUid}下麦成功：$result"
            )
            if (!isKick) {
                presenter.mvpView?.onDownMicSuccess()
            }
        }
    }
}
