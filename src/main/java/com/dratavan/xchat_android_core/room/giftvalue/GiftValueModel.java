/*
 * Client for the room gift-value server calls. get() returns one shared instance, init() builds a
 * Retrofit Api, and each request method reads the current room uid from AvRoomDataManager, calls
 * one endpoint and passes the reply through an RxHelper transformer. getAll and
 * clearSingleMicValue go through handleCommon into Single<RoomGiftValue>; open, close, up-mic and
 * down-mic go through handleIgnoreData into Single<String>. init() has to run before any request
 * method, because api stays null until then.
 */
package com.dratavan.xchat_android_core.room.giftvalue;

import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.giftvalue.bean.RoomGiftValue;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;

import io.reactivex.rxjava3.core.Single;

import network.ServiceFactory;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class GiftValueModel extends BaseModel implements IGiftValueModel {

    /**
     * Holder class: INSTANCE is created when get() first touches Helper, and JVM class
     * initialization makes that happen once.
     */
    private static final class Helper
    {
        public static final GiftValueModel INSTANCE = new GiftValueModel();
    }

    public static GiftValueModel get()
    {
        return Helper.INSTANCE;
    }

    private Api api;

    /**
     * Plain stored value behind the interface getter and setter; none of the request methods here
     * read or change it.
     */
    private long currentTimeVersion;

    @Override
    public long getCurrentTimeVersion() {
        return currentTimeVersion;
    }

    @Override
    public void setCurrentTimeVersion(long currentTimeVersion) {
        this.currentTimeVersion = currentTimeVersion;
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }


    /**
     * 获取礼物值
     */
    @Override
    public Single<RoomGiftValue> getAll() {
        // The room uid is read when getAll() is called, not when the returned Single is
        // subscribed, so a Single kept and subscribed later still asks about the earlier room.
        return api.getAll(AvRoomDataManager.get().getRoomUid())
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<String> openGiftValue(boolean open) {
        final long roomUId = AvRoomDataManager.get().getRoomUid();
        // Both branches post the same roomUid field; only the endpoint differs.
        return (open ? api.open(roomUId) : api.close(roomUId))
                .compose(RxHelper.handleIgnoreData());
    }

    @Override
    public Single<String> upMic(long micUid, int position) {
        return api.upMic(AvRoomDataManager.get().getRoomUid(), micUid, position)
                .compose(RxHelper.handleIgnoreData());
    }

    @Override
    public Single<String> downMic(int position, String account) {
        // The account string becomes the long micUid through NimAccountUtils.toLong. The arguments
        // run position then account, the reverse of upMic, though both send roomUid, micUid and
        // position.
        return api.downMic(AvRoomDataManager.get().getRoomUid(), NimAccountUtils.toLong(account), position)
                .compose(RxHelper.handleIgnoreData());
    }

    @Override
    public Single<RoomGiftValue> clearSingleMicValue(long uId) {
        return api.clearSingleMicValue(AvRoomDataManager.get().getRoomUid(), uId)
                .compose(RxHelper.handleCommon());
    }

    interface Api {
        /**
         * 获取礼物值
         */
        @GET("room/gift/value/get")
        Single<ServiceResult<RoomGiftValue>> getAll(@Query("roomUid") long roomUid);

        /**
         * 开启礼物值
         */
        @FormUrlEncoded
        @POST("room/gift/value/open")
        Single<ServiceResult<JsonElement>> open(@Field("roomUid") long roomUid);

        /**
         * 关闭礼物值
         */
        @FormUrlEncoded
        @POST("room/gift/value/close")
        Single<ServiceResult<JsonElement>> close(@Field("roomUid") long roomUid);

        /**
         * 上麦
         */
        @FormUrlEncoded
        @POST("room/gift/value/up/mic")
        Single<ServiceResult<JsonElement>> upMic(@Field("roomUid") long roomUid,
                                              @Field("micUid") long micUid,
                                              @Field("position") int position);

        /**
         * 下麦
         */
        @FormUrlEncoded
        @POST("room/gift/value/down/mic")
        Single<ServiceResult<JsonElement>> downMic(@Field("roomUid") long roomUid,
                                                @Field("micUid") long micUid,
                                                @Field("position") int position);

        /**
         * 单人清除
         */
        @DELETE("room/gift/value/clean")
        Single<ServiceResult<RoomGiftValue>> clearSingleMicValue(@Query("roomUid") long roomUid,
                                                              @Query("micUid") long micUid);
    }
}
