/*
 * Declares match-room operations that each return an RxJava Single, which emits one result or an
 * error. Most roomUid and roomId parameters default to the current room uid from
 * AvRoomDataManager. That default is read at each call, so callers pass a room only when it
 * differs. Java callers get no overloads, so they must supply every argument.
 */
package com.dratavan.xchat_android_core.room.match_room

import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.IModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.QuickMsgQuestion
import com.dratavan.xchat_android_core.room.match_room.bean.BindCoupleCardInfo
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomData
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomGift
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomInfo
import com.dratavan.xchat_android_core.room.relationship.bean.CoupleTaskInfo

import io.reactivex.rxjava3.core.Single

interface IMatchRoomModel  : IModel {
    /**
     * matchUid has no default and comes after roomId, so a caller that omits roomId must pass
     * matchUid by name; lightOff, lightUp and next follow the same rule.
     */
    fun roomData(roomId: Long = AvRoomDataManager.get().roomUid, matchUid: Long): Single<MatchRoomData>

    /**
     * Unlike the other operations, roomUid has no default here.
     */
    fun loadSuccessData(roomUid: Long, matchUid: Long, matchedUid: Long): Single<MatchRoomInfo>

    fun lightOff(roomUid: Long = AvRoomDataManager.get().roomUid, position: Int, uid: Long) : Single<String>

    fun lightUp(roomUid: Long = AvRoomDataManager.get().roomUid, position: Int, uid: Long) : Single<String>

    fun bindCardClick(sendUid: String, receiveUid: String): Single<BindCoupleCardInfo>

    fun waive(roomUid: Long = AvRoomDataManager.get().roomUid): Single<String>

    fun next(roomUid: Long = AvRoomDataManager.get().roomUid, operUid: Long, matchUid: Long, round: Int): Single<String>

    fun loadTaskDetail(taskId: Long): Single<CoupleTaskInfo>

    fun gift() :  Single<List<MatchRoomGift>>

    /**
     * With the defaults, only targetUids is required: the sender is AuthModel's current uid,
     * giftId is 0 and giftNum is 1.
     */
    fun sendGift(roomUid: Long = AvRoomDataManager.get().roomUid,
                 uid: Long = AuthModel.get().currentUid,
                 targetUids: String,
                 giftId: Int = 0,
                 giftNum: Int = 1): Single<String>

    fun questionList(roomUid : Long = AvRoomDataManager.get().roomUid): Single<List<QuickMsgQuestion>>
}
