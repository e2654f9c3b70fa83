/*
 * Wraps the server's room-manager endpoints as RxJava Singles for the current user. It can add or
 * remove a room manager, check whether the user manages a room, let the user quit as manager, and
 * list managed rooms and managers. One lazily built instance holds a Retrofit Api proxy created in
 * init(). Each request method reads the current uid from AuthModel at call time, and four of them
 * also send the ticket. The add, remove, check and quit calls turn each ServiceResult into a plain
 * value or an error, and markManager routes to add or remove by a flag.
 */
package com.dratavan.xchat_android_core.room.model;

import android.text.TextUtils;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.exception.FailReasonException;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.room.bean.CheckManager;
import com.dratavan.xchat_android_core.room.bean.RoomMemberInfo;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.model.inteface.IManagerModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import network.ServiceFactory;

import callback.RequestCallback2;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ManagerModel extends BaseModel implements IManagerModel {

    /**
     * Retrofit proxy for Api. It stays null until init() runs, so every request method may only be
     * called after init().
     */
    private Api api;

    private ManagerModel() {
    }

    public static IManagerModel get() {
        return ManagerModelHelper.getInstance();
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Single<String> addManagerMember(long targetUid) {
        // Sends the current uid in the roomUid query and targetUid as the member to promote. A
        // success yields the server message. A failure carries both message and code in
        // FailReasonException, so callers can branch on the code. A null result becomes the
        // localized network-error text. A failure with an empty message still becomes
        // FailReasonException here, not the network-error text.
        return api.addManagerMember(AuthModel.get().getCurrentUid(), targetUid)
                .compose(RxHelper.handleSchedulers())
                .flatMap(serviceResult -> {
                    if (serviceResult != null && serviceResult.isSuccess()) {
                        return Single.just(serviceResult.getMessage());
                    } else if (serviceResult != null && !serviceResult.isSuccess()) {
                        return Single.error(new FailReasonException(serviceResult.getMessage(), serviceResult.getCode()));
                    } else {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                    }
                });
    }

    @Override
    public Single<ServiceResult<List<HomeRoom>>> getMyManageRooms(int page, int pageSize) {
        // Sends the caller's page with PAGE_SIZE (20) as pageSize. It returns the raw
        // ServiceResult, so the subscriber must check success itself.
        return api.getMyManageRooms(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(), page, PAGE_SIZE)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<RoomMemberInfo>>> getMyManagers(int page, int pageSize) {
        return api.getMyManagers(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(), page, PAGE_SIZE)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<Boolean> isManager(long roomUid) {
        // Resolves to CheckManager.isManager() only when the call succeeded and carried data.
        // Otherwise a non-empty server message becomes the error text, and anything else becomes
        // the network-error string. For example, success with null data and message "" ends in the
        // network-error string.
        return api.isManager(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(), roomUid)
                .compose(RxHelper.handleSchedulers())
                .flatMap(serviceResult -> {
                    if (serviceResult != null && serviceResult.isSuccess() && serviceResult.getData() != null) {
                        return Single.just(serviceResult.getData().isManager());
                    } else if (serviceResult != null && !TextUtils.isEmpty(serviceResult.getMessage())) {
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    } else {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                    }
                });
    }

    @Override
    public Single<String> ownQuitAdmin(long roomUid) {
        // Lets the current user give up manager rights in roomUid. The result is mapped like
        // isManager's failure branches, and the server message is returned on success.
        return api.ownremoveAdmin(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(), roomUid)
                .compose(RxHelper.handleSchedulers())
                .flatMap(serviceResult -> {
                    if (serviceResult != null && serviceResult.isSuccess()) {
                        return Single.just(serviceResult.getMessage());
                    } else if (serviceResult != null && !TextUtils.isEmpty(serviceResult.getMessage())) {
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    } else {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                    }
                });
    }

    @Override
    public Single<String> markManager(String account, String content, boolean isAdd) {
        // content holds the target uid as decimal text. Long.valueOf throws NumberFormatException
        // for text such as "abc" directly from this call, before any Single exists. isAdd true
        // promotes the uid; false demotes it.
        if (isAdd)
            return addManagerMember(Long.valueOf(content));
        return removeManagerMember(Long.valueOf(content));
    }

    /**
     * Forwards the same account, content and flag to ChatRoomManager's SDK-side manager list
     * update and returns nothing.
     */
    public void markManagerListSdkForError(String account, String content, boolean isAdd, RequestCallback2<ChatRoomMember> requestCallback2) {
        ChatRoomManager.getInstance().markManagerListBySdk(account, content, isAdd);
    }

    @Override
    public Single<String> removeManagerMember(long targetUid) {
        // Counterpart of addManagerMember on room/unManager, again with the current uid as
        // roomUid. Its failure path uses a plain Throwable, so no server code reaches the caller.
        return api.removeManagerMember(AuthModel.get().getCurrentUid(), targetUid)
                .compose(RxHelper.handleSchedulers())
                .flatMap(serviceResult -> {
                    if (serviceResult != null && serviceResult.isSuccess()) {
                        return Single.just(serviceResult.getMessage());
                    } else if (serviceResult != null && !TextUtils.isEmpty(serviceResult.getMessage())) {
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    } else {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.netword_error)));
                    }
                });
    }


    /**
     * Holder idiom: the JVM creates the instance once, thread-safely, when this class is first
     * loaded on the first get() call.
     */
    private static class ManagerModelHelper {
        private static IManagerModel instance = new ManagerModel();

        static IManagerModel getInstance() {
            return instance;
        }
    }


    /**
     * Page size sent by getMyManageRooms and getMyManagers for every page.
     */
    private int PAGE_SIZE = 20;

    public interface Api {
        /**
         * 新增管理员
         */
        @POST("room/setManager")
        Single<ServiceResult<String>> addManagerMember(@Query("roomUid") long roomUid, @Query("targetUid") long targetUid);

        /**
         * 我管理的房间列表
         */
        @Deprecated
        @GET("room/member/getMyManageRooms")
        Single<ServiceResult<List<HomeRoom>>> getMyManageRooms(@Query("uid") long uid,
                                                            @Query("ticket") String ticket,
                                                            @Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize);

        /**
         * 我的管理员列表
         */
        @Deprecated
        @GET("room/member/getMyManagers")
        Single<ServiceResult<List<RoomMemberInfo>>> getMyManagers(@Query("uid") long uid,
                                                                   @Query("ticket") String ticket,
                                                                   @Query("pageNum") int pageNum,
                                                                   @Query("pageSize") int pageSize);

        /**
         * 判断是否为管理员
         */
        @Deprecated
        @GET("room/member/isManager")
        Single<ServiceResult<CheckManager>> isManager(@Query("uid") long uid,
                                                   @Query("ticket") String ticket,
                                                   @Query("roomUid") long roomUid);

        /**
         * 自己解除房间管理员
         */
        @Deprecated
        @POST("room/member/removeAdmin")
        Single<ServiceResult<String>> ownremoveAdmin(@Query("uid") long uid,
                                                   @Query("ticket") String ticket,
                                                   @Query("roomUid") long roomUid);

        /**
         * 删除管理员
         */
        @POST("room/unManager")
        Single<ServiceResult<String>> removeManagerMember(@Query("roomUid") long roomUid, @Query("targetUid") long targetUid);
    }

    /**
     * Callback shape: success reports message, tag and result, and failure reports code and
     * message.
     */
    public interface resultCallBack {
        void onSuccess(String message, String tag, String result);

        void onFailed(int code, String message);
    }

}
