/*
 * Drives the profile-completion screen: one request fetches random user info from the server, and
 * the other submits the completed profile together with any link details held by LinkedModel. Both
 * requests are tied to the presenter's DESTROY event and report back through the attached
 * IAddUserInfoView, and their callbacks are skipped when no view is attached. Submitting also
 * records a statistics event with the same link values, sent right after the request is subscribed
 * rather than after it completes.
 */
package com.dratavan.erban.ui.login.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.linked.LinkedModel;
import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.RandomUserInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import app.tag.IAddUserInfoView;

import java.util.HashMap;
import java.util.Map;

public class AddUserInfoPresenter extends BaseMvpPresenter<IAddUserInfoView> {

    @SuppressLint("CheckResult")
    public void loadRandomUserInfo() {
        UserModel.get().getRandomUserInfo()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onRandomUserInfoResult);
    }

    /**
     * A null result counts as a failure, so the view gets onRandomUserInfoFail whenever no usable
     * info arrives, even without a throwable.
     */
    private void onRandomUserInfoResult(RandomUserInfo randomUserInfo, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        if (throwable == null && randomUserInfo != null) {
            getMvpView().onRandomUserInfoSuccess(randomUserInfo);
        } else {
            getMvpView().onRandomUserInfoFail();
        }
    }

    @SuppressLint("CheckResult")
    public void submitCompleteUserInfo(UserInfo userInfo, Long agentUid) {
        // When no link info exists, the three values stay empty strings, and both the request and
        // the statistics map receive those instead of null.
        LinkedInfo linkedInfo = LinkedModel.get().getLinkedInfo();
        String shareChannel = "";
        String shareRoomUid = "";
        String shareUid = "";
        if (linkedInfo != null) {
            shareChannel = linkedInfo.getChannel();
            shareRoomUid = linkedInfo.getRoomUid();
            shareUid = linkedInfo.getUid();
        }

        // The argument order is channel, uid, room uid, which differs from the order of the locals
        // above; swapping them would send the values under the wrong parameters.
        UserModel.get().requestCompleteUserInfo(userInfo, shareChannel, shareUid, shareRoomUid, null, agentUid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onCompleteUserInfoResult);

        // The event is logged as soon as the request is subscribed, so it is recorded even when
        // the submission later fails. A capacity of 4 matches the four keys put below.
        Map<String, String> map = new HashMap<>(4);
        map.put("userUid", "" + userInfo.getUid());
        map.put("shareChannel", shareChannel);
        map.put("shareUid", shareUid);
        map.put("roomUid", shareRoomUid);
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_REPARI_SUCCESS_CLICK, "补全", map);
    }

    private void onCompleteUserInfoResult(UserInfo userInfo, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        // Unlike the random-info handler, the returned UserInfo is not checked, so any result
        // without an error counts as success.
        if (throwable == null) {
            getMvpView().onCompleteUserInfoSuccess();
        } else {
            getMvpView().onCompleteUserInfoFail(throwable);
        }
    }
}
