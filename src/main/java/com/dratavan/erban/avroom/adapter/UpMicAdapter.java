/*
 * Lists the room's mic seats in a user card and lets the user pick a free one. The constructor
 * fills the data with seat indexes 0 to count-1, where count depends on the room mode read from
 * AvRoomDataManager at construction. convert looks up each seat's queue state and shows an empty
 * or taken icon. Only free seats forward their queue position to the consumer given at
 * construction.
 */
package com.dratavan.erban.avroom.adapter;

import io.reactivex.rxjava3.functions.Consumer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

public class UpMicAdapter extends BaseRecyclerViewAdapter<Integer> {

    private Context context;
    private Consumer<Integer> micClickConsumer;

    public UpMicAdapter(Context context, Consumer<Integer> micClickConsumer) {
        super(R.layout.item_user_card_up_mic);
        this.context = context;
        this.micClickConsumer = micClickConsumer;
        List<Integer> data = new ArrayList<>();
        // There are eight seats by default, two in a CP room and four while couple matching; the
        // CP check is tested first, so it wins if both hold.
        int count = 8;
        if (AvRoomDataManager.get().isCpRoom()) {
            count = 2;
        }else if (AvRoomDataManager.get().isCoupleMatching()) {
            count = 4;
        }
        for (int i = 0; i < count; i++) {
            data.add(i);
        }
        setList(data);
    }



    private void onMicSelected(int position, View view) {
        // Delivers the position to the caller's RxJava Consumer through a one-item Single, which
        // emits synchronously on subscribe.
        Single.just(position)
            .subscribe(micClickConsumer);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        int position = helper.getBindingAdapterPosition();
        // In couple matching, rows start from queue position 2, so row 0 reads seat 2 and row 3
        // reads seat 5.
        if (AvRoomDataManager.get().isCoupleMatching()) {
            position += 2;
        }
        RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
        // A seat not found in the queue is skipped, and its row is not rebound.
        if (queueInfo == null) return;
        ImageView ivMic = helper.getView(R.id.iv_mic);
        if (queueInfo.mChatRoomMember == null) {
            ivMic.setImageResource(R.drawable.icon_up_mic_false);
            helper.itemView.setClickable(true);
            // The lambda needs an effectively final copy, because position may have been changed
            // above.
            int finalPosition = position;
            helper.itemView.setOnClickListener(v -> onMicSelected(finalPosition, v));
        } else {
            ivMic.setImageResource(R.drawable.icon_up_mic_ture);
            // Taken seats are made non-clickable, so taps on them are not handled as clicks.
            helper.itemView.setClickable(false);
        }
        TextView tv_pos = helper.getView(R.id.tv_pos);
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // 房间类型 6 的麦位序号映射
        if (roomInfo != null && roomInfo.getType() == RoomInfo.ROOM_BLIND_DATE) {
            int pos = 0;
            // The label uses the row's item value, not the queue position: item 0 shows 1, item 1
            // shows 2, item 4 shows 3 and item 7 shows 8.
            switch (item) {
                case 1:
                    pos = 2;
                    break;
                case 2:
                    pos = 5;
                    break;
                case 3:
                    pos = 6;
                    break;
                case 4:
                    pos = 3;
                    break;
                case 5:
                    pos = 4;
                    break;
                case 6:
                    pos = 7;
                    break;
                case 7:
                    pos = 8;
                    break;
                default:
                    pos = 1;
            }
            tv_pos.setText(String.format(context.getResources().getString(R.string.which_mic_position), pos));
        } else {
            // Other rooms label seats one-based, so item 0 reads as seat 1.
            tv_pos.setText(String.format(context.getResources().getString(R.string.which_mic_position), item + 1));
        }
    }
}
