/*
 * Loads topics of one type page by page and hands each result, with its page number, to the view.
 */
package com.bralavan.melrevik.moments.topic.presenter

import android.annotation.SuppressLint
import com.bralavan.melrevik.core.moments.topic.TopicModel
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import topicview.TopicListView
import java.util.concurrent.atomic.AtomicInteger

class TopicListPresenter : BaseMvpPresenter<TopicListView>() {
    /**
     * The next page to request, starting at 1. It changes only in the result callback or on
     * refresh.
     */
    private val page = AtomicInteger(1)

    /**
     * 加载话题
     */
    @SuppressLint("CheckResult")
    fun loadTopicList(type: Int) {
        TopicModel.getTopicsByType(type, page.get())
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe { data, throwable ->
                if (throwable == null) {
                    // 展示等数据
                    mvpView?.showTopicList(data, page.get())
                    //  保证不为空
                    if (!data.isNullOrEmpty()) {
                        // Example: page 1 with 10 items moves the counter to 2. An empty or null
                        // result leaves it at 1, so the next load asks for page 1 again.
                        page.incrementAndGet()
                    }
                } else {
                    mvpView?.showToast(throwable.message)
                }
            }
    }


    fun refreshTopicList(type: Int) {
        page.set(1)
        // Reset first, so this load asks for page 1.
        loadTopicList(type)
    }
}
