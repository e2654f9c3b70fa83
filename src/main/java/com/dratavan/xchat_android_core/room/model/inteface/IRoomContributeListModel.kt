/*
 * Declares the model contract for room contribution rankings; each query returns an RxJava Single,
 * which emits one result or an error.
 */
package com.dratavan.xchat_android_core.room.model.inteface

import com.dratavan.xchat_android_core.base.IModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo
import io.reactivex.rxjava3.core.Single

interface IRoomContributeListModel : IModel {
    fun getRankingSummary(roomUid: Long): Single<RoomContributeDataInfo>

    /**
     * Unlike the other two queries, this one takes no room id, accepts a null type and keeps the
     * ServiceResult wrapper.
     */
    fun getSingleRoomRanking(page: Int, type: String?): Single<ServiceResult<RoomContributeDataInfo>>

    fun getFansRankingList(roomUid: Long, uid: Long, page: Int): Single<List<RoomContributeUserInfo>>
}
