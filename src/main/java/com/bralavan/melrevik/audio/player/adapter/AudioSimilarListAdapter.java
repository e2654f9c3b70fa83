/*
 * Binds similar-audio rows with play count, title, duration and cover image; a missing title shows
 * as empty text and the default avatar drawable is passed as the image default.
 */
package com.bralavan.melrevik.audio.player.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;
import com.dratavan.xchat_android_library.utils.CountFormatter;

import app.media.TimeUtils;

public class AudioSimilarListAdapter extends BaseRecyclerViewAdapter<MediaInfo> {

    public AudioSimilarListAdapter() {
        super(R.layout.item_audio_brief_similar);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaInfo item) {
        // A null item leaves the recycled row's views as they were.
        if (item == null) return;
        // The duration label is hidden when seconds is zero or negative.
        helper.setText(R.id.tv_number, CountFormatter.format(item.getPlayCount()))
                .setText(R.id.tvName, item.getTitle() == null ? "" : item.getTitle())
                .setText(R.id.tvDuration, TimeUtils.formatDurationMs(item.getSeconds()))
                .setGone(R.id.tvDuration, item.getSeconds() <= 0);
        RoundedImageView imageView = helper.getView(R.id.ivAvatar);
        ImageLoadUtils.loadImageWithDefault(item.getCover(), imageView, R.drawable.default_avatar);
    }

}
