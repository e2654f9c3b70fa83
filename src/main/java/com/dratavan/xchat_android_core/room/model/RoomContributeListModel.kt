/*
 * Singleton implementing IRoomContributeListModel that fetches three things from three GET
 * endpoints: a room's fans ranking, its ranking summary and the per-session gift ranking. The Api
 * proxy is created lazily on first use. The first two methods unwrap responses with
 * RxHelper.handleCommon. getSingleRoomRanking instead returns the raw ServiceResult with only
 * handleSchedulers applied, and it reads the room uid from AvRoomDataManager rather than taking it
 * as a parameter.
 */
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

import io.reactivex.rxjava3.core.Single

import network.ServiceFactory

import retrofit2.http.GET
import retrofit2.http.Query

object RoomContributeListModel : BaseModel(), IRoomContributeListModel {
    /**
     * by lazy defers ServiceFactory.create until the first request, and its default synchronized
     * mode builds one instance even when the first calls run concurrently.
     */
    private val api: RoomContributeListModel.Api by lazy {
        ServiceFactory.create(Api::class.java)
    }

    /**
     * 房间对应的粉丝榜
     */
    override fun getFansRankingList(roomUid: Long, uid: Long, page: Int): Single<List<RoomContributeUserInfo>> {
        // Page size is fixed at 20, so only the page number varies between calls.
        return api.getFansRankingList(roomUid, uid, page, 20).compose(RxHelper.handleCommon<List<RoomContributeUserInfo>>())
    }

    /**
     * 房间排行汇总
     */
    override fun getRankingSummary(roomUid: Long): Single<RoomContributeDataInfo> {
        return api.getRankingSummary(roomUid).compose(RxHelper.handleCommon<RoomContributeDataInfo>())
    }

    /**
     * 本场送礼人数（单场统计排行）
     */
    override fun getSingleRoomRanking(page: Int, type: String?): Single<ServiceResult<RoomContributeDataInfo>> {
        // With no current room info, this fails at once with a localized message and sends no
        // request.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)))
        }
        // roomUid is read from AvRoomDataManager apart from the null check above and sent as a
        // String. Page size is again 20, and a null type makes Retrofit leave that query parameter
        // out.
        return api.getSingleRoomContributeRanking(
                AvRoomDataManager.get().roomUid.toString(),
                page,
                20,
                type
        ).compose(RxHelper.handleSchedulers<ServiceResult<RoomContributeDataInfo>>())
    }

    interface Api {
        @GET("medal/ranking")
        fun getFansRankingList(
                @Query("roomUid") roomUid: Long,
                @Query("uid") uid: Long,
                @Query("page") page: Int,
                @Query("pageSize") pageSize: Int
        ): Single<ServiceResult<List<RoomContributeUserInfo>>>

        /**
         * roomUid is declared nullable here, though getRankingSummary always passes a non-null
         * Long.
         */
        @GET("room/rankings/summary")
        fun getRankingSummary(@Query("roomUid") roomUid: Long?): Single<ServiceResult<RoomContributeDataInfo>>

        /**
         * 本场送礼人数（单场统计排行）
         */
        @GET("room/rankings")
        fun getSingleRoomContributeRanking(
                @Query("roomUid") uid: String,
                @Query("page") page: Int,
                @Query("pageSize") pageSize: Int,
                @Query("type") type: String?
        ): Single<ServiceResult<RoomContributeDataInfo>>
    }
}
