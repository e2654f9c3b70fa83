/*
 * Binds HomeAlbumInfo items into item_home_recommend_video cells, showing only the cover and the
 * album name as title. The list passed to the constructor is the initial data.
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

public class HomeAlbumVideoAdapter extends BaseRecyclerViewAdapter<HomeAlbumInfo> {

    public HomeAlbumVideoAdapter(@Nullable List<HomeAlbumInfo> data) {
        super(R.layout.item_home_recommend_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAlbumInfo item) {
        RoundedImageView imageView = helper.getView(R.id.ivAvatar);
        // The cover is loaded through loadUserHeadWithRes, with default_avatar as the fallback.
        ImageLoadUtils.loadUserHeadWithRes(item.getCover(), imageView, R.drawable.default_avatar);
        // An empty album name clears tvTitle, so a recycled cell does not keep the previous title.
        if (!TextUtils.isEmpty(item.getAlbumName())) {
            helper.setText(R.id.tvTitle, item.getAlbumName());
        } else {
            helper.setText(R.id.tvTitle, "");
        }

    }
}
