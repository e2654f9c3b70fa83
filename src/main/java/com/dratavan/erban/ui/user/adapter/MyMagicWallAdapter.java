/*
 * List adapter for owned magic items. Each row shows the item's icon, its name in black, and the
 * amount as text.
 */
package com.dratavan.erban.ui.user.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class MyMagicWallAdapter extends BaseRecyclerViewAdapter<MagicInfo> {

    public MyMagicWallAdapter() {
        super(R.layout.user_info_my_magic_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicInfo item) {
        ImageView ivPortraitFrame = helper.getView(R.id.iv_user_info_magic_pic);
        ImageLoadUtils.loadImage(item.getMagicIcon(), ivPortraitFrame);

        TextView tvName = helper.getView(R.id.tv_magic_item_name);
        tvName.setText(item.getMagicName());
        tvName.setTextColor(Color.BLACK);

        TextView tvNumber = helper.getView(R.id.tv_magic_item_number);
        // Converted to a String so setText treats it as text rather than as a resource id.
        tvNumber.setText(String.valueOf(item.getAmount()));
    }
}
