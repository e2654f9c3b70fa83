/*
 * Declares the queuing-mic operations: joining and leaving the queue, opening and closing queuing
 * mode, paging the queue by gender, and reading its size.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.AddQueueInfo;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;
import io.reactivex.rxjava3.core.Single;

/**
 * What callers ask of MicQueueModel.
 */
public interface IMicQueueModel extends IModel {

    Single<AddQueueInfo> addQueue(long roomUid, long operUid, int relationType, int timbreId);

    Single<RespQueuingMicListInfo> applyForQueuing(long operUid);

    /**
     * The shorter overloads of applyForQueuing and cancelApplyForQueuing take no roomUid, and
     * cancelApplyForQueuing() takes no arguments at all.
     */
    Single<RespQueuingMicListInfo> applyForQueuing(long roomUid, long currentUid);

    Single<RespQueuingMicListInfo> cancelApplyForQueuing();

    Single<RespQueuingMicListInfo> cancelApplyForQueuing(long roomUid, long currentUid);

    Single<String> closeQueuingMicMode(long roomUid);

    Single<RespQueuingMicListInfo> loadMicQueueFemaleList(long roomUid, int page, int pageSize);

    Single<RespQueuingMicListInfo> loadMicQueueList(long roomUid, int page, int pageSize);

    /**
     * Only this list call takes a gender argument; the female and male list calls take none.
     */
    Single<RespQueuingMicListInfo> loadMicQueueList(long roomUid, int gender, int page, int pageSize);

    Single<RespQueuingMicListInfo> loadMicQueueMaleList(long roomUid, int page, int pageSize);

    Single<String> openQueuingMicMode(long roomUid);

    Single<Integer> queryQueueSize();
}
