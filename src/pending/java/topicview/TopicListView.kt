package topicview

import com.bralavan.melrevik.core.moments.bean.Topic
import mvp.MvpView

/**
 * A list of topics of one type, loaded page by page.
 */
interface TopicListView : MvpView {

    fun showTopicList(list: MutableList<Topic>, loadType: Int)
}
