/*
 * Implements the game and room-game requests as a singleton that passes each call to a Retrofit
 * interface and adapts the wrapped server reply. Each public method calls one Api endpoint, which
 * returns a Single of ServiceResult, and then composes it through RxHelper: handleCommon for typed
 * data, or handleStringData for plain string replies. The Api proxy is built through
 * ServiceFactory on first use and reused after that. One method writes shared state:
 * gameFastMatching stores its result on the AvRoomDataManager singleton, and getRoomGameDetail
 * reads the current room uid from that same manager.
 */
package com.dratavan.xchat_android_core.game

import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.game.bean.GameConfig
import com.dratavan.xchat_android_core.game.bean.GameFastMatchReceiveResult
import com.dratavan.xchat_android_core.game.bean.GameFastMatchResult
import com.dratavan.xchat_android_core.game.bean.GameInfo
import com.dratavan.xchat_android_core.game.bean.GamePlayerInfo
import com.dratavan.xchat_android_core.game.bean.TruthOrDareOption
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomConfig
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.utils.net.RxHelper
import io.reactivex.rxjava3.core.Single
import network.ServiceFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object GameModel : BaseModel(), IGameModel {
    /**
     * These are the values sent as the reset query field of getTurntableOption. The interface's
     * default reset of 0 equals TYPE_RESET_NONE, and resetTruthOrDareOptionList always sends
     * TYPE_RESET_TO_DEFAULT (1).
     */
    const val TYPE_RESET_NONE = 0
    const val TYPE_RESET_TO_DEFAULT = 1

    /**
     * The proxy is created on first access rather than when the object is initialised. Kotlin's
     * default lazy mode is synchronized, so concurrent first calls still share one instance.
     */
    private val api: Api by lazy {
        ServiceFactory.create(Api::class.java)
    }

    /**
     * On success the reply is written to AvRoomDataManager and replaces any result stored earlier.
     * On error the doOnSuccess step is skipped, so the stored value stays as it was.
     */
    override fun gameFastMatching(gameId: String): Single<GameFastMatchResult> {
        return api.gameFastMatching(gameId)
                .compose(RxHelper.handleCommon { GameFastMatchResult() })
                .doOnSuccess {
                    // This runs once per successful subscription, because the Retrofit Single
                    // sends a new request each time it is subscribed.
                    AvRoomDataManager.get().gameFastMatchResult = it
                }
    }

    /**
     * uid, matchId and status are forwarded as form fields without any checks here.
     */
    override fun gameFastMatchingReceive(uid: Long, matchId: Long, status: Int): Single<GameFastMatchReceiveResult> {
        return api.gameFastMatchingReceive(uid, matchId, status)
                .compose(RxHelper.handleCommon { GameFastMatchReceiveResult() })
    }

    override fun getGameInfoList(): Single<List<GameInfo>> {
        // The uid is read from AuthModel when the call is built. Paging is fixed at page 1 with
        // pageSize 50, and handleCommon gets no default object here.
        return api.getGameInfoList(AuthModel.get().currentUid, 1, 50)
                .compose(RxHelper.handleCommon<List<GameInfo>>())
    }

    override fun getGameRandomName(gameId: String): Single<String> {
        // An empty String is supplied to handleCommon as the fallback value.
        return api.getGameRandomName(gameId).compose(RxHelper.handleCommon { String() })
    }

    override fun getQuickMatchingList(page: Int): Single<List<GameInfo>> {
        // The page size is fixed at 20, so the caller picks only the page. For example, page 2
        // sends page=2 and pageSize=20.
        return api.getQuickMatchingList(page, 20)
                .compose(RxHelper.handleCommon<List<GameInfo>>())
    }

    override fun getRecommendRoomGameList(page: Int): Single<List<GameInfo>> {
        // This uses the same fixed page size of 20 as the quick-matching list.
        return api.getRecommendRoomGameList(page, 20)
                .compose(RxHelper.handleCommon<List<GameInfo>>())
    }

    override fun getRelationPlayerList(page: Int, pageSize: Int): Single<GamePlayerInfo> {
        // Unlike the two paged lists above, the caller chooses the page size, and the reply is a
        // single GamePlayerInfo rather than a list.
        return api.getRelationPlayerList(page, pageSize).compose(RxHelper.handleCommon { GamePlayerInfo() })
    }

    override fun getRoomGameDetail(gameId: String): Single<GameInfo> {
        // The room uid is not a parameter. It is read from AvRoomDataManager at the moment the
        // call is built, so it reflects whichever room is current then.
        return api.apiRoomGameDetail(gameId, AvRoomDataManager.get().roomUid)
                .compose(RxHelper.handleCommon { GameInfo() })
    }

    override fun getRoomGameList(roomUid: Long): Single<List<GameInfo>> {
        // An empty mutable list is the fallback given to handleCommon for list replies.
        return api.apiRoomGameList(roomUid)
                .compose(RxHelper.handleCommon { mutableListOf() })
    }

    override fun getTruthOrDareOptionList(roomUid: Long, reset: Int): Single<List<TruthOrDareOption>> {
        // reset is passed through unchanged; see the TYPE_RESET constants above.
        return api.apiTruthOrDareOptionList(roomUid, reset).compose(RxHelper.handleCommon { mutableListOf() })
    }

    override fun inviteGaming(sendUid: Long, receiveUid: Long, gameId: String, gameName: String, gameIcon: String): Single<String> {
        // This endpoint replies with a plain string, so it goes through handleStringData instead
        // of handleCommon.
        return api.inviteGaming(sendUid, receiveUid, gameId, gameName, gameIcon)
                .compose(RxHelper.handleStringData())
    }

    override fun inviteGamingHandle(sendUid: Long, receiveUid: Long, type: Int): Single<String> {
        return api.inviteGamingHandle(sendUid, receiveUid, type)
                .compose(RxHelper.handleStringData())
    }

    override fun loadGameConfig(uid: Long): Single<GameConfig> {
        return api.getGameConfig(uid).compose(RxHelper.handleCommon { GameConfig() })
    }

    override fun requestRoomConfig(roomUid: Long): Single<RoomConfig> {
        return api.apiQuestRoomConfig(roomUid)
                .compose(RxHelper.handleCommon { RoomConfig() })
    }

    override fun resetTruthOrDareOptionList(roomUid: Long): Single<List<TruthOrDareOption>> {
        // This uses the same endpoint as getTruthOrDareOptionList and differs only in always
        // sending reset as TYPE_RESET_TO_DEFAULT.
        return api.apiTruthOrDareOptionList(roomUid, TYPE_RESET_TO_DEFAULT).compose(RxHelper.handleCommon { mutableListOf() })
    }

    override fun roomPartyGameOver(gameId: String, roomUid: Long): Single<String> {
        return api.roomPartyGameOver(gameId, roomUid)
                .compose(RxHelper.handleStringData())
    }

    override fun saveGameConfig(uid: Long, matchStatus: Boolean, matchTimeBegin: String, matchTimeEnd: String): Single<String> {
        // The Boolean is sent as 1 for true and 0 for false. The time strings are sent as given,
        // with no format check.
        return api.saveGameConfig(uid, if (matchStatus) 1 else 0, matchTimeBegin, matchTimeEnd)
                .compose(RxHelper.handleStringData())
    }

    override fun switchRoomGame(gameId: String, roomId: Long): Single<RoomInfo> {
        // handleCommon is called without a default object here, unlike most typed calls in this
        // object.
        return api.switchRoomGame(gameId, roomId).compose(RxHelper.handleCommon())
    }

    override fun updateTruthOrDareOptionList(roomUid: Long, optionName: String): Single<String> {
        // This sends a single option name for the room, and the reply is a plain string.
        return api.apiUpdateTruthOrDareOptionList(roomUid, optionName).compose(RxHelper.handleStringData())
    }

    /**
     * This is the Retrofit service interface, with paths resolved relative to the base URL of the
     * Retrofit instance. Each method returns a Single of ServiceResult that the model methods
     * above compose through RxHelper.
     */
    interface Api {

        @GET("room/config")
        fun apiQuestRoomConfig(@Query("roomUid") roomUid: Long): Single<ServiceResult<RoomConfig>>

        @GET("g/game/party/info")
        fun apiRoomGameDetail(@Query("gameId") gameId: String, @Query("roomUid") roomUid: Long): Single<ServiceResult<GameInfo>>

        @GET("g/game/party/list")
        fun apiRoomGameList(@Query("roomUid") roomUid: Long): Single<ServiceResult<List<GameInfo>>>

        @GET("g/game/party/getTurntableOption")
        fun apiTruthOrDareOptionList(@Query("roomUid") roomUid: Long,
                                     @Query("reset") reset: Int)
                : Single<ServiceResult<List<TruthOrDareOption>>>

        @FormUrlEncoded
        @POST("g/game/party/updateTurntableOption")
        fun apiUpdateTruthOrDareOptionList(@Field("roomUid") roomUid: Long,
                                           @Field("optionName") optionName: String)
                : Single<ServiceResult<String>>

        @GET("g/quickMatching/v2/match")
        fun gameFastMatching(@Query("gameId") gameId: String): Single<ServiceResult<GameFastMatchResult>>

        @FormUrlEncoded
        @POST("g/quickMatching/receive")
        fun gameFastMatchingReceive(@Field("uid") uid: Long,
                                    @Field("matchId") matchId: Long,
                                    @Field("status") status: Int)
                : Single<ServiceResult<GameFastMatchReceiveResult>>

        @GET("anchor/gameConfig/get")
        fun getGameConfig(@Query("uid") uid: Long): Single<ServiceResult<GameConfig>>

        /**
         * This is a POST whose parameters all travel in the query string, so it needs no form
         * encoding.
         */
        @POST("g/gameInfo/list")
        fun getGameInfoList(@Query("uid") uid: Long, @Query("page") page: Int, @Query("pageSize") pageSize: Int): Single<ServiceResult<List<GameInfo>>>

        @GET("g/game/randomName")
        fun getGameRandomName(@Query("gameId") gameId: String): Single<ServiceResult<String>>

        @GET("g/quickMatching/list")
        fun getQuickMatchingList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Single<ServiceResult<List<GameInfo>>>

        @GET("g/recommendRoomGame/list")
        fun getRecommendRoomGameList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Single<ServiceResult<List<GameInfo>>>

        @GET("g/relation/player/list")
        fun getRelationPlayerList(@Query("page") page: Int,
                                  @Query("pageSize") pageSize: Int)
                : Single<ServiceResult<GamePlayerInfo>>

        @FormUrlEncoded
        @POST("g/im/send/invite")
        fun inviteGaming(@Field("sendUid") sendUid: Long,
                         @Field("receiveUid") receiveUid: Long,
                         @Field("gameId") gameId: String,
                         @Field("gameName") gameName: String,
                         @Field("gameIcon") gameIcon: String)
                : Single<ServiceResult<String>>

        @FormUrlEncoded
        @POST("g/im/handle/invite")
        fun inviteGamingHandle(@Field("sendUid") sendUid: Long,
                               @Field("receiveUid") receiveUid: Long,
                               @Field("type") type: Int)
                : Single<ServiceResult<String>>

        @POST("g/game/party/cancel")
        fun roomPartyGameOver(@Query("gameId") gameId: String,
                              @Query("roomUid") roomUid: Long): Single<ServiceResult<String>>

        /**
         * matchStatus arrives here already converted to 1 or 0 by saveGameConfig.
         */
        @FormUrlEncoded
        @POST("anchor/gameConfig/save")
        fun saveGameConfig(@Field("uid") uid: Long,
                           @Field("matchStatus") matchStatus: Int,
                           @Field("matchTimeBegin") matchTimeBegin: String,
                           @Field("matchTimeEnd") matchTimeEnd: String)
                : Single<ServiceResult<String>>

        /**
         * This is a GET with gameId and roomId as query parameters, and the reply is decoded as
         * RoomInfo.
         */
        @GET("g/roomgame/mic")
        fun switchRoomGame(@Query("gameId") gameId: String,
                           @Query("roomId") roomId: Long): Single<ServiceResult<RoomInfo>>
    }
}
