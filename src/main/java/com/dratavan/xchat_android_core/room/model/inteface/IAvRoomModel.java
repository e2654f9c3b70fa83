/*
 * Declares the room operations callers use: entering and leaving, mic seats, member lists, black
 * and manager marks, and mic invites. All of them except quitRoom and getNormalChatMember return
 * RxJava types, so results and failures arrive through subscription. startGetOnlineMemberNumberJob
 * alone returns an Observable, which may emit more than one value.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import android.util.SparseArray;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.room.bean.Entry;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.evveza.im.business.chatroom.entity.ChatRoomInfo;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import java.util.List;

/**
 * What callers ask of AvRoomModel.
 */
public interface IAvRoomModel extends IModel {

    void quitRoom(String account);

    /**
     * Resolves to the room's queue info in a SparseArray keyed by int.
     */
    Single<SparseArray<RoomQueueInfo>> enterRoom(RoomInfo roomInfo, int user_level);

    Single<List<Entry<String, String>>> queryRoomMicInfo(long roomId);

    Single<String> downMicroPhone(int position);

    Single<String> upMicroPhone(int position, String account, String roomId, boolean isInvite);

    /**
     * Same as the overload above, plus a groupType argument.
     */
    Single<String> upMicroPhone(int position, String account, String roomId, boolean isInvite, int groupType);

    Single<String> upAiMicroPhone(int position, String account, String roomId);

    Single<String> updateMyMicQueue(int position, String roomId, UserInfo userInfo);

    Single<List<ChatRoomMember>> queryNormalList(int limit, boolean onlyManager);

    /**
     * Mind the argument order: queryNormalList takes onlineTime before limit, while queryGuestList
     * takes limit before onlineTime.
     */
    Single<List<ChatRoomMember>> queryNormalList(long onlineTime, int limit, boolean onlyManager);

    Single<List<ChatRoomMember>> queryGuestList(int limit, boolean onlyManager);

    Single<List<ChatRoomMember>> queryGuestList(int limit, long onlineTime, boolean onlyManager);

    Single<List<ChatRoomMember>> queryOnlineList(int limit, boolean onlyManager);

    Single<List<ChatRoomMember>> queryManagerList(int limit);

    Single<List<ChatRoomMember>> queryBlackList(int limit, boolean onlyManager);

    Single<ChatRoomMember> markMemberBlack(String account, boolean black);

    void getNormalChatMember(String value, long uid);

    /**
     * Unlike markMemberBlack, which takes an account string, this takes a numeric uid and a room
     * id.
     */
    Single<ChatRoomMember> markBlackList(long uid, String roomId, boolean black);

    Single<String> markManagerList(long uid, String roomId, boolean manager);

    /**
     * An Observable rather than a Single, so it may emit several ChatRoomInfo values; callers
     * dispose it to stop receiving them.
     */
    Observable<ChatRoomInfo> startGetOnlineMemberNumberJob(long roomId);

    Single<ChatRoomMessage> sendInviteMicroMsg(long uid, int micPosition);

    /**
     * Overload that takes a BaseInfo in place of the uid.
     */
    Single<ChatRoomMessage> sendInviteMicroMsg(BaseInfo baseInfo, int micPosition);
}
