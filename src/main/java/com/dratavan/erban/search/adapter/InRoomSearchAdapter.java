/*
 * Lists rooms found by a search, one item_search_in_room row per RoomInfo, with avatar, nick and a
 * live-state view, and starts the room when a row is tapped.
 */
package com.dratavan.erban.search.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class InRoomSearchAdapter extends BaseRecyclerViewAdapter<RoomInfo> {

    public InRoomSearchAdapter() {
        super(R.layout.item_search_in_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomInfo item) {
        ImageLoadUtils.loadUserHeadAuto(item.getAvatar(), helper.getView(R.id.cv_image));
        // A null nick shows as empty text; the text id comes from the NIM uikit R class.
        helper.setText(com.netease.nim.uikit.R.id.tv_content, item.getNick() != null ? item.getNick() : "");
        // Set from isLiveStatus on every bind, so a reused row does not keep another room's state.
        helper.setVisible(R.id.ll_state, item.isLiveStatus());
        helper.itemView.setOnClickListener(v -> onRoomClick(item, v));
    }

    private void onRoomClick(RoomInfo item, View v) {
        // Starts the room by its room id.
        AVRoomActivity.startRoom(getContext(), item.getRoomId());
    }
}
