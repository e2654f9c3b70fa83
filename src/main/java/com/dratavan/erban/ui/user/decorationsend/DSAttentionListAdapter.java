/*
 * Adapts AttentionInfo rows to DSBaseListAdapter by returning each field its convert method needs
 * to draw a row; all of the binding logic sits in the base class.
 */
package com.dratavan.erban.ui.user.decorationsend;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

public class DSAttentionListAdapter extends DSBaseListAdapter<AttentionInfo, BaseViewHolder> {

    public DSAttentionListAdapter(List<AttentionInfo> dataList) {
        super(dataList);
    }

    @Override
    public String getAvatar(AttentionInfo attentionInfo) {
        return attentionInfo.getAvatar();
    }

    @Override
    public int getGender(AttentionInfo attentionInfo) {
        return attentionInfo.getGender();
    }

    @Override
    public String getNick(AttentionInfo attentionInfo) {
        return attentionInfo.getNick();
    }

    @Override
    public NobleInfo getNobleInfo(AttentionInfo attentionInfo) {
        // Noble info is read from the public nobleUsers field rather than through a getter, and is
        // passed on as is to the avatar view.
        return attentionInfo.nobleUsers;
    }

    @Override
    public String getUserDesc(AttentionInfo attentionInfo) {
        return attentionInfo.getUserDesc();
    }

    @Override
    public UserLevelVo getUserLevel(AttentionInfo attentionInfo) {
        return attentionInfo.getUserLevelVo();
    }
}
