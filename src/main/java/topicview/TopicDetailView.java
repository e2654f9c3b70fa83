package topicview;

import com.bralavan.melrevik.core.moments.bean.Topic;

import mvp.MvpView;

/**
 * A topic's detail page: the topic, and following it.
 */
public interface TopicDetailView extends MvpView {

    void onGetTopicDetailSuccess(Topic topic);

    void onFollowTopicSuccess();

    void onRequestFail(String msg);
}
