/*
 * Binds MediaInfo footprint entries, showing the cover and title, a tip only for items updated
 * today, and a duration label only when the item has a positive length.
 */
package com.dratavan.erban.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import app.media.TimeUtils;

public class FootprintAudioListAdapter extends BaseRecyclerViewAdapter<MediaInfo> {

    @Override
    protected void convert(BaseViewHolder helper, MediaInfo item) {
        if (item == null) {
            return;
        }
        RoundedImageView imageView = helper.getView(R.id.ivAvatar);
        TextView textView = helper.getView(R.id.tvName);
        TextView tvDuration = helper.getView(R.id.tvDuration);

        // tv_tip is toggled on every bind, so a recycled row whose item is not today's update
        // stops showing it.
        helper.setVisible(R.id.tv_tip, item.isTodayUpdate());
        ImageLoadUtils.loadUserHeadWithRes(item.getCover(), imageView, R.drawable.default_avatar);
        // Zero or negative values hide the duration view. The value from getSeconds() is passed to
        // TimeUtils.formatDurationMs as it is, with no scaling.
        if (item.getSeconds() > 0) {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration.setText(TimeUtils.formatDurationMs(item.getSeconds()));
        } else {
            tvDuration.setVisibility(View.GONE);
        }
        // A null title is shown as an empty string.
        textView.setText(item.getTitle() == null ? "" : item.getTitle());
    }

    protected FootprintAudioListAdapter() {
        super(0);
    }
}
