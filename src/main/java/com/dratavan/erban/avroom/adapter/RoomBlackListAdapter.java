package com.dratavan.erban.avroom.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class RoomBlackListAdapter extends BaseRecyclerViewAdapter<ChatRoomMember> {
    private int itemWidth;

    @Override
    protected void convert(BaseViewHolder holder, ChatRoomMember data) {
        holder.setText(R.id.nick,data.getNick());
        ImageView imageView = holder.getView(R.id.avatar);
        ImageLoadUtils.loadUserHeadAuto(data.getAvatar(),imageView);

        View rootView = holder.getView(R.id.layout_item);
        // When a width is set, overrides the layout's own width on every bind by changing the row's
        // layout params in place. The new width takes effect on the next layout pass.
        if (this.itemWidth > 0) {
            rootView.getLayoutParams().width = this.itemWidth;
        }
    }

    protected RoomBlackListAdapter() {
        super(R.layout.list_item_room_black);
    }
}
