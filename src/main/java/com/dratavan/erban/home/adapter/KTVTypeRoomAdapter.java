/*
 * Binds KTV rooms into cards whose background cycles through four drawables by list position. Each
 * card shows the title, online count, current song, a lock icon and an avatar. Tapping a card
 * opens that room by uid.
 */
package com.dratavan.erban.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.home.bean.KTVRoom;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.List;

public class KTVTypeRoomAdapter extends BaseRecyclerViewAdapter<KTVRoom> {

    /**
     * Indexed by adapter position modulo the array length, e.g. position 5 gives 5 % 4 = 1, so
     * ktv_room_bg_2.
     */
    private int[] backgroundResIds = new int[]{
            R.drawable.ktv_room_bg_1,
            R.drawable.ktv_room_bg_2,
            R.drawable.ktv_room_bg_3,
            R.drawable.ktv_room_bg_4};

    public KTVTypeRoomAdapter(@Nullable List<KTVRoom> data) {
        super(R.layout.item_ktv_type_room, data);
    }

    private void onRoomClick(KTVRoom item, View it) {
        AVRoomActivity.startRoom(getContext(), item.getRoomUid());
    }

    @Override
    protected void convert(BaseViewHolder helper, KTVRoom item) {
        // The background depends only on position, so rows keep their colour pattern after items
        // are inserted, moved or removed and rebound.
        int index = helper.getAdapterPosition() % backgroundResIds.length;
        helper.setBackgroundResource(R.id.ll_container, backgroundResIds[index]);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_member_count, getContext().getString(R.string.online_number_text, item.getOnlineNum()));

        // With a song name, the format resource wraps it; otherwise a fixed no-song text is shown.
        if (!TextUtils.isEmpty(item.getSingingMusicName())) {
            helper.setText(R.id.tv_sing_song, String.format(getContext().getResources().getString(R.string.home_ktv_singing_song), item.getSingingMusicName()));
        } else {
            helper.setText(R.id.tv_sing_song, getContext().getResources().getString(R.string.home_ktv_no_singing_song));
        }

        // The lock is hidden only when the password is empty.
        helper.getView(R.id.iv_lock).setVisibility(TextUtils.isEmpty(item.getRoomPwd())? View.GONE : View.VISIBLE);
        ImageView ivCover = helper.getView(R.id.civ_avatar);
        // Both branches use default_cover as placeholder and error image. An empty avatar loads
        // that drawable directly instead of passing an empty URL.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(getContext()).load(item.getAvatar())
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
                    .into(ivCover);
        } else {
            Glide.with(getContext()).load(R.drawable.default_cover)
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
                    .into(ivCover);
        }

        // The listener is set again on every bind, so a recycled view opens the room it currently
        // shows.
        helper.itemView.setOnClickListener(it -> onRoomClick(item, it));

    }
}
