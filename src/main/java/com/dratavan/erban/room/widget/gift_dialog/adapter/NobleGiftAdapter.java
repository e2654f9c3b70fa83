/*
 * Binds gift cells for the noble tab. convert only delegates to GiftAdapter, so the cells look the
 * same as there.
 */
package com.dratavan.erban.room.widget.gift_dialog.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;

public class NobleGiftAdapter extends GiftAdapter {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftInfo item) {
        super.convert(helper, item);
    }
}
