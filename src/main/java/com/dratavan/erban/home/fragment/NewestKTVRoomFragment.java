/*
 * Shows a pull-to-refresh, load-more list of KTV rooms supplied by the presenter. onFindViews
 * builds the list and adapter, onSetListener hooks the refresh gesture, and onResume runs a full
 * refresh each time the fragment resumes. A refresh replaces the adapter contents or shows an
 * empty or network-error state. Load-more appends pages until the presenter returns an empty one.
 */
package com.dratavan.erban.home.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.adapter.KTVTypeRoomAdapter;
import com.dratavan.erban.home.presenter.NewestKTVRoomFragmentPresenter;
import com.dratavan.erban.ui.widget.recyclerview.decoration.ColorDecoration;
import com.dratavan.xchat_android_core.home.bean.KTVRoom;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import scheduler.SchedulerProvider;

import io.reactivex.rxjava3.functions.Action;
import mvp.MvpView;

/**
 * @Description: 最新的KTV房间
 */
@CreatePresenter(NewestKTVRoomFragmentPresenter.class)
public class NewestKTVRoomFragment extends BaseMvpFragment<MvpView, NewestKTVRoomFragmentPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * All three are assigned in onFindViews and used by the refresh and load-more callbacks.
     */
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private KTVTypeRoomAdapter adapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_newest_ktv;
    }

    @Override
    public void onFindViews() {
        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.srl_refresh_container);
        recyclerView = (RecyclerView) getView().findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new ColorDecoration(0, 0, DensityUtils.dpToPx(getContext(), 10.0F), false));
        // Starts with null data; the first successful refresh fills it.
        adapter = new KTVTypeRoomAdapter(null);
        // Load-more is on from the start and calls back into onLoadMore on this fragment.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initiate() {

    }


    @Override
    public void onLoadMore() {
        // Results are handled on the main thread.
        getMvpPresenter().loadMore().observeOn(SchedulerProvider.mainThread()).subscribe(new SingleObserver<List<KTVRoom>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<KTVRoom> ktvRooms) {
                // A non-empty page is appended and load-more is re-armed. A null or empty page
                // ends paging through loadMoreEnd(true).
                if (!CollectionUtils.isEmpty(ktvRooms)) {
                    adapter.addData(ktvRooms);
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Marks the page as failed and shows the error message.
                adapter.getLoadMoreModule().loadMoreFail();
                toast(e.getMessage());
            }
        });
    }

    @Override
    public void onRefresh() {
        getMvpPresenter().refresh()
                .observeOn(SchedulerProvider.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        refreshLayout.setRefreshing(false);
                    }
                })
                .subscribe(new SingleObserver<List<KTVRoom>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<KTVRoom> ktvRooms) {
                        // An empty result shows the no-data state and leaves the adapter contents
                        // unchanged.
                        if (CollectionUtils.isEmpty(ktvRooms)) {
                            showNoData();
                            return;
                        }
                        hideStatus();
                        // Replaces the whole list, discarding pages added by earlier load-more
                        // calls.
                        adapter.setList(ktvRooms);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetworkErr();
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the first page from scratch.
        onRefresh();
    }
}
