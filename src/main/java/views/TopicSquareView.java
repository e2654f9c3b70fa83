package views;

import com.bralavan.melrevik.core.moments.bean.MomentBean;
import com.bralavan.melrevik.core.moments.bean.TopicTitleInfo;

import java.util.List;

import mvp.MvpView;

/**
 * The topic square: the topic types as tabs and the moments of the chosen type, page by page.
 */
public interface TopicSquareView extends MvpView {

    void onTitlesLoaded(List<TopicTitleInfo> list);

    void onTopicListLoaded(MomentBean info, int typeId, int page);

    void onRefreshFailed(String message);
}
