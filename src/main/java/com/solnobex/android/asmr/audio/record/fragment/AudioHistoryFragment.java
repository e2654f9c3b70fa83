/*
 * History variant of the record list. Its factory sets argument type 2, and once the shared header
 * is built it shows the clear-history text and wires the row callbacks. A clear tap opens an
 * OK/cancel dialog holding a ClearHistoryListener for this fragment. Clearing shows a progress
 * dialog and asks the presenter to delete with -1 for both id and position. Tapping a row plays it
 * only for VIP users, long press offers single-item deletion, and static wrappers expose the
 * private clear and play steps to other classes.
 */
package com.solnobex.android.asmr.audio.record.fragment;

import android.os.Bundle;
import android.view.View;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import listener.HistoryVipPlayListener;
import listener.ClearHistoryListener;

import ui.dialog.DialogButton;

public class AudioHistoryFragment extends AudioRecordListFragment {

    private void clearHistoryList() {
        getDialogManager().showProgressDialog(getContext());
        // Unlike deleteHistoryItem, this passes -1 for both the media id and the position rather
        // than one row's values.
        getMvpPresenter().deleteHistory(-1L, -1);
    }

    // Entry point for ClearHistoryListener to clear the history
    public static void clearHistoryFrom(AudioHistoryFragment audioHistoryFragment) {
        audioHistoryFragment.clearHistoryList();
    }

    private void onClearHistoryClick(View view) {
        // The statistic event is sent when the dialog opens, before the user confirms.
        getDialogManager().showOkCancelDialog(getString(R.string.tips_clear_history), new ClearHistoryListener(this));
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_TRACK_HISTORY_CLEAR, "点击历史页清除列表的总次数");
    }

    /**
     * 根据点击条目位置跳转播放界面
     *
     * @param pos 播放条目位置
     */
    private void playAudio(int pos) {
        AudioPlayingActivity.startPlayList(getActivity(), mediaList, pos);
    }

    private void onPlayClick(int pos) {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        // A null cached user counts as non-VIP; the event below is logged on every tap regardless.
        if (userInfo == null || !userInfo.isMeVip()) {
            // 不是会员, 提示
            showActiveVipDialog(new HistoryVipPlayListener(this, pos));
        } else {
            playAudio(pos);
        }
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_TRACK_DOWNLOAD_PLAY, "点击播放历史页任意音频的总次数");
    }

    private void deleteHistoryItem(MediaInfo mediaInfo, int pos) {
        getMvpPresenter().deleteHistory(mediaInfo.getMediaId(), pos);
    }

    private void showDeleteDialog(int pos, MediaInfo mediaInfo) {
        List<DialogButton> buttons = new ArrayList<>();
        // The lambda keeps this row's media id and position for the presenter call.
        buttons.add(new DialogButton(getString(R.string.delete), () -> deleteHistoryItem(mediaInfo, pos)));
        getDialogManager().showCommonPopupDialog(buttons, getString(R.string.cancel));
    }

    public static AudioHistoryFragment newHistoryInstance() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        AudioHistoryFragment fragment = new AudioHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onHeaderCreated() {
        super.onHeaderCreated();
        clearHistoryText.setVisibility(View.VISIBLE);
        clearHistoryText.setOnClickListener(view -> onClearHistoryClick(view));
        // As in the cache list, the adapter's remove listener is what starts playback.
        listAdapter.setOnItemRemoveListener(pos -> onPlayClick(pos));
        listAdapter.setOnItemLongClickListener((pos, mediaInfo) -> showDeleteDialog(pos, mediaInfo));
    }

    /**
     * Does the same as clearHistoryFrom.
     */
    public static void clearHistoryFromDialog(AudioHistoryFragment fragment) {
        fragment.clearHistoryList();
    }

    public static void playFromHistory(AudioHistoryFragment fragment, int position) {
        fragment.playAudio(position);
    }
}
