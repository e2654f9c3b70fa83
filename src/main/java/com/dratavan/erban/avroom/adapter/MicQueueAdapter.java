/*
 * Lists the users waiting in the mic queue, showing avatar, gender icon, nick and a single level
 * badge per row. An operation button is shown only to room managers and is hidden during the
 * blind-date heart selection and heart open stages. A tap on it goes through notifyOptClick to the
 * listener set with setOptListener, along with the adapter position read when the row was bound.
 */
package com.dratavan.erban.avroom.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class MicQueueAdapter extends BaseRecyclerViewAdapter<UserInfo> {


    /**
     * Optional; while null, button taps do nothing.
     */
    private OnOptClickListener optListener;

    public MicQueueAdapter() {
        super(R.layout.item_mic_queue_list);
    }

    private void notifyOptClick(UserInfo userInfo, int pos, View view) {
        if (optListener != null) {
            optListener.onOptClick(userInfo, pos);
        }
    }


    public interface OnOptClickListener {
        void onOptClick(UserInfo userInfo, int pos);
    }


    public void setOptListener(OnOptClickListener optListener) {
        this.optListener = optListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        if (item == null) {
            return;
        }
        ImageLoadUtils.loadImageWithDefault(item.getAvatar(), helper.getView(R.id.iv_avatar_view), R.drawable.default_avatar);
        AppCompatImageView ivGender = helper.getView(R.id.iv_gender);
        ivGender.setImageResource(item.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female);

        helper.setText(R.id.tv_name, item.getNick() != null ? item.getNick() : "");
        // Defaults used when the user has no level info; both sequences then stay 0.
        int experLevelSeq = 0;
        int charmLevelSeq = 0;
        String experUrl = "";
        String charmUrl = "";
        if (item.getUserLevelVo() != null) {
            experLevelSeq = item.getUserLevelVo().getExperLevelSeq();
            charmLevelSeq = item.getUserLevelVo().getCharmLevelSeq();
            experUrl = item.getUserLevelVo().getExperPic();
            charmUrl = item.getUserLevelVo().getCharmPic();
        }
        // The higher level sequence picks the badge and a tie goes to experience: experience 5 and
        // charm 8 load the charm picture, while 6 and 6 load the experience one.
        String url = experLevelSeq >= charmLevelSeq ? experUrl : charmUrl;
        ImageLoadUtils.loadImage(url, helper.getView(R.id.iv_user_level));

        TextView tvOpt = helper.getView(R.id.tv_opt);

        // Captured at bind time and handed unchanged to the listener when the button is tapped.
        int pos = helper.getAdapterPosition();

        // 相亲模式选择心动或公布阶段不显示操作按钮
        boolean isDel = true;
        RoomInfo currentRoom = AvRoomDataManager.get().getCurrentRoom();
        if (currentRoom != null && AvRoomDataManager.get().isBlindDateMode() && (currentRoom.isHeartSelectionStatus() || currentRoom.isHeartOpenStatus())) {
            isDel = false;
        }

        // Visible only for a manager while isDel is still true.
        tvOpt.setVisibility(AvRoomDataManager.get().isManager()&&isDel ? View.VISIBLE : View.GONE);
        tvOpt.setOnClickListener(view -> {
            notifyOptClick(item, pos, view);
        });
    }
}
