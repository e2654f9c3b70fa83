/*
 * Loads the room-follow screen: loadFootprintAndFollows zips the followed rooms and one page of
 * footprint history into a single HomeFootPrintInfo, loadFootprintHistory fetches further history
 * pages alone, and clearFootprint clears the current user's footprints and announces it on
 * EventBus. useAltLayout, set by the caller, picks the item type that mergeFootprint gives each
 * followed room. Results reach RoomFollowView together with the page index the caller supplied.
 */
package com.dratavan.erban.home.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.NewHomeFragmentModel;
import com.dratavan.xchat_android_core.home.bean.HomeFootPrintInfo;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import event.RoomFootPrintClearedEvent;

import views.RoomFollowView;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;

/**
 * 房间关注界面
 *
 */
public class RoomFollowFragmentPresenter extends BaseMvpPresenter<RoomFollowView> {

    /**
     * Read inside mergeFootprint when the responses arrive, so a change made while a request is in
     * flight affects that response.
     */
    private boolean useAltLayout; // 关注列表是否使用另一种条目类型

    public void setUseAltLayout(boolean useAltLayout) {
        this.useAltLayout = useAltLayout;
    }

    /**
     * 获取房间关注界面的历史足迹&关注信息
     */
    @SuppressLint("CheckResult")
    public void loadFootprintAndFollows(long uid, int pageIndex) {
        // Both requests use the same uid, and history asks for pageIndex with 20; if either fails,
        // zip delivers only the error.
        Single.zip(
                NewHomeFragmentModel.getInstance().getHomeFootPrintFollows(uid),
                NewHomeFragmentModel.getInstance().getHomeFootPrintHistoryInfo(uid, pageIndex, 20),
                this::mergeFootprint)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((hfpi, t) -> onFollowsLoaded(pageIndex, hfpi, t));
    }

    /**
     * On failure the view gets a toast and onRefreshComplete; on success only onFollowRoomsLoaded
     * is called, with the caller's page index.
     */
    private void onFollowsLoaded(int pageIndex, HomeFootPrintInfo hfpi, Throwable t) throws Throwable {
        if (getMvpView() == null) return;
        if (t != null) {
            getMvpView().showToast(t.getMessage());
            getMvpView().onRefreshComplete();
        } else {
            getMvpView().onFollowRoomsLoaded(hfpi, pageIndex);
        }
    }

    /**
     * Returns followsInfo with historyInfo's footprint rooms copied in. Each followed room is
     * wrapped with item type 39 or 29, depending on useAltLayout.
     */
    private HomeFootPrintInfo mergeFootprint(HomeFootPrintInfo followsInfo, HomeFootPrintInfo historyInfo) throws Throwable {
        // The follows response is reused as the result, and its footprint rooms are replaced by
        // those from the history response.
        followsInfo.setFootprintRooms(historyInfo.getFootprintRooms());
        ArrayList<HomeItem<HomeRoom>> homeItems = new ArrayList<>();
        // The list is attached before it is filled. It is the same object, so the items added
        // below are visible through followsInfo.
        followsInfo.setHomeItemFollows(homeItems);
        // getFollows is iterated directly, so a null follows list throws inside zip's combiner and
        // reaches onFollowsLoaded as the throwable.
        for (HomeRoom homeRoom : followsInfo.getFollows()) {
            int type = useAltLayout ? HomeItem.TYPE_ROOM_WIDTH_MATCH : HomeItem.TYPE_GRID_TWO_COLUMN;
            HomeItem homeItem = new HomeItem(type, homeRoom);
            homeItems.add(homeItem);
        }
        return followsInfo;
    }

    /**
     * 获取房间关注界面的历史足迹信息
     */
    @SuppressLint("CheckResult")
    public void loadFootprintHistory(long uid, int pageIndex) {
        NewHomeFragmentModel.getInstance().getHomeFootPrintHistoryInfo(uid, pageIndex, 20)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((hfpi, t) -> onFootprintHistory(pageIndex, hfpi, t));
    }

    /**
     * A failure reaches the view as onLoadError rather than a toast as in onFollowsLoaded;
     * pageIndex is passed back unchanged.
     */
    private void onFootprintHistory(int pageIndex, HomeFootPrintInfo hfpi, Throwable t) throws Throwable {
        if (getMvpView() == null) return;
        if (t == null) {
            getMvpView().onMoreFootPrintLoaded(hfpi, pageIndex);
        } else {
            getMvpView().onLoadError(t.getMessage());
            t.printStackTrace();
        }
    }

    /**
     * 清空历史足迹
     */
    @SuppressLint("CheckResult")
    public void clearFootprint() {
        // The current uid is sent as a string, with no check that it is positive.
        NewHomeFragmentModel.getInstance().clearRoomFootPrint(String.valueOf(AuthModel.get().getCurrentUid()))
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(RoomFollowFragmentPresenter::onClearFootprint);
    }

    /**
     * Static and view-free: a failure shows a toast through ToastUtils, and success posts
     * RoomFootPrintClearedEvent for any subscriber. The String result is not used.
     */
    private static void onClearFootprint(String str, Throwable t) throws Throwable {
        if (t != null) {
            ToastUtils.show(t.getMessage());
            t.printStackTrace();
        } else {
            EventBus.getDefault().post(new RoomFootPrintClearedEvent());
        }
    }
}
