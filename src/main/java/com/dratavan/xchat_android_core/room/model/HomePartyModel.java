/*
 * Sends party-room microphone commands to a server and updates the chat room's mic queue through
 * the NIM chat room SDK. init creates the Retrofit service that every request method uses, so it
 * must run first. Each request runs on the IO scheduler, passes errors through the shared
 * exception function and RxHelper.handleStringData, and emits on the main thread. closeMicroPhone
 * can refuse locally, with a toast, when the seated member's noble level forbids being muted.
 */
package com.dratavan.xchat_android_core.room.model;

import android.text.TextUtils;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.model.inteface.IHomePartyModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import network.ServiceFactory;

import logging.Logger;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import scheduler.SchedulerProvider;

public class HomePartyModel extends AvRoomModel implements IHomePartyModel {

    /**
     * Null until init() runs; any request method called before that throws a NullPointerException.
     */
    private HomePartyService mHomePartyService;

    /**
     * Mutes the seat at index unless its occupant's noble level forbids it, then reuses
     * openOrCloseMicroPhone with status 1.
     */
    @Override
    public Single<String> closeMicroPhone(int index, long currentChatRoomOwner) {
        // An empty seat gives null here, which skips the noble check and sends the request
        // directly.
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(index);
        if (roomQueueInfo != null) {
            String level = (String) NobleUtil.getResource("level", roomQueueInfo.mChatRoomMember);
            // A member with no level resource is treated as an ordinary user and can be muted.
            if (!TextUtils.isEmpty(level)) {
                boolean canKick = NobleUtil.canKickMicroOrNot(Integer.valueOf(level));
                if (!canKick) {
                    Toast.makeText(BasicConfig.INSTANCE.getAppContext(), BasicConfig.INSTANCE.getString(R.string.cant_ban_wheat, NobleUtil.getNobleName(Integer.valueOf(level))), Toast.LENGTH_SHORT).show();
                    // The Single fails with a bare Throwable, so no request is sent and
                    // subscribers see only the error; the toast is the user's explanation.
                    return Single.error(new Throwable());
                }
            }
        }
        return openOrCloseMicroPhone(index, 1, currentChatRoomOwner, AuthModel.get().getTicket());
    }

    /**
     * Builds the Retrofit implementation of HomePartyService; call this before any request method.
     */
    @Override
    public void init() {
        mHomePartyService = ServiceFactory.create(HomePartyService.class);
    }

    @Override
    public Single<String> lockMicroPhone(int position, String roomId, String ticket) {
        // State "1" locks the seat; unLockMicroPhone sends "0" to the same lockpos endpoint. The
        // roomId argument is posted in the roomUid form field.
        return mHomePartyService.lockMicroPhone(position, "1", roomId, ticket, AuthModel.get().getCurrentUid())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(getSingleCommonExceptionFunction())
                .compose(RxHelper.handleStringData())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<String> openMicroPhone(int method, long roomUid) {
        // Status 0 opens the mic, mirroring closeMicroPhone's 1; method is posted as the seat
        // position.
        return openOrCloseMicroPhone(method, 0, roomUid, AuthModel.get().getTicket());
    }

    @Override
    public Single<String> openOrCloseMicroPhone(int method, int status, long roomUid, String ticket) {
        // The error mapping sits before compose, so network failures are converted first;
        // handleStringData then turns the ServiceResult wrapper into the emitted String. The
        // main-thread observeOn lets subscribers update UI directly.
        return mHomePartyService.openMicroPhone(method, status, roomUid, ticket, AuthModel.get().getCurrentUid())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(getSingleCommonExceptionFunction())
                .compose(RxHelper.handleStringData())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<String> unLockMicroPhone(int position, String roomId, String ticket) {
        // Identical to lockMicroPhone except for state "0", which unlocks the seat.
        return mHomePartyService.lockMicroPhone(position, "0", roomId, ticket, AuthModel.get().getCurrentUid())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(getSingleCommonExceptionFunction())
                .compose(RxHelper.handleStringData())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * 更新麦位
     *
     * @param roomUid    房间id
     * @param presentKey key
     * @param value      value
     */
    @Override
    public void updateMicQueue(String roomUid, String presentKey, String value) {
        // Sets presentKey to value in the room's queue. The call returns nothing, so callers get
        // no success or failure signal; the outcome is only logged.
        NIMChatRoomSDK.getChatRoomService()
                .updateQueue(roomUid, presentKey, value)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        // A non-success code or any exception counts as failure, even if the other
                        // looks fine.
                        if (code != ResponseCode.RES_SUCCESS || exception != null) {
                            Logger.log("%1$s update queue %2$s failed: code %3$s, %4$s", roomUid, presentKey,
                                    String.valueOf(code), String.valueOf(exception));
                            return;
                        }
                        // Reached only when the code is success and no exception was returned;
                        // logs the room and key.
                        Logger.log("%1$s\u623f\u95f4\u66f4\u65b0\u9ea6\u5e8f%2$s\u6210\u529f", roomUid, presentKey);
                    }
                });
    }

    private interface HomePartyService {

        // 上麦
        @FormUrlEncoded
        @POST("room/mic/upmic")
        Single<ServiceResult<String>> upMicroPhone(@Field("position") int position, @Field("micUid") String micUid,
                                                   @Field("roomId") String roomId,
                                                   @Field("ticket") String ticket);

        // 下麦
        @FormUrlEncoded
        @POST("room/mic/downmic")
        Single<ServiceResult<String>> downMicroPhone(@Field("position") int position, @Field("micUid") String micUid,
                                                     @Field("roomId") String roomId,
                                                     @Field("ticket") String ticket);

        /**
         * Posts an invitation for micUid to take position, with the room identifiers sent as
         * strings.
         */
        @FormUrlEncoded
        @POST("room/mic/invitemic")
        Single<ServiceResult<String>> inviteMictoPhone(@Field("position") int position, @Field("micUid") String micUid,
                                                       @Field("roomId") String roomId, @Field("roomUid") String uid,
                                                       @Field("ticket") String ticket);

        // 派对房 开启闭麦
        @FormUrlEncoded
        @POST("room/mic/lockmic")
        Single<ServiceResult<String>> openMicroPhone(@Field("position") int method, @Field("state") int status,
                                                     @Field("roomUid") long roomUid,
                                                     @Field("ticket") String ticket,
                                                     @Field("uid") long uid);

        // 派对房 开启封麦
        @FormUrlEncoded
        @POST("room/mic/lockpos")
        Single<ServiceResult<String>> lockMicroPhone(@Field("position") int position, @Field("state") String status,
                                                     @Field("roomUid") String roomUid,
                                                     @Field("ticket") String ticket, @Field("uid") long uid);


        // 踢人
        @FormUrlEncoded
        @POST("room/mic/kickmic")
        Single<ServiceResult<String>> kickMicroPhone(@Field("position") int method, @Field("micUid") long micUid,
                                                     @Field("roomId") long roomId, @Field("roomUid") long roomUid,
                                                     @Field("ticket") String ticket);

        /**
         * Same invitemic path with numeric ids; Retrofit sends fields by their names, so the
         * different parameter order does not change which fields are posted.
         */
        @FormUrlEncoded
        @POST("room/mic/invitemic")
        Single<ServiceResult<String>> inviteMicroPhone(@Field("micUid") long micUid, @Field("roomId") long roomId,
                                                       @Field("position") int position, @Field("ticket") String ticket,
                                                       @Field("roomUid") long roomUid);

    }
}
