/*
 * Client for the room mic-queue service. Users join or leave a room's queue, queue mode is
 * switched on or off, and the queue can be listed by gender or counted. One lazily created
 * instance holds a Retrofit Api proxy set in init(), which must run before any request. Room and
 * user ids come from the caller or, in the short overloads, from AvRoomDataManager and AuthModel
 * at call time. When the logged-in user cancels successfully, AvRoomDataManager.myIsInQueue is
 * also cleared.
 */
package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.inteface.IMicQueueModel;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.AddQueueInfo;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import network.ServiceFactory;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class MicQueueModel extends BaseModel implements IMicQueueModel {

    //女嘉宾 0~3
    public static final int POS_FEMALE_START = 0;
    /**
     * END values are inclusive, so each range spans four seats: 0 to 3 and 4 to 7.
     */
    public static final int POS_FEMALE_END = 3;
    //男嘉宾 4~7
    public static final int POS_MALE_START = 4;
    public static final int POS_MALE_END = 7;

    /**
     * volatile makes the double-checked locking in get() publish a fully constructed instance to
     * other threads.
     */
    private volatile static IMicQueueModel instance;

    private MicQueueModel() {
    }

    public static IMicQueueModel get() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (MicQueueModel.class) {
                if (instance == null)
                    instance = new MicQueueModel();
            }
        }
        return instance;
    }

    private Api api;

    @Override
    public void init() {
        api = ServiceFactory.create(MicQueueModel.Api.class);
    }

    @Override
    public Single<AddQueueInfo> addQueue(long roomUid, long operUid, int relationType, int timbreId) {
        // Sends all four values as query parameters and unwraps the response through
        // RxHelper.handleCommon.
        return api.addQueue(roomUid, operUid, relationType, timbreId).compose(RxHelper.handleCommon());
    }

    @Override
    public Single<RespQueuingMicListInfo> applyForQueuing(long operUid) {
        // Joins the queue of the room AvRoomDataManager currently holds. The response passes
        // through handleBeanData and then handleSchedulers, in that order.
        return api.applyForQueuing(AvRoomDataManager.get().getRoomUid(), operUid)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<RespQueuingMicListInfo> applyForQueuing(long roomUid, long currentUid) {
        return api.applyForQueuing(roomUid, currentUid)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<RespQueuingMicListInfo> cancelApplyForQueuing() {
        // Cancels the current user's own entry in the current room by delegating to the
        // two-argument overload, so myIsInQueue is cleared on success.
        return cancelApplyForQueuing(AvRoomDataManager.get().getRoomUid(), AuthModel.get().getCurrentUid());
    }

    @Override
    public Single<RespQueuingMicListInfo> cancelApplyForQueuing(long roomUid, long currentUid) {
        // DELETE on the same room/queue path that applyForQueuing POSTs to. doOnSuccess clears
        // myIsInQueue only when currentUid is the logged-in user. Cancelling uid 1002 while logged
        // in as 1001 leaves the local flag unchanged.
        return api.cancelApplyForQueuing(roomUid, currentUid)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(data -> {
                    if (currentUid == AuthModel.get().getCurrentUid()) {
                        AvRoomDataManager.get().myIsInQueue = false;
                    }
                });
    }

    @Override
    public Single<String> closeQueuingMicMode(long roomUid) {
        // A successful reply with null data is turned into "" because RxJava's Single.just rejects
        // null. A failure becomes an error carrying the server message.
        return api.closeQueuingMicMode(roomUid, AuthModel.get().getCurrentUid())
                .flatMap(stringServiceResult -> {
                    if (stringServiceResult.isSuccess()) {
                        if (stringServiceResult.getData() != null) {
                            return Single.just(stringServiceResult.getData());
                        } else {
                            return Single.just("");
                        }
                    } else {
                        return Single.error(new Throwable(stringServiceResult.getMessage()));
                    }
                }).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<RespQueuingMicListInfo> loadMicQueueFemaleList(long roomUid, int page, int pageSize) {
        // The female list uses gender code 2, the male list 1 and the plain list 0, all through
        // the four-argument overload.
        return loadMicQueueList(roomUid, 2, page, pageSize);
    }

    @Override
    public Single<RespQueuingMicListInfo> loadMicQueueList(long roomUid, int page, int pageSize) {
        return loadMicQueueList(roomUid, 0, page, pageSize);
    }

    @Override
    public Single<RespQueuingMicListInfo> loadMicQueueList(long roomUid, int gender, int page, int pageSize) {
        // Always sends the current uid as operUid. A failed result becomes an error with the
        // server message; otherwise the data object is emitted. Scheduling is composed after the
        // flatMap here.
        return api.queryQueueList(roomUid, AuthModel.get().getCurrentUid(), gender, page, pageSize)
                .flatMap(queueListInfoServiceResult -> {
                    if (queueListInfoServiceResult.isSuccess()) {
                        return Single.just(queueListInfoServiceResult.getData());
                    } else {
                        return Single.error(new Throwable(queueListInfoServiceResult.getMessage()));
                    }
                }).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<RespQueuingMicListInfo> loadMicQueueMaleList(long roomUid, int page, int pageSize) {
        return loadMicQueueList(roomUid, 1, page, pageSize);
    }

    @Override
    public Single<String> openQueuingMicMode(long roomUid) {
        // Mirror of closeQueuingMicMode on POST room/queue/enable, with the same "" substitution
        // for null data.
        return api.openQueuingMicMode(roomUid, AuthModel.get().getCurrentUid())
                .flatMap(stringServiceResult -> {
                    if (stringServiceResult.isSuccess()) {
                        if (stringServiceResult.getData() != null) {
                            return Single.just(stringServiceResult.getData());
                        } else {
                            return Single.just("");
                        }
                    } else {
                        return Single.error(new Throwable(stringServiceResult.getMessage()));
                    }
                }).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<Integer> queryQueueSize() {
        // Counts entries for the current room with gender 0, the same code the plain list uses.
        return api.queryQueueSize(AvRoomDataManager.get().getRoomUid(), 0)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }


    /**
     * The same path serves opposite actions by HTTP method. POST room/queue joins and DELETE
     * room/queue leaves, while POST and DELETE on room/queue/enable switch queue mode. The other
     * POSTs send form fields, but addQueue sends query parameters.
     */
    private interface Api {
        /**
         * 新增排麦
         */
        @FormUrlEncoded
        @POST("room/queue")
        Single<ServiceResult<RespQueuingMicListInfo>> applyForQueuing(@Field("roomUid") long roomUid,
                                                                   @Field("operUid") long operUid);

        /**
         * 取消排麦
         */
        @DELETE("room/queue")
        Single<ServiceResult<RespQueuingMicListInfo>> cancelApplyForQueuing(@Query("roomUid") long roomUid,
                                                                         @Query("operUid") long operUid);

        /**
         * 查询排麦列表
         */
        @GET("room/queue/list")
        Single<ServiceResult<RespQueuingMicListInfo>> queryQueueList(@Query("roomUid") long roomUid,
                                                                  @Query("operUid") long operUid,
                                                                  @Query("gender") int gender,
                                                                  @Query("page") int page,
                                                                  @Query("pageSize") int pageSize);

        /**
         * 查询排麦队列大小
         */
        @GET("room/queue/size")
        Single<ServiceResult<Integer>> queryQueueSize(@Query("roomUid") long roomUid,
                                                   @Query("gender") int gender);

        /**
         * 开启排麦
         */
        @FormUrlEncoded
        @POST("room/queue/enable")
        Single<ServiceResult<String>> openQueuingMicMode(@Field("roomUid") long roomUid,
                                                      @Field("operUid") long operUid);

        /**
         * 关闭排麦
         */
        @DELETE("room/queue/enable")
        Single<ServiceResult<String>> closeQueuingMicMode(@Query("roomUid") long roomUid,
                                                       @Query("operUid") long operUid);

        /**
         * 新增排麦
         */
        @POST("room/queue/add")
        Single<ServiceResult<AddQueueInfo>> addQueue(@Query("roomUid") long roomUid,
                                                  @Query("operUid") long operUid,
                                                  @Query("relationType") int relationType,
                                                  @Query("timbreId") int timbreId);
    }
}
