/*
 * Binds the cells of the daily sign-in grid. Each cell shows its day number and reward icon. It
 * also shows either the reward name or a signed-in label, and the icon is dimmed once the reward
 * is claimed. The first unclaimed cell to be bound is stored in selectedPosition and drawn with
 * the highlighted background; every other cell gets the plain background.
 */
package com.dratavan.erban.radish.signin.adpter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class SignInAdapter extends BaseRecyclerViewAdapter<RewardNoticeInfo> {
    /**
     * -1 means no unclaimed cell has been bound yet. Only convert assigns this field and it is
     * never cleared, so the highlight stays on that position across rebinds.
     */
    private int selectedPosition = -1;

    public SignInAdapter() {
        super(R.layout.item_sign_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardNoticeInfo item) {
        if (item == null) {
            return;
        }
        // The gift badge and its label appear only on the seven-day cell.
        helper.setGone(R.id.img_gift, !item.isSevenDay());
        helper.setGone(R.id.tv_gift, !item.isSevenDay());
        ImageView imageView = (ImageView) helper.getView(R.id.img_reward);
        ImageLoadUtils.loadImage(item.getIcon(), imageView);
        helper.setText(R.id.tv_day, getContext().getString(R.string.sign_in_day, item.getSignDays()));
        ImageView imageTag = (ImageView) helper.getView(R.id.img_day);
        // Reset on every bind because a recycled view may come from the highlighted cell, where it
        // was disabled.
        imageTag.setEnabled(true);
        ConstraintLayout constraintLayout = (ConstraintLayout) helper.getView(R.id.cl_item);
        TextView tvNumber = (TextView) helper.getView(R.id.tv_number);
        if (item.getReceive()) {
            tvNumber.setText(getContext().getString(R.string.signed_in));
            imageView.setAlpha(0.5f);
            imageTag.setSelected(false);
        } else {
            helper.setText(R.id.tv_number, item.getSignRewardName() != null ? item.getSignRewardName() : "");
            imageView.setAlpha(1f);
            imageTag.setSelected(true);
            // For example, with days 1 and 2 claimed and day 3 not, binding position 2 sets
            // selectedPosition to 2, and later cells keep that value.
            if (selectedPosition < 0) {
                selectedPosition = helper.getAdapterPosition();
            }
        }

        // The highlighted cell's tag is cleared and disabled, its background depends on whether it
        // is the seven-day cell, and its texts turn white; all other cells use grey text.
        if (helper.getAdapterPosition() == selectedPosition) {
            imageTag.setSelected(false);
            imageTag.setEnabled(false);
            if (item.isSevenDay()) {
                constraintLayout.setBackgroundResource(R.drawable.icon_sign_in_double_bg);
            } else {
                constraintLayout.setBackgroundResource(R.drawable.icon_sign_in_bg);
            }
            tvNumber.setTextColor(getContext().getResources().getColor(com.luck.picture.lib.R.color.white));

            helper.setTextColor(R.id.tv_gift, Color.WHITE);
        } else {
            constraintLayout.setBackgroundResource(R.drawable.comm_head);
            tvNumber.setTextColor(getContext().getResources().getColor(R.color.color_969698));
            helper.setTextColor(R.id.tv_gift, getContext().getResources().getColor(R.color.color_969698));
        }
    }
}
