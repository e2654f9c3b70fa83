/*
 * Completion callback for following the room owner. On success it either leaves the room through
 * the presenter, when isExitRoom is set, or marks the room data as followed and disposes the
 * presenter's pending follow-recommendation subscription. On failure it shows the error through
 * the view and logs it.
 */
package com.dratavan.erban.room.presenter

import android.content.Context
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.dratavan.xchat_android_core.manager.AvRoomDataManager

internal class FollowOwnerResultCallback(
    private val isExitRoom: Boolean,
    private val presenter: BaseRoomPresenter<*>,
    private val context: Context?
) : (String?, Throwable?) -> Unit {
    override fun invoke(result: String?, error: Throwable?) {
        if (error == null) {
            if (isExitRoom) {
                presenter.exitRoom(context)
            } else {
                AvRoomDataManager.get().roomData.updateFollowValue(true)
                presenter.recommendFollowDisposable?.dispose()
            }
        } else {
            presenter.mvpView?.showToast(error.message)
            AbsNimLog.e(
                "LiveRoomPresenter",
                "followOwner $isExitRoom failed: ${error.message}"
            )
        }
    }
}
