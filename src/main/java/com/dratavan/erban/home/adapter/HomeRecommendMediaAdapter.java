/*
 * Binds recommended media items to a card with a cover, a title, an optional duration, a play
 * count and at most one of two labels.
 */
package com.dratavan.erban.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.List;

import app.media.TimeUtils;

public class HomeRecommendMediaAdapter extends BaseRecyclerViewAdapter<MediaInfo> {
    public HomeRecommendMediaAdapter(@Nullable List<MediaInfo> data) {
        super(R.layout.item_home_recommend_media, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaInfo item) {
        if (item == null) return;
        RoundedImageView riv = helper.getView(R.id.ivAvatar);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvDuration = helper.getView(R.id.tvDuration);
        TextView mTvTip = helper.getView(R.id.tv_tip);
        TextView mTvTag = helper.getView(R.id.tv_tag);
        // The today-update tip wins over the tag label. A tag name shows only when the item is not
        // updated today, and with neither, both labels are hidden.
        if (item.isTodayUpdate()) {
            mTvTag.setVisibility(View.GONE);
            mTvTip.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.getTagName())) {
            mTvTip.setVisibility(View.GONE);
            mTvTag.setVisibility(View.VISIBLE);
            mTvTag.setText(item.getTagName());
        } else {
            mTvTag.setVisibility(View.GONE);
            mTvTip.setVisibility(View.GONE);
        }
        ImageLoadUtils.loadImageWithDefault(item.getCover(), riv, R.drawable.default_avatar);
        // Zero or negative seconds hide the duration text instead of showing a zero time; positive
        // values are formatted by TimeUtils.
        if (item.getSeconds() > 0) {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration.setText(TimeUtils.formatDurationMs(item.getSeconds()));
        } else {
            tvDuration.setVisibility(View.GONE);
        }
        // A null title becomes an empty string, so a recycled card doesn't keep an earlier title.
        tvName.setText(item.getTitle() != null ? item.getTitle() : "");

        // The play count is made visible on every bind, whatever the layout's initial visibility.
        helper.setVisible(R.id.tv_play_count, true);
        helper.setText(R.id.tv_play_count, item.getFormatPlayCount());
    }
}
