/*
 * Binds one gift wall cell: the gift image, the last sender's avatar, the name and a formatted
 * count, with a gradient on the name for gifts worth more than 9999. updateSelfFlag must run
 * before binding, since its flag decides whether tapping a sender's avatar opens their profile.
 */
package com.dratavan.erban.ui.user.adapter;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.bean.GiftWallItemInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;
import com.dratavan.xchat_android_library.utils.CountFormatter;

public class UserGiftWallAdapter extends BaseRecyclerViewAdapter<GiftWallItemInfo> {

    /**
     * Whether this wall belongs to the logged-in user; false until updateSelfFlag is called.
     */
    private boolean isSelfWall = false;

    public UserGiftWallAdapter() {
        super(R.layout.list_item_gift_wall_info);
    }

    // 打开用户个人中心
    private void openSenderProfile(GiftWallItemInfo item, View view) {
        if (isSelfWall) {
            // Acts only on the viewer's own wall, and only for a positive sender uid that is not
            // the viewer's own. For example, uid 0 does nothing.
            if (item.getLastSendUid() <= 0 || item.getLastSendUid() == AuthModel.get().getCurrentUid()) {
                return;
            }
            UserCenterActivity.Companion.start(getContext(), item.getLastSendUid());
        }
    }

    private void applyGoldGradient(TextView view) {
        CharSequence text = view.getText().toString();
        float width = view.getPaint().measureText(text.toString());

        // The horizontal gradient spans exactly the measured text width, from color_FC92E8 to
        // color_9F44FF; CLAMP holds the end colours beyond that width.
        LinearGradient mShader = new LinearGradient(
                0f, 0f, width, 0f,
                ContextCompat.getColor(getContext(), R.color.color_FC92E8),
                ContextCompat.getColor(getContext(), R.color.color_9F44FF),
                Shader.TileMode.CLAMP);

        view.getPaint().setShader(mShader);
        view.invalidate();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GiftWallItemInfo t) {
        if (t == null) return;

        ImageView media = baseViewHolder.getView(R.id.gift_img);
        ImageLoadUtils.loadImage(t.getPicUrl(), media);

        RoundedImageView imageView = baseViewHolder.getView(R.id.round_avatar);

        // The avatar is hidden when there is no sender avatar URL.
        if (!TextUtils.isEmpty(t.getLastSendUidAvatar())) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(t.getLastSendUidAvatar(), imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }

        TextView giftName = baseViewHolder.getView(R.id.gift_name);
        giftName.setText(t.getGiftName());
        // The count goes through CountFormatter with the w unit and is prefixed with x.
        baseViewHolder.setText(R.id.gift_num, "x" + CountFormatter.format(t.getGiftNum(), "w"));

        // A value of 10000 gets the gradient and 9999 does not. The else branch clears the shader
        // because a recycled cell may still carry one from an earlier gift.
        if (t.getGiftValue() > 9999) {
            applyGoldGradient(giftName);
        } else {
            giftName.getPaint().setShader(null);
            giftName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1a1a1a_deffffff));
        }

        imageView.setOnClickListener(v -> openSenderProfile(t, v));

    }

    public void updateSelfFlag(long userId) {
        isSelfWall = AuthModel.get().isSelf(userId);
    }
}
