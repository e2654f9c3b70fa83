/*
 * Loads the current user's room footprint history page by page and clears it, reporting to the
 * attached FootPrintView. Both requests use AuthModel's current uid and end when the presenter's
 * DESTROY event fires. A successful clear does not call the view. Instead it posts a
 * RoomFootPrintClearedEvent on the default EventBus, so any subscriber can react.
 */
package com.dratavan.erban.home.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.home.NewHomeFragmentModel
import event.RoomFootPrintClearedEvent
import org.greenrobot.eventbus.EventBus
import home.view.FootPrintView

class RoomHistoryListPresenter : BaseMvpPresenter<FootPrintView>() {

    @SuppressLint("CheckResult")
    fun getRoomFootprintList(page: Int) {
        // The page size is fixed at 20, and the page number is passed back with the result.
        NewHomeFragmentModel.getInstance().getHomeFootPrintHistoryInfo(AuthModel.get().currentUid, page, 20)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ info ->
                mvpView?.apply {
                    showFootPrints(info, page)
                }
            }, { t: Throwable ->
                mvpView?.apply {
                    showFootPrintMessage(t.message)
                }
                t.printStackTrace()
            })
    }


    @SuppressLint("CheckResult")
    fun clearRoomFootPrint() {
        // The uid is converted to a string here, while the history request passes it unconverted.
        NewHomeFragmentModel.getInstance().clearRoomFootPrint(AuthModel.get().currentUid.toString())
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                EventBus.getDefault().post(RoomFootPrintClearedEvent())
            }, { t: Throwable ->
                mvpView?.apply {
                    showFootPrintError(t.message)
                }
                t.printStackTrace()
            })
    }

}
