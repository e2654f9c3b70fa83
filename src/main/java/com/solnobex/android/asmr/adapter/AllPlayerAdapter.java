/*
 * Binds a mixed list of player entries into two row kinds: type 0 rows show a title and type 1
 * rows show a rounded avatar with a name. The constructor maps each type to its layout, and
 * convert picks the binder from the type each item reports.
 */
package com.solnobex.android.asmr.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.audio.bean.AllPlayerInfo;
import com.dratavan.xchat_android_library.adapters.BaseMultiItemRecyclerViewAdapter;

import app.media.ImageLoader;

public class AllPlayerAdapter extends BaseMultiItemRecyclerViewAdapter<AllPlayerInfo.PlayerInfo> {


    public AllPlayerAdapter() {
        addItemType(0, R.layout.item_player_title);
        addItemType(1, R.layout.list_item_anchor_grid);
    }

    /**
     * binding the title data
     */
    private void bindTitle(BaseViewHolder helper, AllPlayerInfo.PlayerInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }

    /**
     * binding the anchor data
     */
    private void bindPlayer(BaseViewHolder helper, AllPlayerInfo.PlayerInfo item) {
        RoundedImageView avatarImage = helper.getView(R.id.head_img);
        TextView nameText = helper.getView(R.id.name_tv);
        // A null name is shown as an empty string instead of being passed through to the text
        // view.
        nameText.setText(item.getName() == null ? "" : item.getName());
        // The comm_head_squre drawable is handed to the loader together with the head value and
        // the target view.
        ImageLoader.loadImage(item.getHead(), avatarImage, R.drawable.comm_head_squre);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllPlayerInfo.PlayerInfo item) {
        if (item == null) return;
        // Null items are skipped, and an item whose type is neither 0 nor 1 is left as inflated
        // without any data bound.
        switch (item.getItemType()) {
            case 0:
                bindTitle(helper, item);
                break;
            case 1:
                bindPlayer(helper, item);
                break;
        }
    }
}
