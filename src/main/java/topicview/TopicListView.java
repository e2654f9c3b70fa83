package topicview;

import com.bralavan.melrevik.core.moments.bean.Topic;

import java.util.List;

import mvp.MvpView;

/**
 * A list of topics of one type, loaded page by page.
 */
public interface TopicListView extends MvpView {

    void showTopicList(List<Topic> list, int loadType);
}
