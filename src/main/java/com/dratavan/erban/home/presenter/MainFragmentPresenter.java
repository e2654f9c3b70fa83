/*
 * Each load method starts one request tied to the presenter's DESTROY event and hands the outcome
 * either to the attached view or, for the rank entrance and the red packet notice, to EventBus
 * subscribers. Callbacks look for an attached view before calling it, so a result that arrives
 * after the view is gone is dropped. The youth mode flag is the only state and must be set before
 * loadRedBagNotify is called to take effect.
 */
package com.dratavan.erban.home.presenter;

import android.annotation.SuppressLint;

import com.bralavan.melrevik.core.red_bag.model.RoomRedBagModel;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.NewHomeFragmentModel;
import com.dratavan.xchat_android_core.home.event.HomeRoomTabRankEntranceChangedEvent;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import org.greenrobot.eventbus.EventBus;

import home.view.HomeFragmentView;
import redbag.RedBagNotifyEvent;

/**
 * The home room tab: its banner, the recommended anchors, the rank entrance, the all-server red
 * packet notice, and the room of a tapped anchor. In youth mode the red packet notice is not
 * loaded.
 */
public class MainFragmentPresenter extends BaseMvpPresenter<HomeFragmentView> {

    /**
     * Read only by loadRedBagNotify; it is set from outside through setYouthMode.
     */
    private boolean youthMode;

    public boolean getYouthMode() {
        return youthMode;
    }

    public void setYouthMode(boolean youthMode) {
        this.youthMode = youthMode;
    }

    @SuppressLint("CheckResult")
    public void loadHomeBanner() {
        // bindUntilEvent(DESTROY) ends the subscription when the presenter is destroyed, so
        // neither callback runs after that.
        HomeModel.get().getHomeBannerInfo(HomeModel.TYPE_REQUEST_BANNER_HOME_ROOM)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(info -> {
                    // The view may have been detached before the response arrives; the banner is
                    // then dropped.
                    if (getMvpView() != null) {
                        getMvpView().onGetHomeBannerSuccess(info);
                    }
                }, throwable -> {
                    if (getMvpView() != null) {
                        getMvpView().onGetHomeBannerFail(throwable);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadRecommendAnchors() {
        // Recommendations are asked for the uid that is logged in at the moment of the call.
        NewHomeFragmentModel.getInstance().getHomeRecommendAnchor(AuthModel.get().getCurrentUid())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(list -> {
                    if (getMvpView() != null) {
                        getMvpView().onGetRecommendAnchorSuccess(list);
                    }
                }, throwable -> {
                    if (getMvpView() != null) {
                        // Only the error's message reaches the view, whereas the banner failure
                        // gets the whole throwable.
                        getMvpView().onGetRecommendAnchorFail(throwable.getMessage());
                    }
                });
    }

    /** The top of the rank goes to the rank entrance of the tab. */
    @SuppressLint("CheckResult")
    public void loadRoomTabRankEntrance() {
        // A failure is only printed and the view is not told, so the entrance keeps whatever it
        // showed before.
        HomeModel.get().getRankData()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(rankDataInfo -> {
                    // Only the first entry of a non-empty list is posted; a null result or an
                    // empty list posts nothing.
                    if (rankDataInfo != null && !CollectionUtils.isEmpty(rankDataInfo.getRankVoList())) {
                        EventBus.getDefault().post(new HomeRoomTabRankEntranceChangedEvent(rankDataInfo.getRankVoList().get(0)));
                    }
                }, Throwable::printStackTrace);
    }

    /** A red packet that points at a room is announced on the home page. */
    @SuppressLint("CheckResult")
    public void loadRedBagNotify() {
        // In youth mode no request is made at all.
        if (youthMode) {
            return;
        }
        RoomRedBagModel.INSTANCE.getHomeRedPacketMsg()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(info -> {
                    // A notice with a room id of zero or below is not posted.
                    if (info != null && info.getRoomId() > 0) {
                        EventBus.getDefault().post(new RedBagNotifyEvent(info));
                    }
                }, Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    public void loadUserRoom(long uid, long roomId, int position) {
        ChatRoomManager.getModel().getUserRoom(uid)
                .compose(RxHelper.handleSchedulers())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(result -> {
                    // Nothing happens once the view is detached, on success or failure alike.
                    if (getMvpView() == null) {
                        return;
                    }
                    // The response counts as a success only when it is non-null, marked successful
                    // and carries a room; uid and position go back with it so the view can match
                    // it to the tapped anchor.
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        RoomInfo roomInfo = result.getData();
                        getMvpView().onGetUserRoomSuccess(roomInfo, uid, position);
                    } else {
                        // A null response gives the view an empty message.
                        getMvpView().onGetUserRoomFail(result == null ? "" : result.getMessage());
                    }
                }, throwable -> {
                    if (getMvpView() != null) {
                        getMvpView().onGetUserRoomFail(throwable.getMessage());
                    }
                });
    }
}
