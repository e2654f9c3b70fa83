/*
 * Serves the moment feeds and moment-level actions (like, delete, visibility, unread count,
 * confession list) as RxJava Singles over a lazily created Retrofit interface. The server returns
 * the newest and recommended feeds as bare lists, which are wrapped here into a MomentListResult.
 * The follower feed and confession list already arrive as result objects. Liking a moment also
 * posts a MomentLikeEvent on the default EventBus once the request succeeds. The singleton also
 * exposes two mutable fields that any caller can overwrite.
 */
package com.bralavan.melrevik.core.moments.moment

import com.google.gson.JsonElement
import com.bralavan.melrevik.core.moments.bean.ConfessionListResult
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.core.moments.bean.MomentListResult
import com.bralavan.melrevik.core.moments.bean.UnReadCountInfo
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.utils.net.RxHelper
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.core.Single
import network.ServiceFactory
import moment.event.MomentLikeEvent
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object MomentModel : BaseModel() {
    /**
     * Created on first access of api and shared by every method afterwards.
     */
    private val apiLazy: Lazy<MomentApi> = lazy { ServiceFactory.create(MomentApi::class.java) }
    private val api get() = apiLazy.value

    /**
     * Public vars on a process-wide object, starting at 0 and empty; any writer replaces the value
     * every reader sees.
     */
    var cachedType: Int = 0
    var cachedText: String = ""
    /**
     * 获取到最新的动态
     *
     * @param page
     * @return
     */
    fun getHotMoments(page: Int): Single<MomentListResult> {
        // Requests the newestDynamics endpoint, fixed at 20 items per page; handleCommon gets a
        // lambda yielding an empty list.
        return api.getNewestMoments(page, 20)
            .compose(RxHelper.handleCommon { emptyHotList() })
            .flatMap { dynamicList ->
                val result = MomentListResult().apply { this.dynamicList = dynamicList.toMutableList() }
                // toMutableList copies the list before wrapping, so edits to result.dynamicList
                // leave the parsed response list untouched; an empty list still yields a
                // MomentListResult.
                Single.just(result)
            }
    }

    /**
     * 获取关注列表
     *
     * @param dynamicId
     * @return
     */
    fun getFollowerMoments(dynamicId: String?): Single<MomentListResult> {
        // Takes a dynamicId string instead of a page number, and Retrofit leaves a null id out of
        // the query. The server already returns a MomentListResult, so nothing is wrapped.
        return api.getFollowerMoments(dynamicId, 20)
            .compose(RxHelper.handleCommon { emptyMomentListResult() })

    }

    /**
     * 获取推荐动态
     * @param page
     * @return
     */
    fun getRecommendMoments(page: Int): Single<MomentListResult> {
        // Same wrapping as getHotMoments, against recommendDynamics with 20 per page.
        return api.getRecommendMoments(page, 20)
            .compose(RxHelper.handleCommon { emptyRecommendList() })
            .flatMap { dynamicList ->
                val result = MomentListResult().apply { this.dynamicList = dynamicList.toMutableList() }
                Single.just(result)
            }
    }


    /**
     * 点赞
     *
     * @param momentId
     * @param likedUid
     * @param like
     * @return
     */
    fun likeMoment(momentId: Long, likedUid: Long, like: Boolean, event: Int): Single<String> {
        // like=true sends status 1 and false sends 0. The event is posted only after a successful
        // response reaches the subscriber, so a failed request posts nothing. For example,
        // likeMoment(5, 9, false, …) sends status 0 and, on success, posts MomentLikeEvent(5,
        // false).
        return api.likeMoment(AuthModel.get().currentUid, momentId, likedUid, if (like) 1 else 0)
            .compose(RxHelper.handleIgnoreData())
            .doAfterSuccess { EventBus.getDefault().post(MomentLikeEvent(momentId, like)) }
    }

    /**
     * 删除动态
     *
     * @param momentId
     * @return
     */
    fun deleteMoment(momentId: Long): Single<String> {
        // The body is parsed as a raw JsonElement, and the String callers receive comes from
        // handleIgnoreData.
        return api.deleteMoment(AuthModel.get().currentUid, momentId)
            .compose(RxHelper.handleIgnoreData())
    }

    /**
     * 改变动态类型
     *
     * @param momentId
     * @param showStatus
     * @return
     */
    fun changeShowStatus(momentId: Long, showStatus: Int): Single<String> {
        // No uid is sent; showStatus is forwarded unchanged.
        return api.changeShowStatus(momentId, showStatus)
            .compose(RxHelper.handleStringData())
    }

    private fun emptyMomentListResult() = MomentListResult()

    /**
     * Only getUnreadCount sends a form field; every other endpoint puts its parameters in the
     * query string.
     */
    private interface MomentApi {

        @GET("dynamic/v3/newestDynamics")
        fun getNewestMoments(
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
        ): Single<ServiceResult<List<MomentBean>>>

        @GET("dynamic/v3/recommendDynamics")
        fun getRecommendMoments(
            @Query("page") page : Int,
            @Query("pageSize") pageSize: Int
        ): Single<ServiceResult<List<MomentBean>>>


        @GET("dynamic/v3/followerDynamics")
        fun getFollowerMoments(
            @Query("dynamicId") dynamicId: String?,
            @Query("pageSize") pageSize: Int
        ): Single<ServiceResult<MomentListResult>>

        @POST("dynamic/like")
        fun likeMoment(
            @Query("uid") uid: Long,
            @Query("dynamicId") dynamicId: Long,
            @Query("likedUid") likeUid: Long,
            @Query("status") status: Int
        ): Single<ServiceResult<JsonElement>>

        @POST("dynamic/delete")
        fun deleteMoment(
            @Query("uid") uid: Long,
            @Query("dynamicId") dynamicId: Long
        ): Single<ServiceResult<JsonElement>>

        @GET("dynamic/square/changeShowStatus")
        fun changeShowStatus(
            @Query("dynamicId") dynamicId: Long,
            @Query("showStatus") showStatus: Int
        ): Single<ServiceResult<String>>

        // 获取未读数量
        @FormUrlEncoded
        @POST("follow/dynamic/unreadCount")
        fun getUnreadCount(@Field("uid") uid: Long): Single<ServiceResult<UnReadCountInfo>>

        // pageSize and reqType are chosen by the caller here, unlike the feed endpoints' fixed 20.
        @GET("dynamic/v3/confession/list")
        fun getConfessionList(
            @Query("timestamp") timestamp: Long,
            @Query("pageSize") pageSize: Int,
            @Query("reqType") reqType : Int
        ): Single<ServiceResult<ConfessionListResult>>
    }

    /**
     * Takes uid as an argument instead of reading AuthModel, so a caller can ask about any uid.
     */
    fun getUnreadCount(uid: Long): Single<UnReadCountInfo> {
        return api.getUnreadCount(uid)
            .compose(RxHelper.handleCommon { emptyUnReadCountInfo() })
    }

    private fun emptyUnReadCountInfo() = UnReadCountInfo()


    /**
     * Fallback for getHotMoments; a new ArrayList on each call.
     */
    private fun emptyHotList(): List<MomentBean> {
        return arrayListOf()
    }

    private fun emptyRecommendList(): List<MomentBean> {
        return arrayListOf()
    }

    fun getConfessionList(
        timestamp: Long, pageSize: Int,
        reqType : Int
    ):
            Single<ConfessionListResult> {
        // handleCommon is called without an empty-value lambda, unlike the other handleCommon
        // calls in this object.
        return api.getConfessionList(timestamp, pageSize, reqType)
            .compose(RxHelper.handleCommon())
    }
}
