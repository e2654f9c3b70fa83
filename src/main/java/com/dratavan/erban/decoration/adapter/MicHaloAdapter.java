/*
 * Binds mic halo store rows, registered as item type 4. Each halo image is previewed next to the
 * signed-in user's avatar, together with a days text, name and description, and title and empty
 * rows are left to StoreAdapter.
 */
package com.dratavan.erban.decoration.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.xchat_android_core.decoration.bean.BaseDress;
import com.dratavan.xchat_android_core.user.UserModel;

public class MicHaloAdapter extends StoreAdapter<MultiItemEntity> {
    public MicHaloAdapter() {
        addItemType(4, R.layout.item_mic_halo);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, MultiItemEntity item) {
        BaseDress baseDress = (BaseDress) item;
        // Noble-labelled halos show the "forever" string instead of their valid days.
        String text = baseDress.isNobleLabel() ? getContext().getString(R.string.forever) : getContext().getString(R.string.sign_in_day, baseDress.getValidDays());

        holder.setText(R.id.tv_days, text);
        ImageLoader.loadDefaultCover((ImageView) holder.getView(R.id.iv_halo), baseDress.getPicUrl());
        // The avatar comes from UserModel rather than the item, so every row shows the current
        // user wearing that halo. It is loaded with the animation flag set to true.
        ImageLoader.loadCoverWithAnimFlag((ImageView) holder.getView(R.id.iv_avatar), UserModel.get().getAvatar(), true);
        holder.setText(R.id.tv_name, baseDress.getProdName());
        holder.setText(R.id.tv_des, baseDress.getRemark());

    }
}
