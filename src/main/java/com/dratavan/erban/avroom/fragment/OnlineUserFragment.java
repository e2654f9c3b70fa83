/*
 * Shows the current room's online members in a four-column grid with pull-to-refresh and
 * load-more, and opens a user card dialog when a member is tapped. Pages are fetched through
 * HomePartyUserListPresenter. A refresh resets page to 1 and asks for members from time 0, while
 * load-more uses the last shown member's enter time and robot flag as its cursor. The presenter
 * answers through onMemberListLoaded or onMemberListFailed; these store the page it reports, stop
 * the refresh or load-more animation and, after a non-empty result, move page forward. Mic and
 * manager change callbacks pass the current list and page to the presenter only while the fragment
 * is resumed.
 */
package com.dratavan.erban.avroom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import room.controller.GiftSendPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.erban.avroom.adapter.OnlineUserAdapter;
import com.dratavan.erban.avroom.presenter.HomePartyUserListPresenter;
import com.dratavan.erban.avroom.widget.CardMenuItem;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.ui.widget.UserInfoDialog;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;

import ui.usercard.UserCardActions;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.room.contribution.HomePartyUserListView;

import logging.Logger;
@CreatePresenter(HomePartyUserListPresenter.class)
public class OnlineUserFragment extends BaseMvpFragment<HomePartyUserListView, HomePartyUserListPresenter> implements
        OnItemClickListener, HomePartyUserListView, OnlineUserAdapter.MemberActionListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private OnlineUserAdapter adapter;
    /**
     * Next page to request. refreshData sets it to 1, each presenter answer overwrites it with the
     * page reported, and a non-empty result then adds one.
     */
    private int page = 1;
    /**
     * Created in onFindViews from the fragment's context and handed to
     * UserCardActions.buildActions each time a card menu is built.
     */
    private GiftSendPresenter statusView;

    /**
     * Read only through isLoading; onRoomStateChanged refreshes only when this is true.
     */
    private boolean loading = false;

    /**
     * Opens the card for the member at position. It returns silently when no room is current, the
     * list is empty, or the member has neither a chat-room entry nor a non-zero uid. It also
     * returns when the member entered hidden.
     */
    private void showUserInfo(int position, boolean isAutoUpMic) {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        List<OnlineChatMember> list = adapter.getData();
        if (CollectionUtils.isEmpty(list))
            return;
        OnlineChatMember member = list.get(position);
        ChatRoomMember chatRoomMember = member.chatRoomMember;
        if (chatRoomMember == null && member.uid == 0)
            return;
        //是否开启了隐身
        Object enterHide = NobleUtil.getResource("enterHide", chatRoomMember);
        // enterHide counts as hidden either as Boolean true or as the String "1"; any other value
        // or type lets the card open.
        if ((enterHide instanceof Boolean && (boolean)enterHide) || (enterHide instanceof String && "1".equals(enterHide))) {
            return;
        }
        // The chat-room entry's user id wins; member.uid is used only when that entry is null.
        String uid = String.valueOf(chatRoomMember != null ? chatRoomMember.getUserId() : member.uid);
        // Both flags after the uid are the negation of super-admin status, so a viewing super
        // admin passes false for each.
        List<CardMenuItem> pop = UserCardActions.buildActions(getActivity(), NimAccountUtils.toLong(uid), !SuperAdminUtil.isSuperAdmin(), !SuperAdminUtil.isSuperAdmin(), true, true, statusView);
        UserInfoDialog userInfoDialog = new UserInfoDialog(mContext, NimAccountUtils.toLong(uid), pop, true);
        userInfoDialog.setAutoUpMic(isAutoUpMic);
        userInfoDialog.show();
    }

    /**
     * Reacts only to the mic logo TextView and passes the inverse of its selected state, e.g.
     * isSelected() false gives showUserInfo(i, true), an auto up-mic card.
     */
    private void onMicLogoClick(BaseQuickAdapter adapter, View view, int i) {
        if (view.getId() == R.id.room_on_mic_logo && view instanceof TextView) {
            boolean selected = ((TextView) view).isSelected();
            showUserInfo(i, !selected);
        }

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_online_user;
    }

    @Override
    public void initiate() {
        // Four spans per row; the lookup below lets each item report its own width, and returns a
        // full row of 4 when there is no data.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OnlineUserAdapter(mContext, true);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                List<OnlineChatMember> data = adapter.getData();
                if (CollectionUtils.isEmpty(data))
                    return 4;
                return data.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setListener(this);
        adapter.addChildClickViewIds(R.id.room_on_mic_logo);
        adapter.setOnItemChildClickListener(this::onMicLogoClick);
        // Fires the refresh listener from onSetListener after a 1000 ms delay, which is how the
        // first page is loaded.
        refreshLayout.autoRefresh(1000);
        RoomInfo info = AvRoomDataManager.get().mCurrentRoomInfo;
        // setMale gets true only when the room type is ROOM_BLIND_DATE; with no current room it is
        // not called.
        if (info != null)
            adapter.setMale(info.getType() == RoomInfo.ROOM_BLIND_DATE);
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            // The adapter is released before the view hierarchy goes away.
            adapter.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        statusView = new GiftSendPresenter(getContext());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A plain tap opens the card with auto up-mic off.
        showUserInfo(position, false);

    }

    @Override
    public void onMemberDownUpMic(String account, boolean isMicOn, List<OnlineChatMember> onlineChatMembers) {
        // Updates that arrive while the fragment is not resumed are dropped here.
        if (!isResumed()) {
            return;
        }
        getMvpPresenter().updateMemberDownUpMic(account, isMicOn,onlineChatMembers, page);
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without network the spinner is stopped at once and no request is sent.
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    OnlineUserFragment.this.refreshLayout.finishRefresh();
                    return;
                }
                refreshData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    OnlineUserFragment.this.refreshLayout.finishLoadMore();
                    return;
                }
                List<OnlineChatMember> items = adapter.getData();
                // With nothing shown there is no cursor to page from, so load-more just ends.
                if (CollectionUtils.isEmpty(items)) {
                    OnlineUserFragment.this.refreshLayout.finishLoadMore();
                    return;
                }
                OnlineChatMember lastMember = items.get(items.size() - 1);
                ChatRoomMember member = lastMember.chatRoomMember;
                // The last shown member's enter time and robot flag act as the cursor for the next
                // page.
                OnlineUserFragment.this.loadOnlineUsers(member.getEnterTime(), member.isRobot());
            }
        });

    }

    @Override
    public void onUpdateMemberManager(String account, boolean isAddManager, List<OnlineChatMember> onlineChatMembers) {
        if (!isResumed()) {
            return;
        }
        getMvpPresenter().updateMemberManager(account, onlineChatMembers, isAddManager,page);
    }

    @Override
    public void onMemberListLoaded(List<OnlineChatMember> onlineChatMembers, int page) {
        // The page reported by the presenter is adopted before any filtering.
        this.page = page;
        if (!CollectionUtils.isEmpty(onlineChatMembers)) {
            //对象人数为空过滤掉
            List<OnlineChatMember> removeList = new ArrayList<>();
            for (int i = 0; i < onlineChatMembers.size(); i++) {
                OnlineChatMember onlineChatMember = onlineChatMembers.get(i);
                // Keeps non-null members not flagged as noble-hidden entry; the kept list then
                // replaces the adapter's whole data.
                if (onlineChatMember != null && !onlineChatMember.isNobleHiddenEnterRoom()) {
                    removeList.add(onlineChatMember);
                }
            }
            adapter.setList(removeList);
            // Page 1 ends the refresh; any other page ends load-more with no delay.
            if (this.page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore(0);
            }
            // Only a non-empty result moves page on, e.g. the presenter reports 1 with 20 members
            // and the next load-more asks for page 2.
            this.page++;
        } else {
            // An empty result leaves both page and the shown list as they were.
            if (this.page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore(0);
            }
        }
    }

    /**
     * 获取到数据失败
     */
    @Override
    public void onMemberListFailed(String error, int page) {
        Logger.log("获取到数据失败" + ",page=" + page);
        // The failed page is kept, so the next load-more asks for that same page again.
        this.page = page;
        if (this.page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore(0);
        }
    }

    @Override
    public void onMemberKicked(String account, List<OnlineChatMember> onlineChatMembers) {

    }

    @Override
    public void onMemberStateChanged(String account, List<OnlineChatMember> onlineChatMembers) {

    }

    @Override
    public void onRoomStateChanged() {
        // A room state change refreshes only when the fragment is resumed and isLoading returns
        // true.
        if (!isResumed())
            return;
        if (!isLoading())
            return;
        refreshData();
    }

    public void refreshData() {
        // Starting from page 1 with time 0 and isRobot false requests the list from its head.
        page = 1;
        loadOnlineUsers(0, false);
    }

    private void loadOnlineUsers(long time, boolean isRobot) {
        // Sends the currently shown members, or null before initiate creates the adapter, along
        // with page and the cursor.
        getMvpPresenter().loadOnlinePageMembers(page, time, adapter == null ? null : adapter.getData(), isRobot);
    }

    public boolean isLoading() {
        return loading;
    }
}
