/*
 * Shows one ranking list for a given ranking type and period (the "type" argument, stored in
 * page). The first request runs in initiate; pull-to-refresh calls reloadByType and load-more
 * calls loadByType. Both send the current user id and the same period. In results, tag 1 replaces
 * the list and any other tag appends to it. Tapping a row starts playback of the whole list from
 * that row and records a statistics event that is labelled with the period's title.
 */
package com.dratavan.erban.audio.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import room.view.MediaListView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.erban.audio.adapter.MediaRankListAdapter;
import com.dratavan.erban.audio.presenter.MediaRankListFragmentPresenter;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(MediaRankListFragmentPresenter.class)
public class MediaRankListFragment extends BaseMvpFragment<MediaListView, MediaRankListFragmentPresenter> implements MediaListView {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MediaRankListAdapter adapter;
    // 1 = day, 2 = week, 3 = month
    private int page = 1;
    /**
     * Null until a tag-1 result with items arrives; the parent reads it through getMediaList for
     * play-all.
     */
    private List<MediaInfo> mediaList;
    private int rankingType;

    @Override
    protected boolean getNoDataBgColorNightModeWhite() {
        return true;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_media_rank_list;
    }

    @Override
    public void onFindViews() {
        initRecyclerView();
    }

    /**
     * Runs from onFindViews, before initiate's request, so the adapter exists when the first
     * result arrives.
     */
    private void initRecyclerView() {
        adapter = new MediaRankListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.item_store_empty);
        adapter.setOnItemClickListener(this::onItemClick);
        smartRefreshLayout.setOnRefreshListener(this::refreshData);
        smartRefreshLayout.setOnLoadMoreListener(this::loadMoreData);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores taps before any list has loaded, or positions past the list's end.
        if (mediaList == null || position >= mediaList.size()) {
            return;
        }
        AudioPlayingActivity.startPlayList(getActivity(), mediaList, position);

        // The label defaults to the day title, so any page value other than 2 or 3 is reported as
        // day.
        String type = getResources().getString(R.string.rank_day);
        if (page == 1) {
            type = getResources().getString(R.string.rank_day);
        } else if (page == 2) {
            type = getResources().getString(R.string.rank_week);
        } else if (page == 3) {
            type = getResources().getString(R.string.rank_month);
        }

        Map<String, String> params = new HashMap<>(1);
        params.put("tab", type);
        StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(),
                StatisticsProtocol.Event.EVENT_HOME_AUDIO_RANK_PLAY,
                "点击播放首页音频排行榜的次数",
                params);

    }

    private void refreshData(RefreshLayout refreshLayout) {
        // Refresh uses reloadByType, while the first load and load-more both use loadByType with
        // identical arguments.
        getMvpPresenter().reloadByType(rankingType, String.valueOf(AuthModel.get().getCurrentUid()), page);
    }

    private void loadMoreData(RefreshLayout refreshLayout) {
        requestData();
    }


    public static MediaRankListFragment newInstance(int rankType, int page) {
        Bundle args = new Bundle();
        args.putInt("type", page);
        args.putInt("ranking_type", rankType);
        MediaRankListFragment fragment = new MediaRankListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitArguments(Bundle args) {
        if (args != null) {
            // Defaults to period 1 if the argument is absent; with no arguments at all, page stays
            // 1 and rankingType stays 0.
            page = args.getInt("type", 1);
            rankingType = args.getInt("ranking_type");
        }
    }


    @Override
    public void initiate() {
        requestData();
    }

    private void requestData() {
        getMvpPresenter().loadByType(rankingType, String.valueOf(AuthModel.get().getCurrentUid()), page);
    }

    @Override
    public void showMediaList(List<MediaInfo> msg, int tag) {
        if (tag == 1) {
            if (!CollectionUtils.isEmpty(msg)) {
                hideStatus();
                mediaList = msg;
                adapter.setList(msg);
            } else {
                showNoData();
            }

            smartRefreshLayout.finishRefresh(true);
        } else {
            if (!CollectionUtils.isEmpty(msg)) {
                // Keeps mediaList in step with the adapter so a tapped position indexes the same
                // item in both.
                this.mediaList.addAll(msg);
                adapter.addData(msg);
            }
            smartRefreshLayout.finishLoadMore(true);
        }
        // For example, 15 items disables load-more and 20 or more keeps it on, whether the result
        // replaced or appended.
        smartRefreshLayout.setEnableLoadMore(msg.size() >= 20);
    }

    @Override
    public void showMediaError(String msg, int tag) {
        // tag says which indicator to stop: 1 for refresh, otherwise load-more.
        if (tag == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        toast(msg);
    }

    /**
     * Returns the same list object the fragment keeps appending to, not a copy.
     */
    public List<MediaInfo> getMediaList() {
        return mediaList;
    }
}
