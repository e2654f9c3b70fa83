/*
 * Adapter for a gift wall. Each row shows the gift picture, its name and how many were received.
 * When itemWidth is positive, that width is forced onto each row view as it is created.
 */
package com.dratavan.erban.ui.user.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.user.bean.RadishWallInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class RadishWallAdapter extends BaseRecyclerViewAdapter<RadishWallInfo> {

    /**
     * Width forced onto every row as it is created, when positive.
     */
    private int itemWidth;

    protected RadishWallAdapter() {
        // Layout id 0 is passed to the base class as is.
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The width is applied only when a holder is created, so a rebound, reused row keeps the
        // width it was created with.
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        ViewGroup.LayoutParams layoutParams = baseViewHolder.itemView.getLayoutParams();
        // With itemWidth 0, the default, the layout's own width is kept.
        if (itemWidth > 0) {
            layoutParams.width = itemWidth;
            baseViewHolder.itemView.setLayoutParams(layoutParams);
        }
        return baseViewHolder;
    }


    @Override
    protected void convert(BaseViewHolder holder, RadishWallInfo info) {
        // Null entries bind nothing and keep whatever the view already shows.
        if (info == null) {
            return;
        }

        ImageView ivPortraitFrame = holder.getView(R.id.iv_user_info_magic_pic);
        ImageLoadUtils.loadImage(info.getPicUrl(), ivPortraitFrame);
        holder.setText(R.id.tv_magic_item_name, info.getGiftName());
        // Appending "" makes it a String, so setText treats it as text rather than as a resource
        // id.
        holder.setText(R.id.tv_magic_item_number, info.getReceiveCount() + "");
    }

}
