/*
 * Lists users and rooms that match a keyword and keeps a room count for the tab title. initiate
 * registers on EventBus, builds the adapter and its empty view, and then searches with any keyword
 * stored earlier. searchRoom stores each non-empty keyword but asks the presenter only once a view
 * exists, so a keyword given too early waits until initiate runs. SearchEvents go through
 * searchRoom, and registration ends in onDestroyView. Page updates go to SearchViewHelper, while
 * showDataDeleted replaces the whole list.
 */
package com.dratavan.erban.search.fragment;

import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.search.adapter.SearchUserRoomAdapter;
import com.dratavan.erban.search.presenter.SearchPresenter;
import com.dratavan.erban.utils.SpanTextBuilder;
import com.dratavan.xchat_android_core.search.db.bean.CompositeSearchResult;
import com.dratavan.xchat_android_core.search.db.bean.SearchDataInfo;
import com.dratavan.xchat_android_core.search.event.SearchEvent;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import contract.FragmentContract;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import search.view.SearchView;

import search.view.SearchViewHelper;

@CreatePresenter(SearchPresenter.class)
public class SearchRoomFragment extends BaseMvpFragment<SearchView, SearchPresenter> implements SearchView, FragmentContract {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SearchUserRoomAdapter adapter;
    /**
     * Starts at 0, so the title shows (0) until a composite result arrives.
     */
    private int roomCount = 0;
    /** The keyword handed over before the pager created this page: searched once its view exists. */
    private String keyword;

    @Override
    public void showRecommendWords(List list) {
        SearchViewHelper.showRoomList(this, list);
    }

    @Override
    public void showSearchWord(String keyword) {
        SearchViewHelper.showKeyword(this, keyword);
    }

    @Override
    public void showRoomResults(List list) {
        SearchViewHelper.showHistoryList(this, list);
    }

    @Override
    public void onHistoryCleared() {
        SearchViewHelper.clearHistory(this);
    }

    @Override
    public void showSearchResultItems(List list) {
        SearchViewHelper.showResultList(this, list);
    }

    @Override
    public void showCompositeResult(CompositeSearchResult result) {
        // Only stores the count; the next getTitle call shows it.
        this.roomCount = result.getRoomCount();
    }

    @Override
    public void showSearchData(SearchDataInfo dataInfo) {
        SearchViewHelper.removeSearchData(this, dataInfo);
    }

    @Override
    public void showHistoryWords(List list) {
        SearchViewHelper.showRecommendList(this, list);
    }

    @Override
    public void showDataDeleted(SearchDataInfo dataInfo) {
        // Calls that come before initiate has built the adapter, or that carry no data, are
        // ignored; otherwise the result's list replaces all rows.
        if (adapter != null && dataInfo != null) {
            adapter.setList(dataInfo.getSearchVoList());
        }
    }

    @Override
    public void updateSearchData(SearchDataInfo dataInfo, int page) {
        SearchViewHelper.updateItemAt(this, dataInfo, page);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_recycler_view;
    }

    @Override
    public CharSequence getTitle() {
        // The label comes from a string resource and the count follows at 0.8 size; roomCount 5
        // gives the label then "(5)".
        SpanTextBuilder text = new SpanTextBuilder().append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_9bdfe95fda10c08e8d4e1f29d4a5e23e));
        text.appendSpan("(" + roomCount + ")", new RelativeSizeSpan(0.8f));
        return text.build();
    }

    @Override
    public void initiate() {
        // Registration here is paired with unregister in onDestroyView, which ties the
        // subscription to the view.
        EventBus.getDefault().register(this);
        adapter = new SearchUserRoomAdapter();
        int padding = getResources().getDimensionPixelSize(com.example.resource.R.dimen.dp_16);
        recyclerView.setPadding(padding, 0, padding, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        View noData = LayoutInflater.from(getContext()).inflate(R.layout.fragment_no_data_large_iv, null);
        TextView tv_noData = noData.findViewById(R.id.no_data_text);
        tv_noData.setText(getString(R.string.tips_search_result_no_data));
        adapter.setEmptyView(noData);
        // Sends a keyword stored before the view existed, and does nothing if none was set.
        searchRoom(keyword);
    }

    public void searchRoom(String keyword) {
        // Null or empty keywords are dropped and leave the stored keyword unchanged.
        if (TextUtils.isEmpty(keyword)) return;
        this.keyword = keyword;
        // Without a view the keyword is only remembered, and the later searchRoom call in initiate
        // sends it.
        if (getView() == null) return;
        getMvpPresenter().getSearchUserRoom(keyword);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(String error) {
        // Only shows the error; the list and the adapter stay as they were.
        ToastUtils.show(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        // Uses the same path as direct calls, so an empty keyword in an event is ignored too.
        searchRoom(event.getKeyword());
    }
}
