/*
 * Each request is a Retrofit call on the private Api proxy. get() returns the one shared instance,
 * and init() builds the proxy; if init() has not run, api() builds it on first use. Reads pass the
 * ServiceResult through handleBeanData and handleSchedulers and emit the PrivacyInfo. Writes pass
 * it through handleIgnoreData and emit a String. The writes and getUserPrivacySetting send the
 * current uid from AuthModel.
 */
package com.dratavan.xchat_android_core.settings;

import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.user.bean.PrivacyInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;
import network.ServiceFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's privacy settings, another user's privacy (may one visit, chat, @ them), and the super
 * role's kick out of a room.
 */
public class SettingsModel extends BaseModel {

    /**
     * Holder idiom: the JVM creates INSTANCE on the first get(), under its class-initialization
     * lock, so only one instance is made.
     */
    private static final class Helper {
        public static final SettingsModel INSTANCE = new SettingsModel();
    }

    public static SettingsModel get() {
        return Helper.INSTANCE;
    }

    /**
     * Null until init() or the first api() call.
     */
    private Api api;

    private SettingsModel() {
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    /**
     * Every request method reads the proxy through here rather than the field, so a call made
     * before init() still works.
     */
    private Api api() {
        if (api == null) {
            init();
        }
        return api;
    }

    /** The privacy settings of another user. */
    public Single<PrivacyInfo> checkUserPrivacySetting(long uid) {
        return api().getPrivacySetting(uid)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /** The current user's own privacy settings. */
    public Single<PrivacyInfo> getUserPrivacySetting() {
        // Reuses the other-user read with the current uid, so both share one request path.
        return checkUserPrivacySetting(AuthModel.get().getCurrentUid());
    }

    public Single<String> setUserPrivacySetting(boolean oneKeyProtection, boolean assault, boolean followList,
                                                boolean free, boolean follow) {
        // Composes only handleIgnoreData, not handleSchedulers as the reads do; the five flags go
        // out in the order they are given.
        return api().savePrivacySetting(AuthModel.get().getCurrentUid(), oneKeyProtection, assault, followList, free, follow)
                .compose(RxHelper.handleIgnoreData());
    }

    /** The super role puts a user out of the room. */
    public Single<String> superRoleKickUser(long targetUid, long roomId) {
        // The current uid goes as uid and the user put out as targetUid.
        return api().superRoleKick(AuthModel.get().getCurrentUid(), targetUid, roomId)
                .compose(RxHelper.handleIgnoreData());
    }

    /** Paths not named elsewhere in the code. */
    private interface Api {

        @GET("user/privacy/get")
        Single<ServiceResult<PrivacyInfo>> getPrivacySetting(@Query("uid") long uid);

        @FormUrlEncoded
        @POST("user/privacy/save")
        Single<ServiceResult<JsonElement>> savePrivacySetting(@Field("uid") long uid,
                                                              @Field("oneKeyProtection") boolean oneKeyProtection,
                                                              @Field("assault") boolean assault,
                                                              @Field("followList") boolean followList,
                                                              @Field("free") boolean free,
                                                              @Field("follow") boolean follow);

        @FormUrlEncoded
        @POST("super/room/kick")
        Single<ServiceResult<JsonElement>> superRoleKick(@Field("uid") long uid,
                                                         @Field("targetUid") long targetUid,
                                                         @Field("roomId") long roomId);
    }
}
