/*
 * Wraps the moment-detail endpoints (comments, replies, likes, pinning, speaker page) behind one
 * singleton, turning each Retrofit call into an RxJava Single. Every public method builds its
 * request through the private MomentDetailApi and pipes the raw ServiceResult through an RxHelper
 * transformer. Typed bodies go through handleCommon, usually with a lambda that builds an empty
 * object; string bodies go through handleStringData or handleNullData. Methods that act for a user
 * read AuthModel.get().currentUid at call time. No other state is kept beyond the lazily built API
 * proxy.
 */
package com.bralavan.melrevik.core.moments.moment

import com.bralavan.melrevik.core.moments.bean.CommentResult
import com.bralavan.melrevik.core.moments.bean.ConfessionBean
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.dratavan.xchat_android_core.audio.bean.CommentInfo
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.utils.net.RxHelper
import io.reactivex.rxjava3.core.Single
import network.ServiceFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 动态详情相关的model
 */
object MomentDetailModel : BaseModel() {

    /**
     * Built on first use of api and then reused for every call, so ServiceFactory.create runs at
     * most once for this object.
     */
    private val apiLazy: Lazy<MomentDetailApi> = lazy { ServiceFactory.create(MomentDetailApi::class.java) }
    private val api get() = apiLazy.value

    /**
     * The uid is read when this method is called, so a Single created before a logout or account
     * switch still carries the old uid.
     */
    fun deleteComment(commentId: Long, dynamicId: Long): Single<String> {
        return api.deleteComment(AuthModel.get().currentUid, commentId, dynamicId)
            .compose(RxHelper.handleStringData())

    }

    /**
     * Sent without a uid, like setMyDynamicTop and getSpeakerPage; handleCommon receives a lambda
     * that builds a blank MomentBean.
     */
    fun getDynamicDetail(dynamicId: Long): Single<MomentBean> {
        return api.getDynamicDetail(dynamicId)
            .compose(RxHelper.handleCommon { emptyMoment() })
    }

    fun getCommentList(dynamicId: Long, timestamp: Long?, page: Int, pageSize: Int,
                       commentType : Int): Single<CommentResult> {
        // timestamp may be null, in which case Retrofit drops it from the query string; page,
        // pageSize and commentType pass through unchanged.
        return api.getCommentList(AuthModel.get().currentUid, dynamicId, timestamp, page, pageSize,
            commentType).compose(RxHelper.handleCommon { emptyCommentResult() })
    }

    fun getReplyList(dynamicId: Long, commentId: Long, timestamp: Long?): Single<CommentResult> {
        // Reply pages are always requested 20 at a time; unlike getCommentList there is no page
        // number, only the nullable timestamp and the parent commentId.
        return api.getReplyList(AuthModel.get().currentUid, dynamicId, 20, commentId, timestamp)
            .compose(RxHelper.handleCommon { emptyReplyResult() })
    }

    /*
    speaker/page
     */
    fun getSpeakerPage() : Single<List<ConfessionBean?>>{
        // handleCommon gets no empty-value lambda here, and list entries are typed nullable, so
        // Kotlin callers have to deal with null ConfessionBean items.
        return api.getSpeakerPage()
            .compose(RxHelper.handleCommon())
    }

    fun likeComment(dynamicId: Long, commentId: Long, status: Int): Single<String> {
        // status is forwarded as given; MomentModel.likeMoment maps a Boolean to 1 or 0, but here
        // that mapping is left to the caller.
        return api.likeComment(AuthModel.get().currentUid, dynamicId, commentId, status)
            .compose(RxHelper.handleStringData())
    }

    fun publishComment(dynamicId: Long, content: String): Single<CommentInfo> {
        // The comment text travels as a query parameter of a POST, so Retrofit URL-encodes it into
        // the request URL rather than a form or JSON body.
        return api.publishComment(AuthModel.get().currentUid, dynamicId, content)
            .compose(RxHelper.handleCommon { emptyCommentInfo() })
    }

    fun replyComment(dynamicId: Long, commentId: Long, content: String): Single<CommentInfo> {
        // Same shape as publishComment plus the commentId being answered; the lambda builds a
        // fresh CommentInfo.
        return api.replyComment(AuthModel.get().currentUid, dynamicId, commentId, content)
            .compose(RxHelper.handleCommon { emptyReplyInfo() })
    }

    /**
     * The only method in this object that uses handleNullData instead of handleStringData for its
     * String result.
     */
    fun setMyDynamicTop(dynamicId: Long): Single<String> {
        return api.setMyDynamicTop(dynamicId).compose(RxHelper.handleNullData())
    }

    private interface MomentDetailApi {

        @POST("dynamic/comment/delete")
        fun deleteComment(
            @Query("uid") uid: Long,
            @Query("commentId") commentId: Long,
            @Query("dynamicId") dynamicId: Long
        ): Single<ServiceResult<String>>

        @GET("dynamic/square/detail")
        fun getDynamicDetail(@Query("dynamicId") dynamicId: Long): Single<ServiceResult<MomentBean>>

        @GET("dynamic/comment/listV2")
        fun getCommentList(
            @Query("uid") uid: Long,
            @Query("dynamicId") dynamicId: Long,
            @Query("timestamp") timestamp: Long?,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("commentType") commentType : Int
        ): Single<ServiceResult<CommentResult>>

        @GET("dynamic/comment/reply/list")
        fun getReplyList(
            @Query("uid") uid: Long,
            @Query("dynamicId") dynamicId: Long,
            @Query("pageSize") pageSize: Int,
            @Query("commentId") commentId: Long,
            @Query("timestamp") timestamp: Long?
        ): Single<ServiceResult<CommentResult>>

        @GET("dynamic/comment/like")
        fun likeComment(
            @Query("uid") uid: Long,
            @Query("dynamicId") dynamicId: Long,
            @Query("commentId") commentId: Long,
            @Query("status") status: Int
        ): Single<ServiceResult<String>>

        @POST("dynamic/comment/publish")
        fun publishComment(
            @Query("uid") uid: Long,
            @Query("dynamicId") dynamicId: Long,
            @Query("content") content: String
        ): Single<ServiceResult<CommentInfo>>

        @POST("dynamic/comment/reply")
        fun replyComment(
            @Query("uid") uid: Long,
            @Query("dynamicId") dynamicId: Long,
            @Query("commentId") commentId: Long,
            @Query("content") content: String
        ): Single<ServiceResult<CommentInfo>>

        @POST("dynamic/v3/setMyTop")
        fun setMyDynamicTop(@Query("dynamicId") dynamicId: Long): Single<ServiceResult<String>>

        @POST("speaker/page")
        fun getSpeakerPage(): Single<ServiceResult<List<ConfessionBean?>>>
    }

    /**
     * Each call returns a new instance, so requests never share one fallback object.
     */
    private fun emptyCommentInfo() = CommentInfo()

    private fun emptyReplyInfo() = CommentInfo()

    private fun emptyMoment() = MomentBean()

    private fun emptyCommentResult() = CommentResult()

    private fun emptyReplyResult() = CommentResult()
}
