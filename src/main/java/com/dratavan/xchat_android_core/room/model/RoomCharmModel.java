/*
 * Fetches a room's charm ranking data through one Retrofit proxy created by init(). It returns
 * either a summary by numeric room uid or a paged list by string room uid and type.
 */
package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomCharmModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import network.ServiceFactory;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class RoomCharmModel extends BaseModel implements IRoomCharmModel {
    private RoomCharmModel() {
    }

    public static IRoomCharmModel get() {
        return InstanceHolder.instance;
    }

    /**
     * Null until init() is called; both request methods dereference it.
     */
    private Api api;

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    private static class InstanceHolder {
        public static IRoomCharmModel instance = new RoomCharmModel();
    }

    private interface Api {
        /**
         * 房间主播魅力值
         */
        @GET("room/recive/rankings/summary")
        Single<ServiceResult<RoomContributeDataInfo>> getRoomCharmRankingsSummary(@Query("roomUid") long currentRoomUid);

        /**
         * 房间主播魅力值 排行榜
         */
        @GET("room/recive/rankings")
        Single<ServiceResult<RoomContributeDataInfo>> getSingleRoomContributeRanking(@Query("roomUid") String currentRoomUid, @Query("page") int page, @Query("pageSize") int pageSize, @Query("type") String type);
    }

    @Override
    public Single<RoomContributeDataInfo> getRoomCharmRankingsSummary(long roomUid) {
        // Unwrapped by RxHelper.handleCommon, so subscribers receive the RoomContributeDataInfo
        // itself.
        return api.getRoomCharmRankingsSummary(roomUid).compose(RxHelper.handleCommon());
    }

    @Override
    public Single<ServiceResult<RoomContributeDataInfo>> getRoomCharmList(String roomUid, int page, int pageSize, String type) {
        // Returns the whole ServiceResult, leaving the success check to the subscriber. roomUid
        // and type go to the server as given.
        return api.getSingleRoomContributeRanking(roomUid, page, pageSize, type)
                .compose(RxHelper.handleSchedulers());
    }

}
