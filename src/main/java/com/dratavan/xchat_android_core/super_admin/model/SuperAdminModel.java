package com.dratavan.xchat_android_core.super_admin.model;

import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;
import network.ServiceFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * A super admin's operations on the current room: each is reported to the server with its type
 * (lock a seat, close a seat's mic, close the screen, clear the limits ...), and hiding the room.
 */
public class SuperAdminModel extends BaseModel {

    private static final class Helper {
        public static final SuperAdminModel INSTANCE = new SuperAdminModel();
    }

    public static SuperAdminModel get() {
        return Helper.INSTANCE;
    }

    private Api api;

    private SuperAdminModel() {
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    private Api api() {
        if (api == null) {
            init();
        }
        return api;
    }

    /** An operation of the given type on the current room. */
    public Single<String> roomOperate(int type) {
        return api().roomOperate(AuthModel.get().getCurrentUid(), AvRoomDataManager.get().getRoomUid(), type, null)
                .compose(RxHelper.handleIgnoreData());
    }

    /** An operation of the given type on a target of the current room (a seat position, a room id). */
    public Single<String> roomOperate(int type, long target) {
        return api().roomOperate(AuthModel.get().getCurrentUid(), AvRoomDataManager.get().getRoomUid(), type, target)
                .compose(RxHelper.handleIgnoreData());
    }

    /** hide: 1 hides the current room, 0 shows it again. */
    public Single<String> hideRoom(int hide) {
        return api().hideRoom(AuthModel.get().getCurrentUid(), AvRoomDataManager.get().getRoomUid(), hide)
                .compose(RxHelper.handleIgnoreData());
    }

    /** Clears the current room's limits. */
    public Single<String> removeLimit() {
        return api().removeLimit(AuthModel.get().getCurrentUid(), AvRoomDataManager.get().getRoomUid())
                .compose(RxHelper.handleIgnoreData());
    }

    /** Paths not named elsewhere in the code. */
    private interface Api {

        @FormUrlEncoded
        @POST("super/room/operate")
        Single<ServiceResult<JsonElement>> roomOperate(@Field("uid") long uid,
                                                       @Field("roomUid") long roomUid,
                                                       @Field("type") int type,
                                                       @Field("target") Long target);

        @FormUrlEncoded
        @POST("super/room/hide")
        Single<ServiceResult<JsonElement>> hideRoom(@Field("uid") long uid,
                                                    @Field("roomUid") long roomUid,
                                                    @Field("hide") int hide);

        @FormUrlEncoded
        @POST("super/room/removeLimit")
        Single<ServiceResult<JsonElement>> removeLimit(@Field("uid") long uid,
                                                       @Field("roomUid") long roomUid);
    }
}
