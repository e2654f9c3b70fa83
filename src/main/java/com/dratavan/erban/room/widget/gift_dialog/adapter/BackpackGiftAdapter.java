/*
 * Gift cell that adds a count badge on top of the standard gift binding; the gift grid uses it for
 * backpack gifts.
 */
package com.dratavan.erban.room.widget.gift_dialog.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;

public class BackpackGiftAdapter extends GiftAdapter {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftInfo item) {
        super.convert(helper, item);

        // A count of 0 or below hides the badge, and a count of 3 reads "x3".
        helper
                .setGone(R.id.tv_count, item.getCount() <= 0)
                .setText(R.id.tv_count, "x" + item.getCount());
    }
}
