/*
 * Keeps one client-side MatchRoomData for the CP-match room and wraps the match server calls in
 * RxJava Singles. The update methods and stageChanged change that one object in place, while
 * roomData() swaps in the server's copy and resetRoomData() a blank one, so callers should read
 * getRoomData() again rather than hold on to a reference. Calls that return a payload pass through
 * handleBeanData and then handleSchedulers; calls whose payload is not needed use handleIgnoreData
 * and yield a String. waive and sendGift set their local flags only after the server succeeds, and
 * gift() caches the list it loads.
 */
package com.dratavan.xchat_android_core.room.match_room

import com.google.gson.JsonElement
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.room.bean.QuickMsgQuestion
import com.dratavan.xchat_android_core.room.match_room.bean.BindCoupleCardInfo
import com.dratavan.xchat_android_core.room.match_room.bean.MaleUpTips
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomData
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomGift
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomInfo
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomMicLampUser
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomStage
import com.dratavan.xchat_android_core.room.match_room.bean.PickResult
import com.dratavan.xchat_android_core.room.relationship.bean.CoupleTaskInfo
import com.dratavan.xchat_android_core.utils.net.RxHelper

import io.reactivex.rxjava3.core.Single

import network.ServiceFactory

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The CP-match room: its rounds, light seats, pick and waive, the match gifts, and the state of the
 * current match that the room messages keep up to date.
 */
object MatchRoomModel : IMatchRoomModel {

    /**
     * Built through ServiceFactory the first time it is read; init() reads it so the Retrofit
     * proxy exists before the first request.
     */
    private val api: Api by lazy { ServiceFactory.create(Api::class.java) }

    /**
     * The shared match state: roomData() and resetRoomData() replace it whole, and the other
     * methods change it field by field.
     */
    private var roomData = MatchRoomData()

    /** The match gifts as last loaded by gift(). */
    var giftList: List<MatchRoomGift> = ArrayList()
        /**
         * Only gift() assigns this, on a successful load; until then it is empty.
         */
        private set

    override fun init() {
        // Reading the lazy property forces the Api to be created; the value itself is discarded.
        api
    }

    /**
     * Returns the live object, so later update calls show through it until roomData() or
     * resetRoomData() replaces it.
     */
    fun getRoomData(): MatchRoomData = roomData

    /**
     * Drops all match state, lamps included, back to MatchRoomData's defaults.
     */
    fun resetRoomData() {
        roomData = MatchRoomData()
    }

    /** The call to the anchor went out; no other call until it is answered. */
    @JvmStatic
    fun callAnchorOngoing() {
        // callState goes 0 (set by stageChanged on a ready stage), then 1 here, then 2 in
        // callAnchorCompleted.
        roomData.callState = 1
    }

    /** The anchor was called; calling stays closed for this match. */
    @JvmStatic
    fun callAnchorCompleted() {
        roomData.callState = 2
    }

    /**
     * Copies the five stage fields only; gift, waive, pick, call, relation and lamp state stay as
     * they were until stageChanged decides.
     */
    @JvmStatic
    fun updateRoomData(stage: MatchRoomStage) {
        roomData.matchUid = stage.matchUid
        roomData.matchedUid = stage.matchedUid
        roomData.roomUid = stage.roomUid
        roomData.round = stage.round
        roomData.roundSeconds = stage.roundSeconds
    }

    /** A new match (back to the ready stage) starts with no gift, waive, pick or call. */
    fun stageChanged() {
        // Only a ready stage clears the per-match flags; any other stage keeps them, and this
        // method never clears lamps, round or the uids.
        if (roomData.isStageReady()) {
            roomData.hasSendGift = false
            roomData.hasWaive = false
            roomData.micSeq = 0
            roomData.callState = 0
            roomData.relationType = 0
            roomData.relationTypeStr = ""
        }
    }

    /**
     * Stores the picked mic sequence; stageChanged on a ready stage sets it back to 0.
     */
    @JvmStatic
    fun updatePick(pickResult: PickResult) {
        roomData.micSeq = pickResult.micSeq
    }

    @JvmStatic
    fun updateWaive(matchUid: Long) {
        // Same flag that a successful waive() sets; stageChanged on a ready stage clears it.
        roomData.hasWaive = true
    }

    /** Replaces the lamp of the same position, or adds it. */
    @JvmStatic
    fun updateLampData(lamp: MatchRoomMicLampUser) {
        // indexOfFirst gives -1 when no lamp has this position. For example, with positions [0,
        // 2], a lamp at 2 replaces index 1 and a lamp at 5 is appended, giving [0, 2, 5]; if
        // positions repeat, only the first is replaced.
        val index = roomData.micLampList.indexOfFirst { it.position == lamp.position }
        if (index >= 0) {
            roomData.micLampList[index] = lamp
        } else {
            roomData.micLampList.add(lamp)
        }
    }

    /**
     * The relation type and its text are set together here and cleared together by stageChanged.
     */
    @JvmStatic
    fun updateRelationshipType(up: MaleUpTips) {
        roomData.relationType = up.relationType
        roomData.relationTypeStr = up.relationTypeStr
    }

    /**
     * doOnSuccess runs before handleSchedulers and replaces the whole local state, so flags and
     * lamps take whatever the server copy holds; on failure roomData stays unchanged.
     */
    override fun roomData(roomId: Long, matchUid: Long): Single<MatchRoomData> {
        return api.roomData(roomId, matchUid)
            .compose(RxHelper.handleBeanData())
            .doOnSuccess { roomData = it }
            .compose(RxHelper.handleSchedulers())
    }

    /**
     * The success data goes to the caller only and is not stored in roomData.
     */
    override fun loadSuccessData(roomUid: Long, matchUid: Long, matchedUid: Long): Single<MatchRoomInfo> {
        return api.loadSuccessData(roomUid, matchUid, matchedUid)
            .compose(RxHelper.handleBeanData())
            .compose(RxHelper.handleSchedulers())
    }

    /**
     * handleIgnoreData drops the response body; the local lamp list changes only through
     * updateLampData.
     */
    override fun lightOff(roomUid: Long, position: Int, uid: Long): Single<String> {
        return api.lightOff(roomUid, position, uid).compose(RxHelper.handleIgnoreData())
    }

    override fun lightUp(roomUid: Long, position: Int, uid: Long): Single<String> {
        return api.lightUp(roomUid, position, uid).compose(RxHelper.handleIgnoreData())
    }

    /**
     * Both uids go as strings, and the card info is passed to the caller without being cached.
     */
    override fun bindCardClick(sendUid: String, receiveUid: String): Single<BindCoupleCardInfo> {
        return api.bindCardClick(sendUid, receiveUid)
            .compose(RxHelper.handleBeanData())
            .compose(RxHelper.handleSchedulers())
    }

    /**
     * hasWaive becomes true only when the request succeeds; on error it keeps its old value.
     */
    override fun waive(roomUid: Long): Single<String> {
        return api.waive(roomUid).compose(RxHelper.handleIgnoreData())
            .doOnSuccess { roomData.hasWaive = true }
    }

    /**
     * The local round is set only by updateRoomData or roomData(), not by this request.
     */
    override fun next(roomUid: Long, operUid: Long, matchUid: Long, round: Int): Single<String> {
        return api.next(roomUid, operUid, matchUid, round).compose(RxHelper.handleIgnoreData())
    }

    override fun loadTaskDetail(taskId: Long): Single<CoupleTaskInfo> {
        return api.loadTaskDetail(taskId)
            .compose(RxHelper.handleBeanData())
            .compose(RxHelper.handleSchedulers())
    }

    /**
     * On success the list is cached in giftList; a failure leaves the previous list.
     */
    override fun gift(): Single<List<MatchRoomGift>> {
        return api.gift()
            .compose(RxHelper.handleBeanData())
            .doOnSuccess { giftList = it }
            .compose(RxHelper.handleSchedulers())
    }

    /**
     * Posts to the general gift-send path; hasSendGift is set only after success, and stageChanged
     * on a ready stage clears it.
     */
    override fun sendGift(roomUid: Long, uid: Long, targetUids: String, giftId: Int, giftNum: Int): Single<String> {
        return api.sendGift(roomUid, uid, targetUids, giftId, giftNum).compose(RxHelper.handleIgnoreData())
            .doOnSuccess { roomData.hasSendGift = true }
    }

    override fun questionList(roomUid: Long): Single<List<QuickMsgQuestion>> {
        return api.questionList(roomUid)
            .compose(RxHelper.handleBeanData())
            .compose(RxHelper.handleSchedulers())
    }

    /**
     * The match room's server paths: room and success data, lamps, cards, waive and next, the
     * day-of-love task detail, the matching gift info, gift sending and the question list.
     */
    interface Api {
        @GET("room/lover/matching/room/data")
        fun roomData(@Query("roomUid") roomUid: Long, @Query("matchUid") matchUid: Long): Single<ServiceResult<MatchRoomData>>

        @GET("room/lover/matching/success/data")
        fun loadSuccessData(@Query("roomUid") roomUid: Long, @Query("matchUid") matchUid: Long,
                            @Query("matchedUid") matchedUid: Long): Single<ServiceResult<MatchRoomInfo>>

        /**
         * JsonElement leaves the body unmapped, because the model ignores it.
         */
        @FormUrlEncoded
        @POST("room/lover/matching/lamp/off")
        fun lightOff(@Field("roomUid") roomUid: Long, @Field("position") position: Int,
                     @Field("uid") uid: Long): Single<ServiceResult<JsonElement>>

        @FormUrlEncoded
        @POST("room/lover/matching/lamp/up")
        fun lightUp(@Field("roomUid") roomUid: Long, @Field("position") position: Int,
                    @Field("uid") uid: Long): Single<ServiceResult<JsonElement>>

        @FormUrlEncoded
        @POST("room/lover/matching/card/click")
        fun bindCardClick(@Field("sendUid") sendUid: String,
                          @Field("receiveUid") receiveUid: String): Single<ServiceResult<BindCoupleCardInfo>>

        @FormUrlEncoded
        @POST("room/lover/matching/waive")
        fun waive(@Field("roomUid") roomUid: Long): Single<ServiceResult<JsonElement>>

        @FormUrlEncoded
        @POST("room/lover/matching/next")
        fun next(@Field("roomUid") roomUid: Long, @Field("operUid") operUid: Long,
                 @Field("matchUid") matchUid: Long, @Field("round") round: Int): Single<ServiceResult<JsonElement>>

        /**
         * This path is outside the lover/matching prefix that the other room calls share.
         */
        @GET("dayofLove/task/detail")
        fun loadTaskDetail(@Query("taskId") taskId: Long): Single<ServiceResult<CoupleTaskInfo>>

        @GET("room/lover/matching/gift/info")
        fun gift(): Single<ServiceResult<List<MatchRoomGift>>>

        @FormUrlEncoded
        @POST("gift/v2/send")
        fun sendGift(@Field("roomUid") roomUid: Long, @Field("uid") uid: Long, @Field("targetUids") targetUids: String,
                     @Field("giftId") giftId: Int, @Field("giftNum") giftNum: Int): Single<ServiceResult<JsonElement>>

        @GET("room/lover/matching/question/list")
        fun questionList(@Query("roomUid") roomUid: Long): Single<ServiceResult<List<QuickMsgQuestion>>>
    }
}
