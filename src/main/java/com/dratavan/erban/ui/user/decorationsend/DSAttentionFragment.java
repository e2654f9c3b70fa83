/*
 * Lists the users the current account follows, 20 per page, in a pull-to-refresh RecyclerView with
 * load-more, and hands the uid and nick behind a tapped send button to the hosting
 * DecorationSendActivity. The page field is the shared cursor: refresh paths reset it to 1,
 * load-more increments it, and each request captures it. Its callbacks then restore the page it
 * asked for before deciding whether to replace or append rows. EventBus is registered in onCreate
 * and unregistered in onDestroy, and login updates and unliked praise events reload from page 1.
 * The adapter is built in onSetListener and attached in initiate, so onSetListener has to run
 * first.
 */
package com.dratavan.erban.ui.user.decorationsend;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import praise.PraiseEvent;

import org.greenrobot.eventbus.ThreadMode;

import com.dratavan.xchat_android_library.utils.CollectionUtils;

public class DSAttentionFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private List<AttentionInfo> attentionList = new ArrayList<>();
    private DSAttentionListAdapter adapter;
    /**
     * Null unless the host is a DecorationSendActivity; send taps then do nothing.
     */
    private DecorationSendActivity activity;

    /**
     * The 1-based page of the next request; only page 1 replaces the list, and higher pages append
     * to it.
     */
    private int page = 1;

    public static DSAttentionFragment newInstance() {
        return new DSAttentionFragment();
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.frg_decoration_send_list;
    }

    @Override
    public void initiate() {
        // adapter stays null until onSetListener has created it.
        recyclerView.setAdapter(adapter);

        showLoading();
        loadAttentionList();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DecorationSendActivity) {
            this.activity = (DecorationSendActivity) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event){
        // Reloads from page 1.
        page = 1;
        loadAttentionList();
    }


    /**
     * Only events with isLiked() false trigger a reload; liked events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        if (event.isLiked()) {
            return;
        }

        page = 1;
        loadAttentionList();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Unlike refresh, this also shows the loading state before the request.
        page = 1;
        showLoading();
        loadAttentionList();
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(refreshListener);

        adapter = new DSAttentionListAdapter(attentionList);
        adapter.addChildClickViewIds(R.id.tv_send);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter, view, position));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadNextPage();
        });
    }

    private void loadNextPage() {
        page++;
        loadAttentionList();
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        refresh();
    };

    public void refresh() {
        page = 1;
        loadAttentionList();
    }

    /**
     * Every time the fragment becomes visible it reloads page 1, without showing the loading
     * state.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refresh();
        }
    }

    public void onAttentionLoaded(List<AttentionInfo> attentionInfos, int pageType) {
        // The callbacks pass the page value used for the request.
        this.page = pageType;
        if (!CollectionUtils.isEmpty(attentionInfos)) {
            if (page == 1) {
                hideStatus();
                refreshLayout.setRefreshing(false);
                attentionList.clear();
                adapter.setList(attentionInfos);
                // A first page shorter than 20 rows, for example 12, is treated as the only page,
                // so load-more is switched off.
                if (attentionInfos.size() < 20) {
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                }
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.addData(attentionInfos);
            }
        } else {
            // On an empty result, page 1 shows the no-attention view and a later page ends
            // load-more with loadMoreEnd(true).
            if (page == 1) {
                refreshLayout.setRefreshing(false);
                showNoData(getString(R.string.no_attention_text));
            } else {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
    }

    public void onAttentionLoadFailed(String errorMsg, int pageType) {
        this.page = pageType;
        // A first-page failure swaps the screen for the network error view. A later-page failure
        // keeps the rows already loaded, steps the page back, marks load-more as failed and shows
        // the message.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            // Example: a failed request for page 3 leaves page at 2, so the next load-more asks
            // for page 3 again.
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
            toast(errorMsg);
        }
    }

    private void loadAttentionList() {
        // Captured so the callbacks report the page this request used even if page changes before
        // the response arrives, such as during a refresh while a load-more is pending.
        final int requestPage = page;
        AttentionModel.get().getAttentionList(AuthModel.get().getCurrentUid(), requestPage, 20)
                .subscribe(new SingleObserver<List<AttentionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to mCompositeDisposable from BaseFragment.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<AttentionInfo> attentionInfos) {
                        onAttentionLoaded(attentionInfos, requestPage);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onAttentionLoadFailed(throwable.getMessage(), requestPage);
                    }
                });
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up in the adapter field by position, and only the tv_send view
        // registered in onSetListener is acted on.
        AttentionInfo attentionInfo = this.adapter.getItem(position);
        if (view.getId() == R.id.tv_send) {
            if (this.activity != null) {
                this.activity.sendDecoration(attentionInfo.getUid(), attentionInfo.getNick());
            }
        }
    }
}
