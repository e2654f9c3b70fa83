/*
 * Binds a ranked list of MediaInfo rows and chooses each row's play/pause icon by whether
 * MusicPlayerManager reports that row's media as current. Tapping the row, or the cover of an item
 * that is not live, opens the audio player screen. Tapping the cover of a live item opens its room
 * instead. The icon either pauses the current media or starts this one, and it first asks the user
 * to leave a voice room if they are in one. Every play path records playingPosition, and EventBus
 * playback events later redraw that row. EventBus registration follows the RecyclerView's window
 * attachment, so the attach and detach overrides must run in pairs.
 */
package com.dratavan.erban.home.adapter;

import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.audio.MusicPlayerManager;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.event.ExitRoomEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.adapters.AbstractBaseAdapter;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dialog.DialogManager;

import app.media.TimeUtils;

import event.AudioPlayStateEvent;

/**
 * Ranked audio list. While its RecyclerView is attached to a window it listens for playback state
 * so the play/pause icons follow the player.
 */
public class HomeRecommendRankItemAdapter extends AbstractBaseAdapter<MediaInfo, BaseViewHolder> {

    /**
     * Row last passed to updatePlayingPosition, and the only row AudioPlayStateEvent redraws; it
     * is 0 until the first click sets it.
     */
    private int playingPosition;

    /**
     * Added in onAttachedToRecyclerView and removed in onDetachedFromRecyclerView, so the adapter
     * is an EventBus subscriber only while its list sits in a window.
     */
    private final View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            EventBus.getDefault().register(HomeRecommendRankItemAdapter.this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            EventBus.getDefault().unregister(HomeRecommendRankItemAdapter.this);
        }
    };

    /**
     * The three child ids share one click handler, and onChildClick tells them apart by view id.
     */
    public HomeRecommendRankItemAdapter() {
        super(R.layout.item_home_rank);
        addChildClickViewIds(R.id.item_home_rank, R.id.iv_cover, R.id.iv_play_pause);
        setOnItemChildClickListener(this::onChildClick);
    }


    /**
     * Redraws rows whose media is current at the time of the call, which is normally the row still
     * showing the pause icon from the previous play. The clicked row itself is redrawn later
     * through AudioPlayStateEvent, which uses the stored position.
     */
    private void updatePlayingPosition(int position) {
        playingPosition = position;
        for (int i = 0; i < getData().size(); i++) {
            if (MusicPlayerManager.getInstance().isCurrentMedia(getData().get(i).getMediaId())) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Sends the rank statistics event with a one-entry map holding the clicked row, e.g. position
     * 3 gives {"position": "3"}.
     */
    private void reportPlayEvent(int position) {
        Map<String, String> map = new ArrayMap<>(1);
        map.put("position", String.valueOf(position));
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_POPULARITY_RANK1, map);
    }

    /**
     * Reads the item at position from the adapter data, so position must be a current index into
     * that list.
     */
    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        MediaInfo mediaInfo = (MediaInfo) adapter.getData().get(position);

        int id = view.getId();
        if (id == R.id.item_home_rank) {
            updatePlayingPosition(position);
            AudioPlayingActivity.startWithInfo(getContext(), mediaInfo);
            reportPlayEvent(position);
        } else if (id == R.id.iv_cover) {
            // A live item opens its room by uid, and playingPosition and the statistics event are
            // left untouched.
            if (mediaInfo.isLive()) {
                AVRoomActivity.startRoom(getContext(), mediaInfo.getUid());
            } else {
                updatePlayingPosition(position);
                AudioPlayingActivity.startWithInfo(getContext(), mediaInfo);
                reportPlayEvent(position);
            }
        } else if (id == R.id.iv_play_pause) {
            /**是否在播放音频*/
            if (MusicPlayerManager.getInstance().isCurrentMedia(mediaInfo.getMediaId())) {
                // Tapping the icon of the current media pauses it; resuming goes through
                // playMediaAt on a later tap.
                MusicPlayerManager.getInstance().pause();
            } else {
                // Inside a voice room, playback waits for confirmation; only onOk is handled, so
                // cancelling leaves both the room and the player as they were.
                if (AvRoomDataManager.get().isInRoom()) {
                    String tips = getContext().getString(R.string.dialog_tips_exit_room);
                    if (AvRoomDataManager.get().isCoupleMatching()) {
                        tips = getContext().getString(R.string.math_room_exit_tips);
                    }
                    new DialogManager(getContext()).showOkCancelDialog(tips, new DialogManager.ConfirmListener() {
                        @Override
                        public void onOk() {
                            // Notifies any ExitRoomEvent subscriber, then asks the room model to
                            // exit with a null callback; playMediaAt runs as soon as that call
                            // returns.
                            if (EventBus.getDefault().hasSubscriberForEvent(ExitRoomEvent.class)) {
                                EventBus.getDefault().post(new ExitRoomEvent());
                            }
                            AbsNimLog.e("HomeRecommendRankItemAd", "playMedia -> exitRoom");
                            ChatRoomManager.getModel().exitRoom(null);
                            playMediaAt(position);
                        }
                    });
                } else {
                    playMediaAt(position);
                }
            }
        }
    }

    /**
     * The stored currentMedia is compared by object identity. The same object only resumes via
     * play(). Any other object, even one with an equal media id, becomes a new one-item play list
     * started at index 0, and only that path reports the statistics event.
     */
    private void playMediaAt(int position) {
        updatePlayingPosition(position);
        MediaInfo mediaInfo;
        mediaInfo = getData().get(position);
        /**判等对象是否已播放*/
        if (!(VoiceApplication.getInstance().currentMedia != null && VoiceApplication.getInstance().currentMedia == mediaInfo)) {
            ArrayList<MediaInfo> playMusics = new ArrayList<>();
            playMusics.add(mediaInfo);
            VoiceApplication.getInstance().setPlayList(playMusics, 0);
            reportPlayEvent(position);
        } else {
            MusicPlayerManager.getInstance().play();
        }
    }

    /**
     * Runs on the main thread. A state of 1 is ignored, and every other state redraws the row at
     * playingPosition so its icon is chosen again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AudioPlayStateEvent(AudioPlayStateEvent event) {
        if (event.getPlayState().getState() == 1) {
            return;
        }
        notifyItemChanged(playingPosition);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registered while the RecyclerView is attached to a window and unregistered when it leaves
        // the window or the adapter is detached. Attaching again without a detach would make
        // EventBus throw, because the adapter is already registered.
        recyclerView.addOnAttachStateChangeListener(attachStateListener);
        // The listener only reports later attach changes, so a RecyclerView that is already in a
        // window is registered here directly.
        if (recyclerView.isAttachedToWindow()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(attachStateListener);
        // When the list is no longer in a window, the listener's detach callback has already
        // unregistered the adapter, so unregistering again is skipped.
        if (recyclerView.isAttachedToWindow()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The icon is decided when the row is bound, so a row shows a new state only after one of the
     * notify calls above rebinds it.
     */
    @Override
    protected void convert(BaseViewHolder holder, MediaInfo mediaInfo) {
        ImageLoadUtils.loadImage(mediaInfo.getCover(), holder.getView(R.id.iv_cover));
        holder.setText(R.id.tv_play_count, String.valueOf(mediaInfo.getPlayCount()))
                .setText(R.id.tv_title, mediaInfo.getTitle())
                .setText(R.id.tv_nick, mediaInfo.getName())
                .setText(R.id.tv_time, TimeUtils.formatDurationMs(mediaInfo.getSeconds()))
                .setVisible(R.id.tv_playing, mediaInfo.isLive())
                .setImageResource(R.id.iv_play_pause, MusicPlayerManager.getInstance().isCurrentMedia(mediaInfo.getMediaId()) ? R.drawable.ic_home_rank_pause : R.drawable.ic_home_rank_play);
    }

}
