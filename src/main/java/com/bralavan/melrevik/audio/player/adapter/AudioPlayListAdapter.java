/*
 * Binds play-list rows, each with a scrolling styled line of title and name plus the duration. The
 * row whose media id matches the application's current media is tinted in the app colour. An edit
 * flag and a normal/move state decide which of the close and drag-handle icons appears, and each
 * setter rebinds the whole list so a change shows at once.
 */
package com.bralavan.melrevik.audio.player.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.erban.ui.widget.MarqueeTextView;
import com.dratavan.erban.utils.SpanUtils;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.Objects;

import app.media.TimeUtils;

public class AudioPlayListAdapter extends BaseRecyclerViewAdapter<MediaInfo> {

    /**
     * While true, both the close icon and the drag handle are hidden, whatever listState holds.
     */
    private boolean editMode = false;
    private static final int STATE_NORMAL = 0;
    private static final int STATE_MOVE = 1;
    /**
     * STATE_NORMAL shows the close icon; STATE_MOVE shows the drag handle instead.
     */
    private int listState = STATE_NORMAL;

    public AudioPlayListAdapter() {
        super(R.layout.item_audio_play_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaInfo item) {
        MarqueeTextView marqueeTextView = (MarqueeTextView) helper.getView(R.id.tv_title_and_author);
        // Builds the title, then a " - " separator only when a name exists, then the name, with
        // each null replaced by an empty string; the branch below rebuilds this line with its
        // final colours.
        SpanUtils.with(marqueeTextView)
                .append(item.getTitle() == null ? "" : item.getTitle())
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.player_audio_item_title))
                .setBold()
                .append(TextUtils.isEmpty(item.getName()) ? "" : " - ")
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_b2b2b2_7affffff))
                .append(item.getName() == null ? "" : item.getName())
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_b2b2b2_7affffff))
                .create();
        marqueeTextView.setMarquee(true);

        TextView tvDuration = helper.getView(com.netease.nim.uikit.R.id.tv_duration);
        tvDuration.setText(TimeUtils.formatDurationHms(item.getSeconds()));
        // Objects.equals lets null media ids compare without throwing; no row is tinted while
        // there is no current media.
        if (VoiceApplication.getInstance().currentMedia != null && Objects.equals(item.getMediaId(), VoiceApplication.getInstance().currentMedia.getMediaId())) {
            // On the playing row the duration, title, separator and name all take the app colour.
            tvDuration.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.appColor));
            SpanUtils.with(marqueeTextView)
                    .append(item.getTitle() == null ? "" : item.getTitle())
                    .setForegroundColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.appColor))
                    .setBold()
                    .append(TextUtils.isEmpty(item.getName()) ? "" : " - ")
                    .setForegroundColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.appColor))
                    .append(item.getName() == null ? "" : item.getName())
                    .setForegroundColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.appColor))
                    .create();
        } else {
            // Other rows use the default title colour with a greyer separator and name.
            tvDuration.setTextColor(ContextCompat.getColor(getContext(), R.color.color_b2b2b2));
            SpanUtils.with(marqueeTextView)
                    .append(item.getTitle() == null ? "" : item.getTitle())
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.player_audio_item_title))
                    .setBold()
                    .append(TextUtils.isEmpty(item.getName()) ? "" : " - ")
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_b2b2b2_7affffff))
                    .append(item.getName() == null ? "" : item.getName())
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_b2b2b2_7affffff))
                    .create();
        }

        // In edit mode neither icon shows; outside it exactly one of the two shows, chosen by
        // listState.
        helper.setVisible(R.id.iv_close, !editMode&&listState==STATE_NORMAL);
        helper.setVisible(R.id.iv_move_holder, !editMode && listState == STATE_MOVE);
    }

    /**
     * Each setter redraws every row so that the icon visibility in convert takes effect
     * immediately.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setNormalMode() {
        listState = STATE_NORMAL;
        notifyDataSetChanged();
    }

    public void setMoveMode() {
        listState = STATE_MOVE;
        notifyDataSetChanged();
    }
}
