/*
 * Wraps the team battle HTTP endpoints and keeps one cached TeamBattleDataInfo for the current
 * room in `data`. Command calls (start, delay, end, openBox, punishmentList) return Singles passed
 * through RxHelper, while reportInRoom sets or clears the cache. restoreData merges later server
 * updates into that cache by battle status, drops updates with an older timestamp, and posts
 * EventBus events after each change. restoreData ignores every update while `data` is null, so the
 * cache must be set first, for example by reportInRoom. Team membership is decided by mic position
 * index.
 */
package com.dratavan.xchat_android_core.room.team_battle.model

import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.room.pk.bean.PkBoxOpenInfo
import com.dratavan.xchat_android_core.room.team_battle.bean.TeamBattleDataInfo
import com.dratavan.xchat_android_core.room.team_battle.bean.TeamFightInfo
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleCharmEvent
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleCharmMicChangedEvent
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleDelayEvent
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleEndEvent
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleMvpEvent
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleOngoingEvent
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleStartEvent
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleToastEvent
import com.dratavan.xchat_android_core.utils.net.RxHelper
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.core.Single
import logging.AppLogger
import network.ServiceFactory
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 包含当前Room的火拼状态信息，更新Room状态
 */
object TeamBattleModel : BaseModel(), ITeamBattleModel {

    private val api by lazy { ServiceFactory.create(Api::class.java) }
    /**
     * Mic indexes of the red team; blue uses the other four of 0..7. For example, index 4 is red,
     * index 3 is blue, and index 8 is in neither list.
     */
    private val redTeamPositionList = intArrayOf(0, 1, 4, 5)
    private val blueTeamPositionList = intArrayOf(2, 3, 6, 7)
    /**
     * Null means no battle state is known. In that state restoreData returns at once. reportInRoom
     * fills it on success and clear resets it.
     */
    var data: TeamBattleDataInfo? = null

    override fun start(
        roomId: Long,
        fightTime: Int,
        punishmentId: Long
    ): Single<String> {

        return api
                .startTeamBattle(roomId, fightTime, punishmentId)
                .compose(RxHelper.handleStringData())
    }

    /**
     * The named argument leaves punishmentId at its null default, so only the free-text punishment
     * is sent.
     */
    override fun start(
        roomId: Long,
        fightTime: Int,
        punishmentContent: String
    ): Single<String> {

        return api
                .startTeamBattle(roomId, fightTime, punishmentContent = punishmentContent)
                .compose(RxHelper.handleStringData())
    }

    override fun delay(roomId: Long, recordId: Long, delayTime: Int): Single<String> {

        return api
                .delayTeamBattle(roomId, recordId, delayTime)
                .compose(RxHelper.handleStringData())
    }

    override fun end(roomId: Long, recordId: Long): Single<String> {

        return api
                .endTeamBattle(roomId, recordId)
                .compose(RxHelper.handleStringData())
    }

    /**
     * A null boxId is sent as 0.
     */
    override fun openBox(roomId: Long, boxId: Long?): Single<PkBoxOpenInfo> {

        return api
                .openSecretPackage(roomId, boxId ?: 0L)
                .compose(RxHelper.handleCommon({ PkBoxOpenInfo() }))
    }

    override fun punishmentList(): Single<TeamFightInfo> {

        return api
                .teamBattlePunishmentList()
                .compose(RxHelper.handleCommon({ TeamFightInfo() }))
    }

    /**
     * The side effects run only when the Single is subscribed. On success the whole cache is
     * replaced by the response. On error the cache is cleared, so restoreData then ignores pushes
     * until a later successful call.
     */
    override fun reportInRoom(roomId: Long): Single<TeamBattleDataInfo> {

        return api
                .teamBattleInRoom(roomId)
                .compose(RxHelper.handleCommon({ TeamBattleDataInfo() }))
                .doOnSuccess { data = it }
                .doOnError { clear() }
    }

    /**
     * POST endpoints send form-encoded fields. The two GET endpoints take no body, and
     * teamBattleInRoom passes roomId as a query parameter.
     */
    private interface Api {

        @FormUrlEncoded
        @POST("team/fight/begin")
        fun startTeamBattle(
            @Field("roomId") roomId: Long,
            @Field("fightTime") fightTime: Int,
            @Field("punishmentId") punishmentId: Long? = null,
            @Field("punishmentContent") punishmentContent: String? = null
        ): Single<ServiceResult<String>>

        @FormUrlEncoded
        @POST("team/fight/delay")
        fun delayTeamBattle(
            @Field("roomId") roomId: Long,
            @Field("recordId") recordId: Long,
            @Field("delayTime") delayTime: Int
        ): Single<ServiceResult<String>>

        @FormUrlEncoded
        @POST("team/fight/end")
        fun endTeamBattle(
            @Field("roomId") roomId: Long,
            @Field("recordId") recordId: Long
        ): Single<ServiceResult<String>>

        @FormUrlEncoded
        @POST("team/fight/openBox")
        fun openSecretPackage(
            @Field("roomId") roomId: Long,
            @Field("boxId") boxId: Long
        ): Single<ServiceResult<PkBoxOpenInfo>>

        @GET("team/fight/info")
        fun teamBattlePunishmentList(): Single<ServiceResult<TeamFightInfo>>

        @GET("team/fight/inroom")
        fun teamBattleInRoom(@Query("roomId") roomId: Long): Single<ServiceResult<TeamBattleDataInfo>>
    }

    /**
     * 清除数据
     */
    fun clear() {
        // After this, isBattle is false and restoreData discards updates.
        data = null
    }

    // ================ Response ==============

    /**
     * 从服务端响应刷新本地存储，时间戳用于丢弃更旧的数据
     */
    override fun restoreData(dataInfo: TeamBattleDataInfo) {
        AppLogger.info("CORE", "team battle data from back-end: $dataInfo")
        // The local `data` only guards null and is used for the timestamp check. Every write below
        // goes through this.data, which the start branch replaces.
        val data = this.data ?: return
        // Equal timestamps are accepted. For example, with a cached timestamp of 1000, an update
        // stamped 999 is dropped and one stamped 1000 is applied.
        if (data.timestamp > dataInfo.timestamp) {
            // 丢弃过时的数据
            return
        }

        // Status is copied before any branch runs. If the update matches none of start, ongoing,
        // end or delay, only the status changes and no event is posted.
        this.data?.status = dataInfo.status

        // Checks run in the order start, ongoing, end, delay, and the first match returns.
        if (dataInfo.isStart()) {
            // Start swaps in the incoming object as a whole, so MVP and charm fields from an
            // earlier battle do not carry over.
            this.data = dataInfo
            this.data?.recordId = dataInfo.recordId
            this.data?.roomId = dataInfo.roomId
            this.data?.finishType = dataInfo.finishType
            this.data?.winner = dataInfo.winner
            this.data?.punishmentType = dataInfo.punishmentType
            this.data?.punishmentContent = dataInfo.punishmentContent
            this.data?.blueFightValue = dataInfo.blueFightValue
            this.data?.redFightValue = dataInfo.redFightValue
            this.data?.expireTime = dataInfo.expireTime
            this.data?.showTips = dataInfo.showTips

            AppLogger.info("CORE", "post TeamBattleStartEvent")
            // Posted after the cache is replaced, so subscribers that read `data` see the new
            // battle.
            EventBus.getDefault().post(TeamBattleStartEvent())
            return
        }

        if (dataInfo.isOngoing()) {
            this.data?.blueFightValue = dataInfo.blueFightValue
            this.data?.redFightValue = dataInfo.redFightValue

            // Compared before the overwrite below. A null cached value against a non-null incoming
            // uid counts as a change.
            val isMVPDiff: Boolean = this.data?.mvpUid != dataInfo.mvpUid
            this.data?.mvpUid = dataInfo.mvpUid
            this.data?.mvpAvatar = dataInfo.mvpAvatar
            this.data?.mvpNick = dataInfo.mvpNick
            this.data?.contributeValue = dataInfo.contributeValue
            if (isMVPDiff) {
                AppLogger.info("CORE", "post TeamBattleMvpEvent")
                EventBus.getDefault().post(TeamBattleMvpEvent())
            }

            // A missing cached charm uid is treated as 0. The old value is kept so the mic event
            // can carry both the previous and the new uid.
            val oldCharmUid = this.data?.charmUid ?: 0L
            val isCharmDiff: Boolean = oldCharmUid != dataInfo.charmUid
            val isHatLinkDiff: Boolean = this.data?.hatLink != dataInfo.hatLink
            this.data?.hatLink = dataInfo.hatLink
            this.data?.charmUid = dataInfo.charmUid
            this.data?.charmAvatar = dataInfo.charmAvatar
            this.data?.charmNick = dataInfo.charmNick
            this.data?.charmMicPosition = dataInfo.charmMicPosition
            this.data?.receiveValue = dataInfo.receiveValue

            // The charm event fires only on a uid change, while the mic event below also fires
            // when just hatLink changes.
            if (isCharmDiff) {
                AppLogger.info("CORE", "post TeamBattleCharmEvent")
                EventBus.getDefault().post(TeamBattleCharmEvent())
            }
            if (isCharmDiff || isHatLinkDiff) {
                // 魅力用户或帽子链接变化时通知麦位刷新
                EventBus.getDefault().post(TeamBattleCharmMicChangedEvent(oldCharmUid, dataInfo.charmUid))
            }
            AppLogger.info("CORE", "post TeamBattleOngoingEvent")
            // Posted on every ongoing update, whether or not anything changed, and after any MVP
            // or charm events.
            EventBus.getDefault().post(TeamBattleOngoingEvent())
            return
        }

        // End copies the result, punishment, and final MVP and charm fields in place. expireTime
        // is left as it was.
        if (dataInfo.isEnd()) {
            this.data?.finishType = dataInfo.finishType
            this.data?.toastMsg = dataInfo.toastMsg
            this.data?.toastNick = dataInfo.toastNick

            this.data?.recordId = dataInfo.recordId
            this.data?.roomId = dataInfo.roomId
            this.data?.winner = dataInfo.winner
            this.data?.punishmentType = dataInfo.punishmentType
            this.data?.punishmentContent = dataInfo.punishmentContent
            this.data?.punishmentLink = dataInfo.punishmentLink
            this.data?.punishmentExpireTime = dataInfo.punishmentExpireTime
            this.data?.blueFightValue = dataInfo.blueFightValue
            this.data?.redFightValue = dataInfo.redFightValue

            this.data?.mvpAvatar = dataInfo.mvpAvatar
            this.data?.mvpNick = dataInfo.mvpNick
            this.data?.mvpUid = dataInfo.mvpUid
            this.data?.contributeValue = dataInfo.contributeValue

            this.data?.charmAvatar = dataInfo.charmAvatar
            this.data?.charmNick = dataInfo.charmNick
            this.data?.charmUid = dataInfo.charmUid
            this.data?.charmMicPosition = dataInfo.charmMicPosition
            this.data?.receiveValue = dataInfo.receiveValue

            this.data?.hatLink = dataInfo.hatLink

            AppLogger.info("CORE", "post TeamBattleEndEvent")
            EventBus.getDefault().post(TeamBattleEndEvent())
            // The toast is posted after the end event, and only for a battle finished by hand.
            if (dataInfo.isFinishByHand()) {
                EventBus.getDefault().post(TeamBattleToastEvent().setMsg(dataInfo.toastMsg))
            }
            return
        }

        // Delay updates only expireTime. Status was already copied above.
        if (dataInfo.isDelay()) {
            this.data?.expireTime = dataInfo.expireTime

            AppLogger.info("CORE", "post TeamBattleDelayEvent")
            EventBus.getDefault().post(TeamBattleDelayEvent())
            return
        }
    }

    // ============= setter and getter ================

    val isBattle get() = data?.isBattle() ?: false

    /**
     * Linear scan over four indexes. Any index outside the list returns false.
     */
    fun isInRedTeam(index: Int) = redTeamPositionList.contains(index)
    fun isInBlueTeam(index: Int) = blueTeamPositionList.contains(index)

}
