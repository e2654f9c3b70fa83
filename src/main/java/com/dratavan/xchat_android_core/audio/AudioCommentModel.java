/*
 * Handles the comment features of albums and audio works on the client side: each public method
 * forwards its arguments to a Retrofit endpoint in the private Api interface and composes the
 * returned Single with an RxHelper transformer, which turns the ServiceResult wrapper into the
 * type that IAudioCommentModel declares. Most calls add the signed-in user's uid from AuthModel,
 * read when the method is invoked rather than when the Single is subscribed. Most list queries fix
 * the page size at 20. One shared instance, made lazily through the nested Builder holder, owns
 * the one Api proxy created in its constructor.
 */
package com.dratavan.xchat_android_core.audio;

import com.bralavan.melrevik.core.moments.bean.CommentResult;
import com.dratavan.xchat_android_core.audio.bean.AudioCommentInfo;
import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
import com.dratavan.xchat_android_core.audio.bean.InteractiveDetailInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.AudioListCommentInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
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
 * Keeps no per-request state; every call builds a new Single from the Api proxy, and Retrofit
 * sends nothing until that Single is subscribed.
 */
public class AudioCommentModel implements IAudioCommentModel {

    /**
     * Assigned once in the private constructor and never reassigned in this class.
     */
    private Api api;

    public static AudioCommentModel getInstance() {
        return AudioCommentModel.Builder.INSTANCE;
    }

    /**
     * Private, so instances come only from getInstance(); builds the Api proxy through
     * ServiceFactory.
     */
    private AudioCommentModel() {
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Single<CommentInfo> addAlbumComment(long albumId, Long answeredId, String content) {
        // answeredId is a nullable Long, and Retrofit leaves a null query value out, so null sends
        // the comment with no answeredId. Unlike the audio variant, this POST carries its
        // parameters in the URL query rather than a form body.
        return api.addAlbumComment(AuthModel.get().getCurrentUid(), albumId, answeredId, content)
                .compose(RxHelper.handleCommon(CommentInfo::new));
    }

    @Override
    public Single<CommentInfo> addAudioComment(long opusId, String answeredId, String content) {
        // Sent as a form-encoded body; Retrofit omits the answeredId field when the String is
        // null.
        return api.addAudioComment(AuthModel.get().getCurrentUid(), opusId, answeredId, content)
                .compose(RxHelper.handleCommon(CommentInfo::new));
    }

    @Override
    public Single<String> albumCommentLike(long commentId, long albumId) {
        // The only call here that uses RxHelper.singleMainResult(); the Single carries the String
        // payload of the ServiceResult.
        return api.albumCommentLike(AuthModel.get().getCurrentUid(), commentId, albumId)
                .compose(RxHelper.singleMainResult());
    }

    @Override
    public Single<Object> commentLikeOperation(long commentId) {
        // No like or unlike flag is passed, only the comment id and the current uid.
        return api.commentLikeOperation(AuthModel.get().getCurrentUid(), commentId)
                .compose(RxHelper.handleSchAndExce());
    }

    @Override
    public Single<Object> delAudioComment(String audioId, String commentId) {
        // Takes both ids as Strings and, unlike most calls here, sends no uid.
        return api.delAudioComment(audioId, commentId)
                .compose(RxHelper.handleSchAndExce());
    }

    @Override
    public Single<List<CommentInfo>> getAlbumCommentAnswerList(long commentId, long albumId, int pageNo) {
        // Needs both the parent commentId and the albumId, where the audio-side getReplyList sends
        // only the commentId.
        return api.getAlbumCommentAnswerList(AuthModel.get().getCurrentUid(), commentId, albumId, pageNo, 20)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<List<CommentInfo>> getAlbumCommentHotList(long albumId, int pageNo) {
        // Same parameters as getAlbumCommentList but a different path, and it yields a plain list
        // rather than an AudioListCommentInfo.
        return api.getAlbumCommentHotList(AuthModel.get().getCurrentUid(), albumId, pageNo, 20)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<AudioListCommentInfo> getAlbumCommentList(long albumId, int pageNo) {
        // The server result is an AudioListCommentInfo object, not a list.
        return api.getAlbumCommentList(AuthModel.get().getCurrentUid(), albumId, pageNo, 20)
                .compose(RxHelper.handleCommon(AudioListCommentInfo::new));
    }

    @Override
    public Single<AudioCommentInfo> getAudioCommentInfo(long opusId, int pageNo) {
        // Hits opus/comment/list and yields a single AudioCommentInfo object rather than a list.
        return api.getAudioCommentInfo(AuthModel.get().getCurrentUid(), opusId, pageNo, 20)
                .compose(RxHelper.handleCommon(AudioCommentInfo::new));
    }

    @Override
    public Single<CommentResult> getAudioCommentList(long opusId, Long timestamp, int page, int pageSize, int dataType) {
        // The only paging call whose page size comes from the caller. It names its parameter page
        // rather than pageNo. timestamp is a nullable Long that Retrofit drops from the query when
        // null, and dataType is sent unchanged.
        return api.getAudioCommentList(AuthModel.get().getCurrentUid(), opusId, timestamp, page, pageSize, dataType)
                .compose(RxHelper.handleCommon(CommentResult::new));
    }

    @Override
    public Single<List<CommentInfo>> getAudioGeneralCommentList(long opusId, int pageNo) {
        // Sends no uid, so the request does not depend on who is signed in.
        return api.getAudioGeneralCommentList(opusId, pageNo, 20)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<List<CommentInfo>> getAudioHotCommentList(long opusId, int pageNo) {
        // Unlike the general list above, this one also sends the current uid.
        return api.getAudioHotCommentList(AuthModel.get().getCurrentUid(), opusId, pageNo, 20)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<InteractiveDetailInfo> getCommentInteractiveDetails(long commentId, int pageNo, int bizType, long relatedContentId) {
        // bizType goes out as businessType and relatedContentId as albumId, so the caller's id
        // reaches the server under that query name whatever kind of content it refers to.
        return api.getCommentInteractiveDetails(commentId, AuthModel.get().getCurrentUid(), pageNo, 20, bizType, relatedContentId)
                .compose(RxHelper.handleCommon(InteractiveDetailInfo::new));
    }

    @Override
    public Single<List<CommentInfo>> getReplyList(long commentId, int pageNo) {
        // Audio-side counterpart of getAlbumCommentAnswerList; it reads replies from
        // opus/comment/answer/list with no album id.
        return api.getReplyList(AuthModel.get().getCurrentUid(), commentId, pageNo, 20)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    private interface Api {

        /**
         * 添加专辑评论
         */
        @POST("album/comment/add")
        Single<ServiceResult<CommentInfo>> addAlbumComment(
                @Query("uid") long uid,
                @Query("albumId") long albumId,
                @Query("answeredId") Long answeredId,
                @Query("content") String content
        );


        /**
         * 添加音频评论
         */
        @FormUrlEncoded
        @POST("opus/comment/add")
        Single<ServiceResult<CommentInfo>> addAudioComment(
                @Field("uid") long uid,
                @Field("opusId") long opusId,
                @Field("answeredId") String answeredId,
                @Field("content") String content
        );

        /**
         * 专辑评论点赞
         */
        @POST("album/comment/like")
        Single<ServiceResult<String>> albumCommentLike(
                @Query("uid") long uid,
                @Query("commentId") long commentId,
                @Query("albumId") long albumId
        );

        /**
         * 音频评论点赞
         */
        @FormUrlEncoded
        @POST("opus/comment/like")
        Single<ServiceResult<Object>> commentLikeOperation(
                @Field("uid") long uid,
                @Field("commentId") long commentId
        );

        /**
         * 删除某个评论
         */
        @FormUrlEncoded
        @POST("audio/comment/del")
        Single<ServiceResult<Object>> delAudioComment(
                @Field("audioId") String audioId,
                @Field("commentId") String commentId
        );

        /**
         * 根据某一级的回复来查询二级回复评论列表
         */
        @GET("album/comment/answer/list")
        Single<ServiceResult<List<CommentInfo>>> getAlbumCommentAnswerList(
                @Query("uid") long uid,
                @Query("commentId") long commentId, @Query("albumId") long albumId,
                @Query("pageNo") int pageNo, @Query("pageSize") int pageSize
        );


        /**
         * 获取专辑评论热门列表
         */
        @GET("album/comment/hot/list")
        Single<ServiceResult<List<CommentInfo>>> getAlbumCommentHotList(
                @Query("uid") long uid,
                @Query("albumId") long albumId, @Query("pageNo") int pageNo,
                @Query("pageSize") int pageSize
        );

        /**
         * 获取专辑评论列表
         */
        @GET("album/comment/list")
        Single<ServiceResult<AudioListCommentInfo>> getAlbumCommentList(
                @Query("uid") long uid,
                @Query("albumId") long albumId, @Query("pageNo") int pageNo,
                @Query("pageSize") int pageSize
        );


        /**
         * 获取某个音频的评论列表
         */
        @GET("opus/comment/list")
        Single<ServiceResult<AudioCommentInfo>> getAudioCommentInfo(
                @Query("uid") long uid,
                @Query("opusId") long opusId,
                @Query("pageNo") int pageNo, @Query("pageSize") int pageSize
        );

        /**
         * 获取指定音频的评论
         */
        @GET("opus/comment/v2/list")
        Single<ServiceResult<CommentResult>> getAudioCommentList(
                @Query("uid") long uid,
                @Query("opusId") long opusId,
                @Query("timestamp") Long timestamp,
                @Query("page") int page,
                @Query("pageSize") int pageSize,
                @Query("dataType") int dataType
        );

        /**
         * 获取音频评论普通列表
         */
        @GET("opus/comment/general/list")
        Single<ServiceResult<List<CommentInfo>>> getAudioGeneralCommentList(
                @Query("opusId") long opusId,
                @Query("pageNo") int pageNo,
                @Query("pageSize") int pageSize);


        /**
         * 获取音频评论热门列表
         */
        @GET("opus/comment/hot/list")
        Single<ServiceResult<List<CommentInfo>>> getAudioHotCommentList(
                @Query("uid") long uid,
                @Query("opusId") long opusId,
                @Query("pageNo") int pageNo,
                @Query("pageSize") int pageSize);

        /**
         * 评论查看详情
         */
        @GET("comment/newInteractive/details")
        Single<ServiceResult<InteractiveDetailInfo>> getCommentInteractiveDetails(
                @Query("commentId") long commentId,
                @Query("uid") long uid,
                @Query("pageNo") int pageNo,
                @Query("pageSize") int pageSize,
                @Query("businessType") int bizType,
                @Query("albumId") long relatedContentId
        );

        /**
         * 获取回复评论列表
         */
        @GET("opus/comment/answer/list")
        Single<ServiceResult<List<CommentInfo>>> getReplyList(
                @Query("uid") long uid,
                @Query("commentId") long commentId,
                @Query("pageNo") int pageNo,
                @Query("pageSize") int pageSize);
    }

    /**
     * Initialization-on-demand holder: the JVM runs Builder's static initializer once, on the
     * first access from getInstance(), so the instance is created lazily and only once without
     * explicit locking.
     */
    private static final class Builder {
        public static final AudioCommentModel INSTANCE = new AudioCommentModel();
    }
}
