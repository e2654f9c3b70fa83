/*
 * Binds HomeRoom items to three layouts by item type: type 1 is a recommended-room card built
 * here, type 3 hands the room to a RoomItemView, and type 2 is an empty placeholder that binds
 * nothing. The type 1 card opens the room by uid on tap. It also shows the online count, a
 * scrolling title, a lock marker for rooms with a password, an official-recommend badge, and an
 * optional tag image loaded with Glide.
 */
package com.dratavan.erban.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.widget.MarqueeTextView;
import com.dratavan.erban.ui.widget.RoomItemView;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_library.adapters.BaseMultiItemRecyclerViewAdapter;

import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.util.List;

public class ErbanRecommendAdapter extends BaseMultiItemRecyclerViewAdapter<HomeRoom> {


    /**
     * These sizes are converted to pixels once in the constructor, using the context passed in.
     */
    private int iconSize, tagWidth, tagHeight;
    /**
     * These are color resource IDs, not resolved color values.
     */
    private int[] itemBackgroundColors = new int[]{
            R.color.color_FFF9EB, R.color.color_FFF0F0, R.color.color_F6EBFC, R.color.color_EDFCFA
    };

    public ErbanRecommendAdapter(Context context, @Nullable List<HomeRoom> data) {
        super(data);
        addItemType(1, R.layout.item_erban_recommend);
        addItemType(3, R.layout.item_room_recommended);
        addItemType(2, R.layout.item_erban_grid_empty);
        iconSize = DensityUtils.dpToPx(context, 16.0F);
        tagHeight = (int) context.getResources().getDimension(R.dimen.tag_height);
        tagWidth = (int) context.getResources().getDimension(R.dimen.tag_height);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeRoom room) {
        // Types 3 and 2 return early, so everything below applies only to type 1 cards.
        if (room.getItemType() == 3) {
            convertRoomItem(helper, room);
            return;
        }
        if (room.getItemType() == 2) {
            convertEmptyItem(helper, room);
            return;
        }
        // The listener is reset on each bind, so a recycled card opens the room it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AVRoomActivity.startRoom(getContext(), room.getUid());
            }
        });
        helper.setText(R.id.tv_online_number, String.valueOf(room.getOnlineNum()))
                .setText(R.id.tv_title, room.getTitle());
        MarqueeTextView marqueeTextView = helper.getView(R.id.tv_title);
        marqueeTextView.setMarquee(true);
        //设置房间的锁
        helper.getView(R.id.lock_bg).setVisibility(!TextUtils.isEmpty(room.getRoomPwd()) ? View.VISIBLE : View.GONE);

        ImageView roomLabel = helper.getView(R.id.iv_room_label);
        // The official badge shows for any positive isRecom value.
        helper.setVisible(R.id.iv_room_label_official_recommend, room.getIsRecom() > 0);
        helper.setVisible(R.id.iv_room_label, TextUtils.isEmpty(room.getTagPict()));
        //设置房间标签
        if (!TextUtils.isEmpty(room.getTagPict())) {
            roomLabel.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(room.getTagPict())
                    .fitCenter()
                    .into(roomLabel);
        } else {
            roomLabel.setVisibility(View.GONE);
        }

        ImageView imageView = helper.getView(R.id.iv_cover);
        // Without an avatar, the default drawable is loaded through Glide, so the load replaces
        // any image left from the card's previous room.
        if (!TextUtils.isEmpty(room.getAvatar())) {
            ImageLoadUtils.loadRoomCoverDefault(room.getAvatar(), imageView);
        } else {
            Glide.with(getContext())
                    .load(R.drawable.default_avatar)
                    .placeholder(R.drawable.default_avatar)
                    .into(imageView);
        }
    }

    private void convertRoomItem(BaseViewHolder helper, HomeRoom homeRoom) {
        RoomItemView riv_room_view = helper.getView(R.id.riv_room_view);
        riv_room_view.bindRoom(homeRoom);
    }

    private void convertEmptyItem(BaseViewHolder helper, HomeRoom homeRoom) {}
}
