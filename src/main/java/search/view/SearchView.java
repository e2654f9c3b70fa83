package search.view;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.search.db.bean.CompositeSearchResult;
import com.dratavan.xchat_android_core.search.db.bean.SearchDataInfo;
import com.dratavan.xchat_android_core.search.db.bean.SearchRecommendWord;

import app.adapter.entity.ItemGroup;

import mvp.MvpView;

import java.util.List;

/**
 * The search screens, as SearchPresenter drives them. Each screen shows part of the search (the
 * history and words, the composite result, one result type), so a callback it has no part for
 * does nothing there.
 */
public interface SearchView extends MvpView {
    default void showSearchData(SearchDataInfo searchDataInfo) {
    }
    default void onHistoryCleared() {
    }
    default void showDataDeleted(SearchDataInfo searchDataInfo) {
    }
    default void showHistoryWords(List<String> historyWords) {
    }
    default void showSearchResultItems(List<ItemGroup> items) {
    }
    default void showRoomResults(List<RoomInfo> roomInfos) {
    }
    default void updateSearchData(SearchDataInfo oldData, int position) {
    }
    default void showSearchWord(String word) {
    }
    default void showCompositeResult(CompositeSearchResult result) {
    }
    default void showRecommendWords(List<SearchRecommendWord> recommendWords) {
    }
    void onError(String error);
}
