/*
 * Shows the play history loaded by HistoryPlayListPresenter and lets a tap replace the shared play
 * queue with that history, starting at the tapped row. initiate sets up the adapter in edit mode
 * and asks the presenter to load, and showPlayHistory fills playList with the result. While the
 * fragment is registered, each AudioPlayEvent item is collected in addedList. When the page
 * becomes visible, the collected items that are not already in the history are put at its head.
 * Registration with EventBus happens in initiate and ends in onDestroyView.
 */
package com.bralavan.melrevik.audio.player.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.melrevik.audio.player.adapter.AudioPlayListAdapter;
import com.bralavan.melrevik.audio.player.presenter.HistoryPlayListPresenter;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import event.AudioPlayEvent;

import playlist.HistoryPlayListView;

import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(HistoryPlayListPresenter.class)
public class HistoryPlayListFragment extends BaseMvpFragment<HistoryPlayListView, HistoryPlayListPresenter> implements HistoryPlayListView {
    private AudioPlayListAdapter playListAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private List<MediaInfo> playList = new ArrayList<>();
    /**
     * Items played since the last merge into the history; duplicates are kept out by equals.
     */
    private List<MediaInfo> addedList = new ArrayList<>();

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_audio_history_play_dialog;
    }

    @Override
    public void initiate() {
        EventBus.getDefault().register(this);
        this.playListAdapter = new AudioPlayListAdapter();
        this.playListAdapter.setEditMode(true);
        this.recyclerView.setAdapter(this.playListAdapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.playListAdapter.setOnItemClickListener((adapter, view, position) -> {
            this.playClickedItem(adapter, view, position);
        });
        this.getMvpPresenter().loadPlayHistory();
    }

    private void playClickedItem(BaseQuickAdapter baseQuickAdapter, View adapterView, int position) {
        // The whole history becomes the shared queue, with the tapped position passed as the start
        // index; the rows are then redrawn.
        VoiceApplication.getInstance().setPlayList(this.playList, position);
        this.playListAdapter.notifyDataSetChanged();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onAddAudioPlayEvent(AudioPlayEvent event) {
        // Events are ignored while the shared queue is empty; contains compares items with equals,
        // not by media id.
        if (event != null && event.getMediaInfo() != null && !VoiceApplication.getInstance().isPlayListEmpty()) {
            if (this.addedList != null) {
                if (!this.addedList.contains(event.getMediaInfo())) {
                    this.addedList.add(event.getMediaInfo());
                }

            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick({R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.btn_cancel:
                this.getActivity().finish();
            default:
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Merging waits until the page is shown and runs only when something was collected.
        if (isVisibleToUser && !CollectionUtils.isEmpty(this.addedList) && this.playList != null) {
            int i;
            int j;
            if (this.playList.size() > 0) {
                // Drop newly played items that are already in the history
                for(i = 0; i < this.playList.size(); ++i) {
                    for(j = 0; j < this.addedList.size(); ++j) {
                        if (this.playList.get(i).getMediaId() == this.addedList.get(j).getMediaId()) {
                            this.addedList.remove(this.addedList.get(j));
                        }
                    }
                }

                // Put the remaining new items at the head of the history, keeping their order
                if (!CollectionUtils.isEmpty(this.addedList)) {
                    // Inserting from the last collected item backward at index 0 keeps the
                    // collected order: with collected [A, B] and history [X], inserting B and then
                    // A gives [A, B, X].
                    for(i = this.addedList.size() - 1; i >= 0; --i) {
                        this.playList.add(0, this.addedList.get(i));
                    }

                    this.playListAdapter.notifyDataSetChanged();
                }
            } else {
                // With an empty history, the collected items become the whole list and the adapter
                // is given it again.
                this.playList.addAll(this.addedList);
                this.playListAdapter.setList(this.playList);
            }

            // Cleared so that the same items are not merged again the next time the page is shown.
            this.addedList.clear();
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PLAYER_HISTORY_LIST, "切换历史播放列表总次数");
        }

    }

    @Override
    public void showPlayHistory(List<MediaInfo> list) {
        // A null or empty result leaves the list currently shown as it is.
        if (!CollectionUtils.isEmpty(list)) {
            this.playList.clear();
            this.playList.addAll(list);
            this.playListAdapter.setList(this.playList);
        }

    }
}
