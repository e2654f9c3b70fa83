/*
 * Fills a grid of player entries, each row showing a name and a head image loaded through
 * ImageLoader. Tapping a row opens the user center page for that player's uid. The row layout id
 * is passed to the base adapter, and convert fills one row per item.
 */
package com.dratavan.erban.audio.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.xchat_android_core.audio.bean.AllPlayerInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.List;

import app.media.ImageLoader;

public class AnchorListAdapter extends BaseRecyclerViewAdapter<AllPlayerInfo.PlayerInfo> {

    public AnchorListAdapter(@Nullable List<AllPlayerInfo.PlayerInfo> data) {
        super(R.layout.list_item_anchor_grid, data);
    }

    private void openUserCenter(AllPlayerInfo.PlayerInfo info, View view) {
        // Only a positive uid opens the page. A uid of 0 or below makes the tap do nothing.
        if (info.getUid() > 0) {
            UserCenterActivity.Companion.start(getContext(), info.getUid());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AllPlayerInfo.PlayerInfo item) {
        // A null item returns early and leaves the row showing whatever it held before.
        if (item == null) return;

        RoundedImageView imgHead = helper.getView(R.id.head_img);
        TextView nameTv = helper.getView(R.id.name_tv);

        // A null name is shown as empty text so a recycled row does not keep the previous player's
        // name.
        nameTv.setText(item.getName() == null ? "" : item.getName());
        ImageLoader.loadImage(item.getHead(), imgHead, R.drawable.comm_head_squre);

        // The listener is replaced on every bind, so a recycled row opens the user it now shows.
        helper.itemView.setOnClickListener(v -> openUserCenter(item, v));
    }
}
