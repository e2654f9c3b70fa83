package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomCharmModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.u_2;

import network.ServiceFactory;

import tj.f_2;
import tj.t_2;

/**
 * Charm ranking requests for a room. init() must run before either call, since api is null until
 * then.
 */
public class RoomCharmModel extends BaseModel implements IRoomCharmModel {
    private RoomCharmModel() {
    }

    /**
     * The instance is created when InstanceHolder first loads, on the first get().
     */
    public static IRoomCharmModel get() {
        return InstanceHolder.instance;
    }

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
        @f_2("room/recive/rankings/summary")
        u_2<ServiceResult<RoomContributeDataInfo>> getRoomCharmRankingsSummary(@t_2("roomUid") long currentRoomUid);

        /**
         * 房间主播魅力值 排行榜
         */
        @f_2("room/recive/rankings")
        u_2<ServiceResult<RoomContributeDataInfo>> getSingleRoomContributeRanking(@t_2("roomUid") String currentRoomUid, @t_2("page") int page, @t_2("pageSize") int pageSize, @t_2("type") String type);
    }

    @Override
    public u_2<RoomContributeDataInfo> getRoomCharmRankingsSummary(long roomUid) {
        return api.getRoomCharmRankingsSummary(roomUid).compose(RxHelper.handleCommon());
    }

    @Override
    public u_2<ServiceResult<RoomContributeDataInfo>> getRoomCharmList(String roomUid, int page, int pageSize, String type) {
        return api.getSingleRoomContributeRanking(roomUid, page, pageSize, type)
                .compose(RxHelper.handleSchedulers());
    }

}
