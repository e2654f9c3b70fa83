/*
 * Shows the black list in a refresh-only list whose rows can each be removed. ButterKnife binds
 * the views in onCreateView and releases them in onDestroyView, where the EventBus registration is
 * also undone. Every load goes through loadBlackList, which requests page 1 from
 * BlackListManagePresenter once the IM login is active. The presenter answers with showBlackList
 * or onError, and onRefreshComplete also triggers a reload.
 */
package com.dratavan.erban.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.ui.im.avtivity.BlackListAdapter;
import com.dratavan.erban.ui.im.avtivity.BlackListManagePresenter;
import com.dratavan.erban.ui.im.avtivity.BlackListView;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import event.BlackListRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 黑名单管理界面
 */
@CreatePresenter(BlackListManagePresenter.class)
public class BlackListManageFragment extends BaseMvpFragment<BlackListView, BlackListManagePresenter> implements BlackListView {


    /**
     * Filled by BlackListManageFragment_ViewBinding through ButterKnife.bind, and set back to null
     * on unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Kept so that onDestroyView can release the bound views. It stays null if onCreateView
     * received no view.
     */
    Unbinder unbinder;
    private BlackListAdapter adapter;

    private void onRemoveClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_remove) {
            // A position past the end of the data, or a null entry, ends the click without sending
            // any request.
            if (position < this.adapter.getData().size()) {
                UserInfo userInfo = this.adapter.getData().get(position);
                if (userInfo == null) {
                    return;
                }
                // The statistic event is logged before the removal request is sent, so it counts
                // clicks rather than completed removals.
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CONTACTS_BLACKLIST_REMOVE,
                        "点击移除联系人-黑名单用户按钮的总次数");
                getMvpPresenter().removeFromBlackList(String.valueOf(userInfo.getUid()));
            }
        }

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadBlackList();
    }


    public static BlackListManageFragment newInstance() {
        Bundle args = new Bundle();
        BlackListManageFragment fragment = new BlackListManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_black_list_manage;
    }

    @Override
    public void initiate() {
        adapter = new BlackListAdapter();
        adapter.addChildClickViewIds(R.id.tv_remove);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onRemoveClick(adapter, view, position));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_no_data_large_iv, null);
        ((TextView) view.findViewById(R.id.no_data_text)).setText(R.string.blacklist_is_empty);
        adapter.setEmptyView(view);
        // Load-more stays off because loadBlackList always asks for page 1 and showBlackList
        // replaces the whole list.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the view, and ButterKnife can only bind once that view exists.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        // Registering here and unregistering in onDestroyView limits BlackListRefreshEvent
        // handling to the time the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showBlackList(List<UserInfo> userBeans, int total) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        // A null adapter means initiate has not run yet, so the result is dropped after the
        // indicator is stopped.
        if (adapter == null) {
            return;
        }
        adapter.setList(userBeans);
    }

    @Override
    public void onRefreshComplete() {
        // Shows the tips_remove_black_list message and then fetches the list again.
        toast(R.string.tips_remove_black_list);
        loadBlackList();
    }


    @Override
    public void onError(Throwable e) {

        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        toast(getString(R.string.load_failed_for_blacklist));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestBlackListData(BlackListRefreshEvent event) {
        loadBlackList();
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }

    public void loadBlackList() {
        // Without an IM login the list is not requested. A login is started and the refresh
        // indicator is stopped, and nothing is shown until another reload.
        if (!AuthModel.get().isImLogin()) {
            AuthModel.get().nimSdkLogin();
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
            return;
        }
        getMvpPresenter().loadBlackList(1);
    }
}
