/*
 * Fetches topics, topic categories and the moments posted under a topic, and follows or unfollows
 * topics. All of this goes through one TopicApi service created when the object is initialised.
 * Most calls attach the signed-in uid from AuthModel and a fixed page size, then compose with
 * RxHelper.handleCommon. Each hands handleCommon a private factory that builds a fresh empty list
 * or bean. The two topic moment feeds then wrap their list in a MomentListResult, and init hands
 * this object to ModelHelper.initModel.
 */
package com.bralavan.melrevik.core.moments.topic

import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.core.moments.bean.MomentListResult
import com.bralavan.melrevik.core.moments.bean.Topic
import com.bralavan.melrevik.core.moments.bean.TopicTitleInfo
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.IModel
import com.dratavan.xchat_android_core.base.ModelHelper
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.manager.BaseMvpModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import io.reactivex.rxjava3.core.Single
import network.ServiceFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object TopicModel : BaseMvpModel(), IModel {

    /**
     * Unlike UserMomentModel and PublishModel, which create their services lazily, this one is
     * built as soon as the object is initialised.
     */
    private val api: TopicApi = ServiceFactory.create(TopicApi::class.java)

    override fun init() {
        ModelHelper.initModel(this)
    }

    // region ==================== Topics ====================

    fun getFollowedTopics(page: Int): Single<List<Topic>> {
        // Followed topics use a page size of 20 and get a fresh empty list from
        // newEmptyFollowedTopicList. Like every empty helper in this object, it builds a new
        // instance on each call.
        return api.fetchFollowedTopics(AuthModel.get().currentUid, page, 20)
            .compose(RxHelper.handleCommon { newEmptyFollowedTopicList() })
    }

    fun getRecommendedTopics(page: Int): Single<List<Topic>> {
        // Reuses the topic/recommend endpoint with type fixed at 1 and a page size of 5.
        // getTopicsByType instead passes the caller's type with a page size of 20.
        return api.fetchRecommendTopics(AuthModel.get().currentUid, 1, page, 5)
            .compose(RxHelper.handleCommon { newEmptyRecommendTopicList() })
    }

    fun getTopicDetail(topicId: Long): Single<Topic> {
        return api.fetchTopicDetail(AuthModel.get().currentUid, topicId)
            .compose(RxHelper.handleCommon { newEmptyTopic() })
    }

    fun getTopicsByType(type: Int, page: Int): Single<List<Topic>> {
        return api.fetchRecommendTopics(AuthModel.get().currentUid, type, page, 20)
            .compose(RxHelper.handleCommon { newEmptyTopicListByType() })
    }

    fun followTopic(topicId: Long, follow: Boolean): Single<String> {
        // The flag is sent as an integer, so true becomes 1 and false becomes 0. The reply is run
        // through handleStringData rather than handleCommon.
        return api.followTopic(topicId, AuthModel.get().currentUid, if (follow) 1 else 0)
            .compose(RxHelper.handleStringData())
    }

    // endregion

    // region ==================== Topic Types ====================

    fun getTopicTypes(businessPosition: Int): Single<List<TopicTitleInfo>> {
        return api.fetchTopicTypes(businessPosition)
            .compose(RxHelper.handleCommon { newEmptyTopicTitleList() })
    }

    // endregion

    // region ==================== Topic Moments ====================

    fun getTopicMomentsByType(typeId: Int, page: Int): Single<MomentBean> {
        // The endpoint's result is typed as a single MomentBean, so the empty fallback factory
        // also produces one MomentBean rather than a list.
        return api.fetchTopicMomentsByType(typeId, page, 20)
            .compose(RxHelper.handleCommon { newEmptyMoment() })
    }

    fun getTopicRecommendMoments(topicId: String, page: Int): Single<MomentListResult> {
        return api.fetchRecommendMoments(topicId, page, 20)
            .compose(RxHelper.handleCommon { newEmptyRecommendMomentList() })
            .flatMap { data: List<MomentBean> ->
                val result = MomentListResult()
                // Copies the list into a new mutable list for dynamicList. For a page of 3 moments
                // the emitted MomentListResult holds those 3 in order, and an empty list gives an
                // empty dynamicList.
                result.dynamicList = data.toMutableList()
                Single.just(result)
            }
    }

    fun getNewestTopicMoments(topicId: String, page: Int): Single<MomentListResult> {
        // Unlike the recommended feed, this request also carries the signed-in uid. Both feeds
        // take the topic id as a String and use 20 moments per page.
        return api.fetchNewestMoments(AuthModel.get().currentUid, topicId, page, 20)
            .compose(RxHelper.handleCommon { newEmptyMomentList() })
            .flatMap { data: List<MomentBean> ->
                val result = MomentListResult()
                result.dynamicList = data.toMutableList()
                Single.just(result)
            }
    }

    // endregion

    // region ==================== Empty helpers ====================

    private fun newEmptyFollowedTopicList(): List<Topic> = arrayListOf()
    private fun newEmptyRecommendTopicList(): List<Topic> = arrayListOf()
    private fun newEmptyTopic(): Topic = Topic()
    private fun newEmptyTopicListByType(): List<Topic> = arrayListOf()
    private fun newEmptyTopicTitleList(): List<TopicTitleInfo> = arrayListOf()
    private fun newEmptyMoment(): MomentBean = MomentBean()
    private fun newEmptyRecommendMomentList(): List<MomentBean> = arrayListOf()
    private fun newEmptyMomentList(): List<MomentBean> = arrayListOf()

    // endregion

    // region ==================== API Interface ====================

    interface TopicApi {
        @GET("topic/follow/list")
        fun fetchFollowedTopics(
            @Query("uid") uid: Long,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
        ): Single<ServiceResult<List<Topic>>>

        @GET("topic/type")
        fun fetchTopicTypes(
            @Query("businessPosition") businessPosition: Int
        ): Single<ServiceResult<List<TopicTitleInfo>>>

        @GET("topic/listByType")
        fun fetchTopicMomentsByType(
            @Query("typeId") typeId: Int,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
        ): Single<ServiceResult<MomentBean>>

        @GET("topic/recommend")
        fun fetchRecommendTopics(
            @Query("uid") uid: Long,
            @Query("type") type: Int,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
        ): Single<ServiceResult<List<Topic>>>

        @GET("topic/detail")
        fun fetchTopicDetail(
            @Query("uid") uid: Long,
            @Query("topicId") topicId: Long
        ): Single<ServiceResult<Topic>>

        // Form-encoded, so topicId, uid and follow are sent as fields in the POST body rather than
        // as query parameters.
        @FormUrlEncoded
        @POST("topic/follow")
        fun followTopic(
            @Field("topicId") topicId: Long,
            @Field("uid") uid: Long,
            @Field("follow") follow: Int
        ): Single<ServiceResult<String>>

        @GET("dynamic/v3/newest/d4topic")
        fun fetchNewestMoments(
            @Query("uid") uid: Long,
            @Query("topicId") topicId: String,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
        ): Single<ServiceResult<List<MomentBean>>>

        @GET("dynamic/v3/recommendTopicDynamics")
        fun fetchRecommendMoments(
            @Query("topicId") topicId: String,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
        ): Single<ServiceResult<List<MomentBean>>>
    }

    // endregion
}
