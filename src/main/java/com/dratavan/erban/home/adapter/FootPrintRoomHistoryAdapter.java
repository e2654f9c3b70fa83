/*
 * Lists rooms from the footprint history in item_foot_print_room_history, showing the cover, the
 * title, and a playing indicator with a count view only while the room is live. Tapping a row
 * opens AVRoomActivity for that room's id through the adapter's own context.
 */
package com.dratavan.erban.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class FootPrintRoomHistoryAdapter extends BaseRecyclerViewAdapter<HomeRoom> {

    public FootPrintRoomHistoryAdapter() {
        super(R.layout.item_foot_print_room_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        // A null item binds nothing.
        if (item == null) {
            return;
        }
        ImageView imageView = helper.getView(R.id.ivAvatar);
        ImageLoadUtils.loadRoomCoverDefault(item.getRoomPic(), imageView);
        // A null title becomes "", so the TextView is always overwritten.
        helper.setText(R.id.tvName, item.getTitle() == null ? "" : item.getTitle());
        View progress = helper.getView(R.id.playing_progress);
        TextView tvNum = helper.getView(R.id.tvNum);
        // The progress view and tvNum share one visibility: both are VISIBLE when the room is live
        // and both are GONE otherwise.
        if (item.isLiveStatus()) {
            progress.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
        }

        helper.itemView.setOnClickListener(view -> onRoomClick(item, view));
    }

    /**
     * The room is opened by id alone through AVRoomActivity.startRoom; nothing else from the
     * HomeRoom is passed on.
     */
    private void onRoomClick(HomeRoom homeRoom, View view) {
        AVRoomActivity.startRoom(getContext(), homeRoom.getRoomId());
    }
}
