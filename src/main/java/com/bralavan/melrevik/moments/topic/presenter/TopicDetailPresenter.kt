/*
 * Drives a topic detail screen: one call follows or unfollows a topic and the other fetches its
 * details, each passing its single result or error to the view. Both requests are bound to the
 * presenter's DESTROY event, and the view is read null-safely, so a result with no view attached
 * is dropped.
 */
package com.bralavan.melrevik.moments.topic.presenter

import android.annotation.SuppressLint
import com.bralavan.melrevik.core.moments.topic.TopicModel
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import topicview.TopicDetailView

class TopicDetailPresenter : BaseMvpPresenter<TopicDetailView>() {


    /**
     * 关注
     */
    @SuppressLint("CheckResult")
    fun followTopic(topicId: Long, isAttention: Boolean) {
        // The success callback passes no value, so the view is told only that the request went
        // through.
        TopicModel.followTopic(topicId, isAttention)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { _, throwable ->
                    if (throwable == null) {
                        mvpView?.onFollowTopicSuccess()
                    } else {
                        throwable.printStackTrace()
                        // A failed follow only shows a toast, while a failed detail load goes to
                        // onRequestFail.
                        mvpView?.showToast(throwable.message)
                    }
                }
    }


    @SuppressLint("CheckResult")
    fun loadTopicDetail(topicId: Long) {
        TopicModel.getTopicDetail(topicId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { topic, throwable ->
                    if (throwable == null) {
                        mvpView?.onGetTopicDetailSuccess(topic)
                    } else {
                        throwable.printStackTrace()
                        mvpView?.onRequestFail(throwable.message)
                    }
                }
    }
}
