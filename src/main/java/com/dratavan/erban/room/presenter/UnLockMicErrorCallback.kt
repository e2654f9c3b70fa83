/*
 * Error callback for unlocking a mic. It logs the failure with the user id and sets
 * presenter.isCanMike back to true, as the success callback also does.
 */
package com.dratavan.erban.room.presenter

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog

internal class UnLockMicErrorCallback(
    private val currentUid: String,
    private val presenter: BaseRoomPresenter<*>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        AbsNimLog.e(
            "LiveRoomPresenter",
            "用户" + currentUid + "解麦失败: " + throwable.message
        )
        presenter.isCanMike = true
    }
}
