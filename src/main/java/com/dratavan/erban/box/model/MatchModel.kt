/*
 * Wraps one Retrofit interface, MatchApi, behind a singleton for the day-of-love and room-matching
 * endpoints. Each public call takes the raw Single<ServiceResult<T>> from the interface and
 * composes an RxHelper transformer onto it, so callers receive the payload type instead of the
 * wrapper. The list and DayLoveInfo calls pass a lambda that builds an empty value of the declared
 * type. The other calls use the no-argument transformer, the string or ignore-data variants, or
 * only handleSchedulers. The only mutable state is the gift cache, which getRoomMatchingGift both
 * reads and fills.
 */
package com.dratavan.erban.box.model

import com.google.gson.JsonElement
import com.dratavan.erban.box.bean.AnchorVo
import com.dratavan.erban.box.bean.DayLoveInfo
import com.dratavan.erban.box.bean.EditMatchInfo
import com.dratavan.erban.box.bean.MatchInfo
import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.gift.bean.GiftInfo
import com.dratavan.xchat_android_core.room.bean.ConditionFilterInfo
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.bean.TimbreInfo
import com.dratavan.xchat_android_core.user.bean.UserRecommendRoomInfo
import com.dratavan.xchat_android_core.utils.net.RxHelper
import io.reactivex.rxjava3.core.Single
import network.ServiceFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object MatchModel : BaseModel() {
    /**
     * lazy defers ServiceFactory.create until a network call first reads api, so touching
     * MatchModel alone builds no service. Kotlin's default lazy is synchronized, so concurrent
     * first calls still get one instance.
     */
    private val apiLazy = lazy { ServiceFactory.create(MatchApi::class.java) }
    private val api: MatchApi get() = apiLazy.value
    // Filled after the first successful gift request and served from then on
    private var giftCache: GiftInfo? = null

    /**
     * Returns the shared immutable empty list, unlike the helpers below, which each return a new
     * ArrayList. All of them are typed as List, so callers only get read access either way.
     */
    private fun emptyTimbreList(): List<TimbreInfo> = emptyList()

    /**
     * Fallback for getDynamicDayLoveInfo; getDayLoveInfo builds the same default inline.
     */
    private fun newDayLoveInfo(): DayLoveInfo = DayLoveInfo()

    private fun emptyAnchorList(): List<AnchorVo> = ArrayList()

    private fun emptyRoomList(): List<RoomInfo> = ArrayList()

    private fun emptyJumpRoomList(): List<RoomInfo> = ArrayList()

    private fun emptyConditionList(): List<ConditionFilterInfo> = ArrayList()

    fun getDynamicDayLoveInfo(): Single<DayLoveInfo> =
            api.getDynamicDayLoveInfo()
                    .compose(RxHelper.handleCommon { newDayLoveInfo() })

    fun getDayLoveTimbreList(): Single<List<TimbreInfo>> =
            api.getDayLoveTimbreList()
                    .compose(RxHelper.handleCommon { emptyTimbreList() })

    /**
     * Hard-codes page 1 with a page size of 1 against the v2 room list, so only a single room is
     * requested.
     */
    fun getNewUserJumpRooms(): Single<List<RoomInfo>> =
            api.getNewUserJumpRooms(1, 1)
                    .compose(RxHelper.handleCommon { emptyJumpRoomList() })

    fun getLoveMatchRoomList(pageNo: Int, pageSize: Int): Single<List<RoomInfo>> =
            api.getLoveMatchRoomList(pageNo, pageSize)
                    .compose(RxHelper.handleCommon { emptyRoomList() })

    /**
     * No fallback lambda is passed here or in the next two calls, unlike the list and DayLoveInfo
     * getters.
     */
    fun getDayLoveEntrance(uid: Long): Single<MatchInfo> =
            api.getDayLoveEntrance(uid)
                    .compose(RxHelper.handleCommon())

    fun getDayLoveData(autoStatus: Int): Single<EditMatchInfo> =
            api.getDayLoveData(autoStatus)
                    .compose(RxHelper.handleCommon())

    fun getMatchLoverRoom(): Single<UserRecommendRoomInfo> =
            api.getMatchLoverRoom()
                    .compose(RxHelper.handleCommon())

    fun getDayLoveInfo(): Single<DayLoveInfo> =
            api.getDayLoveInfo()
                    .compose(RxHelper.handleCommon { DayLoveInfo() })

    fun selectDayLoveAnchor(
        gender: Int?,
        timbre: String?,
        timbreId: Int?,
        localFlag: Boolean?,
    ): Single<List<AnchorVo>> =
            api.selectDayLoveAnchor(gender, timbre, timbreId, localFlag)
                    .compose(RxHelper.handleCommon { emptyAnchorList() })

    fun pullRoomMatching(roomUid: Long, uid: Long, anchorNum: Int): Single<String> =
            api.pullRoomMatching(roomUid, uid, anchorNum)
                    .compose(RxHelper.handleStringData())

    /**
     * The endpoint's data is a JsonElement, but handleIgnoreData yields Single<String>, so callers
     * never receive that JsonElement; cancelDayLoveMatch works the same way.
     */
    fun acceptRoomMatching(recordId: Int, roomUid: Long, taskNo: String): Single<String> =
            api.acceptRoomMatching(recordId, roomUid, taskNo)
                    .compose(RxHelper.handleIgnoreData())

    fun changeAutoMatchAgree(autoStatus: Int): Single<String> =
            api.changeAutoMatchAgree(autoStatus)
                    .compose(RxHelper.handleStringData())

    /**
     * Only schedulers are applied, so callers get the whole ServiceResult wrapper rather than the
     * unwrapped MatchInfo.
     */
    fun userDayLoveMatch(uids: String): Single<ServiceResult<MatchInfo>> =
            api.userDayLoveMatch(uids)
                    .compose(RxHelper.handleSchedulers())

    /**
     * All fields travel as query parameters of a GET, and null ones are left out. The Long in the
     * server's result becomes the Single's value.
     */
    fun saveDayLoveData(
        uid: Long,
        voiceLink: String?,
        voiceLength: Int?,
        timbre: String?,
        timbreId: Int?,
        province: String?,
        city: String?,
        auditStatus: Int?,
    ): Single<Long> =
            api.saveDayLoveData(uid, voiceLink, voiceLength, timbre, timbreId, province, city, auditStatus)
                    .compose(RxHelper.handleCommon())

    fun cancelDayLoveMatch(poolId: Long): Single<String> =
            api.cancelDayLoveMatch(poolId)
                    .compose(RxHelper.handleIgnoreData())

    fun getConditionFilterMatch(): Single<List<ConditionFilterInfo>> =
            api.getConditionFilterMatch()
                    .compose(RxHelper.handleCommon { emptyConditionList() })

    /**
     * The cached branch reads giftCache when subscribed, not when this method runs. doAfterSuccess
     * stores the value only after it has been delivered downstream, so every call made before the
     * first success completes goes to the network, and nothing in this object clears the cache
     * afterwards.
     */
    fun getRoomMatchingGift(): Single<GiftInfo> {
        return if (giftCache != null) {
            Single.create { emitter -> emitter.onSuccess(giftCache!!) }
        } else {
            api.roomMatchingGift()
                    .compose(RxHelper.handleCommon())
                    .doAfterSuccess { giftCache = it }
        }
    }

    interface MatchApi {
        @GET("dayofLove/page")
        fun getDayLoveInfo(): Single<ServiceResult<DayLoveInfo>>

        @GET("dayofLove/dynamic/page")
        fun getDynamicDayLoveInfo(): Single<ServiceResult<DayLoveInfo>>

        @GET("dayofLove/timbreList")
        fun getDayLoveTimbreList(): Single<ServiceResult<List<TimbreInfo>>>

        @GET("room/lover/matching/room/list")
        fun getLoveMatchRoomList(
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int
        ): Single<ServiceResult<List<RoomInfo>>>

        /**
         * Same parameters as the list above but on the v2 path; only getNewUserJumpRooms calls it.
         */
        @GET("room/lover/matching/v2/room/list")
        fun getNewUserJumpRooms(
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int
        ): Single<ServiceResult<List<RoomInfo>>>

        @GET("room/lover/matching/gift/info")
        fun roomMatchingGift(): Single<ServiceResult<GiftInfo>>

        @GET("dayofLove/data/get")
        fun getDayLoveData(@Query("autoStatus") autoStatus: Int): Single<ServiceResult<EditMatchInfo>>

        @GET("room/lover/matching/roomid")
        fun getMatchLoverRoom(): Single<ServiceResult<UserRecommendRoomInfo>>

        @POST("room/lover/matching/v2/match")
        fun pullRoomMatching(
            @Query("roomUid") roomUid: Long,
            @Query("uid") uid: Long,
            @Query("anchorNum") anchorNum: Int
        ): Single<ServiceResult<String>>

        @POST("room/lover/matching/accept")
        fun acceptRoomMatching(
            @Query("recordId") recordId: Int,
            @Query("roomUid") roomUid: Long,
            @Query("taskNo") taskNo: String
        ): Single<ServiceResult<JsonElement>>

        @GET("dayofLove/v2/entrance")
        fun getDayLoveEntrance(@Query("uid") uid: Long): Single<ServiceResult<MatchInfo>>

        @GET("dayofLove/data/changeAuto")
        fun changeAutoMatchAgree(@Query("autoStatus") autoStatus: Int): Single<ServiceResult<String>>

        @POST("dayofLove/match")
        fun userDayLoveMatch(@Query("uids") uids: String): Single<ServiceResult<MatchInfo>>

        @GET("dayofLove/data/save")
        fun saveDayLoveData(
            @Query("uid") uid: Long,
            @Query("voiceLink") voiceLink: String?,
            @Query("voiceLength") voiceLength: Int?,
            @Query("timbre") timbre: String?,
            @Query("timbreId") timbreId: Int?,
            @Query("province") province: String?,
            @Query("city") city: String?,
            @Query("auditStatus") auditStatus: Int?
        ): Single<ServiceResult<Long>>

        @POST("dayofLove/data/cancel")
        fun cancelDayLoveMatch(@Query("poolId") poolId: Long): Single<ServiceResult<JsonElement>>

        @GET("dayofLove/selectAnchor")
        fun selectDayLoveAnchor(
            @Query("gender") gender: Int?,
            @Query("timbre") timbre: String?,
            @Query("timbreId") timbreId: Int?,
            @Query("localFlag") localFlag: Boolean?
        ): Single<ServiceResult<List<AnchorVo>>>

        @GET("room/lover/matching/condition")
        fun getConditionFilterMatch(): Single<ServiceResult<List<ConditionFilterInfo>>>
    }
}
