/*
 * Shows the cached-audio list and keeps each row's state in step with Aria download callbacks.
 * Those callbacks reach the handleDownload methods through
 * AudioCacheFragment$$DownloadListenerProxy. Each handler finds its row in the shared mediaList,
 * writes a state code and refreshes that row. The codes are 0 on start or resume, 1 on complete, 2
 * on fail, 3 on stop and 4 on wait, and onMediaActionClick moves rows between them. Aria
 * registration happens in onHeaderCreated and is undone in onDestroy. AudioDownloadEvent posts
 * replace whole entries on the main thread.
 */
package com.solnobex.android.asmr.audio.record.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.xchat_android_core.audio.event.AudioDownloadEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listener.CacheVipPlayListener;

import ui.dialog.DialogButton;

public class AudioCacheFragment extends AudioRecordListFragment {

    /**
     * The action button advances the row's state. State 0 calls setPlaybackPosition and becomes 3.
     * State 2, set on failure, calls seekTo and becomes 0. State 3, set on stop, has the presenter
     * reset its download state, then calls seekTo and becomes 0. Any other state, such as 1 after
     * completion or 4 while waiting, does nothing.
     */
    private void onMediaActionClick(int pos, MediaInfo mediaInfo) {
        switch (mediaInfo.getMediaState()) {
            case 0:
                VoiceApplication.getInstance().setPlaybackPosition(mediaInfo.getMediaId());
                mediaList.get(pos).setMediaState(3);
                refreshItem(pos);
                break;
            case 2:
                mediaList.get(pos).setMediaState(0);
                refreshItem(pos);
                VoiceApplication.getInstance().seekTo(mediaInfo.getMediaId());
                break;
            case 3:
                getMvpPresenter().resetDownloadState(mediaInfo);
                VoiceApplication instance = VoiceApplication.getInstance();
                instance.seekTo(mediaInfo.getMediaId());
                mediaList.get(pos).setMediaState(0);
                refreshItem(pos);
                break;
            default:
                break;
        }
    }

    /**
     * Playback happens only for VIP users. A missing cached login user counts as non-VIP and gets
     * the activation dialog, whose listener carries this fragment and pos. The statistic event is
     * logged on every tap, whether or not playback starts.
     */
    private void onPlayClick(int pos) {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo == null || !userInfo.isMeVip()) {
            // 不是会员, 提示
            showActiveVipDialog(new CacheVipPlayListener(this, pos));
        } else {
            playAudio(pos);
        }
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_TRACK_DOWNLOAD_PLAY, "点击播放缓存页任意音频的总次数");
    }

    /**
     * 根据点击条目位置跳转播放界面
     *
     * @param pos 播放条目位置
     */
    private void playAudio(int pos) {
        AudioPlayingActivity.startPlayList(getActivity(), mediaList, pos);
    }

    private void deleteMedia(MediaInfo info, int pos) {
        getMvpPresenter().deleteRecord(info.getMediaId(), pos);
    }

    /**
     * A single Delete button; the lambda captures info and pos, so the presenter gets the media id
     * and the position the row had when the dialog opened.
     */
    private void showDeleteDialog(int pos, MediaInfo info) {
        List<DialogButton> buttons = new ArrayList<>();
        buttons.add(new DialogButton(getString(R.string.delete), () -> deleteMedia(info, pos)));
        getDialogManager().showCommonPopupDialog(buttons, this.getString(R.string.cancel));
    }

    /**
     * Sets argument type 3, the value that sets this factory apart from the attention (0) and
     * history (2) factories.
     */
    public static AudioCacheFragment newCacheInstance() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        AudioCacheFragment fragment = new AudioCacheFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Mode 1 is set, the adapter's play listener goes to onMediaActionClick, its remove listener
     * starts the VIP-gated onPlayClick, and long press opens delete. Aria is registered last,
     * after listAdapter, which the handlers use, is configured.
     */
    @Override
    protected void onHeaderCreated() {
        super.onHeaderCreated();
        listAdapter.setMode(1);
        listAdapter.setOnItemPlayListener((pos, mediaInfo) -> onMediaActionClick(pos, mediaInfo));
        listAdapter.setOnItemRemoveListener(pos -> onPlayClick(pos));
        listAdapter.setOnItemLongClickListener((pos, mediaInfo) -> showDeleteDialog(pos, mediaInfo));
        Aria.download(this).register();
    }

    /**
     * Static wrapper that lets code outside this class run the private playAudio on a given
     * fragment.
     */
    public static void playCachedAudio(AudioCacheFragment fragment, int position) {
        fragment.playAudio(position);
    }

    void handleDownloadWait(com.arialyy.aria.core.task.DownloadTask task) {
        Pair<Integer, MediaInfo> pair;
        // Every handler finds its row this way. With no extend field, the entity id is turned into
        // a string and matched against each row's task id, so entity id 42 matches taskId "42".
        // Otherwise the extend field is matched against the row's media id as a string. With no
        // match the callback is dropped.
        if (task.getExtendField() == null) {
            pair = findByTaskId(String.valueOf(task.getEntity().getId()));
        } else {
            pair = findByMediaId(task.getExtendField());
        }
        if (pair == null) {
            return;
        }
        pair.second.setMediaState(4);
        refreshItem(pair.first);
    }

    public void handleDownloadRunning(com.arialyy.aria.core.task.DownloadTask task) {
        Pair<Integer, MediaInfo> pair;
        if (task.getExtendField() == null) {
            pair = findByTaskId(String.valueOf(task.getEntity().getId()));
        } else {
            pair = findByMediaId(task.getExtendField());
        }
        if (pair == null) {
            return;
        }

        // Live progress is copied into the row: speed text, current progress, file size, percent
        // and the converted size string.
        int percent = task.getPercent();
        String speed = task.getConvertSpeed();

        pair.second.setSpeed(speed);
        pair.second.setLoadLength(task.getCurrentProgress());
        pair.second.setMediaLength(task.getFileSize());
        pair.second.setPercent(percent);
        pair.second.setCurrentLength(task.getDownloadEntity().getConvertFileSize());
        // Uses notifyItemChanged directly rather than refreshItem. Adding the header count turns
        // the list index into an adapter position, so with one header index 2 becomes position 3.
        // The index is passed as payload, which allows a partial rebind.
        listAdapter.notifyItemChanged(listAdapter.getHeaderLayoutCount() + pair.first, pair.first);
    }

    @Nullable
    public Pair<Integer, MediaInfo> findByMediaId(String mediaId) {
        if (mediaList == null) {
            return null;
        }

        for (int i = 0; i < mediaList.size(); i++) {
            MediaInfo mediaInfo = mediaList.get(i);
            if (mediaInfo == null) continue;
            if (Objects.equals(String.valueOf(mediaInfo.getMediaId()), mediaId)) {
                return new Pair<>(i, mediaInfo);
            }
        }

        return null;
    }

    @Nullable
    public Pair<Integer, MediaInfo> findByTaskId(String taskId) {
        if (mediaList == null) {
            return null;
        }

        for (int i = 0; i < mediaList.size(); i++) {
            MediaInfo mediaInfo = mediaList.get(i);
            if (mediaInfo == null) continue;
            if (Objects.equals(mediaInfo.getTaskId(), taskId)) {
                return new Pair<>(i, mediaInfo);
            }
        }

        return null;
    }

    void handleDownloadCancel(com.arialyy.aria.core.task.DownloadTask task) {
        Pair<Integer, MediaInfo> pair;
        if (task.getExtendField() == null) {
            pair = findByTaskId(String.valueOf(task.getEntity().getId()));
        } else {
            pair = findByMediaId(task.getExtendField());
        }
        if (pair == null) {
            return;
        }

        // A cancelled task removes its row at the list index instead of changing its state.
        listAdapter.remove(pair.first);
    }

    void handleDownloadStop(com.arialyy.aria.core.task.DownloadTask task) {
        Pair<Integer, MediaInfo> pair;
        if (task.getExtendField() == null) {
            pair = findByTaskId(String.valueOf(task.getEntity().getId()));
        } else {
            pair = findByMediaId(task.getExtendField());
        }
        if (pair == null) {
            return;
        }
        pair.second.setMediaState(3);
        refreshItem(pair.first);
    }

    void handleDownloadPre(com.arialyy.aria.core.task.DownloadTask task) {
        // Only logs here; the row is first updated in handleDownloadStart.
        Log.d(TAG, task.getTaskName() + ", " + task.getState());
    }

    void handleDownloadStart(com.arialyy.aria.core.task.DownloadTask task) {
        Log.d(TAG, task.getTaskName() + ", " + task.getState());

        Pair<Integer, MediaInfo> pair;
        if (task.getExtendField() == null) {
            pair = findByTaskId(String.valueOf(task.getEntity().getId()));
        } else {
            pair = findByMediaId(task.getExtendField());
        }
        if (pair == null) {
            return;
        }
        pair.second.setMediaState(0);
        refreshItem(pair.first);
    }

    void handleDownloadResume(com.arialyy.aria.core.task.DownloadTask task) {
        Pair<Integer, MediaInfo> pair;
        if (task.getExtendField() == null) {
            pair = findByTaskId(String.valueOf(task.getEntity().getId()));
        } else {
            pair = findByMediaId(task.getExtendField());
        }
        if (pair == null) {
            return;
        }
        pair.second.setMediaState(0);
        refreshItem(pair.first);
    }

    void handleDownloadFail(com.arialyy.aria.core.task.DownloadTask task) {
        // Returns early on a null task or entity. Otherwise it marks the row 2, which the action
        // button turns back into 0 with a seekTo.
        if (task == null || task.getEntity() == null) {
            return;
        }
        Pair<Integer, MediaInfo> pair;
        if (task.getExtendField() == null) {
            pair = findByTaskId(String.valueOf(task.getEntity().getId()));
        } else {
            pair = findByMediaId(task.getExtendField());
        }
        if (pair == null) {
            return;
        }
        pair.second.setMediaState(2);
        refreshItem(pair.first);
    }

    void handleDownloadComplete(com.arialyy.aria.core.task.DownloadTask task) {
        Log.d(TAG, "complete");
        Pair<Integer, MediaInfo> pair;
        if (task.getExtendField() == null) {
            pair = findByTaskId(String.valueOf(task.getEntity().getId()));
        } else {
            pair = findByMediaId(task.getExtendField());
        }
        if (pair == null) {
            return;
        }

        // State 1 plus the task's local file path; onMediaActionClick takes no action on state 1.
        pair.second.setMediaState(1);
        pair.second.setLocalUrl(task.getFilePath());
        refreshItem(pair.first);
    }

    @Override
    public void initiate() {
        super.initiate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onHeaderCreated, so no proxy callback reaches this fragment
        // after it is destroyed.
        Aria.download(this).unRegister();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioDownloadEvent event) {
        MediaInfo mediaInfo = event.getMediaInfo();
        int size = mediaList.size();
        for (int i = 0; i < size; i++) {
            if (mediaList.get(i).getMediaId() == mediaInfo.getMediaId()) {
                mediaList.set(i, mediaInfo);
            }
        }
        listAdapter.notifyDataSetChanged();
        updateEmptyState();
    }
}
