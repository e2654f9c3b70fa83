/*
 * Binds one blacklisted user's row: avatar, nickname, gender icon, and optional noble, experience,
 * charm and VIP badges. Each badge view is shown or hidden explicitly on every bind, so a recycled
 * row never keeps another user's badge.
 */
package com.dratavan.erban.ui.im.avtivity;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.RectRoundImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class BlackListAdapter extends BaseRecyclerViewAdapter<UserInfo> {


    public BlackListAdapter() {
        super(R.layout.item_friend_black_list_new);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserInfo item) {
        super.convert(helper, item);
        RectRoundImageView avatar = helper.getView(R.id.noble_avatar_view);
        ImageLoadUtils.loadUserHeadAuto(item.getAvatar(), avatar);
        // A null nickname is shown as empty text.
        helper.setText(R.id.tv_userName, item.getNick() != null ? item.getNick() : "");
        helper.setImageResource(R.id.iv_gender, item.isMale() ? R.drawable.ic_male : R.drawable.ic_female);

        NobleInfo nobleInfo = item.getNobleInfo();
        // When nobleInfo is null, this row's noble icon is hidden.
        if (nobleInfo != null) {
            String icon = nobleInfo.getNobleIcon();
            // isEmpty is true when the icon string has text. For example, an icon of "" gives
            // false, so the view is hidden and nothing is loaded.
            boolean isEmpty = !TextUtils.isEmpty(icon);
            helper.setGone(R.id.iv_user_noble, !isEmpty);
            ImageView nobleIcon = helper.getView(R.id.iv_user_noble);
            if (isEmpty) {
                ImageLoadUtils.loadImage(icon,nobleIcon);
            }
        } else {
            helper.setGone(R.id.iv_user_noble, true);
        }
        UserLevelVo levelVo = item.getUserLevelVo();
        // When levelVo is null, the experience and charm icons are hidden.
        if (levelVo != null) {
            String levelExpr = levelVo.getExperPic();
            boolean isEmpty = !TextUtils.isEmpty(levelExpr);
            // The experience badge follows the same flag: it is shown and loaded only when its
            // picture string has text.
            helper.setGone(R.id.iv_user_exper, !isEmpty);
            if (isEmpty) {
                ImageView quickIv = helper.getView(R.id.iv_user_exper);
                ImageLoadUtils.loadImage(levelExpr, quickIv);
            }
            String levelCharm = levelVo.getCharmPic();
            // The charm badge tests emptiness directly: hidden when the string is empty, loaded
            // otherwise.
            helper.setGone(R.id.iv_user_charm, TextUtils.isEmpty(levelCharm));
            if (!TextUtils.isEmpty(levelCharm)) {
                ImageView quickIv = helper.getView(R.id.iv_user_charm);
                ImageLoadUtils.loadImage(levelCharm, quickIv);
            }
        } else {
            helper.setGone(R.id.iv_user_exper, true);
            helper.setGone(R.id.iv_user_charm, true);
        }
        // The VIP badge is shown only when isMeVip returns true.
        helper.setGone(R.id.iv_user_vip, !item.isMeVip());
    }
}
