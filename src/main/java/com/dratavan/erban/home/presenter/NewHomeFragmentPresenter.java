/*
 * Drives the home screen's recommended rooms, short-video red dot and home red-packet notices.
 * Each loader issues one Single from a core model, bound to the DESTROY event, and handles it with
 * a BiConsumer that gets either a result or a throwable. Room and red-dot results go to
 * HomeFragmentView2, while red-packet notices skip the view and are posted on the default
 * EventBus.
 */
package com.dratavan.erban.home.presenter;

import android.annotation.SuppressLint;

import com.bralavan.melrevik.core.red_bag.bean.RedBagAllServiceNotifyInfo;
import com.bralavan.melrevik.core.red_bag.model.RoomRedBagModel;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.home.NewHomeFragmentModel;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.utils.sp.SP;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import home.view.HomeFragmentView2;

import java.util.List;

import redbag.RedBagNotifyEvent;

/**
 * 首页界面
 *
 */
public class NewHomeFragmentPresenter extends BaseMvpPresenter<HomeFragmentView2> {
    /**
     * 获取首页房间列表(推荐)
     */
    @SuppressLint("CheckResult")
    public void loadRecommendRooms() {
        NewHomeFragmentModel.getInstance().getHomeRecommendRoom()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onRecommendRooms);
    }

    /**
     * Success needs both a null throwable and an attached view; a failure is not reported or
     * logged.
     */
    private void onRecommendRooms(List recommendRooms, Throwable t) throws Throwable {
        if (t == null && getMvpView() != null) {
            getMvpView().showRecommendRooms(recommendRooms);
        }
    }

    /**
     * 获取首页新增短视频小红点
     */
    @SuppressLint("CheckResult")
    public void loadVideoRedPoint() {
        // This presenter only reads this key and never writes it; a stored time of 0 is the
        // default when nothing was saved.
        long time = SP.getInstance().getLong("key_video_red_point", 0L);
        // When the saved time falls on today no request is made, so the dot is fetched only on
        // calls where the saved time is from another day or absent.
        if (TimeUtils.isToday(time)) {
            return;
        }
        HomeModel.get().getVideoRedPoint().compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onVideoRedPoint);
    }

    /**
     * A failure leaves the view unchanged without logging; on success the Boolean is shown as
     * received.
     */
    private void onVideoRedPoint(Boolean aBoolean, Throwable t) throws Throwable {
        if (getMvpView() == null)return;
        if (t==null){
            getMvpView().showVideoRedPoint(aBoolean);
        }
    }


    /**
     * 获取首页红包消息通知
     */
    @SuppressLint("CheckResult")
    public void loadRedBag() {
        RoomRedBagModel.INSTANCE.getHomeRedPacketMsg()
                .compose(this.bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(NewHomeFragmentPresenter::onRedBagNotify);
    }

    /**
     * This is static because it needs no view. It handles delivery through EventBus alone.
     */
    private static void onRedBagNotify(RedBagAllServiceNotifyInfo info , Throwable t) throws Throwable {
        if (t!=null){
            t.printStackTrace();
            return;
        }
        // Only notices with a positive room id are broadcast as RedBagNotifyEvent; others are
        // dropped.
        if (info.getRoomId() > 0) {
            EventBus.getDefault().post(new RedBagNotifyEvent(info));
        }
    }
}
