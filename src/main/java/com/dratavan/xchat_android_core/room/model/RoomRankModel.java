/*
 * Loads ranking data for rooms through a Retrofit proxy created in init(). It covers a half-hour
 * ranking for a given room and the entry shown on the home room tab.
 */
package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourDataInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomRankModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import network.ServiceFactory;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class RoomRankModel extends BaseModel implements IRoomRankModel {
    private RoomRankModel() {
    }

    public static IRoomRankModel get() {
        return InstanceHolder.instance;
    }

    /**
     * Null until init() runs.
     */
    private Api api;

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    private static class InstanceHolder {
        public static IRoomRankModel instance = new RoomRankModel();
    }

    private interface Api {
        @GET("allrank/room/halfHour")
        Single<ServiceResult<RoomRankHalfHourDataInfo>> getRoomRankHalfHourList(@Query("currentRoomUid") long currentRoomUid);

        //首页房间tab的排行榜入口
        @GET("allrank/rich/top")
        Single<ServiceResult<UserInfo>> loadHomeRoomTabEntrance();
    }

    @Override
    public Single<RoomRankHalfHourDataInfo> getRoomRankHalfHourList(long currentRoomUid) {
        // The body is unwrapped by handleBeanData, then handleSchedulers is applied.
        return api.getRoomRankHalfHourList(currentRoomUid)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<UserInfo> loadHomeRoomTabRankEntranceInfo() {
        // The request takes no parameters. handleCommon is given UserInfo::new, a factory for
        // fresh UserInfo objects, unlike the no-argument form used in the other models.
        return api.loadHomeRoomTabEntrance()
                .compose(RxHelper.handleCommon(UserInfo::new));
    }
}
