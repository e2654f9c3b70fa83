/*
 * Adapts UserInfo rows to DSBaseListAdapter, mapping each bean field to the getter that the shared
 * item_send binding reads.
 */
package com.dratavan.erban.ui.user.decorationsend;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

public class DSFriendListAdapter extends DSBaseListAdapter<UserInfo, BaseViewHolder> {

    public DSFriendListAdapter(List<UserInfo> dataList) {
        super(dataList);
    }

    @Override
    public String getAvatar(UserInfo userInfo) {
        return userInfo.getAvatar();
    }

    @Override
    public int getGender(UserInfo userInfo) {
        return userInfo.getGender();
    }

    @Override
    public String getNick(UserInfo userInfo) {
        return userInfo.getNick();
    }

    @Override
    public NobleInfo getNobleInfo(UserInfo userInfo) {
        // Noble info here comes from getNobleInfo, while the fans and attention adapters read
        // their own noble fields.
        return userInfo.getNobleInfo();
    }

    @Override
    public String getUserDesc(UserInfo userInfo) {
        return userInfo.getUserDesc();
    }

    @Override
    public UserLevelVo getUserLevel(UserInfo userInfo) {
        // A null level object, or one without an experience picture, leaves both level icons
        // hidden in the row.
        return userInfo.getUserLevelVo();
    }
}
