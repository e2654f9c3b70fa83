/*
 * Lists an anchor's audio works as rows showing a cover and title, where tapping a row opens the
 * audio player for that work. convert delegates to bindItem for each row, and bindItem attaches
 * the click handler that calls playAudio.
 */
package com.dratavan.erban.room.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import screen.ScreenUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class RoomNoticeDetailAnchorProductionAdapter extends BaseRecyclerViewAdapter<MediaInfo> {
    public RoomNoticeDetailAnchorProductionAdapter() {
        super(R.layout.item_room_anchor_production);
    }

    private void bindItem(BaseViewHolder holder, MediaInfo item) {
        ImageView ivCover = holder.getView(R.id.iv_cover);
        // The 5.0 dp corner radius is turned into pixels for the current screen density before the
        // cover is loaded as a rounded rectangle.
        ImageLoadUtils.loadRectAvatar(item.getCover(),ivCover, ScreenUtils.dpToPx(getContext(), 5.0));
        holder.setText(R.id.tv_name, item.getTitle());
        // The listener captures this row's item, so a recycled holder gets a fresh listener on
        // every bind and never plays a stale entry.
        holder.itemView.setOnClickListener( v->playAudio(item, v));
    }

    private void playAudio(MediaInfo item, View v) {
        AudioPlayingActivity.startWithInfo(getContext(), item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaInfo item) {
        super.convert(helper, item);
        bindItem(helper, item);
    }
}
