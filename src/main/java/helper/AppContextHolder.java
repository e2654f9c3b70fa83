/*
 * Every method here is static and takes the room model first; none of them reads it. An
 * unsupported operation does not throw at call time. It returns a Single or Observable that
 * already holds the error, so callers see the failure only when they subscribe, through onError.
 * The void methods return normally with no effect, so code that calls them cannot tell that
 * nothing happened.
 */
package helper;

import com.evveza.im.business.chatroom.constant.FetchSortType;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.xchat_android_core.room.bean.Entry;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomBaseModel;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * The default behaviour of IRoomBaseModel's chat-room operations, which RoomBaseModel hands on to
 * (a Kotlin interface keeps such defaults in a static holder). A room model without a chat-room
 * connection supports none of them: each fails with UnsupportedOperationException naming the
 * operation, and the void ones do nothing. AvRoomModel (NIM) and BralaVanRoomModel override
 * the operations their chat room supports.
 */
public final class AppContextHolder {

    /**
     * The constructor is private and there are no instance members, so nothing creates this class.
     */
    private AppContextHolder() {
    }

    /**
     * Both queryOnlineList overloads fail with the same message, so the message does not say which
     * one was called.
     */
    public static Single<List<ChatRoomMember>> queryOnlineList(IRoomBaseModel model, int type, boolean isNoble) {
        return Single.error(unsupported("queryOnlineList"));
    }

    public static Single<List<ChatRoomMember>> queryOnlineList(IRoomBaseModel model, int type, boolean isNoble, FetchSortType sortType) {
        return Single.error(unsupported("queryOnlineList"));
    }

    public static Single<List<ChatRoomMember>> fetchRoomMembersByIds(IRoomBaseModel model, List<Long> accounts) {
        return Single.error(unsupported("fetchRoomMembersByIds"));
    }

    /**
     * Several methods return a raw Single. The error reaches subscribers whatever type they
     * expect, because nothing is ever emitted.
     */
    public static Single markMemberBlack(IRoomBaseModel model, String account, boolean isOpen) {
        return Single.error(unsupported("markMemberBlack"));
    }

    public static Single queryManagerList(IRoomBaseModel model, int type) {
        return Single.error(unsupported("queryManagerList"));
    }

    /**
     * Each overload with a different parameter list gives the same error. Changing one overload's
     * behaviour does not change the others.
     */
    public static Single queryGuestList(IRoomBaseModel model, int type, long uid, boolean refresh) {
        return Single.error(unsupported("queryGuestList"));
    }

    public static Single queryGuestList(IRoomBaseModel model, int type, boolean refresh) {
        return Single.error(unsupported("queryGuestList"));
    }

    public static Single queryNormalList(IRoomBaseModel model, int type, boolean refresh) {
        return Single.error(unsupported("queryNormalList"));
    }

    public static Single queryNormalList(IRoomBaseModel model, long uid, int type, boolean refresh) {
        return Single.error(unsupported("queryNormalList"));
    }

    public static Single<List<ChatRoomMember>> queryBlackList(IRoomBaseModel model, int type, boolean refresh) {
        return Single.error(unsupported("queryBlackList"));
    }

    public static Single<List<ChatRoomMember>> queryMuteList(IRoomBaseModel model, long uid, int type, boolean refresh) {
        return Single.error(unsupported("queryMuteList"));
    }

    public static Single<String> markManagerList(IRoomBaseModel model, long account, String ticket, boolean isSetManager) {
        return Single.error(unsupported("markManagerList"));
    }

    public static Single<ChatRoomMember> markBlackList(IRoomBaseModel model, long account, String ticket, boolean isOpen) {
        return Single.error(unsupported("markBlackList"));
    }

    /**
     * Observable.error ends the stream at once with no items. A subscriber waiting for periodic
     * member counts gets only onError.
     */
    public static Observable startGetOnlineMemberNumberJob(IRoomBaseModel model, long roomId) {
        return Observable.error(unsupported("startGetOnlineMemberNumberJob"));
    }

    public static Single<String> lockMicroPhone(IRoomBaseModel model, int type, String micPosition, String ticket) {
        return Single.error(unsupported("lockMicroPhone"));
    }

    public static Single<String> unLockMicroPhone(IRoomBaseModel model, int type, String micPosition, String ticket) {
        return Single.error(unsupported("unLockMicroPhone"));
    }

    public static Single<String> openMicroPhone(IRoomBaseModel model, int type, long uid) {
        return Single.error(unsupported("openMicroPhone"));
    }

    public static Single<String> closeMicroPhone(IRoomBaseModel model, int type, long uid) {
        return Single.error(unsupported("closeMicroPhone"));
    }

    public static Single<String> upAiMicroPhone(IRoomBaseModel model, int type, String micPosition, String ticket) {
        return Single.error(unsupported("upAiMicroPhone"));
    }

    /**
     * The three upMicroPhone overloads share one error message. Overload resolution, not the
     * message, decides which one a model is overriding.
     */
    public static Single<String> upMicroPhone(IRoomBaseModel model, int type, String micPosition, String ticket) {
        return Single.error(unsupported("upMicroPhone"));
    }

    public static Single<String> upMicroPhone(IRoomBaseModel model, int type, String micPosition, String ticket, boolean isReportData) {
        return Single.error(unsupported("upMicroPhone"));
    }

    public static Single<String> upMicroPhone(IRoomBaseModel model, int newPosition, String type, String userName, boolean reportData, int managerAction) {
        return Single.error(unsupported("upMicroPhone"));
    }

    /**
     * Entering a room fails on subscription, like the other operations. A model that does not
     * override this cannot enter a chat room at all.
     */
    public static Single enterRoom(IRoomBaseModel model, RoomInfo roomInfo, int position) {
        return Single.error(unsupported("enterRoom"));
    }

    /**
     * The String-id overload of quitRoom does nothing and returns normally. The long-id overload
     * below fails when subscribed, so which one is called depends on the type of the room id.
     */
    public static void quitRoom(IRoomBaseModel model, String roomId) {
    }

    public static Single quitRoom(IRoomBaseModel model, long roomId) {
        return Single.error(unsupported("quitRoom"));
    }

    /**
     * The returned Single fails with "exitRoom needs a chat-room model" when subscribed.
     */
    public static Single exitRoom(IRoomBaseModel model, long roomId) {
        return Single.error(unsupported("exitRoom"));
    }

    public static Single updateMyMicQueue(IRoomBaseModel model, int newPosition, String type, UserInfo myInfo) {
        return Single.error(unsupported("updateMyMicQueue"));
    }

    public static Single sendInviteMicroMsg(IRoomBaseModel model, long position, int firstChar) {
        return Single.error(unsupported("sendInviteMicroMsg"));
    }

    public static Single sendInviteMicroMsg(IRoomBaseModel model, BaseInfo data, int type) {
        return Single.error(unsupported("sendInviteMicroMsg"));
    }

    public static Single inviteUpMicroPhone(IRoomBaseModel model, int position, long uid, String micInviteContainsCloseState) {
        return Single.error(unsupported("inviteUpMicroPhone"));
    }

    public static Single openOrCloseMicroPhone(IRoomBaseModel model, int newPosition, int mPosition, long mUserId, String mUserName) {
        return Single.error(unsupported("openOrCloseMicroPhone"));
    }

    /**
     * This returns with no effect, so the mic queue is not updated for a model that does not
     * override it.
     */
    public static void updateMicQueue(IRoomBaseModel model, String type, String userId, String name) {
    }

    public static Single kickDownMicroPhone(IRoomBaseModel model, int position) {
        return Single.error(unsupported("kickDownMicroPhone"));
    }

    public static Single downMicroPhone(IRoomBaseModel model, int position) {
        return Single.error(unsupported("downMicroPhone"));
    }

    public static Single<List<Entry<String, String>>> queryRoomMicInfo(IRoomBaseModel model, long roomUid) {
        return Single.error(unsupported("queryRoomMicInfo"));
    }

    /**
     * No call is made and there is no callback or stream, so a caller gets nothing back.
     */
    public static void getNormalChatMember(IRoomBaseModel model, String types, long roomId) {
    }

    /**
     * A new exception is built on each call rather than one being shared. Its message is the
     * operation name plus a fixed suffix, for example "kickDownMicroPhone needs a chat-room
     * model".
     */
    private static UnsupportedOperationException unsupported(String operation) {
        return new UnsupportedOperationException(operation + " needs a chat-room model");
    }
}
