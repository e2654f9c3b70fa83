/*
 * Binds rows of a room fan ranking: avatar, rank number, gender, a nick coloured by noble level,
 * and a fan medal built from the item's level and name. The displayed rank comes from the row's
 * adapter position, not from a field on the item. Tapping the avatar opens the user centre only
 * for logged-in anchors or union anchors.
 */
package com.dratavan.erban.avroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.room.widget.MedalView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.utils.NickFormatUtil;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_core.room.bean.RoomMedal;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import rank.RankNumberUtil;

public class RoomFansRankListAdapter extends BaseRecyclerViewAdapter<RoomContributeUserInfo> {

    public RoomFansRankListAdapter() {
        super(R.layout.list_item_room_fans_rank);
    }


    @Override
    protected void convert(BaseViewHolder holder, RoomContributeUserInfo data) {
        // A null item leaves the row exactly as it was last bound.
        if (data == null) {
            return;
        }
        CircleImageView imageView = holder.getView(R.id.avatar_view);
        ImageLoadUtils.loadAvatarOrHeadDefault(data.getAvatar(), imageView, true);

        TextView tv_number = holder.getView(R.id.tv_number);
        // The rank is the adapter position plus 4. For example, the first row (position 0) shows 4
        // and the third row shows 6.
        RankNumberUtil.setRankNumber(holder.getAdapterPosition() + 4, tv_number);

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

        MedalView medalView = holder.getView(R.id.v_medal);
        // A new RoomMedal is built on each bind from the item's level and name, always marked
        // valid, and passed to the view.
        RoomMedal roomMedal = new RoomMedal();
        roomMedal.setMedalLevel(data.getMedalLevel());
        roomMedal.setMedalName(data.getMedalName());
        roomMedal.setValid(true);
        medalView.setData(roomMedal);
        imageView.setOnClickListener(v -> onAvatarClick(data, v));
    }

    private void onAvatarClick(RoomContributeUserInfo data, View v) {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        // If the cached login user is null or not an anchor, the tap does nothing.
        if (userInfo!=null && userInfo.isAnchorOrUnionAnchor()) {
            ActivityNavigator.startUserCenter(getContext(), data.getUid());
        }
    }
}
