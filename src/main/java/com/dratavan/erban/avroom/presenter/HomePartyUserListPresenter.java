/*
 * Relays chat room online-member updates from the user list model in ChatRoomManager to a
 * HomePartyUserListView. Mic up/down and manager add/remove changes send the caller's full member
 * list to the model, then forward the list it emits, with the caller's pageSize, to
 * onMemberListLoaded. Page loads do the same with the page number and also report failures through
 * onMemberListFailed. Every callback first checks that a view is still attached, because these
 * chains are not tied to a lifecycle event and a result can arrive after the view has gone.
 */
package com.dratavan.erban.avroom.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;

import java.util.List;

import app.room.contribution.HomePartyUserListView;

import logging.Logger;
public class HomePartyUserListPresenter extends BaseMvpPresenter<HomePartyUserListView> {
    @SuppressLint("CheckResult")
    public void updateMemberDownUpMic(String account, boolean isUp, List<OnlineChatMember> allOnlineChatMembers, int pageSize) {
        ChatRoomManager.getUserListModel()
                .onMemberDownUpMic(account, isUp, allOnlineChatMembers)
                .subscribe(chatRoomMemberList -> onMicMembersChanged(pageSize, chatRoomMemberList));
    }

    @SuppressLint("CheckResult")
    public void updateMemberManager(String account, List<OnlineChatMember> allOnlineChatMembers, boolean isAdd, int pageSize) {
        ChatRoomManager.getUserListModel()
                .onUpdateMemberManager(account, isAdd, allOnlineChatMembers)
                .subscribe(chatRoomMemberList -> onManagerMembersChanged(pageSize, chatRoomMemberList));
    }

    @SuppressLint("CheckResult")
    public void loadOnlinePageMembers(int page, long roomId, List<OnlineChatMember> allOnlineChatMembers, boolean isRequest) {
        ChatRoomManager.getUserListModel()
                .getOnLinePageMembers(page, roomId, allOnlineChatMembers, false, isRequest)
                .subscribe(chatRoomMemberList -> onPageMembersLoaded(page, chatRoomMemberList),
                        throwable -> onPageMembersFailed(page, throwable));
    }

    /**
     * page is the page number passed from loadOnlinePageMembers, so the view learns which page
     * failed.
     */
    private void onPageMembersFailed(int page, Throwable throwable) throws Throwable {
        // The stack trace and the page number are logged before the view check, so a failure is
        // still recorded when no view is attached.
        throwable.printStackTrace();
        Logger.log("第%d页成员人数失败:%s", page, throwable.getMessage());
        if (getMvpView() != null) {
            getMvpView().onMemberListFailed(throwable.getMessage(), page);
        }
    }

    private void onPageMembersLoaded(int page, List<OnlineChatMember> chatRoomMemberList) throws Throwable {
        Logger.log("第%1d页成员人数:%2d", page, chatRoomMemberList.size());
        if (getMvpView() != null) {
            getMvpView().onMemberListLoaded(chatRoomMemberList, page);
        }
    }

    private void onManagerMembersChanged(int pageSize, List<OnlineChatMember> chatRoomMemberList) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().onMemberListLoaded(chatRoomMemberList, pageSize);
        }
    }

    private void onMicMembersChanged(int pageSize, List<OnlineChatMember> chatRoomMemberList) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().onMemberListLoaded(chatRoomMemberList, pageSize);
        }
    }
}
