/*
 * Lazily created singleton that turns blind-date room actions into HTTP calls. Each public method
 * reads the current room id from AvRoomDataManager at call time and calls one endpoint of the
 * nested Api. The ServiceResult reply goes through an RxHelper transformer, so callers get a
 * Single of the payload. Only pick also reads the signed-in uid, from AuthModel.
 */
package com.dratavan.xchat_android_core.room.blind_date_room;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomModeData;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import network.ServiceFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class BlindDateRoomModel implements IBlindDateRoomModel {

    /**
     * //-1：未知，
     * 1:未开始 2嘉宾通讯 3选心动对象 4公布心动对象5结束
     */
    public static final int STATUS_UNKNOWN = -1;// 未知
    public static final int STATUS_NOT_START = 1;// 未开始
    public static final int STATUS_GUESTS_COMMUNICATION = 2;// 嘉宾通讯
    public static final int STATUS_PICK_LIKE = 3;// 选心动对象
    public static final int STATUS_ANNOUNCE_LIKE = 4;// 公告心动对象
    public static final int STATUS_END = 5;// 结束

    private BlindDateRoomModel() {
    }

    /**
     * Holder idiom: the JVM initializes this nested class once, on the first getInstance call, so
     * INSTANCE is built then and shared afterwards.
     */
    private static class SingletonHolder {
        private static final BlindDateRoomModel INSTANCE = new BlindDateRoomModel();

        static BlindDateRoomModel getInstance() {
            return INSTANCE;
        }
    }

    public static BlindDateRoomModel getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Assigned in the field initializer, so the service exists as soon as the single instance is
     * constructed.
     */
    private Api api = ServiceFactory.create(Api.class);

    @Override
    public void init() {
        ModelHelper.initModel(this);
    }

    /**
     * 上报心动结果
     */
    @Override
    public Single<String> pick(long userId, boolean pick) {
        // The signed-in user is sent as uid and the chosen user as targetUid; pick goes out as the
        // operation field, true to report and false to withdraw.
        return api.pick(AuthModel.get().getCurrentUid(), userId, AvRoomDataManager.get().getRoomId(), pick)
                .compose(RxHelper.<String>handleStringData());
    }

    /**
     * 获取盲约房间内数据
     */
    @Override
    public Single<BlindDateRoomModeData> getData() {
        // The room id goes in the GET query string, and handleCommon unwraps the ServiceResult
        // into the room data bean.
        return api.getData(AvRoomDataManager.get().getRoomId())
                .compose(RxHelper.<BlindDateRoomModeData>handleCommon());
    }

    /**
     * 公布心动对象
     */
    @Override
    public Single<String> announcePick(long uid) {
        // Unlike pick, the uid comes from the caller rather than from the signed-in account.
        return api.announcePick(uid, AvRoomDataManager.get().getRoomId())
                .compose(RxHelper.<String>handleStringData());
    }

    @Override
    public Single<String> updateProcess(int process) {
        return api.updateProcess(AvRoomDataManager.get().getRoomId(), process)
                .compose(RxHelper.<String>handleStringData());
    }

    /**
     * For the FormUrlEncoded POSTs, each Field becomes a form entry under its annotation key, and
     * every reply is wrapped in ServiceResult.
     */
    interface Api {

        @FormUrlEncoded
        @POST("room/dating/select/heart")
        Single<ServiceResult<String>> pick(
                @Field("uid") long uid,
                @Field("targetUid") long targetUid,
                @Field("roomId") long roomId,
                @Field("operation") boolean operation
        );

        @GET("room/dating/select/info")
        Single<ServiceResult<BlindDateRoomModeData>> getData(@Query("roomId") long roomId);

        @FormUrlEncoded
        @POST("room/dating/announce/heart")
        Single<ServiceResult<String>> announcePick(
                @Field("uid") long uid,
                @Field("roomId") long roomId
        );

        @FormUrlEncoded
        @POST("room/dating/modity")
        Single<ServiceResult<String>> updateProcess(
                @Field("roomId") long uid,
                @Field("status") int status
        );
    }
}
