/*
 * Lists the current account's fans, 20 per page, with pull-to-refresh and load-more, and passes
 * the uid and nick behind a tapped send button to the hosting DecorationSendActivity. The page
 * field is the cursor: refresh paths set it to 1, load-more increments it, and each request
 * captures it. showFansList or showFansError then restore it and decide whether to replace or
 * append rows. Those two methods take a pageType and ignore calls whose value differs from the one
 * read from the arguments. Each request is bound to the fragment's detach, and EventBus is
 * registered from onCreate to onDestroy.
 */
package com.dratavan.erban.ui.user.decorationsend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.bean.FansInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import praise.PraiseEvent;

import org.greenrobot.eventbus.ThreadMode;

public class DSFansListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Read from the page_type argument; it stays 0 when there are no arguments.
     */
    private int pageType;
    private List<FansInfo> fansList = new ArrayList<>();
    private DSFansViewAdapter adapter;
    /**
     * Captured in onCreate and used for the layout manager in onSetListener.
     */
    private Context context;
    private int page = 1;
    private DecorationSendActivity activity;

    public static DSFansListFragment newInstance() {
        return new DSFansListFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.frg_decoration_send_list;
    }

    @Override
    public void initiate() {
        showLoading();
        loadFansList();
    }

    @SuppressLint("CheckResult")
    private void loadFansList() {
        // Captured so the callbacks report this request's page even if page changes while the
        // request is in flight.
        final int requestPage = page;
        // bindUntilEvent(DETACH) ties the request to the fragment, so its result is dropped once
        // the fragment has detached.
        AttentionModel.get().getFansList(AuthModel.get().getCurrentUid(), requestPage, 20)
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribe(fansListInfo -> onFansLoaded(fansListInfo, requestPage),
                        throwable -> onFansLoadFailed(throwable, requestPage));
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
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
    }

    @Override
    protected void onInitArguments(Bundle args) {
        super.onInitArguments(args);
        if (args != null) {
            pageType = args.getInt("page_type");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event){
        page = 1;
        loadFansList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // Dismisses the dialog manager's dialog on every praise event and shows the message only
        // when isLiked() is false; the list is not reloaded.
        getDialogManager().dismissDialog();
        if (!event.isLiked()) {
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
        // The layout manager, adapter, load-more listener and click listeners are all set here;
        // initiate only starts the first load.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DSFansViewAdapter(fansList);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadNextPage();
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this::refresh);
        adapter.addChildClickViewIds(R.id.tv_send);
        adapter.setOnItemChildClickListener(this::onChildClick);
    }

    private void loadNextPage() {
        page++;
        loadFansList();
    }

    private void refresh() {
        page = 1;
        loadFansList();
    }

    /**
     * Both callbacks declare throws Throwable to match the RxJava 3 Consumer.accept signature.
     */
    private void onFansLoaded(FansListInfo fansListInfo, int page) throws Throwable {
        // page is the value the request was made with.
        showFansList(fansListInfo, pageType, page);
    }

    private void onFansLoadFailed(Throwable throwable, int page) throws Throwable {
        showFansError(throwable.getMessage(), pageType, page);
    }


    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        FansInfo attentionInfo = this.adapter.getItem(position);
        if (view.getId() == R.id.tv_send) {
            if (this.activity != null) {
                this.activity.sendDecoration(attentionInfo.getUid(), attentionInfo.getNick());
            }
        }
    }

    /**
     * this.page is set from the request's page before the pageType check. The refresh spinner
     * stops for both empty and non-empty results.
     */
    public void showFansList(FansListInfo fansListInfo, int pageType, int page) {
        this.page = page;
        if (pageType != this.pageType) {
            return;
        }

        refreshLayout.setRefreshing(false);

        // On a null result or an empty list, page 1 shows the no-fans view and a later page ends
        // load-more with loadMoreEnd(true).
        if (fansListInfo == null || CollectionUtils.isEmpty(fansListInfo.getFansList())) {
            if (this.page == 1) {
                showNoData(getString(R.string.no_fan_text));
            } else {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        } else {
            hideStatus();
            if (this.page == 1) {
                adapter.setList(fansListInfo.getFansList());
                // A first page shorter than 20 rows, for example 7, is the only page, so load-more
                // is switched off.
                if (fansListInfo.getFansList().size() < 20) {
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                }
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.addData(fansListInfo.getFansList());
            }
        }
    }

    public void showFansError(String errorMsg, int pageType, int page) {
        this.page = page;
        if (pageType != this.pageType) {
            return;
        }

        // A first-page failure shows the network error view. A later-page failure keeps the rows,
        // steps the page back, marks load-more as failed and toasts the message.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            // Example: page 4 fails, so page drops to 3 and the next load-more asks for page 4
            // again.
            this.page--;
            adapter.getLoadMoreModule().loadMoreFail();
            toast(errorMsg);
        }
    }
}
