/*
 * Shows one tag's list of a user's productions in a load-more list, fetched page by page through
 * the presenter. The arguments supply the tag and userId; initiate sets up the list and requests
 * the first page, and the presenter answers through onGetUserProductionSuccess or
 * onGetUserProductionFail. Later pages come from the load-more listener. The list reloads when the
 * page becomes visible after the first answer, and on UpdateUserProductionEvent while visible.
 * Inside MainActivity the userId is replaced by the signed-in user's id.
 */
package com.dratavan.erban.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.adapter.UserProductionDetailAdapter;
import com.dratavan.erban.home.presenter.UserProductionDetailFragmentPresenter;
import com.dratavan.xchat_android_core.audio.bean.UserProductionListInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import event.UpdateUserProductionEvent;

import org.greenrobot.eventbus.EventBus;

import home.view.UserProductionDetailView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter type is taken from this annotation.
 */
@CreatePresenter(UserProductionDetailFragmentPresenter.class)
public class UserProductionDetailFragment extends BaseMvpFragment<UserProductionDetailView, UserProductionDetailFragmentPresenter>
        implements UserProductionDetailView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private UserProductionDetailAdapter adapter;

    /**
     * Never null after onInitArguments; it defaults to tag 0.
     */
    private UserProductionListInfo.Tag tag;

    private String userId;

    /**
     * Set by both the success and failure callbacks, so visibility reloads start only after the
     * first request has been answered.
     */
    private boolean hasLoaded = false;

    private boolean isInMainActivity() {
        return getActivity() instanceof MainActivity;
    }

    /**
     * Load-more asks the presenter's loadProductions for further pages, while loadProductions
     * below calls reloadProductions to start over.
     */
    private void onRefreshRequest(RefreshLayout refreshLayout) {
        getMvpPresenter().loadProductions(userId, tag.getTag());
    }

    public static UserProductionDetailFragment newInstance(UserProductionListInfo.Tag tag, String userId) {
        Bundle args = new Bundle();
        args.putSerializable("tag", tag);
        args.putString("userId", userId);
        UserProductionDetailFragment fragment = new UserProductionDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitArguments(Bundle arguments) {
        super.onInitArguments(arguments);
        if (getArguments() != null) {
            tag = (UserProductionListInfo.Tag) getArguments().getSerializable("tag");
            userId = getArguments().getString("userId");
        }

        // Without a tag argument, tag 0 is used.
        if (tag == null) {
            tag = new UserProductionListInfo.Tag();
            tag.setTag(0);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_status_refresh_recycler_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, onCreate to onDestroy, not per view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initiate() {
        adapter = new UserProductionDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        View iv = LayoutInflater.from(getContext()).inflate(R.layout.fragment_no_data_large_iv, null);
        adapter.setEmptyView(iv);
        // Pull-down refresh is off, so new pages come only through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onRefreshRequest(refreshLayout));
        loadProductions();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && hasLoaded) {
            loadProductions();
        }
    }

    private void loadProductions() {
        if (tag != null) {
            // Inside MainActivity the list shown is the signed-in user's, so userId is set to the
            // current uid.
            if (isInMainActivity() && userId != String.valueOf(AuthModel.get().getCurrentUid())) {
                userId = String.valueOf(AuthModel.get().getCurrentUid());
            }
            getMvpPresenter().reloadProductions(userId, tag.getTag());
        }
    }

    @Override
    public void onGetUserProductionSuccess(List<MediaInfo> list, int pageNum) {
        // A first page replaces the list, and an empty one shows the empty view.
        if (pageNum == 1) {
            hideStatus();
            adapter.setList(list);
            refreshLayout.finishRefresh();
        } else {
            if (!CollectionUtils.isEmpty(list)) {
                adapter.addData(list);
            }
            refreshLayout.finishLoadMore();
        }
        // Load-more stays on only for a full page: 20 or more items enable it, and 19 disables it.
        refreshLayout.setEnableLoadMore(list.size() >= 20);
        hasLoaded = true;
    }

    @Override
    public void onGetUserProductionFail(String errMsg) {
        // Logs the failure; hasLoaded is still set, so visibility can retry.
        AbsNimLog.e("tag", "onGetUserProductionTagFail: " + errMsg);
        toast(errMsg);
        hasLoaded = true;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserProductionEvent(UpdateUserProductionEvent event) {
        // Only the visible page reloads on this event.
        if (event != null && getUserVisibleHint()) {
            loadProductions();
        }
    }
}
