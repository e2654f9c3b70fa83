/*
 * Declares the team-battle operations, each returning an RxJava Single except restoreData. Every
 * room-scoped call defaults roomId to the current room from AvRoomDataManager, read anew at each
 * call. openBox defaults boxId to the box in TeamBattleModel.data, which is null when there is no
 * data or box. The two start overloads differ only in sending a punishment id or free text.
 */
package com.dratavan.xchat_android_core.room.team_battle.model

import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.pk.bean.PkBoxOpenInfo
import com.dratavan.xchat_android_core.room.team_battle.bean.TeamBattleDataInfo
import com.dratavan.xchat_android_core.room.team_battle.bean.TeamFightInfo
import io.reactivex.rxjava3.core.Single

interface ITeamBattleModel {
    //获取当前组PK的数据信息
    fun reportInRoom(roomId: Long = AvRoomDataManager.get().roomId): Single<TeamBattleDataInfo>

    //恢复数据
    fun restoreData(info: TeamBattleDataInfo)

    //获取惩罚语句列表
    fun punishmentList(): Single<TeamFightInfo>

    //开始组队PK-惩罚语句id
    fun start(roomId: Long = AvRoomDataManager.get().roomId, fightTime: Int, punishmentId: Long): Single<String>

    //开始组队PK-惩罚语句
    fun start(roomId: Long = AvRoomDataManager.get().roomId, fightTime: Int, punishmentContent: String): Single<String>

    //延时组队PK
    fun delay(roomId: Long = AvRoomDataManager.get().roomId, recordId: Long, delayTime: Int): Single<String>

    //结束组队PK
    fun end(roomId: Long = AvRoomDataManager.get().roomId, recordId: Long): Single<String>

    //打开宝箱
    fun openBox(roomId: Long = AvRoomDataManager.get().roomId, boxId: Long? = TeamBattleModel.data?.dragonBoxMsgVo?.boxId): Single<PkBoxOpenInfo>
}
