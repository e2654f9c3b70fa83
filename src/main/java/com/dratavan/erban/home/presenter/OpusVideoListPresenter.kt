/*
 * Fetches a page of opus videos for a type and category and adds videos to a favourite collection,
 * reporting results to the attached CategoryView. Each request is bound to the presenter's DESTROY
 * event, so the subscription ends with the presenter, and a callback is skipped when no view is
 * attached.
 */
package com.dratavan.erban.home.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.erban.home.model.VideoModel
import home.view.CategoryView

class OpusVideoListPresenter : BaseMvpPresenter<CategoryView>() {

    @SuppressLint("CheckResult")
    fun getOpusVideoList(type: Int, page: Int, category: Int, pageSize: Int = 50) {
        VideoModel.getOpusVideoList(type, page, pageSize, category)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ info ->
                mvpView?.apply {
                    showCategoryTags(info, page)
                }
            }, { t: Throwable ->
                mvpView?.apply {
                    showCategoryMessage(t.message)
                }
                t.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun addVideoListToCollection(opusIds: String, askFavId: Long) {
        VideoModel.addOpusVideoCollect(opusIds, askFavId)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ info ->
                mvpView?.apply {
                    // On success, the view is only told to refresh, and the returned info is not
                    // used.
                    onCategoryRefresh()
                }
            }, { t: Throwable ->
                mvpView?.apply {
                    showCategoryError(t.message)
                }
                t.printStackTrace()
            })
    }
}
