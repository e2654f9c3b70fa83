package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * The model of the room's user lists that the chat room manager holds.
 */
public interface IHomePartyUserListModel extends IModel {

    /** One page of the room's online members, after the given enter time. */
    Single<List<OnlineChatMember>> getOnLinePageMembers(int page, long time, List<OnlineChatMember> allOnlineChatMembers,
                                                        boolean reverse, boolean withRobots);

    /** The list to show after a member went up or down the mic. */
    Single<List<OnlineChatMember>> onMemberDownUpMic(String account, boolean isUp, List<OnlineChatMember> allOnlineChatMembers);

    /** The list to show after a member was made or unmade a manager. */
    Single<List<OnlineChatMember>> onUpdateMemberManager(String account, boolean isAdd, List<OnlineChatMember> allOnlineChatMembers);
}
