/*
 * Drives the main screen after login: module init, a user info refresh, a first-charge check, the
 * IM transfer unread count, and a queue of home dialogs shown one at a time. loadHomeDialogs fills
 * the queue with four loaders (sign-in, regression, user return, new-user gift) in that order and
 * runs the first. Each loader either asks the view to show its dialog, or calls showNextDialog to
 * move on when there is nothing to show. After a dialog is shown, the queue only advances when
 * showNextDialog is called again. Being kicked out empties the queue. The remaining methods leave
 * rooms, open the couple match result, bind push ids and invite codes, and switch queued-mic
 * matching, logging failures under TAG.
 */
package com.dratavan.erban.home.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.valvaza.melrevik.user_return.core.model.UserReturnModel;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.erban.room.match_room.activity.MatchRoomMatchSuccessActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.radish.regression.RegressionModel;
import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.match_room.MatchRoomModel;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.LinkedList;
import java.util.List;

import account.AccountTypeUtils;
import home.view.MainView;
import logging.AppLogger;

/**
 * 主页面：登录后的初始化与请求、首页弹窗队列（签到、回归、用户召回、新人礼包，一个关闭后再弹下一个）、
 * 退出房间、被踢、相亲匹配、推送 id 和邀请码绑定。
 */
public class MainPresenter extends BaseMvpPresenter<MainView> {

    /**
     * Log tag for every info and error line of this presenter.
     */
    private static final String TAG = "MainPresenter";

    /** 待弹出的首页弹窗，showNextDialog 依次弹出 */
    private final LinkedList<Runnable> homeDialogs = new LinkedList<>();

    /**
     * 登录后初始化：签到、用户召回等模块的请求都要当前账号。
     */
    public void initAfterLogin() {
        SignInModel.getInstance().init();
        UserReturnModel.initApi();
    }

    /**
     * 登录后刷新当前用户信息。
     */
    @SuppressLint("CheckResult")
    public void refreshAfterLogin() {
        // Without a logged-in uid (zero or below) no request is made.
        if (AuthModel.get().getCurrentUid() <= 0) {
            return;
        }
        UserModel.get().updateCurrentUserInfo()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((userInfo, throwable) -> {
                    // A failure is only logged, with no retry.
                    if (throwable != null) {
                        AppLogger.error(TAG, "refresh user info error: " + throwable.getMessage());
                    }
                });
    }

    /**
     * 登录后同步 IM 未读：转接会话（官方账号）的未读数以红点显示，不计入消息数。
     */
    public void syncAfterLogin() {
        // getTransferMsgCount returns 0 when IM is not logged in, so this logs 0 in that case.
        AppLogger.info(TAG, "sync after login, transfer unread: " + getTransferMsgCount());
    }

    /**
     * 登录后请求首充状态：签到弹窗关闭后按它决定弹首充还是奖励。
     */
    @SuppressLint("CheckResult")
    public void requestAfterLogin() {
        UserModel.get().isFirstCharge()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((firstCharge, throwable) -> {
                    if (throwable != null) {
                        // A failure is only logged, with no retry.
                        AppLogger.error(TAG, "first charge state error: " + throwable.getMessage());
                    }
                });
    }

    /**
     * 首页弹窗队列：签到、回归、用户召回、新人礼包。
     */
    public void loadHomeDialogs() {
        // Clearing first means a second call restarts the chain at sign-in instead of appending
        // another set behind the first.
        homeDialogs.clear();
        homeDialogs.add(this::loadSignInDialog);
        homeDialogs.add(this::loadRegressionDialog);
        homeDialogs.add(this::loadUserReturnDialog);
        homeDialogs.add(this::loadNewUserGiftDialog);
        showNextDialog();
    }

    public void showNextDialog() {
        // poll returns null on an empty queue, so a call after the last dialog does nothing.
        Runnable next = homeDialogs.poll();
        // With no view attached, the polled loader is neither run nor put back, so that dialog is
        // skipped for this round.
        if (next != null && getMvpView() != null) {
            next.run();
        }
    }

    @SuppressLint("CheckResult")
    private void loadSignInDialog() {
        SignInModel.getInstance().getRewardTodayNotice()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((rewardInfo, throwable) -> {
                    // With the view detached the chain stops here, and the dialogs after this one
                    // are not shown.
                    if (getMvpView() == null) return;
                    // Shown only when today's sign-in is not done yet; an error or a null info
                    // skips on to the next dialog.
                    if (throwable == null && rewardInfo != null && !rewardInfo.isTodayIsSign()) {
                        getMvpView().showSignInDialog(rewardInfo);
                    } else {
                        showNextDialog();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadRegressionDialog() {
        RegressionModel.INSTANCE.isRegressionOfOldUser()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((regressionInfo, throwable) -> {
                    if (getMvpView() == null) return;
                    // A failed request skips straight to the next dialog.
                    if (throwable == null && regressionInfo.isRegressionPrize()) {
                        getMvpView().showUserRegressionDialog();
                    } else {
                        showNextDialog();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadUserReturnDialog() {
        UserReturnModel.INSTANCE.popup()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((prizeInfo, throwable) -> {
                    if (getMvpView() == null) return;
                    // Shown only to a returning user whose prize has not been received yet.
                    if (throwable == null && prizeInfo.isUserReturn() && prizeInfo.notReceived()) {
                        getMvpView().showUserReturnDialog();
                    } else {
                        showNextDialog();
                    }
                });
    }

    private void loadNewUserGiftDialog() {
        // No request is made: the cached login user decides this last dialog.
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo != null && userInfo.isNewUser()) {
            // Unlike the async loaders, this needs no second view check, because showNextDialog
            // checked the view just before running it.
            getMvpView().showNewUserGiftPackageDialog(userInfo.isAnchor());
        } else {
            // This is the last loader, so here the queue is already empty and the call ends the
            // chain.
            showNextDialog();
        }
    }

    /**
     * 注销时退出当前房间。
     */
    public void exitRoom() {
        // Only leaves when a current room is set; the exit call gets a null callback.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            ChatRoomManager.getModel().exitRoom(null);
        }
    }

    /**
     * 收到退出房间事件：还在房间里就退出，并刷新悬浮条。
     */
    public void handleExitRoom() {
        // Read before exitRoom so the view gets the room as it was before leaving; it is null when
        // no room was open.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        exitRoom();
        if (getMvpView() != null) {
            getMvpView().onRoomExit(roomInfo);
        }
    }

    /**
     * 被踢下线：不再弹首页弹窗。
     */
    public void onKickedOut() {
        AppLogger.info(TAG, "kicked out, clear home dialogs");
        // Loaders not yet started are dropped; one still in flight that falls through finds the
        // queue empty.
        homeDialogs.clear();
    }

    /**
     * 相亲房匹配成功：取匹配结果，成功则打开匹配成功页。
     */
    @SuppressLint("CheckResult")
    public void handleCoupleMatchSuccess(Context context, long matchedUid) {
        // The match is looked up by the current room's uid, the match uid held in the room data
        // and the uid given by the caller.
        long roomUid = AvRoomDataManager.get().getRoomUid();
        MatchRoomModel.INSTANCE.loadSuccessData(roomUid, MatchRoomModel.INSTANCE.getRoomData().getMatchUid(), matchedUid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((info, throwable) -> {
                    if (throwable == null) {
                        // Only a successful match opens the page; a failed match does nothing and
                        // logs nothing.
                        if (info.isMatchSuccess()) {
                            MatchRoomMatchSuccessActivity.launch(context, info);
                        }
                    } else {
                        AppLogger.error(TAG, "load couple match success data error: " + throwable.getMessage());
                    }
                });
    }

    /**
     * 转接会话（官方账号）的未读数。
     */
    public int getTransferMsgCount() {
        // Without an IM login the SDK is not queried and the count is 0.
        if (!AuthModel.get().isImLogin()) {
            return 0;
        }
        // queryRecentContactsBlock is the IM SDK's blocking query, so it runs on the caller's
        // thread.
        List<RecentContact> recentContacts = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        int count = 0;
        if (recentContacts != null) {
            for (RecentContact recentContact : recentContacts) {
                // Only contacts that AccountTypeUtils shows with a dot are summed; two such
                // contacts with 3 and 4 unread give 7.
                if (AccountTypeUtils.showsUnreadAsDot(recentContact.getContactId())) {
                    count += recentContact.getUnreadCount();
                }
            }
        }
        return count;
    }

    @SuppressLint("CheckResult")
    public void uploadPushRegistrationId(String registrationId) {
        // A null or empty id is not sent.
        if (TextUtils.isEmpty(registrationId)) {
            return;
        }
        UserModel.get().bindJPush(registrationId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((s, throwable) -> {
                    if (throwable != null) {
                        AppLogger.error(TAG, "bind push registration id error: " + throwable.getMessage());
                    }
                });
    }

    /**
     * 邀请码登录：取邀请码对应的房间并进入。
     */
    @SuppressLint("CheckResult")
    public void bindInviteCode(Context context, Long inviteCode) {
        // Both the uid and the code are sent as strings; a null inviteCode becomes the text
        // "null".
        AuthModel.get().getRoomInvite(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(inviteCode))
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((result, throwable) -> {
                    // The room is entered only for a successful result with a positive room id; an
                    // unsuccessful result is neither entered nor logged.
                    if (throwable == null && result.isSuccess() && result.getData() != null
                            && result.getData().getRoomId() > 0) {
                        AVRoomActivity.startRoom(context, result.getData().getRoomId());
                    } else if (throwable != null) {
                        AppLogger.error(TAG, "invite code room error: " + throwable.getMessage());
                    }
                });
    }

    /**
     * 相亲房主持上一号麦：打开排麦匹配。
     */
    @SuppressLint("CheckResult")
    public void startMatch(long roomUid) {
        // Only a failure is reported, and only to the log; the view is not told either way.
        MicQueueModel.get().openQueuingMicMode(roomUid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((s, throwable) -> {
                    if (throwable != null) {
                        AppLogger.error(TAG, "start match error: " + throwable.getMessage());
                    }
                });
    }

    /**
     * 主持下麦：关闭排麦匹配。
     */
    @SuppressLint("CheckResult")
    public void cancelMatch(long roomUid) {
        // Turns off the same queued-mic mode that startMatch turns on, for the room uid given.
        MicQueueModel.get().closeQueuingMicMode(roomUid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((s, throwable) -> {
                    if (throwable != null) {
                        AppLogger.error(TAG, "cancel match error: " + throwable.getMessage());
                    }
                });
    }
}
