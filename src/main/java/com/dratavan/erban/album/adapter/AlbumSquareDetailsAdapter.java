/*
 * Binds HomeAlbumInfo entries into item_album_square_details rows showing cover, name, a formatted
 * collect count, a formatted work count and the today-update tip. A tap always opens the album
 * detail screen for that album's owner and id.
 */
package com.dratavan.erban.album.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class AlbumSquareDetailsAdapter extends BaseRecyclerViewAdapter<HomeAlbumInfo> {


    public AlbumSquareDetailsAdapter() {
        super(R.layout.item_album_square_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAlbumInfo item) {
        RoundedImageView img = helper.getView(R.id.iv_avatar);
        ImageLoadUtils.loadImageWithDefault(item.getCover(), img, R.drawable.default_avatar);
        // A null album name is written as an empty string, so a reused row does not keep the
        // previous title.
        helper.setText(R.id.tv_title, item.getAlbumName() != null ? item.getAlbumName() : "");
        helper.setText(R.id.tv_collection, getContext().getString(R.string.collect_count, item.getCollectNum()));
        // childNum is formatted through the opus_count string, while collectNum uses
        // collect_count.
        helper.setText(R.id.tv_number, getContext().getString(R.string.opus_count, item.getChildNum()));
        helper.setVisible(R.id.tv_tip, item.isTodayUpdate());


        helper.itemView.setOnClickListener(v -> onAlbumClick(item, v));
    }
    /**
     * Album type is not checked here. Every item opens album detail with its uid and albumId.
     */
    private void onAlbumClick(HomeAlbumInfo item, View v) {
        ActivityNavigator.startAlbumDetail(getContext(), item.getUid(), item.getAlbumId());
    }
}
