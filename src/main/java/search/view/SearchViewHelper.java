/*
 * Static entry points, one for each kind of search-screen update: clearing or listing history,
 * recommend words, results, rooms, the composite result, the keyword, data changes and error text.
 * Each takes the target SearchView first. Every body is empty, so a call returns without touching
 * the view or its data.
 */
package search.view;

import androidx.annotation.NonNull;

import com.dratavan.xchat_android_core.search.db.bean.CompositeSearchResult;
import com.dratavan.xchat_android_core.search.db.bean.SearchDataInfo;

import java.util.List;

public final class SearchViewHelper {
    public static void clearHistory(SearchView view) {
    }

    public static void updateItemAt(SearchView view, SearchDataInfo data, int position) {
    }

    public static void showHistoryList(SearchView view, List list) {
    }

    public static void showRecommendList(SearchView view, List list) {
    }

    public static void removeSearchData(SearchView view, SearchDataInfo data) {
    }

    public static void addSearchData(SearchView view, SearchDataInfo data) {
    }

    public static void showResultList(SearchView view, List list) {
    }

    public static void showRoomList(SearchView view, List list) {
    }

    public static void showCompositeResult(SearchView view, CompositeSearchResult result) {
    }

    public static void showKeyword(SearchView view, String keyword) {
    }

    public static void showErrorText(SearchView view, @NonNull String message) {
    }
}
