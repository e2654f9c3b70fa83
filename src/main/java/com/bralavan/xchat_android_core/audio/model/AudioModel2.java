/*
 * Client-side data source for audio recordings. It is a singleton wrapping a Retrofit interface
 * whose endpoints collect, play, look up and list similar recordings, and report listening
 * duration. Where an endpoint needs a user id, each public request method fills in the current
 * user's id from AuthModel and calls the matching endpoint. It then composes an RxHelper
 * transformer that turns the Single of ServiceResult into a Single of the payload type. The model
 * also holds one in-memory AudioRecommendedAnchorInfo that callers set and read; nothing here
 * fetches it.
 */
package com.bralavan.xchat_android_core.audio.model;

import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.xchat_android_core.audio.bean.AudioPlayInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.BaseMvpModel;
import com.dratavan.xchat_android_core.room.bean.AudioRecommendedAnchorInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

import network.ServiceFactory;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Description:音频数据源
 */
public class AudioModel2 extends BaseMvpModel implements IModel {
    /**
     * Created once in the private constructor; every request method goes through it.
     */
    private AudioApi api;

    /**
     * Shared by all callers because the model is a singleton. Only setAnchorInfo writes it, so it
     * stays null until a caller sets it.
     */
    private AudioRecommendedAnchorInfo anchorInfo;

    private interface AudioApi {
        @FormUrlEncoded
        @POST("audio/collect/add")
        Single<ServiceResult<String>> collectAudio(@Field("uid") String uid,
                                                @Field("audioId") String audioId);

        @FormUrlEncoded
        @POST("audio/play")
        Single<ServiceResult<MediaInfo>> playAudio(@Field("uid") String uid,
                                                @Field("audioId") String audioId);

        @GET("audio/audio/info")
        Single<ServiceResult<MediaInfo>> getAudioInfo(@Query("opusId") long opusId);

        /**
         * 录音播放信息
         */
        @GET("audio/v1/audioPlayInfo")
        Single<ServiceResult<AudioPlayInfo>> getAudioPlayInfo(@Query("uid") String uid,
                                                           @Query("opusId") String opusId);

        /**
         * 获取同类型录音数据
         */
        @GET("audio/similarChange")
        Single<ServiceResult<List<MediaInfo>>> getSimilarAudios(@Query("uid") String uid,
                                                             @Query("opusId") String opusId);

        @FormUrlEncoded
        @POST("audio/duration")
        Single<ServiceResult<String>> reportDuration(@Field("uid") long uid,
                @Field("opusId") long opusId,
                @Field("authorUid") long authorUid,
                @Field("handleType") int handleType);
    }

    private AudioModel2() {
        api = ServiceFactory.create(AudioApi.class);
    }

    /**
     * The JVM initialises the holder class on the first call, so the instance and its API proxy
     * are built lazily and exactly once.
     */
    public static AudioModel2 getInstance() {
        return SingletonHolder.getInstance();
    }

    private static class SingletonHolder {
        private static final AudioModel2 instance = new AudioModel2();

        static AudioModel2 getInstance() {
            return instance;
        }
    }

    public Single<String> collectAudio(String audioId) {
        return api.collectAudio(String.valueOf(AuthModel.get().getCurrentUid()), audioId).compose(RxHelper.handleStringData());
    }

    public Single<MediaInfo> playAudio(String audioId) {
        return api.playAudio(String.valueOf(AuthModel.get().getCurrentUid()), audioId).compose(RxHelper.handleCommon(MediaInfo::new));
    }

    public Single<MediaInfo> getAudioInfo(long audioId) {
        return api.getAudioInfo(audioId).compose(RxHelper.handleCommon(MediaInfo::new));
    }

    /**
     * The long id is sent in string form as the opusId query parameter, together with the current
     * uid as a string.
     */
    public Single<AudioPlayInfo> getAudioPlayInfo(long audioId){
        return api.getAudioPlayInfo(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(audioId)).compose(RxHelper.handleCommon(AudioPlayInfo::new));
    }

    @Override
    public void init() {
        ModelHelper.initModel(this);
    }

    public AudioRecommendedAnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public Single<List<MediaInfo>> getSimilarAudios(long audioId){
        return api.getSimilarAudios(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(audioId))
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    /**
     * startDuration and endDuration build the same request and differ only in handleType, which is
     * 1 here and 2 in endDuration. Here uid is sent as a number, unlike the string uid of the
     * other endpoints.
     */
    public Single<String> startDuration(long audioId, long authorUid) {
        return api.reportDuration(AuthModel.get().getCurrentUid(), audioId, authorUid, 1).compose(RxHelper.handleStringData());
    }

    public Single<String> endDuration(long audioId, long authorUid) {
        return api.reportDuration(AuthModel.get().getCurrentUid(), audioId, authorUid, 2).compose(RxHelper.handleStringData());
    }

    public void setAnchorInfo(AudioRecommendedAnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }
}
