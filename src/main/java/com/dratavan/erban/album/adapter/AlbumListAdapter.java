/*
 * Binds each HomeAlbumInfo into an item_home_album row: cover image, title, content, a child-count
 * badge, a collect count for audio albums and a today-update tip. Every visible state is set on
 * both branches, so a recycled row never keeps an earlier item's text or visibility. A tap on the
 * row goes to a screen chosen by the album's type.
 */
package com.dratavan.erban.album.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.List;

public class AlbumListAdapter extends BaseRecyclerViewAdapter<HomeAlbumInfo> {


    public AlbumListAdapter(@Nullable List<HomeAlbumInfo> data) {
        super(R.layout.item_home_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAlbumInfo item) {

        RoundedImageView img = helper.getView(R.id.iv_avatar);
        ImageLoadUtils.loadImageWithDefault(item.getCover(), img, R.drawable.default_avatar);

        // Title and content are written only when non-empty. Otherwise the view is cleared.
        if (!TextUtils.isEmpty(item.getAlbumName())) {
            helper.setText(R.id.tv_title, item.getAlbumName());
        } else {
            helper.setText(R.id.tv_title, "");
        }

        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_name, item.getContent());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        //专辑
        helper.setVisible(R.id.rl_bg, item.getChildNum() > 0);
        helper.setText(R.id.tv_number, String.valueOf(item.getChildNum()));

        // The collect count is shown for audio albums only, and is hidden in every other case so a
        // reused row does not keep an audio album's count.
        if (item.isAudioType()) {
            helper.setVisible(R.id.tv_collection, true);
            helper.setText(R.id.tv_collection, getContext().getString(R.string.collect_count, item.getCollectNum()));
        } else {
            helper.setVisible(R.id.tv_collection, false);
        }

        // setVisible is called for both outcomes, so a reused row loses a tip left by the previous
        // item.
        helper.setVisible(R.id.tv_tip, item.isTodayUpdate());

        helper.itemView.setOnClickListener(v -> onAlbumClick(item, v));
    }

    /**
     * Anchor type is checked before audio type, so an item reporting both opens the anchor album
     * info screen. An item of neither type does nothing on tap.
     */
    private void onAlbumClick(HomeAlbumInfo item, View v) {
        if (item.isAnchorType()) {
            ActivityNavigator.startAlbumInfo(getContext(), item.getAlbumId());
        } else if (item.isAudioType()) {
            ActivityNavigator.startAlbumDetail(getContext(), item.getUid(), item.getAlbumId());
        }
    }
}
