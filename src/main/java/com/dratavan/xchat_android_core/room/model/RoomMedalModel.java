/*
 * Reads and changes room medals through one Retrofit proxy built in init(). It can list a user's
 * medals in a room, set a medal for an anchor by name, remove an expired one, and switch a medal
 * on or off. The list call yields the RoomMedalList body, and the three changes each yield a
 * String through RxHelper.handleStringData.
 */
package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomMedalList;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomMedalModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import network.ServiceFactory;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RoomMedalModel extends BaseModel implements IRoomMedalModel {


    private RoomMedalModel() {
    }

    public static IRoomMedalModel get() {
        return InstanceHolder.instance;
    }

    /**
     * Null until init() runs; every method below dereferences it.
     */
    private Api api;

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    private static class InstanceHolder {
        public static IRoomMedalModel instance = new RoomMedalModel();
    }

    /**
     * DELETE medal/remove carries its ids as query parameters, while the two POSTs send form
     * fields.
     */
    private interface Api {
        /**
         * 获取房间勋章列表
         *
         * @param uid     用户id
         * @param roomUid 房间id
         */
        @GET("medal/user/listV2")
        Single<ServiceResult<RoomMedalList>> getRoomMedals(@Query("uid") long uid,
                                                        @Query("roomUid") long roomUid);

        /**
         * 设置房间勋章
         */
        @FormUrlEncoded
        @POST("medal/setmedal")
        Single<ServiceResult<String>> setRoomMedal(@Field("anchorUid") long anchorUid,
                                                @Field("medalName") String medalName);

        /**
         * 移除房间勋章
         */
        @DELETE("medal/remove")
        Single<ServiceResult<String>> removeExpiredMedal(@Query("anchorUid") long anchorUid,
                                                      @Query("uid") long uid);

        /**
         * 启用或禁用房间勋章
         */
        @FormUrlEncoded
        @POST("medal/user/use")
        Single<ServiceResult<String>> setRoomMedalUse(@Field("uid") long uid,
                                                   @Field("medalId") int medalId,
                                                   @Field("operate") boolean operate);
    }

    @Override
    public Single<RoomMedalList> getRoomMedals(long uid, long roomUid) {
        // handleBeanData is applied before handleSchedulers.
        return api.getRoomMedals(uid, roomUid).compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> setRoomMedal(long anchorUid, String medalName) {
        // Here handleSchedulers comes before handleStringData, the reverse of getRoomMedals'
        // order.
        return api.setRoomMedal(anchorUid, medalName).compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<String> removeExpiredMedal(long anchorUid, long uid) {
        // Only handleStringData is composed here, with no handleSchedulers step as in the other
        // three methods.
        return api.removeExpiredMedal(anchorUid, uid).compose(RxHelper.handleStringData());
    }

    @Override
    public Single<String> setRoomMedalUse(long uid, int medalId, boolean operate) {
        // The boolean goes to the server as the operate form field, alongside medalId and uid.
        return api.setRoomMedalUse(uid, medalId, operate).compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

}
