/*
 * Binds the shared item_send row used by the decoration-send lists: nickname, avatar with noble
 * frame, level icons, gender icon and description. The row data type is generic and six abstract
 * getters supply each field, so subclasses only map their bean to these values.
 */
package com.dratavan.erban.ui.user.decorationsend;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.widget.NobleAvatarView;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_library.adapters.AbstractBaseAdapter;

import java.util.List;

public abstract class DSBaseListAdapter<T, K extends BaseViewHolder> extends AbstractBaseAdapter<T, K> {
    /**
     * Package-private, so only adapters in this package can extend it; every row inflates
     * item_send.
     */
    DSBaseListAdapter(List<T> dataList) {
        super(R.layout.item_send, dataList);
    }

    @Override
    protected void convert(K helper, T t) {
        if(t == null){
            return;
        }

        helper.setText(R.id.tv_userName, getNick(t));
        NobleInfo nobleInfo = getNobleInfo(t);
        NobleAvatarView avatarView = helper.getView(R.id.noble_avatar_view);
        int avatarSize = 50;
        int nobleSize = 65;
        // Every row gets the same avatar and noble frame size, set before setData.
        avatarView.setSize(avatarSize, nobleSize);
        avatarView.setData(getAvatar(t), nobleInfo);

        AppCompatImageView ivUserLevel = helper.getView(R.id.iv_user_level);
        AppCompatImageView ivOtherLevel = helper.getView(R.id.iv_other_level);
        // Both level icons are hidden first so that a recycled row does not keep the icons of its
        // previous item.
        ivUserLevel.setVisibility(View.GONE);
        ivOtherLevel.setVisibility(View.GONE);

        UserLevelVo userLevelVo = getUserLevel(t);
        // The charm icon shows only when the experience icon does, so a level with a charm picture
        // but no experience picture shows neither.
        if (userLevelVo != null && !TextUtils.isEmpty(userLevelVo.getExperPic())) {
            ivUserLevel.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(userLevelVo.getExperPic(), ivUserLevel);
            if (!TextUtils.isEmpty(userLevelVo.getCharmPic())) {
                ivOtherLevel.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(userLevelVo.getCharmPic(), ivOtherLevel);
            }
        }

        AppCompatImageView ivGender = helper.getView(R.id.iv_gender);
        // Gender 2 picks the female icon; any other value, including 0, picks the male icon.
        if (getGender(t) == 2) {
            ivGender.setImageResource(R.drawable.ic_female);
        } else {
            ivGender.setImageResource(R.drawable.ic_male);
        }

        TextView tvDesc = helper.getView(R.id.tv_desc);
        tvDesc.setText(getUserDesc(t));
    }

    public abstract String getAvatar(T t);

    public abstract int getGender(T t);

    public abstract String getNick(T t);

    public abstract NobleInfo getNobleInfo(T t);

    public abstract String getUserDesc(T t);

    public abstract UserLevelVo getUserLevel(T t);

}
