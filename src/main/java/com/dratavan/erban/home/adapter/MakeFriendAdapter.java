/*
 * Binds each HomeRoom to a row of the item_home_make_friends_room layout, showing the room title,
 * its online count, the avatar, and a click that opens the room. The Context passed to the
 * constructor is used only to read the online-count format string. The click handler uses the
 * adapter's own getContext() instead.
 */
package com.dratavan.erban.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.List;

public class MakeFriendAdapter extends BaseRecyclerViewAdapter<HomeRoom> {

    private Context context;

    public MakeFriendAdapter(Context context, @Nullable List<HomeRoom> data) {
        super(R.layout.item_home_make_friends_room, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        // String.format inserts getOnlineNum() into the format slot of the online_number_text
        // resource, and the chained setText calls write to the same holder.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_online_number,
                        String.format(context.getResources().getString(R.string.online_number_text), item.getOnlineNum()));
        ImageLoadUtils.loadUserHeadAuto(item.getAvatar(), (ImageView) helper.getView(R.id.civ_avatar));
        // A new listener is set on every bind and replaces the one left by the row's previous
        // item, so a tap on a recycled row opens the room whose uid is bound now.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AVRoomActivity.startRoom(getContext(), item.getUid());
            }
        });
    }
}
