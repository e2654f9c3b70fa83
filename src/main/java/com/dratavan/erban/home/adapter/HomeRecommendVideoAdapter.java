/*
 * Binds MediaInfo video tiles with a cover (falling back to the default avatar), a title, a point
 * count and a duration. The title is shown only when it is non-empty. The tag label also depends
 * on showTag. Tapping a tile hands the item to playMediaWithDialog.
 */
package com.dratavan.erban.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import video.ext.VideoExtKt;

import java.util.List;

import app.media.TimeUtils;

public class HomeRecommendVideoAdapter extends BaseRecyclerViewAdapter<MediaInfo> {

    /**
     * False by default. setShowTag does not notify, so tiles already bound keep their tag
     * visibility until they are rebound.
     */
    private boolean showTag;

    public HomeRecommendVideoAdapter(@Nullable List<MediaInfo> data) {
        super(R.layout.item_home_recommend_video, data);
    }

    /**
     * Playback and any dialog are left to playMediaWithDialog, given this item and the adapter
     * context.
     */
    private void onVideoClick(MediaInfo info, View it) {
        VideoExtKt.playMediaWithDialog(info, getContext());
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaInfo item) {
        ImageLoadUtils.loadImageWithDefault(item.getCover(), helper.getView(R.id.iv_cover), R.drawable.default_avatar);
        TextView title = helper.getView(R.id.tv_title);
        if (!TextUtils.isEmpty(item.getTitle())) {
            title.setText(item.getTitle());
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        TextView tag = helper.getView(R.id.tv_tag);
        // The tag shows only when the flag is on and the item has a non-empty tag name.
        if (showTag && !TextUtils.isEmpty(item.getTagName())) {
            tag.setVisibility(View.VISIBLE);
            tag.setText(item.getTagName());
        } else {
            tag.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_point, item.getFormatPointCount())
                .setText(com.netease.nim.uikit.R.id.tv_duration, TimeUtils.formatDurationMs(item.getSeconds()));

        // The listener is set again on every bind, so a recycled view always plays the item it now
        // shows.
        helper.itemView.setOnClickListener(it -> onVideoClick(item, it));
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }
}
