/*
 * Builds pages of room members to invite. Page 1 merges online members with the first guests, and
 * later pages ask for more guests using the given lastId.
 */
package com.dratavan.xchat_android_core.room.model;

import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomInviteModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 房间邀请列表数据请求
 */
@Deprecated
public class RoomInviteModel extends AvRoomModel implements IRoomInviteModel {

    @Override
    public Single<List<ChatRoomMember>> getPageMembers(int pageNum, long lastId) {
        final int PAGE_SIZE = 500;
        // 请求在线列表
        Single<List<ChatRoomMember>> onlineMemberList = queryOnlineList(PAGE_SIZE, false);

        final int GUEST_SIZE = 50;
        // 游客列表
        Single<List<ChatRoomMember>> guestMemberList = queryGuestList(GUEST_SIZE, 0L, false);

        Single<List<ChatRoomMember>> pageMembers;
        // Page 1 zips both requests and lists online members before guests. Either list is skipped
        // when CollectionUtils reports it empty. Because zip is used, the page fails if either
        // request fails.
        if (pageNum == 1) {
            pageMembers = Single
                    .zip(onlineMemberList, guestMemberList, (onlineMembers, guestMembers) -> {
                        List<ChatRoomMember> members = new ArrayList<>();
                        if (!CollectionUtils.isEmpty(onlineMembers)) {
                            members.addAll(onlineMembers);
                        }
                        if (!CollectionUtils.isEmpty(guestMembers)) {
                            members.addAll(guestMembers);
                        }
                        return members;
                    });
        } else {
            // Later pages fetch only guests, 50 per request, passing lastId where page 1 passes 0.
            // pageNum is only compared with 1.
            pageMembers = queryGuestList(GUEST_SIZE, lastId, false);
        }
        return pageMembers;
    }

}
