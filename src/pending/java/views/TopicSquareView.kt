package views

import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.core.moments.bean.TopicTitleInfo
import mvp.MvpView

/**
 * The topic square: the topic types as tabs and the moments of the chosen type, page by page.
 */
interface TopicSquareView : MvpView {

    fun onTitlesLoaded(list: MutableList<TopicTitleInfo>)

    fun onTopicListLoaded(info: MomentBean, typeId: Int, page: Int)

    fun onRefreshFailed(message: String?)
}
