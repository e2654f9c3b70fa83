package com.dratavan.xchat_android_core.room.pk.model

import com.dratavan.xchat_android_core.base.IModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.pk.bean.PkBoxOpenInfo
import com.dratavan.xchat_android_core.room.pk.bean.PkDataInfo
import com.dratavan.xchat_android_core.room.pk.bean.PkInviteHistory
import com.dratavan.xchat_android_core.room.pk.bean.PkInviteRecordInfo
import com.dratavan.xchat_android_core.room.pk.bean.PkRankResponseInfo

import io.reactivex.rxjava3.core.u_2

/**
 * Defaults here apply to every implementation, and overrides cannot declare their own. openBox's
 * boxId default reads PkModel.pkDataInfo at call time and is null when no data or dragon box is
 * loaded.
 */
interface IPkModel : IModel {
    /**
     * Default room ids are read from AvRoomDataManager at each call, so omitting one targets
     * whichever room is current then.
     */
    fun sendPkInvite(inviteRoomId: Long = AvRoomDataManager.get().roomId,
                     beInviteRoomId: Long,
                     pkTime: Int): u_2<PkInviteRecordInfo>

    //pk排位
    fun pkRankList(type: Int,
                   roomId: Long = AvRoomDataManager.get().roomId,
                   page: Int): u_2<PkRankResponseInfo>

    //匹配pk
    fun matchPk(inviteRoomId: Long,
                pkTime: Int): u_2<PkInviteRecordInfo>

    //取消pk
    fun cancelPkInvite(inviteRecordId: Long): u_2<String>

    //接受/拒绝pk邀请
    fun acceptOrRejectPkInvite(inviteRecordId: Long,
                               accept: Boolean): u_2<String>

    //取消匹配
    fun cancelMatchPk(inviteRecordId: Long): u_2<String>

    //pk数据查询
    fun getPkDataInfo(roomId: Long = AvRoomDataManager.get().roomId): u_2<PkDataInfo>

    //获取pk邀请历史
    fun getPkInviteRoomList(roomId: Long = AvRoomDataManager.get().roomId,
                            page: Int,
                            pageSize: Int = 20): u_2<PkInviteHistory>

    //搜索返回pk邀请历史
    fun searchPkInviteRoomList(roomId: Long = AvRoomDataManager.get().roomId,
                            page: Int, pageSize: Int = 20, key: String): u_2<PkInviteHistory>

    //开宝箱
    fun openBox(roomId: Long = AvRoomDataManager.get().roomId,
                boxId: Long? = PkModel.pkDataInfo?.dragonBoxMsgVo?.boxId): u_2<PkBoxOpenInfo>

}
