/*
 * Shows the accounts the current user follows as a paged list of 20 per request, with
 * pull-to-refresh, load-more and tap-to-chat. Every load goes through loadAttentionList, which
 * reads the shared page field: reload resets it to 1, loadNextPage raises it, and the result
 * handlers write back the page the request was made for. Page 1 replaces the list or shows an
 * empty or network-error view, while later pages append rows or end load-more. Login info updates,
 * successful praise events and becoming visible each restart from page 1, and the EventBus
 * subscription lasts from onCreate to onDestroy.
 */
package com.dratavan.tutu.room_chat.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.tutu.room_chat.adapter.RoomMsgAttentionListAdapter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import praise.PraiseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> 关注列表 </p>
 */

public class RoomMsgAttentionFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * 关注列表
     */
    private List<AttentionInfo> attentionList = new ArrayList<>();
    /**
     * Next page to request, counted from 1; load-more increments it before loading and a failed
     * later page decrements it again.
     */
    private int page = 1;
    private RoomMsgAttentionListAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;


    SwipeRefreshLayout.OnRefreshListener refreshListener = () -> reload();

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void initiate() {
        // The adapter is only created in onSetListener, so that method must already have run or a
        // null adapter is set here.
        recyclerView.setAdapter(adapter);
        // Shows the spinner for the first load; showAttentionList or showLoadError turns it off
        // once page 1 answers.
        swipeRefresh.setRefreshing(true);
        reload();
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
        swipeRefresh = mView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Loads the list again from page 1, like reload().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // A failed praise event leaves the list as it is; any other one reloads from page 1.
        if (event.isFailed()) {
            return;
        }
        reload();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Resetting to page 1 before loading makes the result replace the list rather than append
        // to it.
        page = 1;
        showLoading();
        loadAttentionList();
    }

    @Override
    public void onSetListener() {
        swipeRefresh.setOnRefreshListener(refreshListener);
        adapter = new RoomMsgAttentionListAdapter(attentionList);
        // Only taps on an item's container view reach openChatFromItem, which opens a one-to-one
        // chat using that entry's uid as a string.
        adapter.addChildClickViewIds(carbon.R.id.container);
        adapter.setOnItemChildClickListener((adapter, view, position) -> openChatFromItem(adapter, view, position));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
    }

    private void loadNextPage() {
        page++;
        loadAttentionList();
    }

    private void openChatFromItem(BaseQuickAdapter ada, View view, int position) {
        AttentionInfo attentionInfo = (AttentionInfo) ada.getItem(position);
        if (attentionInfo != null)
            NimRoomP2PMessageActivity.start(getActivity(), String.valueOf(attentionInfo.getUid()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reload();
        }
    }

    public void reload() {
        page = 1;
        loadAttentionList();
    }

    /**
     * 获取关注列表
     */
    private void loadAttentionList() {
        // The page is captured at call time so the handlers report the page this request asked
        // for, even if the field changes before the response arrives.
        final int requestPage = page;
        // Asks for 20 entries per page; showAttentionList uses the same 20 to decide whether more
        // pages may exist.
        AttentionModel.get().getAttentionList(AuthModel.get().getCurrentUid(), requestPage, 20)
                .compose(RxHelper.<List<AttentionInfo>>bindFragment(this))
                .subscribe(new SingleObserver<List<AttentionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to the fragment's composite only when that
                        // composite exists.
                        if (mCompositeDisposable != null)
                            mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<AttentionInfo> response) {
                        showAttentionList(response, requestPage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoadError(e.getMessage(), requestPage);
                    }
                });
    }

    /**
     * 显示关注列表
     * 刷新attention数据
     *
     * @param data 被关注列表
     * @param page 当前页号
     */
    public void showAttentionList(List<AttentionInfo> data, int page) {
        // Adopts the request's page as current, so load-more continues from the page that actually
        // answered.
        this.page = page;
        if (!CollectionUtils.isEmpty(data)) {
            if (this.page == 1) {
                hideStatus();
                swipeRefresh.setRefreshing(false);
                attentionList.clear();
                adapter.setList(data);
                // A full first page hints at more data: 20 items enable load-more, while 15 items
                // disable it because the list is already complete.
                adapter.getLoadMoreModule().setEnableLoadMore(data.size() >= 20);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.addData(data);
            }
        } else {
            if (this.page == 1) {
                swipeRefresh.setRefreshing(false);
                showNoData(R.drawable.icon_common_failure, getString(R.string.no_attention_text));
            } else {
                // An empty later page marks load-more as ended.
                adapter.getLoadMoreModule().loadMoreEnd(true);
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
            // For example, a failed page 3 leaves page at 2, so the next load-more asks for page 3
            // again.
            this.page--;
            adapter.getLoadMoreModule().loadMoreFail();
            toast(message);
        }
    }

}
