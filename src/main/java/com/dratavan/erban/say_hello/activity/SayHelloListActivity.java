/*
 * Lists the user's say-hello voice items in a two-column grid and lets the user add or delete
 * them. The presenter loads and deletes items and reports back through the SayHelloView callbacks,
 * which update the adapter and end the refresh. A placeholder item always sits last, and its add
 * view leads through a permission check, a text input dialog and then the recording dialog.
 * RecordSaveTipsEvent posts refresh the list on success or show a tip over the recording dialog.
 * The EventBus registration made in onCreate is undone in onDestroy.
 */
package com.dratavan.erban.say_hello.activity;

import player.AudioPlayerManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.avroom.widget.BaseInputDialog;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.say_hello.adapter.SayHelloAllListAdapter;
import com.dratavan.erban.say_hello.dialog.RecordSayHelloDialog;
import com.dratavan.erban.say_hello.presenter.SayHelloPresenter;
import com.dratavan.xchat_android_core.audio.AudioPlayAndRecordManager;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.say_hello.bean.SayHelloInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.RecordSaveTipsEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import sayhello.SayHelloView;

import org.greenrobot.eventbus.ThreadMode;

import permission.callback.PermissionCallback;

import app.media.PermissionUtils;

import sayhello.SayHelloConfirmListener;

@CreatePresenter(SayHelloPresenter.class)
public class SayHelloListActivity extends BaseMvpActivity<SayHelloView, SayHelloPresenter> implements SayHelloView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Two columns per grid row.
     */
    private final int spanCount = 2;

    private RecordSayHelloDialog recordDialog;
    private BaseInputDialog inputDialog;
    private AudioPlayAndRecordManager audioManager;
    private SayHelloAllListAdapter adapter;
    private LorsaFenInfo emptyItem;
    /**
     * Set from the last loaded result. While true, showInputDialog refuses to start a new entry.
     */
    private boolean isFull;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_say_hello_list);
        ButterKnife.bind(this);
        initTitleBar(getString(R.string.say_hello_list));
        initView();
        EventBus.getDefault().register(this);
    }

    /**
     * Static entry point that lets outside code close this screen's dialogs, which are otherwise
     * reachable only through a private method.
     */
    public static void onSaveTipsConfirmed(SayHelloListActivity activity) {
        activity.dismissRecordDialog();
    }

    private void onItemChildClicked(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // view_add belongs to the placeholder cell. It opens the input dialog only after audio
        // permission is granted.
        if (view.getId() == R.id.view_add) {
            checkPermission(new PermissionCallback() {
                @Override
                public void superPermission() {
                    showInputDialog();
                }}, R.string.ask_audio_storage, PermissionUtils.getAudioPermissions());
        } else {
            // Any other reported child click comes from img_del. If the item's voice is the one
            // playing, playback stops first so the player is not left on deleted audio. The row is
            // removed later, in onDeleteSuccess.
            LorsaFenInfo item = (LorsaFenInfo) adapter.getData().get(position);
            if (TextUtils.equals(item.getVoiceUrl(), AudioPlayerManager.getInstance().getPlayingUrl())) {
                AudioPlayerManager.getInstance().stop();
            }
            getMvpPresenter().deleteSayHello(item);
        }
    }

    /**
     * Used as the pull-to-refresh listener. The result comes back through onListLoaded or
     * onLoadError, both of which end the refresh.
     */
    private void reloadList(RefreshLayout layout) {
        getMvpPresenter().loadSayHelloList();
    }

    private void dismissRecordDialog() {
        // The dialog manager's dialog, such as the tip dialog from onRecordSaveTipsEvent, is
        // closed before the recording dialog.
        getDialogManager().dismissDialog();
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
    }

    private void showInputDialog() {
        // The limit comes from the row count of the last load, so it is only as current as that
        // load.
        if (isFull) {
            ToastUtils.show(getString(R.string.say_hello_num_is_maximum));
            return;
        }
        inputDialog = new BaseInputDialog(this, 7, null);
        inputDialog.setCancelable(true);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setInputCallback(new BaseInputDialog.InputCallback() {
            @Override
            public void onTopicChanged(String text) {
                // Empty text is ignored and the input dialog stays open. Non-empty text closes it
                // and hands the text to the recording dialog.
                if (TextUtils.isEmpty(text)) return;
                inputDialog.dismiss();
                showRecordDialog(text);
            }
        });
        inputDialog.show();
    }

    private void showRecordDialog(String content) {
        // Other playback is halted first so it does not overlap with recording.
        if (VoiceApplication.getInstance().isPlaying()) {
            VoiceApplication.getInstance().pausePlayback();
        }
        if (AudioPlayerManager.getInstance().isPlaying()) {
            AudioPlayerManager.getInstance().stop();
        }
        if (audioManager == null) {
            audioManager = AudioPlayAndRecordManager.getInstance();
        }
        // One recording dialog is reused across entries. init runs after show, so on the first
        // show the dialog's onCreate has already run, and each show gets the new text.
        if (recordDialog == null) {
            recordDialog = new RecordSayHelloDialog(this);
        }
        recordDialog.show();
        recordDialog.init(audioManager, content);
    }

    private void initView() {
        adapter = new SayHelloAllListAdapter();
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Only these two child views report clicks to onItemChildClicked.
        adapter.addChildClickViewIds(R.id.img_del, R.id.view_add);
        adapter.setOnItemChildClickListener(this::onItemChildClicked);
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this::reloadList);
        // The placeholder is added right away so the add cell shows before any data arrives.
        emptyItem = new LorsaFenInfo();
        emptyItem.setEmpty(true);
        adapter.addData(emptyItem);

        // When the caller sets "KEY_SHOW_DIALOG", the add flow starts as soon as the screen opens.
        if (getIntent().getBooleanExtra("KEY_SHOW_DIALOG", false)) {
            checkPermission(new PermissionCallback() {
                @Override
                public void superPermission() {
                    showInputDialog();
                }}, R.string.ask_audio_storage, PermissionUtils.getAudioPermissions());
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(text);
    }

    @Override
    public void onDeleteSuccess(LorsaFenInfo info) {
        ToastUtils.show(getString(R.string.toast_delete_success));
        if (adapter != null && info != null) {
            // The row is removed by object, so info must be the same instance the adapter holds.
            adapter.remove(info);
        }
    }

    @Override
    public void onLoadError(String errorStr) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        ToastUtils.show(errorStr);
    }

    @Override
    public void onListLoaded(SayHelloInfo result) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        if (adapter == null) return;
        // A null or empty result returns early and leaves the current rows, placeholder included,
        // as they are. An empty result therefore does not clear the list.
        if (result == null || CollectionUtils.isEmpty(result.getDatalist())) {
            return;
        }
        // For example, 30 rows sets isFull and 29 clears it.
        isFull = result.getRows() >= 30;
        adapter.setList(result.getDatalist());
        // The same placeholder instance is appended after setList replaces the data, so the add
        // cell stays last.
        adapter.addData(emptyItem);
    }

    @Override
    protected void onDestroy() {
        // Closes both dialogs, releases the recorder and the shared player, and stops receiving
        // events once the screen is gone.
        super.onDestroy();
        if (recordDialog != null) {
            recordDialog.dismiss();
            recordDialog = null;
        }
        if (inputDialog != null) {
            inputDialog.dismiss();
            inputDialog = null;
        }
        if (audioManager != null) {
            audioManager.release();
            audioManager = null;
        }
        AudioPlayerManager.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        // Any recording in progress is stopped and marked stopped before pausing, and the shared
        // player is paused after.
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.stopAll();
            recordDialog.onRecordStopped();
        }
        super.onPause();
        AudioPlayerManager.getInstance().pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordSaveTipsEvent(RecordSaveTipsEvent event) {
        // On success with a refresh layout present, the list reloads and no tip is shown. A
        // success without the layout falls through to the tip check.
        if (event.isSuccess()) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.autoRefresh();
                return;
            }
        }
        if (event.getTips() != null) {
            // The tip is shown only while the recording dialog is visible.
            if (recordDialog != null && recordDialog.isShowing()) {
                getDialogManager().showOkDialog(event.getTips(), getString(R.string.confirm), false, false, new SayHelloConfirmListener(this));
            }
        }
    }

}
