/*
 * Shows the shared play queue held by the VoiceApplication singleton as a reorderable list, with a
 * header for the play mode and the item count. initiate registers with EventBus, fills the adapter
 * from the singleton's playList and wires the row click and drag callbacks; onDestroyView
 * unregisters, so events reach the fragment only between those two calls. Row taps change or
 * remove tracks through the singleton and then redraw the affected rows, and the end of a drag
 * writes the adapter's order back into the singleton. Play-mode changes arrive as events and
 * redraw the header, while the adjustment buttons switch the header and adapter between normal and
 * move mode.
 */
package com.bralavan.melrevik.audio.player.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.audio.MusicPlayerManager;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.melrevik.audio.player.adapter.AudioPlayListAdapter;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.AudioPlayStateEvent;
import event.PlayModeChangeEvent;

import org.greenrobot.eventbus.ThreadMode;

public class CurrentPlayListFragment extends BaseFragment implements OnItemDragListener {
    private AudioPlayListAdapter playListAdapter;
    @BindView(R.id.iv_playing_mode)
    ImageView mIvPlayMode;
    @BindView(R.id.tv_play_mode)
    TextView mTvPlayMode;
    @BindView(R.id.iv_playing_adjustment)
    ImageView playingAdjustmentView;
    @BindView(R.id.iv_finish_adjustment)
    TextView finishAdjustmentView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_cancel)
    TextView cancelButton;
    @BindView(R.id.tv_play_num)
    TextView tvPlayNum;
    /**
     * Play index from just before a row tap, kept so that both the old and the new playing rows
     * can be redrawn after playAt.
     */
    private int previousPosition = 0;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_current_play_list;
    }

    @Override
    public void initiate() {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // false keeps the header in step with the current mode without a toast; toasts are shown
        // only for changes reported by PlayModeChangeEvent.
        this.updatePlayMode(false);
        this.playListAdapter = new AudioPlayListAdapter();
        // Taps on these three child views go to handleItemChildClick, which picks its action by
        // view id.
        this.playListAdapter.addChildClickViewIds(R.id.iv_close, R.id.iv_move_holder, R.id.container);
        this.playListAdapter.getDraggableModule().setDragEnabled(true);
        // A drag can start either from a long press on the row or from the iv_move_holder handle.
        this.playListAdapter.getDraggableModule().setDragOnLongPressEnabled(true);
        this.playListAdapter.getDraggableModule().setToggleViewId(R.id.iv_move_holder);
        this.playListAdapter.getDraggableModule().setOnItemDragListener(this);
        this.playListAdapter.setList(VoiceApplication.getInstance().playList);
        this.recyclerView.setAdapter(this.playListAdapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        // Forwards only the end of a drag to this fragment's onItemDragEnd; the start and move
        // callbacks do nothing.
        this.playListAdapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                CurrentPlayListFragment.this.onItemDragEnd(viewHolder, pos);
            }
        });
        this.playListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            this.handleItemChildClick(adapter, view, position);
        });
        // Scrolls so that the playing row is in view when the list opens.
        this.recyclerView.scrollToPosition(VoiceApplication.getInstance().playIndex);
        // A null playList counts as zero items, so the header reads 0 instead of throwing.
        int showSize = VoiceApplication.getInstance().playList != null ? VoiceApplication.getInstance().playList.size() : 0;
        this.tvPlayNum.setText(this.getString(R.string.audio_number, showSize));
    }

    /**
     * Picks the action by the tapped child view's id; the drag handle id has no case here and so
     * does nothing on a plain tap.
     */
    private void handleItemChildClick(BaseQuickAdapter baseQuickAdapter, View adapterView, int position) {
        switch (adapterView.getId()) {
            case R.id.container:
                // Example: with row 2 playing, tapping row 5 stores 2 here, playAt(5) moves the
                // play index, and rows 2 and 5 are redrawn so the old highlight clears and the new
                // one shows.
                this.previousPosition = VoiceApplication.getInstance().playIndex;
                VoiceApplication.getInstance().playAt(position);
                this.playListAdapter.notifyItemChanged(this.previousPosition);
                this.playListAdapter.notifyItemChanged(VoiceApplication.getInstance().playIndex);
                break;
            case R.id.iv_close:
                int shouldPlayNext;
                // When isSingleTrack is true, closing stops the player and empties the whole queue
                // instead of removing a single row.
                if (VoiceApplication.getInstance().isSingleTrack()) {
                    MusicPlayerManager.getInstance().stop();
                    VoiceApplication.getInstance().clearPlayList();
                } else {
                    MediaInfo tempItem = (MediaInfo) this.playListAdapter.getData().get(position);
                    MediaInfo playItem = VoiceApplication.getInstance().currentMedia;
                    // Removing the item that is currently playing moves playback on first
                    if (tempItem != null && playItem != null && tempItem.getMediaId() == playItem.getMediaId()) {
                        // playNext runs before removeFromPlayList, so the player leaves this track
                        // before it disappears from the queue.
                        VoiceApplication.getInstance().playNext();
                    }

                    VoiceApplication.getInstance().removeFromPlayList(position);
                }

                // After either branch the adapter is refilled from the singleton, and
                // shouldPlayNext here holds the remaining item count shown in the header, with
                // null counted as 0.
                this.playListAdapter.setList(VoiceApplication.getInstance().playList);
                shouldPlayNext = VoiceApplication.getInstance().playList != null
                        ? VoiceApplication.getInstance().playList.size()
                        : 0;
                this.tvPlayNum.setText(this.getString(R.string.audio_number, shouldPlayNext));
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PLAYER_PLAYLIST_DELETE);
                // Redraws the row at the play index as it stands after the removal, so its
                // highlight matches playback.
                this.playListAdapter.notifyItemChanged(VoiceApplication.getInstance().playIndex);
        }

    }

    /**
     * Maps the singleton's play mode to the header icon and label: 0 is order, 1 is single and 2
     * is random; any other value leaves the header unchanged. When showToast is true, the same
     * label is also shown as a toast.
     */
    private void updatePlayMode(boolean showToast) {
        int playMode = VoiceApplication.getInstance().getPlayMode();
        switch(playMode) {
            case 0:
                this.mIvPlayMode.setImageResource(R.drawable.ic_playing_type_order);
                this.mTvPlayMode.setText(R.string.audio_player_loop_type_order);
                if (showToast) {
                    toast(R.string.audio_player_loop_type_order);
                }
                break;
            case 1:
                this.mIvPlayMode.setImageResource(R.drawable.ic_playing_type_single);
                this.mTvPlayMode.setText(R.string.audio_player_loop_type_single);
                if (showToast) {
                    toast(R.string.audio_player_loop_type_single);
                }
                break;
            case 2:
                this.mIvPlayMode.setImageResource(R.drawable.ic_playing_type_random);
                this.mTvPlayMode.setText(R.string.audio_player_loop_type_random);
                if (showToast) {
                    toast(R.string.audio_player_loop_type_random);
                }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onAudioPlayEvent(AudioPlayStateEvent event) {
        // Only a state value of 0 triggers a refresh; all rows and the count are redrawn because
        // the queue may have changed.
        if (event.getPlayState().getState() == 0) {
            if (this.playListAdapter != null) {
                this.playListAdapter.notifyDataSetChanged();
                int showSize = VoiceApplication.getInstance().playList != null ? VoiceApplication.getInstance().playList.size() : 0;
                this.tvPlayNum.setText(this.getString(R.string.audio_number, showSize));
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onLooperTypeChange(PlayModeChangeEvent event) {
        // The header is redrawn with a toast whenever a PlayModeChangeEvent arrives.
        this.updatePlayMode(true);
    }

    @OnClick({R.id.iv_playing_mode, R.id.tv_play_mode, R.id.iv_playing_adjustment, R.id.iv_finish_adjustment, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // The mode icon and the mode label both cycle the mode through MusicPlayerManager; the
        // header is not updated in this handler but when PlayModeChangeEvent arrives.
        switch(view.getId()) {
            case R.id.btn_cancel:
                this.getActivity().finish();
                break;
            case R.id.iv_finish_adjustment:
                // Exiting reverses enterAdjustmentMode and restores the label through
                // updatePlayMode(false), because entering replaced it with the adjust-order text.
                this.exitAdjustmentMode();
                this.playListAdapter.setNormalMode();
                break;
            case R.id.iv_playing_adjustment:
                // Hides the mode icon and the adjust button and shows the finish button, while the
                // adapter switches its rows to move mode.
                this.enterAdjustmentMode();
                this.playListAdapter.setMoveMode();
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PLAYER_PLAYLIST_ORDER);
                break;
            case R.id.iv_playing_mode:
            case R.id.tv_play_mode:
                MusicPlayerManager.getInstance().switchPlayMode();
        }

    }

    private void enterAdjustmentMode() {
        this.mIvPlayMode.setVisibility(View.GONE);
        this.mTvPlayMode.setText(R.string.audio_player_adjust_order);
        this.playingAdjustmentView.setVisibility(View.GONE);
        this.finishAdjustmentView.setVisibility(View.VISIBLE);
    }

    private void exitAdjustmentMode() {
        this.mIvPlayMode.setVisibility(View.VISIBLE);
        this.updatePlayMode(false);
        this.playingAdjustmentView.setVisibility(View.VISIBLE);
        this.finishAdjustmentView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views go away, so no event handler touches views that no longer
        // exist.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        // The adapter moved rows in its own copy of the list: the player's list takes the new
        // order, and the play index (and the floating bar's) follows the playing work, wherever
        // the dragged row landed.
        VoiceApplication app = VoiceApplication.getInstance();
        app.playList.clear();
        app.playList.addAll(this.playListAdapter.getData());
        // With no current media, the list is still reordered but both indices keep their old
        // values.
        if (app.currentMedia != null) {
            // indexOf finds the playing item by equals; for example, if the playing row was
            // dragged from 3 to 0, playIndex and currentIndex both become 0.
            app.setPlayIndex(app.playList.indexOf(app.currentMedia));
            app.currentIndex = app.playIndex;
        }
    }
}
