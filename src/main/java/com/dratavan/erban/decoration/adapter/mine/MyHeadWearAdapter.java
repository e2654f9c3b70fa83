/*
 * Fills one row of the user's owned head wear list from a HeadWearInfo. convert draws the current
 * user's avatar under the head-wear overlay and shows the trimmed name. It adds an action button
 * for the selected row only, a corner label for in-use or expired items, and a validity text.
 */
package com.dratavan.erban.decoration.adapter.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.decoration.widgets.SlantedTextView;
import com.dratavan.erban.home.widget.HeadWearView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.adapters.AbstractBaseAdapter;

public class MyHeadWearAdapter extends AbstractBaseAdapter<HeadWearInfo, MyHeadWearAdapter.ViewHolder> {

    public MyHeadWearAdapter() {
        super(R.layout.item_my_head_wear);
    }

    @Override
    protected void convert(ViewHolder helper, HeadWearInfo item) {
        helper.vRoot.setSelected(item.isSelected());
        // The avatar is the logged-in user's, not taken from the item, so every row shows the same
        // face under a different head wear.
        ImageLoadUtils.loadUserHeadAuto(UserModel.get().getAvatar(), helper.ivAvatar);
        helper.ivHeadWear.bind(item);
        // A null or empty name becomes an empty string, so trim is never called on null; otherwise
        // surrounding spaces are dropped.
        helper.tvName.setText(!TextUtils.isEmpty(item.getName()) ? item.getName().trim() : "");
        // Button: used gives the used label; else status 2 gives delete with its own background;
        // else can-use. Unselected rows hide the button.
        if (item.isSelected()) {
            if (item.isUsed()) {
                helper.tvUse.setText(R.string.label_used);
                helper.tvUse.setBackgroundResource(R.drawable.bg_my_dress_use_btn);
            } else {
                if (item.getStatus() == 2) {
                    helper.tvUse.setText(R.string.label_delete);
                    helper.tvUse.setBackgroundResource(R.drawable.bg_my_dress_delete_btn);
                } else {
                    helper.tvUse.setText(R.string.label_can_use);
                    helper.tvUse.setBackgroundResource(R.drawable.bg_my_dress_use_btn);
                }
            }
            helper.tvUse.setVisibility(View.VISIBLE);
            helper.tvUse.setSelected(item.isUsed());
        } else {
            helper.tvUse.setVisibility(View.GONE);
        }
        // Label: used comes first, then status 2 as past due; any other item gets none.
        String text = null;
        if (item.isUsed()) {
            text = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4d419ca9bfbe2ffa21a854e03fb4b1f0);
        } else if (item.getStatus() == 2) {
            text = getContext().getString(R.string.past_due);
        }
        // Hidden explicitly so a recycled row does not keep a label from its previous item.
        if (text == null) {
            helper.stvState.setVisibility(View.GONE);
        } else {
            helper.stvState.setVisibility(View.VISIBLE);
            helper.stvState.setText(text);
        }
        // Noble-limited items show the forever text; every other item shows getRemainTime as
        // given.
        helper.tvDays.setText(item.isNobleLimit() ? getContext().getString(R.string.forever) : item.getRemainTime());
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.cl_root)
        View vRoot;
        @BindView(R.id.stv_state)
        SlantedTextView stvState;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.iv_head_wear)
        HeadWearView ivHeadWear;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_days)
        TextView tvDays;
        @BindView(R.id.tv_use)
        TextView tvUse;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
