/*
 * Shows a paged list of followed users and handles row clicks according to a list type read from
 * the arguments. Refresh resets pageIndex to 1, while load-more reuses the current value; both ask
 * AttentionListPresenter for that page, and the presenter answers through onGetAttentionList or
 * onRequestFailed. EventBus events, received on the main thread between onCreate and onDestroy,
 * either reload page 1 or patch one row in place. Forwarding to a friend only works when the host
 * activity is a SelectFriendActivity.
 */
package com.dratavan.erban.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.friend.view.SelectFriendActivity;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.ui.relation.adapter.AttentionListAdapter;
import com.dratavan.erban.ui.relation.presenter.AttentionListPresenter;
import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import event.RemarkNickEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import relation.AttentionListView;

import praise.PraiseEvent;

import org.greenrobot.eventbus.ThreadMode;

import app.util.flag.ParentModeBlockEvent;

/**
 * 关注列表
 */
@CreatePresenter(AttentionListPresenter.class)
public class AttentionFragment extends BaseMvpFragment<AttentionListView, AttentionListPresenter> implements AttentionListView {

    private AttentionListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * 列表类型
     */
    private int type;
    /**
     * Next page to request. It is reset to 1 before a reload and incremented after each successful
     * response, so a failed load-more retries the same page.
     */
    private int pageIndex = 1;
    /**
     * Set only in onAttach when the host is a SelectFriendActivity. It stays null otherwise, which
     * makes forwarding a no-op.
     */
    private SelectFriendActivity friendActivity;


    /**
     * 根据type创建fragment
     */
    public static AttentionFragment newInstance(int type) {
        AttentionFragment fragment = new AttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_refresh_recycler_view;
    }

    @Override
    public void initiate() {
        if (getArguments() != null) {
            type = getArguments().getInt("key_type");
        }
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AttentionListAdapter();
        adapter.setRelationType(type);

        // Only these three child views raise item-child clicks, and all of them are handled by
        // onChildItemClick.
        adapter.addChildClickViewIds(R.id.tv_find_him, R.id.tv_send, R.id.rly);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onChildItemClick(adapter, view, position));
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_no_data_large_iv, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts from page 1, so onGetAttentionList receives
                // page 1 and replaces the list instead of appending.
                pageIndex = 1;
                getMvpPresenter().loadAttentionList(pageIndex);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // There is no reset here because pageIndex was already advanced by the previous
                // success; for example, after pages 1 and 2 have loaded it is 3.
                getMvpPresenter().loadAttentionList(pageIndex);
            }
        });
    }

    private void onChildItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the row through the adapter field, not through the lambda parameter of the same
        // name.
        AttentionInfo attentionInfo = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rly:
                // Row clicks depend on type: 0 or 101 start UserCenterActivity for the uid, 4
                // forwards through forwardToFriend, and 5 starts NimRoomP2PMessageActivity with
                // the uid as a string. Any other type does nothing.
                if (type == 0 || type == 101) {
                    UserCenterActivity.Companion.start(getContext(), attentionInfo.getUid());
                } else if (type == 4) {
                    forwardToFriend(attentionInfo);
                } else if (type == 5) {
                    NimRoomP2PMessageActivity.start(getActivity(), String.valueOf(attentionInfo.getUid()));
                }
                break;
            case R.id.tv_find_him: {
                UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                // When the cached logged-in user is in parent mode, posting ParentModeBlockEvent
                // replaces the room jump. A null cached user skips this check.
                if (userInfo != null
                        && userInfo.isParentMode()) {
                    EventBus.getDefault().post(new ParentModeBlockEvent());
                    return;
                }
                // A room jump only happens when the followed user has room info. The room's uid,
                // the constant 1, and the followed user's uid and nick are passed to
                // startRoomWithFollow.
                if (attentionInfo.getUserInRoom() != null) {
                    AVRoomActivity.startRoomWithFollow(getContext(), attentionInfo.getUserInRoom().getUid(), 1, attentionInfo.getUid(), attentionInfo.getNick());
                }
                break;
            }
            case R.id.tv_send:
                forwardToFriend(attentionInfo);
                break;
            default:
                break;
        }
    }

    private void forwardToFriend(AttentionInfo attentionInfo) {
        if (friendActivity != null) {
            friendActivity.checkPrivacyAndInvite(String.valueOf(attentionInfo.getUid()), attentionInfo.getAvatar(), attentionInfo.getNick());
        }
    }


    @Override
    public void onGetAttentionList(List<AttentionInfo> data, int pageIndex) {
        // Both indicators are stopped whichever kind of load finished, because the callback does
        // not say which one it was.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        // The parameter pageIndex shadows the field. The parameter decides whether to replace or
        // append, while the field is what gets incremented.
        if (pageIndex == 1) {
            adapter.setList(data);
        } else {
            adapter.addData(data);
        }
        this.pageIndex++;
    }


    @Override
    public void onRequestFailed(Throwable e) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SelectFriendActivity) {
            friendActivity = ((SelectFriendActivity) activity);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate and unregistration in onDestroy, so the subscribers
        // below stay active while the view is destroyed and rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        pageIndex = 1;
        getMvpPresenter().loadAttentionList(pageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent praiseEvent) {
        // Only an unlike event reloads the list; a like leaves it unchanged.
        if (praiseEvent.isLiked()) return;
        pageIndex = 1;
        getMvpPresenter().loadAttentionList(pageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkNickEvent(RemarkNickEvent event) {
        List<AttentionInfo> list = adapter.getData();
        // Updates the remark of the first row whose uid matches and refreshes only that row. If no
        // row matches, nothing changes.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUid() == event.getUid()) {
                list.get(i).setUserRemark(event.getRemark());
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
