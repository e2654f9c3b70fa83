package search.view;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.search.db.bean.CompositeSearchResult;
import com.dratavan.xchat_android_core.search.db.bean.SearchDataInfo;
import com.dratavan.xchat_android_core.search.db.bean.SearchRecommendWord;

import app.adapter.entity.ItemGroup;

import mvp.MvpView;

import java.util.List;

public interface SearchView extends MvpView {
    void showSearchData(SearchDataInfo searchDataInfo);
    void onHistoryCleared();
    void showDataDeleted(SearchDataInfo searchDataInfo);
    void showHistoryWords(List<String> historyWords);
    void showSearchResultItems(List<ItemGroup> items);
    void showRoomResults(List<RoomInfo> roomInfos);
    void updateSearchData(SearchDataInfo oldData, int position);
    void showSearchWord(String word);
    void showCompositeResult(CompositeSearchResult result);
    void showRecommendWords(List<SearchRecommendWord> recommendWords);
    void onError(String error);
}
