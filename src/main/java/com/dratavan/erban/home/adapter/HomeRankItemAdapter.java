/*
 * Shows the top entries of a ranking as avatars in a fixed-layout row, giving the first three
 * positions distinct background badges.
 */
package com.dratavan.erban.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourRankInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.List;

public class HomeRankItemAdapter extends BaseRecyclerViewAdapter<RoomRankHalfHourRankInfo> {


    public HomeRankItemAdapter(@Nullable List<RoomRankHalfHourRankInfo> data) {
        super(R.layout.item_home_rank_fixed, data);
    }


    /**
     * Caps the reported item count at three, so with ten entries only positions 0 to 2 are bound;
     * lists of three or fewer use the base count.
     */
    @Override
    protected int getDefItemCount() {
        if (getData().size() > 3) return 3;
        else return super.getDefItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomRankHalfHourRankInfo item) {
        // A null entry is skipped, leaving the row's views unchanged.
        if (item == null) return;
        ImageView ivBg = helper.getView(R.id.img_bg);
        ImageLoader.loadDefaultCover((CircleImageView) helper.getView(R.id.cl_avatar), item.getAvatar());
        // The adapter position, not the item, picks the badge: position 0 gets the first badge, 1
        // the second and 2 the third.
        int index = helper.getBindingAdapterPosition();
        if (index == 0) {
            ivBg.setImageResource(R.drawable.icon_party_rank_one);
        } else if (index == 1) {
            ivBg.setImageResource(R.drawable.icon_party_rank_two);
        } else if (index == 2) {
            ivBg.setImageResource(R.drawable.icon_party_rank_three);
        }
    }
}
