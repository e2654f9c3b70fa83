/*
 * For one target user, fetches follow state, profile, current room and relationship value, sends
 * game invites and changes follow state, passing results to a RoomUserView. Each load is bound to
 * the presenter's DESTROY event, and its handlers check that a view is still attached before
 * touching it. setFollowState is the exception: it subscribes without binding and without a result
 * handler. Failures are printed or silently ignored, with two exceptions. A game-invite error is
 * also shown as a toast, and a relationship error's text is passed to showNickname.
 */
package com.dratavan.erban.ui.im.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.game.GameModel;
import com.dratavan.xchat_android_core.im.friend.FansCheckLikeInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.relationship.RelationshipModel;
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import app.home.RoomUserView;

public class NimP2PMessagePresenter extends BaseMvpPresenter<RoomUserView> {
    /**
     * Passes both flags of the check result unchanged to the view, isLiked first and isLike
     * second. Errors are only printed.
     */
    private void onFollowCheckResult(FansCheckLikeInfo fansCheckLikeInfo, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }

        if (throwable == null) {
            getMvpView().setFollowState(fansCheckLikeInfo.isLiked(), fansCheckLikeInfo.isLike());
        } else {
            throwable.printStackTrace();
        }
    }

    /**
     * A failure and a detached view are both ignored silently, so the view keeps whatever profile
     * it already showed.
     */
    private void onUserInfoLoaded(UserInfo t, Throwable throwable) throws Throwable {
        if (throwable == null && getMvpView() != null) {
            getMvpView().showUserInfo(t);
        }
    }

    /**
     * Shows the room only when the response reports success and carries data. Any other response
     * is ignored.
     */
    private void onUserRoomLoaded(RoomResult t) throws Throwable {
        if (t.isSuccess() && t.getData() != null && getMvpView() != null) {
            getMvpView().showRoomInfo(t.getData());
        }
    }

    private static void logError(Throwable throwable) throws Throwable {
        throwable.printStackTrace();
    }

    /**
     * The user card is built from the arguments given to inviteGame, not from the result string.
     */
    private void onGameInvited(long userId, String nickname, String avatar, String gameId, String result) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().showUserCard(userId, nickname, avatar, gameId);
        }
    }

    private void onGameInviteError(Throwable throwable) throws Throwable {
        throwable.printStackTrace();
        if (getMvpView() != null) {
            getMvpView().showToast(throwable.getMessage());
        }
    }

    /**
     * On failure the error message goes to showNickname in place of a relationship.
     */
    private void onRelationshipLoaded(Relationship relationshipValue, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }

        if (throwable == null) {
            getMvpView().showRelationship(relationshipValue);
        } else {
            getMvpView().showNickname(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public void checkFollowState(long currentUid, long targetUid) {
        // The model receives the target uid first and the current uid second.
        FansLikeModel.getInstance().checkLike(targetUid, currentUid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onFollowCheckResult);
    }

    @SuppressLint("CheckResult")
    public void loadUserInfo(long uid) {
        // A non-positive uid makes no request.
        if (uid <= 0) {
            return;
        }

        UserModel.get().getUserInfoFromServer(uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onUserInfoLoaded);
    }

    @SuppressLint("CheckResult")
    public void loadUserRoom(long uid) {
        // Success and error go to separate consumers. An error is only printed.
        ChatRoomManager.getModel().getUserRoom(uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(t -> onUserRoomLoaded(t), e -> logError(e));
    }

    @SuppressLint("CheckResult")
    public void inviteGame(long targetUid, String nickname, String avatar, String gameId) {
        // The inviting user is always the logged-in uid from AuthModel, not a parameter.
        GameModel.INSTANCE.inviteGaming(AuthModel.get().getCurrentUid(), targetUid, nickname, avatar, gameId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(t -> onGameInvited(targetUid, nickname, avatar, gameId, t), e -> onGameInviteError(e));
    }

    @SuppressLint("CheckResult")
    public void loadRelationship(long targetUid) {
        // A non-positive target uid makes no request.
        if (targetUid <= 0) {
            return;
        }

        long currentUid = AuthModel.get().getCurrentUid();
        RelationshipModel.getInstance().loadRelationshipValue(currentUid, targetUid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onRelationshipLoaded);
    }

    @SuppressLint("CheckResult")
    public void setFollowState(long targetUid, boolean follow) {
        // This call is not bound to the presenter lifecycle, and neither its result nor its error
        // reaches the view.
        FansLikeModel.getInstance().likeUser(targetUid, follow).subscribe();
    }
}
