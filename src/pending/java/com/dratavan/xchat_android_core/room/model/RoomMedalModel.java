package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomMedalList;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomMedalModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.u_2;

import network.ServiceFactory;

import tj.b_2;
import tj.c_2;
import tj.e_2;
import tj.f_2;
import tj.o_2;
import tj.t_2;

/**
 * Room medal requests. init() must run before any of them, because api is null until then.
 */
public class RoomMedalModel extends BaseModel implements IRoomMedalModel {


    private RoomMedalModel() {
    }

    /**
     * The instance is created when InstanceHolder first loads, on the first get().
     */
    public static IRoomMedalModel get() {
        return InstanceHolder.instance;
    }

    private Api api;

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    private static class InstanceHolder {
        public static IRoomMedalModel instance = new RoomMedalModel();
    }

    private interface Api {
        /**
         * 获取房间勋章列表
         *
         * @param uid     用户id
         * @param roomUid 房间id
         */
        @f_2("medal/user/listV2")
        u_2<ServiceResult<RoomMedalList>> getRoomMedals(@t_2("uid") long uid,
                                                        @t_2("roomUid") long roomUid);

        /**
         * 设置房间勋章
         */
        @e_2
        @o_2("medal/setmedal")
        u_2<ServiceResult<String>> setRoomMedal(@c_2("anchorUid") long anchorUid,
                                                @c_2("medalName") String medalName);

        /**
         * 移除房间勋章
         */
        @b_2("medal/remove")
        u_2<ServiceResult<String>> removeExpiredMedal(@t_2("anchorUid") long anchorUid,
                                                      @t_2("uid") long uid);

        /**
         * 启用或禁用房间勋章
         */
        @e_2
        @o_2("medal/user/use")
        u_2<ServiceResult<String>> setRoomMedalUse(@c_2("uid") long uid,
                                                   @c_2("medalId") int medalId,
                                                   @c_2("operate") boolean operate);
    }

    @Override
    public u_2<RoomMedalList> getRoomMedals(long uid, long roomUid) {
        // handleBeanData unwraps the ServiceResult to its RoomMedalList data.
        return api.getRoomMedals(uid, roomUid).compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public u_2<String> setRoomMedal(long anchorUid, String medalName) {
        return api.setRoomMedal(anchorUid, medalName).compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    @Override
    public u_2<String> removeExpiredMedal(long anchorUid, long uid) {
        // This chain applies only handleStringData, with no handleSchedulers step, unlike the
        // other medal calls.
        return api.removeExpiredMedal(anchorUid, uid).compose(RxHelper.handleStringData());
    }

    @Override
    public u_2<String> setRoomMedalUse(long uid, int medalId, boolean operate) {
        // operate is sent as a boolean form field, and whether the medal is enabled or disabled
        // rests entirely on it.
        return api.setRoomMedalUse(uid, medalId, operate).compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

}
