/*
 * Shows a paged vertical list of albums for one category and gender. Refresh resets page to 1 and
 * load-more keeps it, and both call the presenter's loadAlbumList. Results come back through
 * showAlbumList, which replaces the list on page 1, appends otherwise and then increments page.
 * showNotice ends the loading indicators when a request reports a message.
 */
package com.dratavan.erban.album.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.album.adapter.AlbumListAdapter;
import com.dratavan.erban.album.presenter.AlbumPresenter;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.comment.view.AudioCommentViewKt;
import app.comment.view.HomeView;

@CreatePresenter(AlbumPresenter.class)
public class AlbumListFragment extends BaseMvpFragment<HomeView, AlbumPresenter> implements HomeView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private AlbumListAdapter adapter;
    /**
     * Handed to the adapter at construction, then replaced by the first page's list when that
     * arrives.
     */
    private List<HomeAlbumInfo> albums = new ArrayList<>();
    /**
     * Next page to request. It is reset by refresh, sent by loadAlbums and incremented by
     * showAlbumList.
     */
    protected volatile int page = 1;
    private int categoryId;
    /**
     * Always 0 here, and sent with every request.
     */
    private int sortType = 0;
    /**
     * Starts at -1. initiate overwrites it from the arguments and then, when it is not positive,
     * from the cached login user.
     */
    private int gender = -1;

    public static AlbumListFragment newInstance(int categoryId, int gender) {
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        args.putInt("gender", gender);
        AlbumListFragment fragment = new AlbumListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showNotice(String msg) {
        // Besides the toast, both indicators are stopped so a failed refresh or load-more does not
        // keep spinning.
        toast(msg);
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showAlbumList(List<HomeAlbumInfo> mDatas) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        // On page 1 the old list is cleared and the field then points at mDatas, which also
        // becomes the adapter's list.
        if (page == 1) {
            albums.clear();
            albums = mDatas;
            adapter.setList(mDatas);
        } else {
            adapter.addData(mDatas);
        }
        // Example: a refresh sets page to 1, this response moves it to 2, and the next load-more
        // asks for page 2. page also advances when mDatas is empty.
        page++;
    }

    @Override
    public void showRecommendError(String msg) {

    }

    @Override
    public void showMessage(String message) {
        AudioCommentViewKt.showMessage(this, message);
    }

    @Override
    public void showProgress() {
        AudioCommentViewKt.showProgress(this);
    }

    @Override
    public void dismissProgress() {
        AudioCommentViewKt.dismissProgress(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_album_list;
    }

    @Override
    public void initiate() {
        if (getArguments() != null) {
            categoryId = getArguments().getInt("categoryId");
            // getInt returns 0 when the key is absent, which the check below treats like -1.
            gender = getArguments().getInt("gender");
        }

        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        // A gender of 0 or below, such as -1 or a missing argument, is replaced by the cached
        // user's gender. If no user is cached, the value is sent as it is.
        if (gender <= 0) {
            if (userInfo != null) {
                gender = userInfo.getGender();
            }
        }
        adapter = new AlbumListAdapter(albums);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Load-more is never turned off in this class, so the user can always pull for another
        // page.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes showAlbumList replace the list instead of appending.
                page = 1;
                loadAlbums();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page already points past the last page received, so no increment is needed here.
                loadAlbums();
            }
        });

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_no_data_large_iv, null);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void showEmptyState(String msg) {

    }

    protected void loadAlbums() {
        // Sends the current page together with categoryId, sortType and gender from initiate.
        getMvpPresenter().loadAlbumList(categoryId, page, sortType, gender);
    }

    @Override
    public void showAlbumDetail(HomeAlbumInfo info) {

    }

    @Override
    public void showRecommendList(List mData) {
        AudioCommentViewKt.showRecommendList(this, mData);
    }
}
