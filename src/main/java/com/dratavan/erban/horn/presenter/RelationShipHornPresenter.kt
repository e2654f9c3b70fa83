/*
 * Requests one page of horn posts for a uid and speaker type and hands the result to the view.
 */
package com.dratavan.erban.horn.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.medal.horn.model.HornModel
import com.dratavan.xchat_android_core.medal.horn.view.IRelationShipHornView

/**
 * The subscription returned by subscribe is not kept; bindUntilEvent ends it.
 */
@SuppressLint("CheckResult")
class RelationShipHornPresenter : BaseMvpPresenter<IRelationShipHornView>() {
    fun loadHornList(uid : Long?, pageNo : Int, pageSize : Int, speakerType : Int) {

        // Binding to DESTROY stops delivery once the presenter is destroyed. A failure is only
        // printed, so the view gets no callback.
        HornModel.getHornListData(uid, pageNo, pageSize,speakerType)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mMvpView.getHornData(it)

                },
                        {
                            it.printStackTrace()
                        })
    }
}
