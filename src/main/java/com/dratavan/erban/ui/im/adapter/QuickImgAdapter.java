/*
 * Binds emoji entries into rounded image cells, loading each entry's URL either as an animated GIF
 * or as a still image with a default placeholder.
 */
package com.dratavan.erban.ui.im.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.RectRoundImageView;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.xchat_android_core.home.bean.EmojiInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class QuickImgAdapter extends BaseRecyclerViewAdapter<EmojiInfo> {

    public QuickImgAdapter() {
        super(R.layout.item_quick_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiInfo item) {
        if (item == null) {
            return;
        }
        RectRoundImageView img = helper.getView(R.id.img_round);
        // Non-GIF entries get the default avatar as a placeholder, while GIF entries go through
        // the GIF loader with the adapter's context and no placeholder argument.
        if (!item.isGif()) {
            ImageLoader.loadWithPlaceholder(img, item.getEmojiUrl(), R.drawable.default_avatar);
        } else {
            ImageLoader.loadGif(getContext(), img, item.getEmojiUrl());
        }
    }
}
