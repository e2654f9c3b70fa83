/*
 * Adapts FansInfo rows to DSBaseListAdapter by returning each field the shared row binding needs;
 * DSFansListFragment builds it over its fans list.
 */
package com.dratavan.erban.ui.user.decorationsend;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.FansInfo;

import java.util.List;

public class DSFansViewAdapter extends DSBaseListAdapter<FansInfo, BaseViewHolder> {

    public DSFansViewAdapter(List<FansInfo> dataList) {
        super(dataList);
    }

    @Override
    public String getAvatar(FansInfo fansInfo) {
        return fansInfo.getAvatar();
    }

    @Override
    public int getGender(FansInfo fansInfo) {
        // Gender is passed as is; the base class shows the female icon only for the value 2.
        return fansInfo.getGender();
    }

    @Override
    public String getNick(FansInfo fansInfo) {
        return fansInfo.getNick();
    }

    @Override
    public NobleInfo getNobleInfo(FansInfo fansInfo) {
        // Noble info comes from getNobleUsers, and the base class passes it with the avatar to
        // NobleAvatarView.setData.
        return fansInfo.getNobleUsers();
    }

    @Override
    public String getUserDesc(FansInfo fansInfo) {
        return fansInfo.getUserDesc();
    }

    @Override
    public UserLevelVo getUserLevel(FansInfo fansInfo) {
        return fansInfo.getUserLevelVo();
    }
}
