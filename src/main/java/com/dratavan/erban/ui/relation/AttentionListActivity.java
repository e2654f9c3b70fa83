/*
 * Lists the users the current user follows, paged through a SmartRefreshLayout. onCreate registers
 * on EventBus and builds the list, and autoRefresh starts the first load. Refresh resets pageIndex
 * to 1 and load-more requests pageIndex as it stands. onGetAttentionList replaces or appends rows
 * and then advances pageIndex, so the field holds the next page to ask for. Row taps open a
 * profile or follow the user into a room, and a successful PraiseEvent reloads page 1.
 */
package com.dratavan.erban.ui.relation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.ui.relation.adapter.AttentionListAdapter;
import com.dratavan.erban.ui.relation.presenter.AttentionListPresenter;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import relation.AttentionListView;

import praise.PraiseEvent;

import org.greenrobot.eventbus.ThreadMode;

import app.util.flag.ParentModeBlockEvent;

@CreatePresenter(AttentionListPresenter.class)
public class AttentionListActivity extends BaseMvpActivity<AttentionListView, AttentionListPresenter> implements AttentionListView {
    private AttentionListAdapter attentionAdapter;
    /**
     * Next page to request; it only advances after a non-empty result.
     */
    private int pageIndex = 1;

    private SmartRefreshLayout refreshLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, AttentionListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_attention);
        initTitleBar(getString(R.string.my_attention));
        // Paired with unregister in onDestroy so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        attentionAdapter = new AttentionListAdapter();
        // Only taps on these three views reach onChildClick.
        attentionAdapter.addChildClickViewIds(R.id.tv_find_him, R.id.tv_send, R.id.rly);
        attentionAdapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter,view,position));
        // Inflated without a parent; the adapter shows it while its list is empty.
        View emptyView  = LayoutInflater.from(this).inflate(R.layout.fragment_no_data_large_iv,null);
        attentionAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(attentionAdapter);
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getMvpPresenter().loadAttentionList(pageIndex);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No increment here, because onGetAttentionList moves pageIndex on only after data
                // arrives.
                getMvpPresenter().loadAttentionList(pageIndex);
            }
        });
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        AttentionInfo item = attentionAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.rly:
                UserCenterActivity.Companion.start(this, item.getUid());
                break;
            case R.id.tv_find_him:
                // In parent mode a ParentModeBlockEvent is posted and the room is not entered.
                UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                if (userInfo != null && userInfo.isParentMode()) {
                    EventBus.getDefault().post(new ParentModeBlockEvent());
                    break;
                }
                // Runs only when the followed user is in a room; the uid from getUserInRoom()
                // picks the room, and the followed user's uid and nick are passed along.
                if (item.getUserInRoom() != null) {
                    AVRoomActivity.startRoomWithFollow(this, item.getUserInRoom().getUid(), 1, item.getUid(), item.getNick());
                }
                break;
            default:
        }
    }

    @Override
    public void onRequestFailed(Throwable error) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        ToastUtils.show(error.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        if (event.isFailed()) {
            return;
        }
        pageIndex = 1;
        getMvpPresenter().loadAttentionList(pageIndex);
    }

    @Override
    public void onGetAttentionList(List<AttentionInfo> info, int pageIndex) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        if (CollectionUtils.isEmpty(info)) {
            return;
        }
        if (pageIndex == 1) {
            attentionAdapter.setList(info);
        } else {
            attentionAdapter.addData(info);
        }
        this.pageIndex++;
    }
}
