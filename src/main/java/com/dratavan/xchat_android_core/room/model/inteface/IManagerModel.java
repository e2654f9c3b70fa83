/*
 * Declares room manager operations: adding and removing managers, checking manager status,
 * quitting as manager, and paging managed rooms and managers.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.room.bean.RoomMemberInfo;
import io.reactivex.rxjava3.core.Single;
import java.util.List;

/**
 * What callers ask of ManagerModel.
 */
public interface IManagerModel extends IModel {

    Single<String> addManagerMember(long targetUid);

    /**
     * Both paged calls return the whole ServiceResult rather than just the list, so the caller
     * unwraps it itself.
     */
    Single<ServiceResult<List<HomeRoom>>> getMyManageRooms(int page, int pageSize);

    Single<ServiceResult<List<RoomMemberInfo>>> getMyManagers(int page, int pageSize);

    Single<Boolean> isManager(long roomUid);

    Single<String> ownQuitAdmin(long roomUid);

    Single<String> markManager(String account, String content, boolean isAdd);

    Single<String> removeManagerMember(long targetUid);
}
