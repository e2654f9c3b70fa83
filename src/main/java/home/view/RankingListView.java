package home.view;

import com.dratavan.xchat_android_core.home.bean.HomeAllRank;

import mvp.MvpView;

/**
 * The ranking lists page: the ranks, or the load failure's message.
 */
public interface RankingListView extends MvpView {

    void showRankList(HomeAllRank rankInfos);

    void onLoadFailed(String msg);
}
