/*
 * Declares two reads of a room's charm ranking: a summary by long room uid, and a paged list by
 * String room uid that emits the ServiceResult wrapper unopened.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import io.reactivex.rxjava3.core.Single;

/**
 * What callers ask of RoomCharmModel.
 */
public interface IRoomCharmModel extends IModel {

    Single<RoomContributeDataInfo> getRoomCharmRankingsSummary(long roomUid);

    Single<ServiceResult<RoomContributeDataInfo>> getRoomCharmList(String roomUid, int page, int pageSize, String type);
}
