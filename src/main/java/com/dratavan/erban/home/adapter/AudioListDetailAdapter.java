/*
 * Binds MediaInfo rows for an audio list that switches between a browse mode showing a more icon
 * and a selection mode showing a check mark that mirrors each item's isSelect flag. Each bind also
 * compares the item with the application-wide current media and playing flag to show a progress
 * bar and red title for the playing track. Separately, a play-state label shows for the one
 * position set through setPlayingPosition. The showMore flag, fixed at construction, hides the
 * more icon in every mode and removes the cover's left margin.
 */
package com.dratavan.erban.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import app.media.ImageLoader;
import app.media.TimeUtils;

public class AudioListDetailAdapter extends BaseRecyclerViewAdapter<MediaInfo> {
    private boolean selectionMode;
    /**
     * -1 matches no adapter position, so no row shows the play-state label until a position is
     * set.
     */
    private int playingPosition = -1;
    private boolean showMore = true;
    public AudioListDetailAdapter() {
        super(R.layout.item_audio_list_detail);
    }

    public AudioListDetailAdapter(boolean showMore) {
        this();
        this.showMore = showMore;
    }

    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        // Runs once per created holder, so the margin change lasts for the life of the recycled
        // view; when the more icon is shown, the layout's margin is kept.
        if (showMore) return;
        View picture = viewHolder.getView(R.id.head_img);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) picture.getLayoutParams();
        params.leftMargin = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaInfo item) {
        ImageView imgMore = helper.getView(R.id.img_more);
        ImageView imgChoice = helper.getView(R.id.img_choice);
        if (selectionMode) {
            imgMore.setVisibility(View.GONE);
            imgChoice.setVisibility(View.VISIBLE);
            imgChoice.setSelected(item.isSelect());
        } else {
            imgMore.setVisibility(View.VISIBLE);
            imgChoice.setVisibility(View.GONE);
        }
        // Applied after the mode branch, so an adapter built without the more icon never shows it,
        // even outside selection mode.
        if (!showMore) {
            imgMore.setVisibility(View.GONE);
        }

        TextView tv_play = helper.getView(R.id.tv_play);
        TextView tv_collection = helper.getView(R.id.tv_collection);
        ImageLoader.loadRoundedImage(VoiceApplication.getInstance(), item.getCover(),helper.getView(R.id.head_img) ,10);
        TextView titleTv=helper.getView(R.id.title_tv);
        TextView nameTv=helper.getView(R.id.name_tv);
        TextView videoDurationTv=helper.getView(R.id.video_duration_tv);
        helper.setVisible(R.id.tv_tip, item.isTodayUpdate());
        if (item.getSeconds() > 0) {
            videoDurationTv.setVisibility(View.VISIBLE);
            videoDurationTv.setText(TimeUtils.formatDurationMs(item.getSeconds()));
        } else {
            videoDurationTv.setVisibility(View.GONE);
        }
        titleTv.setText(item.getTitle() != null ? item.getTitle() : "");
        nameTv.setText(item.getName() != null ? item.getName() : "");
        tv_play.setText(String.valueOf(item.getPlayCount()));
        tv_collection.setText(String.valueOf(item.getCollectCount()));



        ProgressBar playing_progress = helper.getView(R.id.playing_progress);
        TextView tv_play_state=helper.getView(R.id.tv_play_state);
        // A row counts as playing only when its mediaId equals the current media's and the player
        // reports playing; a paused current track is drawn as idle.
        if (VoiceApplication.getInstance().currentMedia != null && VoiceApplication.getInstance().currentMedia.getMediaId() == item.getMediaId() && VoiceApplication.getInstance().isPlaying()) {//表示在播放中
            videoDurationTv.setVisibility(View.GONE);
            playing_progress.setVisibility(View.VISIBLE);
            titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FA4848));
        } else {
            playing_progress.setVisibility(View.GONE);
            // Restores the duration that a previous playing bind hid, but only where the earlier
            // check showed it.
            if (item.getSeconds() > 0) {
                videoDurationTv.setVisibility(View.VISIBLE);
            }
            titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1a1a1a_deffffff));
        }
        if (playingPosition == helper.getBindingAdapterPosition()) {
            tv_play_state.setVisibility(View.VISIBLE);
        } else {
            tv_play_state.setVisibility(View.GONE);
        }
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Full refresh, because every visible row must swap its more and choice icons.
        notifyDataSetChanged();
    }

    public void setPlayingPosition(int playingPosition) {
        // Nothing is notified here; the label moves only when rows are rebound, so callers refresh
        // the affected rows themselves.
        this.playingPosition = playingPosition;
    }
}
