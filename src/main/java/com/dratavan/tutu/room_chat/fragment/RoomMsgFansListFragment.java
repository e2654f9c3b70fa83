/*
 * Shows the accounts that follow the current user as a paged list of 20 per request, with
 * pull-to-refresh, load-more and tap-to-chat. loadFansList reads the shared page field, which
 * initiate, reload, onReloadData and login info updates reset to 1 and loadNextPage raises, and
 * the handlers then store back the page each request was made for. A null or empty response shows
 * the no-data view on page 1 and ends load-more on later pages. showNoData is overridden to put a
 * large-image no-data fragment into the status_layout container, and praise events only dismiss
 * the dialog and toast failures.
 */
package com.dratavan.tutu.room_chat.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.common.AbsStatusFragment;
import com.dratavan.erban.common.NoDataFragment;
import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.tutu.room_chat.adapter.RoomMsgFansViewAdapter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.bean.FansInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import praise.PraiseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 粉丝列表
 */
public class RoomMsgFansListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private int page = 1;
    private RoomMsgFansViewAdapter adapter;
    /**
     * Captured in onCreate and used for the layout manager in onSetListener.
     */
    private Context context;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void initiate() {
        // The spinner is stopped by showFansList, or by showLoadError when page 1 fails.
        swipeRefresh.setRefreshing(true);
        page = 1;
        loadFansList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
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
        swipeRefresh = mView.findViewById(R.id.swipe_refresh);
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        page = 1;
        loadFansList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onPraise(PraiseEvent event) {
        // Closes the dialog manager's dialog and, only on failure, toasts the event's message;
        // unlike the follow list, the list is not reloaded here.
        getDialogManager().dismissDialog();
        if (event.isFailed()) {
            toast(event.getMessage());
        }
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        page = 1;
        showLoading();
        loadFansList();
    }

    @Override
    public void onSetListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RoomMsgFansViewAdapter();
        // Load-more raises page and fetches the next batch of 20, which showFansList appends.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(() -> reload());
        // Only taps on an item's container view open a one-to-one chat using that fan's uid as a
        // string.
        adapter.addChildClickViewIds(carbon.R.id.container);
        adapter.setOnItemChildClickListener((ada, view, position) -> openChatFromItem(ada, view, position));
    }

    private void loadNextPage() {
        page++;
        loadFansList();
    }

    private void reload() {
        page = 1;
        loadFansList();
    }

    private void openChatFromItem(BaseQuickAdapter ada, View view, int position) {
        FansInfo fansInfo = (FansInfo) ada.getItem(position);
        if (fansInfo != null)
            NimRoomP2PMessageActivity.start(getActivity(), String.valueOf(fansInfo.getUid()));
    }

    /**
     * 获取粉丝列表
     */
    private void loadFansList() {
        // The page is captured when the request starts so the callbacks handle the page this
        // request asked for.
        final int requestPage = page;
        AttentionModel.get().getFansList(AuthModel.get().getCurrentUid(),
                requestPage, 20).subscribe(new SingleObserver<FansListInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is added to mCompositeDisposable as soon as it starts.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onSuccess(FansListInfo response) {
                showFansList(response, requestPage);
            }

            @Override
            public void onError(Throwable e) {
                showLoadError(e.getMessage(), requestPage);
            }
        });
    }

    /**
     * 显示粉丝列表
     */
    public void showFansList(FansListInfo fansListInfo, int page) {
        this.page = page;
        // The spinner stops for any successful response, on any page.
        swipeRefresh.setRefreshing(false);
        // A null wrapper is handled the same as an empty fans list.
        if (fansListInfo == null || CollectionUtils.isEmpty(fansListInfo.getFansList())) {
            if (this.page == 1)
                showNoData(R.drawable.icon_common_failure, getString(R.string.no_fan_text));
            else
                adapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            // Any non-empty page clears a shown status view, including later pages.
            hideStatus();
            if (this.page == 1) {
                List<FansInfo> fansList = fansListInfo.getFansList();
                adapter.setList(fansList);
                // Load-more is only enabled when page 1 came back full: 20 fans enable it, 12
                // disable it.
                adapter.getLoadMoreModule().setEnableLoadMore(fansList.size() >= 20);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.addData(fansListInfo.getFansList());
            }
        }
    }

    /**
     * A page 1 failure shows the network error view. A later page steps the page back, marks
     * load-more failed and toasts the message.
     */
    public void showLoadError(String message, int page) {
        this.page = page;
        if (page == 1) {
            swipeRefresh.setRefreshing(false);
            showNetworkErr();
        } else {
            // For example, a failed page 4 leaves page at 3, so the next load-more retries page 4.
            this.page--;
            adapter.getLoadMoreModule().loadMoreFail();
            toast(message);
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public void showNoData(View targetView, int tipImgResId, CharSequence tipTxt) {
        // Gives up silently when the activity check fails, the target view is null, or the target
        // has no status_layout with a positive id to host the fragment.
        if (!checkActivityValid()) return;
        if (null == targetView) return;

        View containerView = targetView.findViewById(R.id.status_layout);
        if (null == containerView || containerView.getId() <= 0)
            return;
        AbsStatusFragment fragment = NoDataFragment.newInstance(R.layout.fragment_no_data_large_iv, tipImgResId, tipTxt);
        // The status fragment gets getLoadListener as its click listener.
        fragment.setClickListener(getLoadListener());
        // Replacing under the fixed STATUS_TAG swaps out any fragment already in the container,
        // and commitAllowingStateLoss lets this run even after the host state was saved.
        getChildFragmentManager()
                .beginTransaction()
                .replace(containerView.getId(), fragment, "STATUS_TAG")
                .commitAllowingStateLoss();
    }

}
