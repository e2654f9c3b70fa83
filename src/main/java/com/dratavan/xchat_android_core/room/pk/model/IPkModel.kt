/*
 * Declares the PK operations: inviting, matching, cancelling, answering invites, ranking, data and
 * history lookup, and opening boxes. Each returns an RxJava Single, so every subscription yields
 * one result or one error. Most room id parameters default to the room id AvRoomDataManager holds
 * at the time of the call.
 */
package com.dratavan.xchat_android_core.room.pk.model

import com.dratavan.xchat_android_core.base.IModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.pk.bean.PkBoxOpenInfo
import com.dratavan.xchat_android_core.room.pk.bean.PkDataInfo
import com.dratavan.xchat_android_core.room.pk.bean.PkInviteHistory
import com.dratavan.xchat_android_core.room.pk.bean.PkInviteRecordInfo
import com.dratavan.xchat_android_core.room.pk.bean.PkRankResponseInfo

import io.reactivex.rxjava3.core.Single

/**
 * Kotlin evaluates default arguments at each call, so a call made after a room switch picks up the
 * new room id. Implementations inherit these defaults and cannot redeclare them. openBox's boxId
 * default is null when PkModel.pkDataInfo or its dragonBoxMsgVo is null.
 */
interface IPkModel : IModel {
    /**
     * The defaulted parameter comes first here, so a caller that skips it must name the rest, e.g.
     * sendPkInvite(beInviteRoomId = 5, pkTime = 10).
     */
    fun sendPkInvite(inviteRoomId: Long = AvRoomDataManager.get().roomId,
                     beInviteRoomId: Long,
                     pkTime: Int): Single<PkInviteRecordInfo>

    //pk排位
    fun pkRankList(type: Int,
                   roomId: Long = AvRoomDataManager.get().roomId,
                   page: Int): Single<PkRankResponseInfo>

    //匹配pk
    fun matchPk(inviteRoomId: Long,
                pkTime: Int): Single<PkInviteRecordInfo>

    //取消pk
    fun cancelPkInvite(inviteRecordId: Long): Single<String>

    //接受/拒绝pk邀请
    fun acceptOrRejectPkInvite(inviteRecordId: Long,
                               accept: Boolean): Single<String>

    //取消匹配
    fun cancelMatchPk(inviteRecordId: Long): Single<String>

    //pk数据查询
    fun getPkDataInfo(roomId: Long = AvRoomDataManager.get().roomId): Single<PkDataInfo>

    //获取pk邀请历史
    fun getPkInviteRoomList(roomId: Long = AvRoomDataManager.get().roomId,
                            page: Int,
                            pageSize: Int = 20): Single<PkInviteHistory>

    //搜索返回pk邀请历史
    fun searchPkInviteRoomList(roomId: Long = AvRoomDataManager.get().roomId,
                            page: Int, pageSize: Int = 20, key: String): Single<PkInviteHistory>

    //开宝箱
    fun openBox(roomId: Long = AvRoomDataManager.get().roomId,
                boxId: Long? = PkModel.pkDataInfo?.dragonBoxMsgVo?.boxId): Single<PkBoxOpenInfo>

}
