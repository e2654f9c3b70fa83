/*
 * Shows the user's local song library in a pull-to-refresh list, with a player bar for play/pause,
 * volume and the current song's name. The presenter loads pages and counts; its callbacks fill the
 * adapter, toggle the empty view and update the song count. After every list change the adapter's
 * data is pushed to PlayerModel. EventBus player events keep currentMusic, the play/pause icon,
 * the row highlight and playState current, and they send play statistics through the presenter.
 * Registration happens in onCreate and is undone in onDestroy.
 */
package com.dratavan.tutu.music.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.tutu.music.activity.AddLocalMusicListActivity;
import com.dratavan.tutu.music.activity.MusicListActivity;
import com.dratavan.tutu.music.adapter.LocalMusicListAdapter;
import com.dratavan.tutu.music.presenter.LocalMusicListPresenter;
import com.dratavan.tutu.music.widget.VoiceSeekDialog;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;
import com.dratavan.xchat_android_core.music.event.CurrentMusicUpdateEvent;
import com.dratavan.xchat_android_core.music.event.MusicPauseEvent;
import com.dratavan.xchat_android_core.music.event.MusicPlayingEvent;
import com.dratavan.xchat_android_core.music.event.MusicStopEvent;
import com.dratavan.xchat_android_core.music.model.IPlayerModel;
import com.dratavan.xchat_android_core.music.model.PlayerModel;
import com.dratavan.xchat_android_core.music.view.ILocalMusicListView;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.Logger;

import app.media.PermissionUtils;

@CreatePresenter(LocalMusicListPresenter.class)
public class LocalMusicListFragment extends BaseMvpFragment<ILocalMusicListView, LocalMusicListPresenter> implements ILocalMusicListView, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    @BindView(R.id.music_play_pause_btn)
    ImageView musicPlayPauseBtn;
    @BindView(R.id.song_name)
    TextView songName;
    @BindView(R.id.music_play_pause_layout)
    View musicPlayPauseLayout;
    @BindView(R.id.music_adjust_voice_layout)
    View musicAdjustVoiceLayout;
    @BindView(R.id.tv_empty_option)
    TextView addLocalMusicView;
    @BindView(R.id.tv_share_music_option)
    TextView addShareMusicView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.in_empty_bg)
    View emptyView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_content)
    View contentView;
    @BindView(R.id.tv_song_num)
    TextView tvSongNum;
    @BindView(R.id.view_tip)
    View view_tip;

    /**
     * Mirrors PlayerModel's current song and is refreshed on each player event. onItemClick
     * compares it by reference to skip replaying the song already loaded.
     */
    private LocalMusicBean currentMusic;

    private LocalMusicListAdapter adapter;

    /**
     * Set to "0" on a playing event and "1" on pause or stop, before any statistics call, because
     * reportPlayStatistics reads it.
     */
    private String playState="";

    /**
     * A value of -1 means no count has arrived yet, and it is displayed as 0. onDeleteSuccess and
     * onMusicAdded adjust it by one instead of reloading it.
     */
    private int songCount = -1;

    public static LocalMusicListFragment newInstance() {
        return new LocalMusicListFragment();
    }

    private void logProgress(int position, int max) {
        Logger.log("currentPosition:" + position + " duration:" + max);
    }

    /**
     * Shows exactly one of the list content and the empty placeholder.
     */
    private void showEmptyState(boolean show) {
        contentView.setVisibility(show ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_music_list;
    }

    @Override
    public void onFindViews() {
        // Reads the application-wide flag once, when the views are found.
        view_tip.setVisibility(VoiceApplication.getInstance().isTipHidden() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initiate() {
        adapter = new LocalMusicListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.notifyDataSetChanged();

        adapter.setOnItemActionListener(new LocalMusicListAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(LocalMusicBean bean, int position) {
                // A tap on the song that is already current is ignored, even while it is paused.
                if (currentMusic == bean) {
                    return;
                }
                getMvpPresenter().playMusic(bean, position);
            }

            @Override
            public void onDeleteClick(LocalMusicBean bean, int position) {
                getMvpPresenter().deleteLocalMusic(bean, position);
                // Shown after the delete request; onDeleteSuccess and onDeleteFail both dismiss
                // it.
                getDialogManager().showProgressDialog(getContext());
            }
        });

        // Seeds the highlight and the player bar from whatever PlayerModel is already holding when
        // the screen opens.
        currentMusic = PlayerModel.get().getCurrent();
        adapter.setSelectedMusic(currentMusic);
        updatePlayerControls();
        // STATE_PLAY is the one onClick pauses on, so progress is refreshed only while a song is in
        // that state.
        if (PlayerModel.get().getState() == IPlayerModel.STATE_PLAY) {
            refreshProgress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the fragment resumes, which also covers returning from other
        // screens.
        getMvpPresenter().refresh();
    }

    @Override
    public void onSetListener() {
        musicPlayPauseLayout.setOnClickListener(this);
        musicAdjustVoiceLayout.setOnClickListener(this);
        addLocalMusicView.setOnClickListener(this);
        addShareMusicView.setOnClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With no network the spinner is stopped at once and no request is made.
                if (!NetworkUtil.isNetAvailable(getContext())) {
                    LocalMusicListFragment.this.refreshLayout.finishRefresh();
                    return;
                }
                getMvpPresenter().refresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetAvailable(getContext())) {
                    LocalMusicListFragment.this.refreshLayout.finishLoadMore();
                    return;
                }

                // Load-more is refused while the list is empty, since there is no first page to
                // extend.
                if (CollectionUtils.isEmpty(adapter.getData())) {
                    LocalMusicListFragment.this.refreshLayout.finishLoadMore();
                    return;
                }

                getMvpPresenter().loadLocalMusics();
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar controls volume, not the song's position.
        PlayerModel.get().seekVolume(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Only logs a 0-of-100 progress when showProgress is true; otherwise it does nothing.
     */
    private void resetProgress(boolean showProgress) {
        if (showProgress) {
            logProgress(0, 100);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.music_play_pause_layout:
                int state = PlayerModel.get().getState();
                // STATE_PLAY pauses, STATE_PAUSE resumes the current song through play(null), and any
                // other state starts the next song.
                if (state == IPlayerModel.STATE_PLAY) {
                    PlayerModel.get().pause();
                    resetProgress(false);
                } else if (state == IPlayerModel.STATE_PAUSE) {
                    // Passing null resumes the current paused song instead of choosing a new one.
                    handlePlayResult(PlayerModel.get().play(null));
                } else {
                    handlePlayResult(PlayerModel.get().playNext());
                }
                break;
            case R.id.music_adjust_voice_layout:
                new VoiceSeekDialog(getContext()).show();
                break;
            case R.id.tv_empty_option:
                // Opens the add screen only after the storage permissions are granted.
                checkPermission(PermissionUtils.getStoragePermissions()).subscribe(this::openAddLocalMusic);
                break;
            case R.id.tv_share_music_option:
                // Switches the host activity to its second page, and does nothing under any other
                // host.
                if (getActivity() instanceof MusicListActivity) {
                    ((MusicListActivity) getActivity()).selectPage(1);
                }
                break;
        }
    }

    private void refreshProgress() {
        resetProgress(false);
    }

    private void handlePlayResult(int result) {
        // Zero or positive means success. -3 shows the "no song" message, and any other negative
        // value shows the generic play-failure message.
        if (result >= 0) {
            refreshProgress();
        } else {
            toast(getString(result == -3 ?
                    R.string.text_music_status_no_song : R.string.text_music_status_play_failed));
        }
    }

    /**
     * 打开添加本地音乐列表页面
     */
    private void openAddLocalMusic(Boolean granted) throws Throwable {
        if (!Boolean.TRUE.equals(granted)) {
            return;
        }
        // Request code 0x100 is the one onActivityResult checks.
        AddLocalMusicListActivity.launch(LocalMusicListFragment.this, 0x100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK means songs were added, so the list reloads. Result 0x1 instead switches the
        // host to its second page.
        if (requestCode == 0x100 && resultCode == Activity.RESULT_OK) {
            getMvpPresenter().refresh();
        } else if (requestCode == 0x100 && resultCode == 0x1) {
            if (getActivity() instanceof MusicListActivity) {
                ((MusicListActivity) getActivity()).selectPage(1);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep arriving while the view is
        // torn down and rebuilt.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated layout, and must run before any of those
        // fields are used.
        ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentMusicUpdate(CurrentMusicUpdateEvent musicUpdateEvent) {
        currentMusic = PlayerModel.get().getCurrent();
    }

    @Override
    public void onDeleteFail(String msg) {
        dismissLoadingDialog();
        toast(AppContextHolder.getContext().getString(R.string.text_music_remove_failed) + msg);
    }

    @Override
    public void onDeleteSuccess(LocalMusicBean bean, int position) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.ROOM_MY_LIBRARY_DELETE, "我的曲库-删除");
        // Guards against a stale position. For example, position 3 with only 3 rows yields null
        // and nothing is removed.
        LocalMusicBean localMusicBean = position < adapter.getData().size() ? adapter.getData().get(position) : null;
        // Removes the row only if it still holds the deleted song's id, so a list that changed
        // meanwhile is left intact.
        if (localMusicBean != null && localMusicBean.getId() == bean.getId()) {
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();

            songCount--;
            updateSongCountText();
            // Keeps the player's queue in step with the shortened list.
            syncPlayerList();
            MusicListActivity activity = (MusicListActivity) getActivity();
            if (activity == null) {
                return;
            }
            activity.updateShareFragment(bean);
        }
        // Switches to the empty placeholder once the last song is gone.
        if (adapter.getData().isEmpty()) {
            showEmptyState(true);
        }
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetCountFail(String msg) {

    }

    /**
     * 获取本地音乐总数
     */
    @Override
    public void onGetCountSuccess(int count) {
        this.songCount = count;
        updateSongCountText();
    }

    @Override
    public void onGetListFail(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (getDialogManager().isDialogShowing()) {
            getDialogManager().dismissDialog();
        }
        toast(msg);
    }

    @Override
    public void onGetListSuccess(List<LocalMusicBean> list, int page) {
        // Page 1 replaces the list and any later page is appended. An empty page 1 shows the
        // placeholder, while an empty later page just ends the load-more.
        if (!CollectionUtils.isEmpty(list)) {
            hideStatus();
            if (page == 1) {
                showEmptyState(false);
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else {
            if (page == 1) {
                refreshLayout.finishRefresh();
                showEmptyState(true);
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        // Pushed to the player after every successful load, even when the page was empty.
        syncPlayerList();
    }

    /**
     * 更新底部音乐播放状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPause(MusicPauseEvent event) {
        currentMusic = PlayerModel.get().getCurrent();
        playState="1";
        // Statistics are sent only for songs whose local URI does not start with "content". A
        // pause reports the current mixing position with opt "0".
        if(currentMusic.getLocalUri() != null && !currentMusic.getLocalUri().startsWith("content")){
            reportPlayStatistics(currentMusic.getSongId(),String.valueOf(PlayerModel.get().getAudioMixingCurrentPosition()),"0");
        }
        resetProgress(false);
        updatePlayerControls();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPlaying(MusicPlayingEvent event) {
        currentMusic = PlayerModel.get().getCurrent();
        playState="0";
        if(currentMusic.getLocalUri() != null && !currentMusic.getLocalUri().startsWith("content")){
            // opt is "1" only when the player is in STATE_PLAY.
            reportPlayStatistics(currentMusic.getSongId(), "", PlayerModel.get().getState() == IPlayerModel.STATE_PLAY?"1":"0");
        }
        // A result of 0 counts as success, so this only refreshes progress.
        handlePlayResult(0);
        updatePlayerControls();
        adapter.setSelectedMusic(currentMusic);
        // Redraws every row so the highlight moves to the new current song.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicStop(MusicStopEvent event) {
        playState="1";
        // The stop report uses the song that was current before this event and is skipped when
        // there was none or its URI is null.
        if(currentMusic != null && currentMusic.getLocalUri() != null) {
            reportPlayStatistics(currentMusic.getSongId(), "", "0");
        }
        // Cleared before updatePlayerControls runs, so the bar falls back to the "no song" text.
        currentMusic = null;
        resetProgress(true);
        updatePlayerControls();
    }

    private void updatePlayerControls() {
        if (currentMusic != null) {
            songName.setText(currentMusic.getSongName());
            int state = PlayerModel.get().getState();
            // STATE_PLAY shows ic_music_list_play and every other state shows ic_music_list_pause.
            musicPlayPauseBtn.setImageResource(state == IPlayerModel.STATE_PLAY ? R.mipmap
                    .ic_music_list_play : R.mipmap.ic_music_list_pause);
        } else {
            songName.setText(R.string.text_music_no_song_to_play);
            musicPlayPauseBtn.setImageResource(R.mipmap.ic_music_list_pause);
        }
    }

    /**
     * 添加本地音乐成功回调
     */
    public void onMusicAdded(LocalMusicBean addMusic) {
        // Starts the refresh listener, which reloads the list if the network is up.
        refreshLayout.autoRefresh();
        songCount++;
        updateSongCountText();
    }

    private void updateSongCountText() {
        // Formats the count into the song-count string, showing 0 while the count is still
        // unknown.
        tvSongNum.setText(getString(R.string.text_music_songs_count, songCount == -1 ? 0 : songCount));
    }

    private void dismissLoadingDialog() {
        if (getDialogManager().isDialogShowing()) {
            getDialogManager().dismissDialog();
        }
    }

    /**
     * Adds the current playState as the first argument, so callers must set playState beforehand.
     */
    public void reportPlayStatistics(String songId, String progress,String opt){
        getMvpPresenter().recordMusic(playState,songId,progress,opt);
    }

    private void syncPlayerList() {
        // Hands the adapter's live list to the player, so the next and previous actions follow
        // what is shown.
        PlayerModel.get().setLocalMusicBeanList(adapter.getData());
    }
}
