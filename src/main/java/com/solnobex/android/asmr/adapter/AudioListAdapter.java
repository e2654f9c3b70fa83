/*
 * Adapts MediaInfo rows for several audio lists, and the mode value switches how a row behaves. In
 * mode 0 a tap opens the player on the whole list. In mode 1 a tap is handed to the remove
 * listener, the more icon is hidden and a download status line with an action button is shown.
 * Full binds go through convert. Partial binds that carry payloads only refresh the download
 * status, so progress updates do not redraw cover, text and counts. Callers install listeners and
 * set the mode before rows are bound, because both are read at bind time.
 */
package com.solnobex.android.asmr.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.adapters.AbstractBaseAdapter;

import java.util.List;

import app.media.FileSizeFormatter;
import app.media.ImageLoader;
import app.media.TimeUtils;
import com.dratavan.xchat_android_library.utils.CountFormatter;

public class AudioListAdapter extends AbstractBaseAdapter<MediaInfo, AudioListAdapter.ViewHolder> {

    /**
     * Receives taps on the download action button; the same callback fires whether the button
     * reads start or pause, so the listener must decide from the item's state.
     */
    private OnItemPlayListener playListener;

    private OnItemRemoveListener removeListener;

    private OnItemLongClickListener longClickListener;

    /**
     * Defaults to 0; any value other than 0 or 1 leaves row taps doing nothing and keeps the
     * download status hidden.
     */
    private int mode;

    public AudioListAdapter(@Nullable List<MediaInfo> data) {
        super(R.layout.list_item_main_audio_play, data);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, which the base class routes to convert.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        int viewType = holder.getItemViewType();
        // header, footer and empty views are bound by the base adapter
        if (viewType == 268435729
                || viewType == 268436275
                || viewType == 268436821) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // Adapter positions include header rows, so the header count is subtracted to index the
        // data list; with one header, adapter position 3 maps to item 2.
        MediaInfo mediaInfo = getItem(position - getHeaderLayoutCount());
        bindDownloadState(holder, mediaInfo);
    }

    protected class ViewHolder extends BaseViewHolder {
        ImageView headImage;
        TextView titleText;
        TextView nameText;
        ConstraintLayout contentLayout;
        TextView durationText;
        TextView tipText;
        ImageView moreImage;
        TextView actionButton;
        TextView sizeText;

        public ViewHolder(View view) {
            super(view);

            // 初始化该 child 内的子控件
            headImage = view.findViewById(R.id.head_img);
            durationText = view.findViewById(R.id.video_duration_tv);
            titleText = view.findViewById(R.id.title_tv);
            nameText = view.findViewById(R.id.name_tv);
            contentLayout = view.findViewById(R.id.content_ll);
            tipText = view.findViewById(R.id.tv_tip);
            moreImage = view.findViewById(R.id.img_more);
            actionButton = view.findViewById(R.id.btn_action);
            sizeText = view.findViewById(R.id.audio_size_tv);
        }
    }

    @Override
    protected void convert(ViewHolder helper, MediaInfo item) {
        if (item == null) return;

        // The index is taken once per bind and captured by the listeners below, so they report the
        // item's index as it was at that bind.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        // 加载封面
        ImageLoader.loadRoundedImage(VoiceApplication.getInstance(), item.getCover(), helper.headImage, 10);

        helper.titleText.setText(item.getTitle() == null ? "" : item.getTitle());
        TextView playerImage = (TextView) helper.getView(R.id.tv_play);
        TextView collectionImage = (TextView) helper.getView(R.id.tv_collection);

        // Both counts are formatted by CountFormatter before being inserted into their string
        // resources.
        String playCount = CountFormatter.format(item.getPlayCount());
        playerImage.setText(getContext().getString(R.string.frequency, playCount));

        String frequency = CountFormatter.format(item.getCollectCount());
        collectionImage.setText(getContext().getString(R.string.audio_player_collection_num,frequency));
        helper.durationText.setText(TimeUtils.formatDurationMs(item.getSeconds()));
        helper.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read when the tap happens, not when the row was bound, so setMode
                // takes effect on existing rows at once.
                switch (mode) {
                    case 0:
                        if (getContext() instanceof Activity) {
                            // The player receives the full data list plus this row's index, so
                            // playback continues through the rest of the list; a non-Activity
                            // context opens nothing.
                            AudioPlayingActivity.startPlayList((Activity) getContext(), getData(), position);
                        }
                        if (mode == 1) {
                            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_TRACK_FAVORITE_PLAY,
                                    "点击播放收藏页任意音频的总次数");
                        } else if (mode == 2) {
                            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_TRACK_HISTORY_PLAY,
                                    "点击播放历史页任意音频的总次数");
                        }
                        // Every row is rebound after the player is started, not just the tapped
                        // one.
                        notifyDataSetChanged();
                        break;
                    case 1:
                        if (removeListener != null) {
                            // The remove listener gets only the index; removing the item from the
                            // data is left to the listener.
                            removeListener.onItemRemove(position);
                        }
                        break;
                }
            }
        });
        // The long-press handler is attached only if a listener was set before this row was bound;
        // rows bound earlier get none until they are rebound.
        if (longClickListener!=null){
            helper.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(position,item);
                    }
                    // Returning true consumes the long press, so lifting the finger delivers no
                    // normal click as well.
                    return true;
                }
            });
        }

        helper.nameText.setText(item.getName());
        helper.tipText.setVisibility(item.isTodayUpdate() ? View.VISIBLE : View.GONE);

        // The more icon is hidden only in mode 1.
        helper.moreImage.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);

        // The download status is bound last, after the shared row content, and it is also the only
        // part touched by a payload rebind.
        bindDownloadState(helper, item);
    }

    private void bindDownloadState(ViewHolder helper, MediaInfo item) {
        // Outside mode 1 the size text and action button keep whatever visibility the layout or an
        // earlier bind gave them.
        if (mode != 1) return;
        // This index uses the layout position, unlike convert, and is captured by the button's
        // click handler.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.sizeText.setVisibility(View.VISIBLE);
        helper.actionButton.setOnClickListener(view -> onActionClick(position, item, view));
        // State 1 shows only the total size and hides the button. State 2 shows a fixed text with
        // a start label. State 3 shows loaded over total with start. State 4 shows a fixed text
        // without a button.
        if (item.getMediaState() == 1) {
            helper.sizeText.setText(getContext().getString(R.string.text_audio_size, FileSizeFormatter.format(item.getMediaLength())));
            setActionButtonVisible(helper, false);
        } else if (item.getMediaState() == 2) {
            helper.sizeText.setText(R.string.text_download_failed);
            setActionButtonVisible(helper, true);
            helper.actionButton.setText(R.string.text_start);
        } else if (item.getMediaState() == 3) {
            helper.sizeText.setText(getContext().getString(R.string.text_audio_downloading_size,
                    FileSizeFormatter.format(item.getLoadLength()), FileSizeFormatter.format(item.getMediaLength())));
            setActionButtonVisible(helper, true);
            helper.actionButton.setText(R.string.text_start);
        } else if (item.getMediaState() == 4) {
            helper.sizeText.setText(R.string.text_download_waiting);
            setActionButtonVisible(helper, false);
        } else {
            // Any other state value shows loaded over total with a pause label; for example 1.2 MB
            // of 3 MB fills both sizes into the text_audio_downloading_size string.
            helper.sizeText.setText(getContext().getString(R.string.text_audio_downloading_size,
                    FileSizeFormatter.format(item.getLoadLength()), FileSizeFormatter.format(item.getMediaLength())));
            setActionButtonVisible(helper, true);
            helper.actionButton.setText(R.string.text_pause);
        }
    }

    private void setActionButtonVisible(ViewHolder helper, boolean visible) {
        helper.actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onActionClick(int position, MediaInfo item, View view) {
        // The view argument is not used; the click is forwarded only with position and item.
        notifyPlay(position, item);
    }

    private void notifyPlay(int position, MediaInfo item) {
        if (playListener != null) {
            playListener.onItemPlay(position, item);
        }
    }

    public void setOnItemPlayListener(OnItemPlayListener playListener) {
        this.playListener = playListener;
    }

    public void setOnItemRemoveListener(OnItemRemoveListener removeListener) {
        this.removeListener = removeListener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }

    public interface OnItemPlayListener {

        void onItemPlay(int position, MediaInfo item);
    }

    public interface OnItemRemoveListener {

        void onItemRemove(int position);
    }
    public interface OnItemLongClickListener {

        void onItemLongClick(int position, MediaInfo item);
    }
}
