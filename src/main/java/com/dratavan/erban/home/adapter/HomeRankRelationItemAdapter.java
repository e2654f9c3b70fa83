/*
 * Shows pair rankings as two avatars per row, the entry's own avatar on the left and its partner's
 * on the right. Like the single-avatar rank adapter, it is capped at three rows. The row position
 * chooses the badge background and the right avatar's border color, and moves the content to the
 * start or end of its frame for the first and third rows.
 */
package com.dratavan.erban.home.adapter;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourRankInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.List;

public class HomeRankRelationItemAdapter extends BaseRecyclerViewAdapter<RoomRankHalfHourRankInfo> {

    public HomeRankRelationItemAdapter(@Nullable List<RoomRankHalfHourRankInfo> data) {
        super(R.layout.item_home_rank_lover, data);
    }

    @Override
    protected int getDefItemCount() {
        // With more than three entries, only the first three are reported.
        if (getData().size() > 3) return 3;
        else return super.getDefItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomRankHalfHourRankInfo item) {
        if (item == null) return;
        ConstraintLayout clContent = helper.getView(R.id.cl_root);
        ImageView ivBg = helper.getView(R.id.img_bg);
        CircleImageView civLeft = helper.getView(R.id.cl_avatar_left);
        CircleImageView civRight = helper.getView(R.id.cl_avatar_right);
        ImageLoader.loadDefaultCover(civLeft, item.getAvatar());
        ImageLoader.loadDefaultCover(civRight, item.getLoverAvatar());
        // Position decides styling: 0 aligns the content to the start, 2 to the end, and 1 keeps
        // whatever gravity its layout params already hold.
        int index = helper.getBindingAdapterPosition();
        if (index == 0) {
            ivBg.setImageResource(R.drawable.icon_popularity_one);
            ((FrameLayout.LayoutParams)clContent.getLayoutParams()).gravity = Gravity.START;
            clContent.setLayoutParams(clContent.getLayoutParams());
            civRight.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_FFD63F));
        } else if (index == 1) {
            ivBg.setImageResource(R.drawable.icon_popularity_two);
            civRight.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_A4BED3));
        } else if (index == 2) {
            ivBg.setImageResource(R.drawable.icon_popularity_three);
            civRight.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_F78B6A));
            ((FrameLayout.LayoutParams)clContent.getLayoutParams()).gravity = Gravity.END;
            clContent.setLayoutParams(clContent.getLayoutParams());
        }
    }
}
