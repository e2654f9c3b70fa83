/*
 * Shows a refreshable vertical list of home categories. An optional tags row comes first, then
 * each audio group adds an audio row followed by a row with a change control, and a
 * recommended-anchors row is inserted near the top when there are enough groups. The first load
 * waits until initiate has run and the page is visible, guarded by viewReady and dataLoaded; after
 * that, pull-to-refresh and a login event reload the list. Presenter results return through
 * showCategoryInfo, which rebuilds every row, or through updateTagAudios, which swaps one tag's
 * audio in place.
 */
package com.dratavan.erban.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.adapter.HomeCategoryAdapter;
import com.dratavan.erban.home.presenter.HomeCategoryFragmentPresenter;
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent;
import com.dratavan.xchat_android_core.home.bean.AudioListInfo;
import com.dratavan.xchat_android_core.home.bean.HomeCategoryListInfo;
import com.dratavan.xchat_android_core.home.bean.HomeCategoryMultiInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.TagsInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import home.view.HomeCategoryView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(HomeCategoryFragmentPresenter.class)
public class HomeCategoryFragment extends BaseMvpFragment<HomeCategoryView, HomeCategoryFragmentPresenter>
        implements HomeCategoryView {
    /**
     * Serves as the minimum number of audio groups the anchors row needs, and as that row's
     * insertion index when a tags row exists.
     */
    private final int headerType = 3;
    /**
     * Index of the tags row, and the lower bound for clicks in onAudioTagClick.
     */
    private final int defaultPosition = 0;
    private HomeCategoryAdapter adapter;
    @BindView(com.solnobex.android.asmr.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.solnobex.android.asmr.R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Set once initiate has built the views, which tells setUserVisibleHint it may load.
     */
    private boolean viewReady;
    /**
     * Never cleared, so visibility changes trigger only one load; after that only refresh and
     * login reload.
     */
    private boolean dataLoaded;

    @Override
    public int getRootLayoutId() {
        return com.solnobex.android.asmr.R.layout.common_refresh_recycler_view;
    }

    @Override
    public void initiate() {
        viewReady = true;
        adapter = new HomeCategoryAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
        adapter.setEmptyView(com.solnobex.android.asmr.R.layout.fragment_no_data_large_iv);
        adapter.addChildClickViewIds(com.solnobex.android.asmr.R.id.tv_change);
        adapter.setOnItemChildClickListener(this::onAudioTagClick);
        // Registration comes before the dataLoaded check, so a sticky login event delivered during
        // registration finds dataLoaded false and loads nothing; the load just below covers that
        // case.
        EventBus.getDefault().register(this);
        if (getUserVisibleHint() && !dataLoaded) {
            dataLoaded = true;
            loadData();
        }
    }

    /**
     * Refresh reloads whatever dataLoaded holds; the spinner is stopped later in showCategoryInfo
     * or showLoadError.
     */
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * The change control sits in the row after its audio row, so the item at i - 1 holds the
     * group; for example, with a tags row at 0, a click at 2 reads the audio at 1. A group with
     * fewer than 6 audio items shows a toast instead of a request, and otherwise the presenter
     * replies through updateTagAudios.
     */
    private void onAudioTagClick(BaseQuickAdapter baseQuickAdapter,
                                 View view, int i) {
        // Position 0 is excluded because it has no row before it to read.
        if (i > defaultPosition && i < adapter.getData().size()) {
            HomeCategoryMultiInfo albumInfos = (HomeCategoryMultiInfo) baseQuickAdapter.getData().get(i - 1);
            AudioListInfo albumInfo = (AudioListInfo) albumInfos.getData();
            if (albumInfo.getAudioVos() == null || albumInfo.getAudioVos().size() < 6) {
                ToastUtils.show(AppContextHolder.getContext().getString(R.string.md5_32452712d4d2a3d29865bc764a22ecfe));
                return;
            }
            getMvpPresenter().loadCategoryAudio(albumInfo.getTagId(), albumInfo.getTagName());
        }
    }

    private void loadData() {
        getMvpPresenter().loadHomeCategories();
    }

    @Override
    public void showCategoryInfo(HomeCategoryListInfo info) {
        // The spinner is stopped before the adapter check so it ends even if the list is not
        // ready. A null info yields an empty list, which shows the adapter's empty view.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        if (adapter == null) return;
        List<HomeCategoryMultiInfo> multiInfoList = new ArrayList<>();
        if (info != null) {
            List<TagsInfo> tagsInfoList = info.getTags();
            List<AudioListInfo> audioListInfos = info.getAudioList();
            if (!CollectionUtils.isEmpty(tagsInfoList)) {
                HomeCategoryListInfo categoryListInfo = new HomeCategoryListInfo();
                categoryListInfo.setTags(tagsInfoList);
                multiInfoList.add(defaultPosition, new HomeCategoryMultiInfo((byte) 1, categoryListInfo));
            }
            int size = 0;
            if (!CollectionUtils.isEmpty(audioListInfos)) {
                size = audioListInfos.size();
                for (AudioListInfo albumInfo : audioListInfos) {
                    // Each group adds two rows, an audio row of type 2 and a type 4 row after it,
                    // so n groups give 2n rows.
                    HomeCategoryMultiInfo albumInfos = new HomeCategoryMultiInfo((byte) 2, albumInfo, albumInfo.getTagId());
                    multiInfoList.add(albumInfos);
                    multiInfoList.add(new HomeCategoryMultiInfo((byte) 4));
                }
            }
            List<HomeRoom> homeRooms = info.getRecommendedAnchor();
            // The anchors row needs more than three audio groups, which gives at least 8 rows, so
            // min yields index 3 with tags and 2 without. With tags, rows 0–2 are tags, a1 and its follow row, so
            // anchors land before a2.
            if (!CollectionUtils.isEmpty(homeRooms) && size > headerType) {//有音频列表的时候才加横向房间列表
                HomeCategoryListInfo categoryListInfo = new HomeCategoryListInfo();
                categoryListInfo.setRecommendedAnchor(homeRooms);
                multiInfoList.add(Math.min(multiInfoList.size(), CollectionUtils.isEmpty(tagsInfoList) ? headerType - 1 : headerType), new HomeCategoryMultiInfo((byte) 3, categoryListInfo));
            }
        }
        adapter.setList(multiInfoList);
    }


    /**
     * Every type 2 row with the given tag id gets a new AudioListInfo built from the reply, and
     * rows with other tags are untouched. An empty reply, or an adapter that does not exist yet,
     * changes nothing.
     */
    @Override
    public void updateTagAudios(List<MediaInfo> audios, int tagId, String tagName) {
        if (CollectionUtils.isEmpty(audios) || adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            HomeCategoryMultiInfo info = adapter.getData().get(i);
            if (info.getItemType() == 2 && info.getTagId() == tagId) {
                AudioListInfo audioListInfo = new AudioListInfo();
                audioListInfo.setTagId(tagId);
                audioListInfo.setTagName(tagName);
                audioListInfo.setAudioVos(audios);
                adapter.getData().get(i).setData(audioListInfo);
                // Only the changed row is redrawn, not the whole list.
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initiate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 登陆成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Because the subscription is sticky, a login posted before registration is still
        // delivered. Before the first load it does nothing; after the first load it reloads the
        // categories.
        if (dataLoaded) {
            loadData();
        }
    }

    @Override
    public void showLoadError(Throwable e) {
        // Ends the refresh spinner on failure as well, then shows the error message as a toast.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first load waits until initiate has run and the page is visible. dataLoaded is set
        // before loading, so later visibility changes don't reload. A hint that arrives before
        // initiate is handled when initiate runs.
        if (viewReady && isVisibleToUser) {
            if (!dataLoaded) {
                dataLoaded = true;
                loadData();
            }
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }
}
