/*
 * Fetches album category tabs, and the paged albums of one category, from AlbumModel and hands the
 * results or errors to the attached view. Each subscription is bound until the presenter's DESTROY
 * event, and the view is reached through a null-safe call.
 */
package com.dratavan.erban.album.presenter

import android.annotation.SuppressLint

import view.AlbumSquareView

import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.album.model.AlbumModel

class AlbumSquarePresenter : BaseMvpPresenter<AlbumSquareView>() {
    /**
     * 专辑分类详情
     */
    @SuppressLint("CheckResult")
    fun loadAlbumRecommendDetail(categoryId: Int, pageNum: Int, pageSize: Int) {
        AlbumModel.getInstance().getAlbumRecommendDetailList(categoryId, pageNum, 0, pageSize)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                // categoryId and pageNum are passed back so the view can tell which category and
                // page this result belongs to.
                mvpView?.onGetAlbumRecommendDetailList(it, categoryId, pageNum)
            }, {
                mvpView?.onGetAlbumRecommendDetailListFailed(it.message)
                it.printStackTrace()
            })
    }

    /**
     * 分类标签列表
     */
    @SuppressLint("CheckResult")
    fun loadAlbumRecommendList() {
        AlbumModel.getInstance().albumRecommendList
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                mvpView?.onGetAlbumRecommendList(it)
            }, {
                // Unlike the detail load, a failure here only raises a toast with the error
                // message.
                mvpView?.showToast(it.message)
                it.printStackTrace()
            })
    }
}
