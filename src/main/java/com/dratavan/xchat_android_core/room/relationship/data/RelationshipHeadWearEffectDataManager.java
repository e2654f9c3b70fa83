/*
 * Checks whether the cached login user's relation list holds a uid found in a caller-supplied
 * list, in the room owner's seat or on a mic seat, using AvRoomDataManager for seat data. It also
 * returns head-wear strings that InitialModel's lover map stores under fixed keys. The class is a
 * lazily created singleton with no state of its own.
 */
package com.dratavan.xchat_android_core.room.relationship.data;

import android.util.SparseArray;

import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.List;

public class RelationshipHeadWearEffectDataManager {

    /**
     * These are keys into InitialModel's lover map, and each head-wear getter reads one of them.
     */
    public static final String KEY_CHILD = "child";
    public static final String KEY_FEMALE = "woman";
    public static final String KEY_MALE = "man";
    public static final String KEY_MASTER = "master";

    private RelationshipHeadWearEffectDataManager() {
    }

    /**
     * The JVM initializes this holder on the first getInstance call, which creates the single
     * instance lazily and thread-safely.
     */
    private static class SingletonHolder {
        private static final RelationshipHeadWearEffectDataManager INSTANCE = new RelationshipHeadWearEffectDataManager();
    }

    public static RelationshipHeadWearEffectDataManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Stops at the first match, checking target uids, then the owner seat, then mic seats. A seat
     * is skipped when it, its member or the user info parsed from the member's custom info is
     * missing. A null login user or relation list returns false at the first readable seat.
     */
    public boolean hadRelationUserOnMic(List<Long> uids) {
        if (hadRelationWithTargetUid(uids)) return true;
        if (isRelationWithOwner()) return true;
        SparseArray<RoomQueueInfo> queuesMap = AvRoomDataManager.get().mMicQueueMemberMap;
        for (int i = 0; i < queuesMap.size(); i++) {
            RoomQueueInfo info = queuesMap.get(i);
            if (info == null) continue;
            ChatRoomMember chatRoomMember = info.mChatRoomMember;
            if (chatRoomMember == null) continue;
            UserInfo userInfo = ChatRoomExtUtil.getUserInfo(chatRoomMember.getCustomInfo());
            if (userInfo == null) continue;
            UserInfo auth = UserModel.get().getCacheLoginUserInfo();
            if (auth == null || auth.getRelationVos() == null) {
                return false;
            }
            for (Relationship m : auth.getRelationVos()) {
                if (m.getRelationUid() == userInfo.getUid()) return true;
            }
        }
        return false;
    }


    /**
     * Returns false for a null or empty list. Otherwise it returns true when any relation uid
     * equals any listed uid.
     */
    private boolean hadRelationWithTargetUid(List<Long> uids) {
        if (CollectionUtils.isEmpty(uids)) return false;
        UserInfo auth = UserModel.get().getCacheLoginUserInfo();
        if (auth != null && auth.getRelationVos() != null) {
            for (Relationship m : auth.getRelationVos()) {
                for (Long u : uids) {
                    if (m.getRelationUid() == u) return true;
                }
            }
        }

        return false;
    }


    /**
     * Returns false before any parsing when the owner seat is missing, has no member or has user
     * id 0.
     */
    private boolean isRelationWithOwner() {
        RoomQueueInfo owner = AvRoomDataManager.get().getRoomOwnerQueueInfo();
        if (owner == null || owner.mChatRoomMember == null
                || owner.mChatRoomMember.getUserId() == 0) {
            return false;
        }
        UserInfo udb = ChatRoomExtUtil.getUserInfo(owner.mChatRoomMember);
        if (udb == null) return false;
        long uid = udb.getUid();
        UserInfo auth = UserModel.get().getCacheLoginUserInfo();
        if (auth != null && auth.getRelationVos() != null) {
            for (Relationship m : auth.getRelationVos()) {
                if (m.getRelationUid() == uid) return true;
            }
        }

        return false;
    }


    public String getCoupleHeadWearMale() {
        // Returns null when the lover map is absent or lacks the key. The value is cast to String,
        // so an entry of another type throws ClassCastException.
        if (InitialModel.get().getLoverMap() == null) return null;
        return (String) InitialModel.get().getLoverMap().get(KEY_MALE);
    }

    public String getCoupleHeadWearFemale() {
        if (InitialModel.get().getLoverMap() == null) return null;
        return (String) InitialModel.get().getLoverMap().get(KEY_FEMALE);
    }

    public String getRelationHeadWearStudent() {
        if (InitialModel.get().getLoverMap() == null) return null;
        return (String) InitialModel.get().getLoverMap().get(KEY_CHILD);
    }

    public String getRelationHeadWearTeacher() {
        if (InitialModel.get().getLoverMap() == null) return null;
        return (String) InitialModel.get().getLoverMap().get(KEY_MASTER);
    }
}
