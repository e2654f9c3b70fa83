/*
 * Declares the contract for game and room-game requests, where each method returns an RxJava
 * Single that emits one server reply or an error. Many parameters default to the signed-in uid
 * from AuthModel or the current room uid from AvRoomDataManager. Kotlin evaluates these defaults
 * on every call, so they reflect the user and room at that moment. GameModel implements this
 * interface and declares no defaults of its own.
 */
package com.dratavan.xchat_android_core.game

import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.IModel
import com.dratavan.xchat_android_core.game.bean.GameConfig
import com.dratavan.xchat_android_core.game.bean.GameFastMatchReceiveResult
import com.dratavan.xchat_android_core.game.bean.GameFastMatchResult
import com.dratavan.xchat_android_core.game.bean.GameInfo
import com.dratavan.xchat_android_core.game.bean.GamePlayerInfo
import com.dratavan.xchat_android_core.game.bean.TruthOrDareOption
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomConfig
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import io.reactivex.rxjava3.core.Single

/**
 * Kotlin overrides always inherit the default values declared here, so calls made through
 * GameModel get the same defaults. The reset default of 0 matches GameModel.TYPE_RESET_NONE. Some
 * parameters have no default and must always be passed, such as matchId, receiveUid, gameId and
 * switchRoomGame's roomId. The defaulted uid parameters come before required ones, so callers have
 * to pass the later arguments by name to use those defaults.
 */
interface IGameModel : IModel {
    /**
     * 开始游戏匹配
     */
    fun gameFastMatching(gameId: String)
            : Single<GameFastMatchResult>

    /**
     * 游戏匹配接收
     */
    fun gameFastMatchingReceive(uid: Long = AuthModel.get().currentUid,
                                matchId: Long,
                                status: Int): Single<GameFastMatchReceiveResult>

    /**
     * 获取当前用户的游戏列表
     */
    fun getGameInfoList()
            : Single<List<GameInfo>>

    /**
     * 根据gameId获取随机名称
     */
    fun getGameRandomName(gameId: String): Single<String>

    /**
     * 获取快速匹配列表
     */
    fun getQuickMatchingList(page: Int)
            : Single<List<GameInfo>>

    /**
     * 获取游戏推荐房间信息
     */
    fun getRecommendRoomGameList(page: Int)
            : Single<List<GameInfo>>

    /**
     * 获取我打过的人
     */
    fun getRelationPlayerList(page: Int, pageSize: Int)
            : Single<GamePlayerInfo>

    /**
     * 获取房间内游戏详情
     */
    fun getRoomGameDetail(gameId: String)
            : Single<GameInfo>

    /**
     * 获取房间内的游戏列表
     */
    fun getRoomGameList(roomUid: Long = AvRoomDataManager.get().roomUid)
            : Single<List<GameInfo>>

    /**
     * 获取“真心话大冒险”文案列表
     */
    fun getTruthOrDareOptionList(roomUid: Long = AvRoomDataManager.get().roomUid, reset: Int = 0)
            : Single<List<TruthOrDareOption>>

    /**
     * 发起游戏邀请
     */
    fun inviteGaming(sendUid: Long = AuthModel.get().currentUid,
                     receiveUid: Long,
                     gameId: String,
                     gameName: String,
                     gameIcon: String): Single<String>

    /**
     * 接收或者拒绝游戏邀请
     */
    fun inviteGamingHandle(sendUid: Long = AuthModel.get().currentUid,
                           receiveUid: Long,
                           type: Int): Single<String>

    /**主播端-获取互动配置*/
    fun loadGameConfig(uid: Long = AuthModel.get().currentUid)
            : Single<GameConfig>

    /**请求房间基本配置*/
    fun requestRoomConfig(roomUid: Long = AvRoomDataManager.get().roomUid)
            : Single<RoomConfig>

    /**
     * 重置“真心话大冒险”文案列表回默认
     */
    fun resetTruthOrDareOptionList(roomUid: Long = AvRoomDataManager.get().roomUid)
            : Single<List<TruthOrDareOption>>

    /**
     * 结束房间内游戏
     */
    fun roomPartyGameOver(gameId: String, roomUid: Long = AvRoomDataManager.get().roomUid)
            : Single<String>

    /**主播端-保存互动配置*/
    fun saveGameConfig(uid: Long = AuthModel.get().currentUid,
                       matchStatus: Boolean,
                       matchTimeBegin: String,
                       matchTimeEnd: String): Single<String>

    /**
     * 切换房间游戏
     */
    fun switchRoomGame(gameId: String, roomId: Long)
            : Single<RoomInfo>

    /**
     * 新增“真心话大冒险”文案
     * @param roomUid 房间uid
     * @param optionName 文案内容
     */
    fun updateTruthOrDareOptionList(roomUid: Long = AvRoomDataManager.get().roomUid,
                                    optionName: String)
            : Single<String>
}
