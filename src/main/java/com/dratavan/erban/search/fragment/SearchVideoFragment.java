/*
 * Shows paged video search results for one keyword in a pull-to-refresh list. search() stores the
 * keyword and asks the presenter for page 1. The reply arrives in showSearchData, which replaces
 * the list on page 1, appends on later pages, and then advances the page counter so the next
 * load-more asks for the following page. Pull-to-refresh goes back to page 1, and both gestures
 * only end their spinner while no keyword is set. showCompositeResult stores a video total that
 * getTitle shows beside the tab label, and most other SearchView callbacks go straight to
 * SearchViewHelper.
 */
package com.dratavan.erban.search.fragment;

import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavan.erban.audio.adapter.VideoHotRankingAdapter;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.activity.VideoMoreActivity;
import com.dratavan.erban.search.presenter.SearchPresenter;
import com.dratavan.erban.utils.SpanTextBuilder;
import com.dratavan.xchat_android_core.home.bean.Tag;
import com.dratavan.xchat_android_core.home.bean.Video;
import com.dratavan.xchat_android_core.search.db.bean.CompositeSearchResult;
import com.dratavan.xchat_android_core.search.db.bean.SearchDataInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import contract.FragmentContract;

import java.util.List;

import search.view.SearchView;
import search.view.SearchViewHelper;

import video.ext.VideoExtKt;

@CreatePresenter(SearchPresenter.class)
public class SearchVideoFragment extends BaseMvpFragment<SearchView, SearchPresenter> implements SearchView, FragmentContract {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initiate. Both click handlers read rows from this field by position, not from the
     * adapter argument they receive.
     */
    private VideoHotRankingAdapter adapter;
    /**
     * Stays empty until search() receives a non-empty keyword, and while it is empty refresh and
     * load-more send no query.
     */
    private String keyword = "";
    /**
     * The next page number to request. search() and onRefresh set it to 1, and each non-null
     * showSearchData adds one. For example, after search() the page-1 reply replaces the list and
     * leaves page at 2, so the next load-more requests page 2.
     */
    private int page;
    /**
     * Set by showCompositeResult and read by getTitle, so the title shows 0 until a composite
     * result has arrived.
     */
    private int videoCount = 0;

    /**
     * Returns without acting when the video has no tags. Each of the three tag views maps to tag
     * index 0, 1 or 2, and the second and third act only when the list is long enough. For
     * example, a video with two tags ignores a tap on the third tag view. The tag listing is
     * opened with the tag's name and id and fixed arguments 0 and 0L.
     */
    private void onTagClick(BaseQuickAdapter adapter, View view, int position) {
        Video video = (Video) this.adapter.getData().get(position);
        final List<Tag> tags = video.getTags();
        if (CollectionUtils.isEmpty(tags)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_tag_1:
                VideoMoreActivity.launch(getContext(), tags.get(0).getTagName(), 0, 0L, tags.get(0).getTagId());
                break;
            case R.id.tv_tag_2:
                if (tags.size() > 1) {
                    VideoMoreActivity.launch(getContext(), tags.get(1).getTagName(), 0, 0L, tags.get(1).getTagId());
                    break;
                } else {
                    return;
                }

            case R.id.tv_tag_3:
                if (tags.size() > 2) {
                    VideoMoreActivity.launch(getContext(), tags.get(2).getTagName(), 0, 0L, tags.get(2).getTagId());
                    break;
                } else {
                    return;
                }
        }
    }

    /**
     * Plays the tapped row's video through playVideoWithDialog, handing it this fragment's dialog
     * manager.
     */
    private void onVideoClick(BaseQuickAdapter adapter, View view, int position) {
        Video videoItem = (Video) this.adapter.getData().get(position);
        VideoExtKt.playVideoWithDialog(videoItem, getContext(), getDialogManager());
    }

    @Override
    public void showRecommendWords(List infoList) {
        SearchViewHelper.showRoomList(this, infoList);
    }

    @Override
    public void showSearchWord(String roomCount) {
        SearchViewHelper.showKeyword(this, roomCount);
    }

    @Override
    public void onHistoryCleared() {
        SearchViewHelper.clearHistory(this);
    }

    @Override
    public void showSearchResultItems(List infoList) {
        SearchViewHelper.showResultList(this, infoList);
    }

    @Override
    public void showCompositeResult(CompositeSearchResult searchResult) {
        videoCount = searchResult.getVideoCount();
    }

    /**
     * Both spinners are ended first, because either a refresh or a load-more may have issued the
     * request. The layout is null-checked in case the view is already unbound. A null info returns
     * before page++, so the next load-more asks for the same page again.
     */
    @Override
    public void showSearchData(SearchDataInfo info) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        if (info == null) {
            return;
        }
        // After search() or onRefresh page is 1, so the old rows are dropped and replaced. On any
        // later page the rows are appended.
        if (page == 1) {
            adapter.setList(info.getSearchVideoList());
        } else {
            adapter.addData(info.getSearchVideoList());
        }
        page++;
    }

    @Override
    public void showHistoryWords(List infoList) {
        SearchViewHelper.showRecommendList(this, infoList);
    }

    @Override
    public void showDataDeleted(SearchDataInfo info) {
        SearchViewHelper.addSearchData(this, info);
    }

    @Override
    public void updateSearchData(SearchDataInfo info, int startPage) {
        SearchViewHelper.updateItemAt(this, info, startPage);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_refresh_recycler_default_view;
    }

    /**
     * Builds the tab label from a string resource and follows it with the count in parentheses at
     * 80% size, for example the label followed by "(12)".
     */
    @Override
    public CharSequence getTitle() {
        SpanTextBuilder builder = new SpanTextBuilder().append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_7fcf42edf5817042904f4a122ff77582));
        builder.appendSpan("(" + videoCount + ")", new RelativeSizeSpan(0.8f));
        return builder.build();
    }

    /**
     * Sets up the list with rank numbers hidden, a no-data empty view, load-more enabled from the
     * start, the refresh and load-more listeners, and the click handlers.
     */
    @Override
    public void initiate() {
        adapter = new VideoHotRankingAdapter();
        adapter.setShowRankNumber(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_no_data_large_iv, null);
        TextView emptyText = emptyView.findViewById(R.id.no_data_text);
        emptyText.setText(getString(R.string.tips_search_result_no_data));
        adapter.setEmptyView(emptyView);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (TextUtils.isEmpty(keyword)) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                // Resetting to 1 before the query makes showSearchData replace the list instead of
                // appending to it.
                page = 1;
                getMvpPresenter().getSearchVideo(keyword, page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests whatever page the last showSearchData left behind. Like onRefresh, a
                // load-more with no keyword ends the spinner and queries nothing.
                if (TextUtils.isEmpty(keyword)) {
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                getMvpPresenter().getSearchVideo(keyword, page);
            }
        });
        // Only these three tag views are routed to onTagClick as child clicks. A tap anywhere else
        // on the row goes to onVideoClick.
        adapter.addChildClickViewIds(R.id.tv_tag_1, R.id.tv_tag_2, R.id.tv_tag_3);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            onTagClick(baseQuickAdapter, view, position);
        });
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            onVideoClick(baseQuickAdapter, view, position);
        });
    }

    /**
     * Shows the error and stops both spinners. page is left unchanged, so a retry asks for the
     * same page.
     */
    @Override
    public void onError(String error) {
        ToastUtils.show(error);
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showRoomResults(List infoList) {
        SearchViewHelper.showHistoryList(this, infoList);
    }

    /**
     * An empty keyword is ignored, so the previous keyword and list stay in place. Otherwise the
     * keyword is stored for later refreshes and the search starts again from page 1.
     */
    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword;
        page = 1;
        getMvpPresenter().getSearchVideo(keyword, page);
    }
}
