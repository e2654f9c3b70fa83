/*
 * Answers super-admin questions from two sources: the cached login user for the current account,
 * and a chat-room member's role list for anyone else. It also picks the closed-public-screen tip
 * text, depending on whether the room data manager reports that a super admin closed the screen.
 */
package com.dratavan.xchat_android_core.super_admin.util;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.AppMemberType;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

/**
 * @ClassName: SuperAdminUtil
 */
public class SuperAdminUtil {
    /**
     * 是否是超级管理员
     */
    public static boolean isSuperAdmin() {
        UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
        // This gives false while the cache holds no login user.
        return cacheLoginUserInfo != null && cacheLoginUserInfo.isSuperAdmin();
    }


    /**
     * 是否是超级管理员
     */
    public static boolean isSuperAdmin(ChatRoomMember chatRoomMember) {
        if (chatRoomMember == null){
            return false;
        }

        List<Integer> roleList = chatRoomMember.getRole();
        if (roleList == null){
            return false;
        }

        // A member counts as a super admin when the role list contains SUPER_ADMIN's value,
        // whatever other roles it also holds.
        boolean isSaHas = roleList.contains(AppMemberType.SUPER_ADMIN.getValue());
        return isSaHas;
    }


    public static String getClosePubScreenTips() {
        // One of two string resources is chosen by closeScreenBySAdmin(), and the text is resolved
        // through the application context on each call.
        String string = AvRoomDataManager.get().closeScreenBySAdmin() ?
                AppContextHolder.getContext().getString(R.string.md5_d0f22c386ce77a80d446410eadab03c9) :
                AppContextHolder.getContext().getString(R.string.md5_0e0e1a2774e7c507d0d06a7cd55addce);
        return string;
    }
}
