/*
 * Handles the voice features: each public method forwards to an endpoint of the private Retrofit
 * Api interface and composes the Single with an RxHelper transformer. handleCommon is used where
 * the data is returned, and handleIgnoreData turns a JsonElement result into a Single<String>.
 * Some methods take the uid from the caller, others read the signed-in uid from AuthModel when
 * invoked. get() builds one instance lazily with double-checked locking, and init(), overridden
 * from BaseModel, replaces the Api proxy that the constructor made.
 */
package com.dratavan.xchat_android_core.audio;

import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.audio.bean.HistoryVoiceInfo;
import com.dratavan.xchat_android_core.audio.bean.SaveVoiceSuccessResultInfo;
import com.dratavan.xchat_android_core.audio.bean.VoiceCardInfo;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

import network.ServiceFactory;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.GET;

public class AudioModel extends BaseModel implements IAudioModel {

    /**
     * volatile so that a thread seeing a non-null value in get()'s unlocked first check also sees
     * the object fully constructed.
     */
    private static volatile IAudioModel instance;

    private Api api;

    private AudioModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static IAudioModel get() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check under the class lock stops two threads that both saw null from each creating
        // one.
        if (instance == null) {
            synchronized (AudioModel.class) {
                if (instance == null) {
                    instance = new AudioModel();
                }
            }
        }
        return instance;
    }

    /**
     * Each call swaps in a newly created proxy; Singles built before the swap stay bound to the
     * proxy they came from.
     */
    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Single<String> addPlayCount(long uid, Long voiceId, long voiceUid) {
        // uid comes from the caller rather than AuthModel; voiceId is a nullable Long that
        // Retrofit omits from the query when null.
        return api.addPlayCount(uid, voiceId, voiceUid)
                .compose(RxHelper.handleIgnoreData());
    }


    @Override
    public Single<String> chatHim(long voiceUid) {
        // The voiceUid argument is sent as the voiceId query parameter of voice/hold.
        return api.chatHim(AuthModel.get().getCurrentUid(), voiceUid)
                .compose(RxHelper.handleIgnoreData());
    }

    @Override
    public Single<List<LorsaFenInfo>> getMyVoiceInfoList(long uid) {
        return api.getMyVoiceInfoList(uid)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<List<VoiceCardInfo>> getVoiceCardInfoList(long uid, Integer type, int pageSize) {
        // type is a nullable Integer; null leaves the type parameter out of the query.
        return api.getVoiceCardInfoList(uid, type, pageSize)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<List<LorsaFenInfo>> getLorsaFenList(int gender, int pageSize) {
        // Goes to apiLorsaFenList on voice/list, adding the current uid and passing gender and
        // pageSize through unchanged.
        return api.apiLorsaFenList(AuthModel.get().getCurrentUid(), gender, pageSize)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<String> likeOrUnlikeVoice(long voiceId, int like) {
        // like is sent as the type query parameter; its accepted values are not checked here.
        return api.likeOrUnlikeVoice(AuthModel.get().getCurrentUid(), voiceId, like)
                .compose(RxHelper.handleIgnoreData());
    }

    @Override
    public Single<HistoryVoiceInfo> queryHistoryVoice(long uid) {
        return api.queryHistoryVoice(uid)
                .compose(RxHelper.handleCommon(HistoryVoiceInfo::new));
    }

    @Override
    public Single<SaveVoiceSuccessResultInfo> saveVoice(long uid, String voiceUrl, int voiceLength, Long voiceId, Long piaId, int type) {
        // voiceLength widens from int to the long the endpoint declares. voiceId and piaId are
        // nullable Longs dropped from the query when null, so one method serves saves with or
        // without them.
        return api.saveVoice(uid, voiceUrl, voiceLength,  voiceId,  piaId, type)
                .compose(RxHelper.handleCommon(SaveVoiceSuccessResultInfo::new));
    }

    @Override
    public Single<String> sayHelloReport(long uid) {
        // The uid argument is sent as targetUid.
        return api.sayHelloReport(uid)
                .compose(RxHelper.handleIgnoreData());
    }

    @Override
    public Single<String> syncHistoryVoice(long uid, long voiceId) {
        return api.syncHistoryVoice(uid, voiceId)
                .compose(RxHelper.handleIgnoreData());
    }

    /**
     * Mixes POST and GET, but every parameter travels as a URL query value, with no form body.
     */
    private interface Api {

        @POST("voice/add/play/count")
        Single<ServiceResult<JsonElement>> addPlayCount(@Query("uid") long uid, @Query("voiceId") Long voiceId, @Query("voiceUid") long voiceUid);


        @POST("voice/list")
        Single<ServiceResult<List<LorsaFenInfo>>> apiLorsaFenList(
                @Query("uid") long uid,
                @Query("gender") int gender,
                @Query("pageSize") int pageSize);

        @POST("voice/hold")
        Single<ServiceResult<JsonElement>> chatHim(@Query("uid") long uid, @Query("voiceId") long voiceId);

        @POST("voice/my")
        Single<ServiceResult<List<LorsaFenInfo>>> getMyVoiceInfoList(@Query("uid") long uid);

        /**
         * The only GET endpoint in this interface.
         */
        @GET("voice/pia/get")
        Single<ServiceResult<List<VoiceCardInfo>>> getVoiceCardInfoList(@Query("uid") long uid,
                                                                        @Query("type") Integer type,
                                                                        @Query("pageSize") int pageSize);

        @POST("voice/like")
        Single<ServiceResult<JsonElement>> likeOrUnlikeVoice(@Query("uid") long uid, @Query("voiceId") long voiceId, @Query("type") int type);

        @POST("voice/history/query")
        Single<ServiceResult<HistoryVoiceInfo>> queryHistoryVoice(@Query("uid") long uid);

        @POST("voice/save")
        Single<ServiceResult<SaveVoiceSuccessResultInfo>> saveVoice(@Query("uid") long uid,
                                                                    @Query("voiceUrl") String voiceUrl,
                                                                    @Query("voiceLength") long voiceLength,
                                                                    @Query("voiceId") Long voiceId,
                                                                    @Query("piaId") Long piaId,
                                                                    @Query("type") int type);

        @POST("voice/report")
        Single<ServiceResult<JsonElement>> sayHelloReport(@Query("targetUid") long targetUid);

        @POST("voice/history/sync")
        Single<ServiceResult<JsonElement>> syncHistoryVoice(@Query("uid") long uid, @Query("voiceId") long voiceId);
    }

}
