/*
 * Shows the home feed in a two-column grid with pull-to-refresh and pull-up loading; pages are
 * requested through PartyPresenter and come back through onGetData or onError. onFindViews wires
 * the refresh layout and the grid, and initiate then starts the first refresh. The refreshing and
 * loadingMore flags record which request is pending, so an error can close the matching indicator.
 * A login success posted on EventBus starts a new refresh while the fragment is registered,
 * between onCreate and onDestroy.
 */
package com.dratavan.erban.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.adapter.HomeFragmentAdapter;
import com.dratavan.erban.home.presenter.PartyPresenter;
import com.dratavan.erban.ui.widget.recyclerview.decoration.GridSpacingItemDecoration;
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import org.greenrobot.eventbus.EventBus;

import views.PartyView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.concurrent.CancellationException;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(PartyPresenter.class)
public class RecommendationFragment extends BaseMvpFragment<PartyView, PartyPresenter> implements PartyView, View.OnClickListener {
    private HomeFragmentAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private volatile boolean refreshing;
    private volatile boolean loadingMore;
    

    private void setupRecycler() {
        adapter = new HomeFragmentAdapter();
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(getContext(), 2, 15));
        recyclerView.setItemAnimator(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setGridSpanSizeLookup((layoutManager, viewType, position) -> spanSizeFor(layoutManager, viewType, position));
        recyclerView.setAdapter(adapter);
    }

    private void setupRefresh() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // Auto load-more is off, so further rooms load only on an explicit pull-up, not merely on
        // reaching the bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The flag is set before asking the presenter, so onError knows to close the
                // refresh indicator.
                refreshing = true;
                getMvpPresenter().refreshHome();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadingMore = true;
                getMvpPresenter().loadRooms();
            }
        });
    }
    

    /**
     * Empty square cells and two-column items take one of the two columns; every other type spans
     * the full width.
     */
    private static int spanSizeFor(GridLayoutManager layoutManager, int type, int position) {
        switch (type) {
            case HomeItem.TYPE_SQUARE_EMPTY:
            case HomeItem.TYPE_GRID_TWO_COLUMN:
                return 1;
            default:
                return 2;
        }
    }

    private void onRetry(View v) {
        requestRefresh();
    }

    /**
     * autoRefresh puts the layout in its refreshing state and fires onRefresh, which asks the
     * presenter to reload; before onFindViews has found the layout the call does nothing.
     */
    private void requestRefresh() {
        if (refreshLayout != null) {
            refreshing = true;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_recommendation;
    }

    @Override
    public void initiate() {
        requestRefresh();
    }

    @Override
    public void onClick(View v) {
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login events can arrive before onFindViews has run, which is why the subscriber checks
        // refreshLayout for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(Throwable throwable) {
        // Closes whichever indicator the flags mark as pending; both are closed when both are set.
        if (refreshing) {
            refreshLayout.finishRefresh();
        }
        if (loadingMore) {
            refreshLayout.finishLoadMore();
        }
        // Cancellation errors only show their message as a toast; all other errors show the
        // network error view, whose retry starts a new refresh.
        if (!(throwable instanceof CancellationException)) {
            showNetworkErr(v -> onRetry(v));
        } else {
            toast(throwable.getMessage());
        }
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        recyclerView = mView.findViewById(R.id.recycler_view);
        refreshLayout = mView.findViewById(R.id.smart_refresh_layout);
        setupRefresh();
        setupRecycler();
    }

    @Override
    public void onGetData(List<HomeItem> homeInfoList, int page) {
        // Page 1 replaces the list only while the layout is still refreshing; any other result,
        // including a page 1 that arrives after the refresh has ended, is appended as a further
        // page.
        if (page == 1 && refreshLayout.getState() == RefreshState.Refreshing) {
            refreshing = false;
            adapter.setList(homeInfoList);
            refreshLayout.finishRefresh();
        } else {
            loadingMore = false;
            // An empty page adds nothing but still closes the load-more indicator.
            if (!CollectionUtils.isEmpty(homeInfoList)) {
                List<HomeItem> data = adapter.getData();
                if (!data.isEmpty()) {
                    HomeItem last = data.get(data.size() - 1);
                    // A trailing TYPE_SQUARE_EMPTY item is removed before appending, so it does
                    // not end up between the old and new items.
                    if (last.getItemType() == HomeItem.TYPE_SQUARE_EMPTY) {
                        adapter.remove(last);
                    }
                }
                adapter.addData(homeInfoList);
            }
            refreshLayout.finishLoadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Runs on the main thread and skips the refresh when one is already running, so a login
        // during a reload does not start a second, overlapping one.
        if (refreshLayout != null && refreshLayout.getState() != RefreshState.Refreshing) {
            requestRefresh();
        }
    }
}
