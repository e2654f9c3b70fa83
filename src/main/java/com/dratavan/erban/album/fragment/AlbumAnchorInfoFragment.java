/*
 * Shows one album: a header with its name, content, cover and blurred backdrop, above a
 * three-column grid of the album's media or users. Refresh and load-more call the presenter's
 * loadAlbumInfo with the current page. The page comes back through showAlbumDetail, which fills
 * the header once, replaces the grid on page 1, appends on later pages and then advances page. The
 * fields page, items and infoLoaded are shared between the refresh listener, that callback and the
 * item click handler.
 */
package com.dratavan.erban.album.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.StatusBarUtil;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.album.presenter.AlbumPresenter;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.adapter.AlbumInfoAdapter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.AlbumMultiInfo;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.comment.view.AudioCommentViewKt;
import app.comment.view.HomeView;

@CreatePresenter(AlbumPresenter.class)
public class AlbumAnchorInfoFragment extends BaseMvpFragment<HomeView, AlbumPresenter> implements HomeView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.head_img)
    RoundedImageView headImg;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_album_title)
    TextView tvAlbumTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_album_content)
    TextView tvAlbumContent;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    /**
     * Built around items. Page 1 clears and refills that same list before handing it to setList.
     */
    private AlbumInfoAdapter adapter;
    private List<AlbumMultiInfo> items = new ArrayList<>();
    /**
     * Read from the "albumId" argument that newInstance stores; stays 0 when the fragment has no
     * arguments.
     */
    private long albumId;
    /**
     * Next page to request. Refresh resets it to 1, and each non-null showAlbumDetail response
     * increments it.
     */
    private int page = 1;
    /**
     * Set by the first page-1 response, so later pull-to-refresh calls update the grid but leave
     * the header as it is.
     */
    private boolean infoLoaded;

    @Override
    public void showNotice(String msg) {

    }

    @Override
    public void showAlbumList(List<HomeAlbumInfo> mDatas) {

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
        return R.layout.fragment_album_anchor_info;
    }

    @Override
    public void initiate() {
        if (getArguments() != null) {
            albumId = getArguments().getLong("albumId");
        }
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        rlTop.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);

        adapter = new AlbumInfoAdapter(items);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next showAlbumDetail take its replace-the-grid branch
                // instead of appending.
                page = 1;
                loadAlbumPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses page as the last response left it, so each load-more requests the page
                // after the last one received.
                loadAlbumPage();
            }
        });

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_no_data_large_iv, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    /**
     * position indexes items. A MediaInfo entry and a UserInfo entry both open the user center
     * with that entry's uid, and any other payload or a null payload is ignored.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (items != null) {
            if (items.get(position).getData() != null) {
                if (items.get(position).getData() instanceof MediaInfo) {//媒体
                    MediaInfo item = (MediaInfo) items.get(position).getData();
                    ActivityNavigator.startUserCenter(getContext(), item.getUid());
                } else if (items.get(position).getData() instanceof UserInfo) {//用户
                    UserInfo item = (UserInfo) items.get(position).getData();
                    ActivityNavigator.startUserCenter(getContext(), item.getUid());
                }
            }
        }
    }

    private void loadAlbumPage() {
        // Requests the current page of this album's content for the logged-in uid.
        getMvpPresenter().loadAlbumInfo(AuthModel.get().getCurrentUid(), albumId, page, 0);
    }

    /**
     * Stores albumId under the "albumId" key, the same key initiate reads back.
     */
    public static AlbumAnchorInfoFragment newInstance(long albumId) {
        Bundle args = new Bundle();
        args.putLong("albumId", albumId);
        AlbumAnchorInfoFragment fragment = new AlbumAnchorInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void showEmptyState(String toast) {
        // Both refresh and load-more indicators are stopped, since either one may have started the
        // failed request.
        toast(toast);
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // Only img_back is wired to this handler, but the id is still checked before the host
        // activity is closed.
        if (view.getId() == R.id.img_back) {
            getActivity().finish();
        }
    }

    @Override
    public void showAlbumDetail(HomeAlbumInfo info) {
        // The indicators are stopped before the null check, so a null response still ends the
        // spinner. It leaves page unchanged, though, so the same page is requested again next
        // time.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }

        if (info == null) {
            return;
        }
        // page is 1 both on the first load and after a refresh, which is how a refresh replaces
        // content instead of appending to it.
        if (page == 1) {
            if (!infoLoaded) {
                infoLoaded = true;
                tvAlbumTitle.setText(info.getAlbumName() != null ? info.getAlbumName() : "");
                tvTitle.setText(info.getAlbumName() != null ? info.getAlbumName() : "");
                tvAlbumContent.setText(info.getContent() != null ? info.getContent() : "");

                ImageLoadUtils.loadImageWithDefault(info.getCover(), headImg, R.drawable.default_avatar);
                ImageLoadUtils.loadImageWithBlurAndCorner(info.getCover(), imgBg);
            }

            items.clear();
            // The video list wins. The user list is used only when the video list is null or
            // empty. Media and users are each wrapped in AlbumMultiInfo with their own type byte.
            if (!CollectionUtils.isEmpty(info.getVideoList())) {
                for (MediaInfo media : info.getVideoList()) {
                    AlbumMultiInfo<MediaInfo> multiInfo = new AlbumMultiInfo<>((byte) 3, media);
                    items.add(multiInfo);
                }
            } else if (!CollectionUtils.isEmpty(info.getUserList())) {
                for (UserInfo user : info.getUserList()) {
                    AlbumMultiInfo<UserInfo> multiInfo = new AlbumMultiInfo<>((byte) 1, user);
                    items.add(multiInfo);
                }
            }
            adapter.setList(items);
        } else {
            // Later pages are collected into a separate list and appended, so earlier rows stay in
            // place.
            List<AlbumMultiInfo> newItems = new ArrayList<>();
            if (!CollectionUtils.isEmpty(info.getVideoList())) {
                for (MediaInfo media : info.getVideoList()) {
                    AlbumMultiInfo<MediaInfo> multiInfo = new AlbumMultiInfo<>((byte) 3, media);
                    newItems.add(multiInfo);
                }
            } else if (!CollectionUtils.isEmpty(info.getUserList())) {
                for (UserInfo user : info.getUserList()) {
                    AlbumMultiInfo<UserInfo> multiInfo = new AlbumMultiInfo<>((byte) 1, user);
                    newItems.add(multiInfo);
                }
            }
            adapter.addData(newItems);
        }
        // Incremented after both branches, so the next load-more asks for the following page.
        page++;
        // Load-more stays on only when the video list holds at least 20 entries: 20 videos keep it
        // enabled, 19 disable it. A response that carries only a user list always disables it,
        // whatever its size.
        if (info.getVideoList() != null && info.getVideoList().size() >= 20) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void showRecommendList(List mData) {
        AudioCommentViewKt.showRecommendList(this, mData);
    }
}
