/*
 * Binds HomeAlbumInfo items to item_home_recommend_media cells, showing the cover, the album name
 * and the child count in tv_number. The data list is supplied at construction.
 */
package com.dratavan.erban.home.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 首页相册的适配器
 */

public class HomeAlbumAnchorAdapter extends BaseRecyclerViewAdapter<HomeAlbumInfo> {

    public HomeAlbumAnchorAdapter(@Nullable List<HomeAlbumInfo> data) {
        super(R.layout.item_home_recommend_media, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAlbumInfo item) {
        RoundedImageView imageView = helper.getView(R.id.ivAvatar);
        // default_avatar is the fallback resource when the cover does not load.
        ImageLoadUtils.loadUserHeadWithRes(item.getCover(), imageView, R.drawable.default_avatar);
        // An empty album name clears tvName, so a recycled cell does not keep the previous
        // album's name.
        if (!TextUtils.isEmpty(item.getAlbumName())) {
            helper.setText(R.id.tvName, item.getAlbumName());
        } else {
            helper.setText(R.id.tvName, "");
        }
        // rl_bg is shown on every bind, and nothing in this adapter hides it.
        helper.setVisible(R.id.rl_bg, true);
        // The count is rendered with String.valueOf, so a count of 0 shows as "0" and is not
        // hidden.
        helper.setText(R.id.tv_number, String.valueOf(item.getChildNum()));
    }
}
