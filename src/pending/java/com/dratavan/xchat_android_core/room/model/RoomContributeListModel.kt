package com.dratavan.xchat_android_core.room.model

import com.dratavan.xchat_android_core.R
import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo
import com.dratavan.xchat_android_core.room.model.inteface.IRoomContributeListModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.config.BasicConfig

import io.reactivex.rxjava3.core.u_2

import network.ServiceFactory

import tj.f_2
import tj.t_2

object RoomContributeListModel : BaseModel(), IRoomContributeListModel {
    /**
     * Lazy: the service is created on the first request, not at object init.
     */
    private val api: RoomContributeListModel.Api by lazy {
        ServiceFactory.create(Api::class.java)
    }

    /**
     * 房间对应的粉丝榜
     */
    override fun getFansRankingList(roomUid: Long, uid: Long, page: Int): u_2<List<RoomContributeUserInfo>> {
        // Page size is fixed at 20; page is passed through without checks.
        return api.getFansRankingList(roomUid, uid, page, 20).compose(RxHelper.handleCommon<List<RoomContributeUserInfo>>())
    }

    /**
     * 房间排行汇总
     */
    override fun getRankingSummary(roomUid: Long): u_2<RoomContributeDataInfo> {
        return api.getRankingSummary(roomUid).compose(RxHelper.handleCommon<RoomContributeDataInfo>())
    }

    /**
     * 本场送礼人数（单场统计排行）
     */
    override fun getSingleRoomRanking(page: Int, type: String?): u_2<ServiceResult<RoomContributeDataInfo>> {
        // Fails at once, with no network call, when no room info is loaded.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return u_2.error(Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)))
        }
        // roomUid comes from AvRoomDataManager, not the caller; unlike the other calls, the
        // ServiceResult is returned without unwrapping.
        return api.getSingleRoomContributeRanking(
                AvRoomDataManager.get().roomUid.toString() + "",
                page,
                20,
                type
        ).compose(RxHelper.handleSchedulers<ServiceResult<RoomContributeDataInfo>>())
    }

    interface Api {
        /**
         * pageSize is a query parameter; every caller in this model sends 20.
         */
        @f_2("medal/ranking")
        fun getFansRankingList(
                @t_2("roomUid") roomUid: Long,
                @t_2("uid") uid: Long,
                @t_2("page") page: Int,
                @t_2("pageSize") pageSize: Int
        ): u_2<ServiceResult<List<RoomContributeUserInfo>>>

        @f_2("room/rankings/summary")
        fun getRankingSummary(@t_2("roomUid") roomUid: Long?): u_2<ServiceResult<RoomContributeDataInfo>>

        /**
         * 本场送礼人数（单场统计排行）
         */
        @f_2("room/rankings")
        fun getSingleRoomContributeRanking(
                @t_2("roomUid") uid: String,
                @t_2("page") page: Int,
                @t_2("pageSize") pageSize: Int,
                @t_2("type") type: String?
        ): u_2<ServiceResult<RoomContributeDataInfo>>
    }
}
