/*
 * Shows user avatars, and nicknames when present, in item_home_album_info cells. The constructor
 * is protected, so instances can only be created from this package or from subclasses.
 */
package com.dratavan.erban.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

/**
 * 用户头像与昵称的适配器
 */

public class HomeAlbumInfoAdapter extends BaseRecyclerViewAdapter<UserInfo> {

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        RoundedImageView imageView = helper.getView(R.id.ivAvatar);
        ImageLoadUtils.loadUserHeadWithRes(item.getAvatar(), imageView, R.drawable.default_avatar);
        // An empty nick leaves tvName untouched, so a recycled cell keeps the nickname it showed
        // before.
        if (!TextUtils.isEmpty(item.getNick())) {
            helper.setText(R.id.tvName, item.getNick());
        }

    }

    protected HomeAlbumInfoAdapter() {
        super(R.layout.item_home_album_info);
    }
}
