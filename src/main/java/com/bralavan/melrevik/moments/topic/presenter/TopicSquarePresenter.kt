/*
 * Loads a topic square: the categories for a type, and one page of topic moments for a chosen
 * category. Both requests stop at the presenter's DESTROY event and reach the view only if one is
 * attached.
 */
package com.bralavan.melrevik.moments.topic.presenter

import android.annotation.SuppressLint
import com.bralavan.melrevik.core.moments.topic.TopicModel
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import views.TopicSquareView

/**
 * 话题广场
 */
class TopicSquarePresenter : BaseMvpPresenter<TopicSquareView>() {

    @SuppressLint("CheckResult")
    fun loadTopicListByType(typeId: Int, page: Int) {
        TopicModel.getTopicMomentsByType(typeId, page)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                // This class keeps no paging state, so typeId and page are passed back with the
                // data to tie the result to its request.
                mvpView?.onTopicListLoaded(it, typeId, page)
            }, {
                // The view gets only the message, not which typeId or page failed.
                mvpView?.onRefreshFailed(it.message)
                it.printStackTrace()
            })
    }

    /**
     * 加载话题分类
     */
    @SuppressLint("CheckResult")
    fun loadTopicTypes(type: Int) {
        // A failure here only shows a toast, unlike moment loading, which calls onRefreshFailed.
        TopicModel.getTopicTypes(type)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                mvpView?.onTitlesLoaded(it)
            }, {
                mvpView?.showToast(it.message)
                it.printStackTrace()
            })
    }
}
