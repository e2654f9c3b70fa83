/*
 * Shows a paged grid of users fetched through NewUserListPresenter. Pull-to-refresh replaces the
 * list, and scrolling to the end appends the next page. onRefresh and onLoadMore each subscribe to
 * a Single from the presenter and apply its result to the adapter. onResume and onReloadDate start
 * a refresh with the spinner shown.
 */
package com.dratavan.erban.home.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.adapter.FindNewUserListAdapter;
import com.dratavan.erban.home.presenter.NewUserListPresenter;
import com.dratavan.erban.ui.widget.recyclerview.decoration.SpacingDecoration;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.rxjava3.functions.Action;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import mvp.MvpView;

@CreatePresenter(NewUserListPresenter.class)
public class NewUserListActivity extends BaseMvpActivity<MvpView, NewUserListPresenter> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * 列表adapter
     */
    private FindNewUserListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_list);
        initTitleBar(getString(R.string.find_newer_list_title));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_refresh_container);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        // Lays the grid out in three columns, and the decoration adds 10dp and 20dp spacing with
        // its last flag passed as false.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpacingDecoration(DensityUtils.dpToPx(this, 10.0F),
                DensityUtils.dpToPx(this, 20.0F), false));
        // The adapter starts with no data, so the first onResume sees an empty list and triggers
        // the initial refresh.
        adapter = new FindNewUserListAdapter(this, null);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMore() {
        getMvpPresenter().loadMore().subscribe(new SingleObserver<List<UserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<UserInfo> userInfos) {
                // An empty page means there are no more users, and loadMoreEnd ends paging. A
                // non-empty page is appended and the footer is reset for the next load.
                if (CollectionUtils.isEmpty(userInfos)) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    adapter.addData(userInfos);
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure puts the footer into its failed state and shows the error text as a
                // toast.
                adapter.getLoadMoreModule().loadMoreFail();
                toast(e.getMessage());
            }
        });
    }

    @Override
    public void onRefresh() {
        // doAfterTerminate runs after either onSuccess or onError, so the spinner stops whatever
        // the outcome.
        getMvpPresenter().refresh().doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                refreshLayout.setRefreshing(false);
            }
        }).subscribe(new SingleObserver<List<UserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<UserInfo> userInfos) {
                // An empty refresh shows the no-data view but leaves the adapter's earlier items
                // in place, because setList is not called.
                if (CollectionUtils.isEmpty(userInfos)) {
                    showNoData();
                } else {
                    // setList replaces all items, which drops any pages appended by load-more.
                    adapter.setList(userInfos);
                }
            }

            @Override
            public void onError(Throwable e) {
                showNetworkErr();
                toast(e.getMessage());
            }
        });
    }

    @Override
    public void onReloadDate() {
        super.onReloadDate();
        // Shows the spinner by hand, because calling onRefresh directly does not start the swipe
        // indicator.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only when nothing is loaded, so returning to the activity keeps the current
        // list.
        if (CollectionUtils.isEmpty(adapter.getData())) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }
}
