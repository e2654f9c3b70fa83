/*
 * Binds rows of a room consumption ranking: avatar, rank-number image, level icon, badge,
 * formatted gold amount, gender, nick and rank card. The level icon comes from the charm or
 * experience picture, depending on which ranking the item belongs to. Tapping the avatar opens the
 * user centre only when the logged-in user is an anchor or union anchor. Every view is set on each
 * bind, so recycled rows do not keep stale content.
 */
package com.dratavan.erban.avroom.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.erban.utils.NickFormatUtil;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;
import com.dratavan.xchat_android_library.utils.CountFormatter;

import rank.RankNumberUtil;

public class RoomConsumerListAdapter extends BaseRecyclerViewAdapter<RoomContributeUserInfo> {

    public RoomConsumerListAdapter() {
        super(R.layout.list_item_room_consume);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomContributeUserInfo data) {
        if (data == null) {
            return;
        }

        CircleImageView imageView = holder.getView(R.id.avatar_view);
        ImageLoadUtils.loadAvatarOrHeadDefault(data.getAvatar(), imageView, true);
        // A result of 0 means there is no image for this ranking. INVISIBLE still keeps the view's
        // space in the row.
        int drawInt = RankNumberUtil.getRankDrawable(data.getRanking());
        ImageView imageNumber = holder.getView(R.id.iv_number);

        if (drawInt != 0) {
            imageNumber.setImageResource(drawInt);
            imageNumber.setVisibility(View.VISIBLE);
        } else {
            imageNumber.setVisibility(View.INVISIBLE);
        }
        ImageView levelImg = holder.getView(R.id.img_level);
        // The level icon depends on the ranking type. If the item is neither a charm nor a
        // contribute ranking, the view is cleared.
        if (data.isCharmRank()) {
            ImageLoadUtils.loadImage(data.getCharmPic(), levelImg);
        } else if (data.isContributeRank()) {
            ImageLoadUtils.loadImage(data.getExperPic(), levelImg);
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous item's level
            // icon.
            levelImg.setImageDrawable(null);
        }

        loadBadgeIcon(holder.getView(R.id.img_noble), data.getBadge());

        TextView textView = holder.getView(R.id.coin_text);
        // The raw gold amount goes through CountFormatter before it is displayed.
        textView.setText(CountFormatter.format(data.getGoldAmount()));
        ImageView sex = holder.getView(R.id.iv_sex);
        // Gender 1 shows the male icon and 2 the female icon. Any other value hides the icon.
        if (data.getGender() == 1 || data.getGender() == 2) {
            sex.setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.iv_sex, data.getGender() == 1 ?
                    R.drawable.ic_male : R.drawable.ic_female);
        } else {
            sex.setVisibility(View.GONE);
        }

        TextView nick = holder.getView(R.id.tv_nick);
        nick.setText(NickFormatUtil.formatNick(data.getNick()));

        // A nobleId at or above EARL_LEVEL gives a gold nick, and anything lower resets it to
        // white.
        if (data.getNobleId() >= NobleInfo.EARL_LEVEL) {
            nick.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffe019));
        } else {
            nick.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        if (data.getRoomRankCard() != null) {
            holder.setGone(R.id.iv_room_card, false);
            ImageLoader.loadWithPlaceholder(holder.getView(R.id.iv_room_card),
                    data.getRoomRankCard().getCardIcon(), 0);
        } else {
            holder.setGone(R.id.iv_room_card, true);
        }
        // The listener is set again on every bind so that it captures this row's current item.
        imageView.setOnClickListener(v -> onAvatarClick(data, v));
    }

    private void onAvatarClick(RoomContributeUserInfo data, View v) {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        // If the cached login user is null or not an anchor, the tap does nothing.
        if (userInfo != null && userInfo.isAnchorOrUnionAnchor()) {
            ActivityNavigator.startUserCenter(getContext(), data.getUid());
        }
    }

    /**
     * A null or empty icon hides the view, and otherwise the icon is loaded and shown.
     */
    private void loadBadgeIcon(ImageView imageView, String icon) {
        if (!TextUtils.isEmpty(icon)) {
            ImageLoadUtils.loadImage(icon, imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
