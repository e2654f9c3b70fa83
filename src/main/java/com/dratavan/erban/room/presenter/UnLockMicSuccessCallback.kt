/*
 * Success counterpart of UnLockMicErrorCallback. It logs the server reply with the user id and
 * sets presenter.isCanMike to true.
 */
package com.dratavan.erban.room.presenter

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog

internal class UnLockMicSuccessCallback(
    private val currentUid: String,
    private val presenter: BaseRoomPresenter<*>
) : (String) -> Unit {

    override fun invoke(s: String) {
        AbsNimLog.e("LiveRoomPresenter", "用户" + currentUid + "解麦成功:" + s)
        presenter.isCanMike = true
    }
}
