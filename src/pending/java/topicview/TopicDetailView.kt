package topicview

import com.bralavan.melrevik.core.moments.bean.Topic
import mvp.MvpView

/**
 * A topic's detail page: the topic, and following it.
 */
interface TopicDetailView : MvpView {

    fun onGetTopicDetailSuccess(topic: Topic)

    fun onFollowTopicSuccess()

    fun onRequestFail(msg: String?)
}
