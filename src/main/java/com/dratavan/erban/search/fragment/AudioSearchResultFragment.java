/*
 * Lists audio matches for a search keyword and opens the playing screen when an item is tapped.
 * When the view is created, it asks the SearchPresenter for audio with the current keyword and
 * registers on EventBus. A later SearchEvent stores the new keyword and restarts the search.
 * Results come back through updateSearchData, which replaces the list on page 1 and appends on
 * later pages. Further pages are requested from the refresh layout's load-more callback, and the
 * audio count from showCompositeResult is kept only to build the title.
 */
package com.dratavan.erban.search.fragment;

import android.os.Bundle;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.adapter.AudioListDetailAdapter;
import com.dratavan.erban.search.presenter.SearchPresenter;
import com.dratavan.erban.utils.SpanTextBuilder;
import com.dratavan.xchat_android_core.search.db.bean.CompositeSearchResult;
import com.dratavan.xchat_android_core.search.db.bean.SearchDataInfo;
import com.dratavan.xchat_android_core.search.event.SearchEvent;

import contract.FragmentContract;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import search.view.SearchView;

import search.view.SearchViewHelper;

@CreatePresenter(SearchPresenter.class)
public class AudioSearchResultFragment extends BaseMvpFragment<SearchView, SearchPresenter> implements SearchView, FragmentContract {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set through setKeyword or by a SearchEvent; until then it is null, and the first search in
     * onViewCreated passes that null to the presenter.
     */
    private String keyword;
    private AudioListDetailAdapter adapter;
    /**
     * Total audio matches from the last composite result; it starts at 0, so the title shows (0)
     * until a result arrives.
     */
    private int audioCount = 0;

    public static AudioSearchResultFragment newInstance() {
        return new AudioSearchResultFragment();
    }

    /**
     * Eight of the ten SearchView callbacks only pass this fragment and their argument to
     * SearchViewHelper; only showCompositeResult and updateSearchData act here.
     */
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
        // Only stores the count and does not rebuild the title, so the new number appears the next
        // time getTitle is called.
        this.audioCount = result.getAudioCount();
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
        SearchViewHelper.addSearchData(this, dataInfo);
    }

    @Override
    public void updateSearchData(SearchDataInfo dataInfo, int page) {
        // Both finish calls run before the list is touched, so the layout leaves its loading state
        // whatever the page holds.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        List<MediaInfo> searchAudioVoList = dataInfo.getSearchAudioVoList();
        // Examples: page 1 with 20 items replaces the list and keeps load-more on; page 3 with 7
        // items appends them and turns load-more off.
        if (page == 1) {
            adapter.setList(searchAudioVoList);
        } else if (searchAudioVoList != null) {
            adapter.addData(searchAudioVoList);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // A null list skips the page-size check. The page-1 step above has already run with it,
        // and a later null page has already disabled load-more.
        if (searchAudioVoList != null) {
            // a full page of 20 means more may follow
            refreshLayout.setEnableLoadMore(searchAudioVoList.size() == 20);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_status_refresh_recycler_view;
    }

    @Override
    public CharSequence getTitle() {
        // The label comes from a string resource and the count follows in a span at 0.8 of the
        // text size; audioCount 12 gives the label then "(12)".
        SpanTextBuilder text = new SpanTextBuilder().append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_726dd5df4319e9e158e2ca3c22177b6c));
        text.appendSpan("(" + audioCount + ")", new RelativeSizeSpan(0.8f));
        return text.build();
    }

    @Override
    public void initiate() {
        // updateSearchData uses the adapter with no null check, so the adapter must exist before
        // any result arrives.
        adapter = new AudioListDetailAdapter(false);
        recyclerView.setAdapter(adapter);
        int padding = getResources().getDimensionPixelSize(com.example.resource.R.dimen.dp_16);
        recyclerView.setPadding(padding, 0, padding, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter.setOnItemClickListener(this::onAudioItemClick);
        // Pull-to-refresh is off and only load-more is used. searchAudio gets no page number, so
        // the presenter keeps track of which page comes next.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this::onRefreshRequested);

        // The empty view is inflated with no parent, and the adapter shows it whenever its list is
        // empty.
        View noData = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_no_data_large_iv, null);
        TextView tv_noData = noData.findViewById(R.id.no_data_text);
        tv_noData.setText(getString(R.string.tips_search_result_no_data));
        adapter.setEmptyView(noData);
    }

    private void onAudioItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        MediaInfo info = adapter.getItem(position);
        // A null item is dropped rather than handed to the playing screen.
        if (info == null) return;
        AudioPlayingActivity.startWithInfo(getBaseActivity(), info);
    }

    private void onRefreshRequested(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        getMvpPresenter().searchAudio(getKeyword());
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so events stop reaching this fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(String error) {
        toast(error);
        // Without these calls, a failed request would leave the refresh layout stuck in its
        // loading state.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        // The keyword is stored before the restart, so later load-more requests page through the
        // new search.
        setKeyword(event.getKeyword());
        getMvpPresenter().restartAudioSearch(event.getKeyword());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search starts before EventBus registration, so the first request uses whatever
        // keyword was set before the view existed.
        getMvpPresenter().searchAudio(getKeyword());
        EventBus.getDefault().register(this);
    }
}
