/*
 * Screen that creates an album from a typed name and an open switch, and can also add works passed
 * in the opusIds extra. Save shows a progress dialog and asks the presenter to add the album, and
 * the result comes back through onAlbumAdded or onAddAlbumFailed. When opusIds is non-empty,
 * onAlbumAdded starts a second request, and onAudioListAdded or onAddAudioListFailed then closes
 * the dialog. onCreate inflates the view binding before initView, which reads the intent extras
 * and wires the listeners.
 */
package com.solnobex.android.asmr.audio.record.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.audio.record.presenter.CreateAudioListPresenter;
import com.solnobex.android.asmr.databinding.ActivityListCreateBinding;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.sp.SpUtilExt;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import event.AlbumEditEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.callback.HomeAlbumActions;

@CreatePresenter(CreateAudioListPresenter.class)
public class CreateAlbumActivity extends BaseMvpActivity<HomeAlbumActions, CreateAudioListPresenter>
        implements HomeAlbumActions, View.OnClickListener {

    private ActivityListCreateBinding binding;
    /**
     * Starts true to match setOn(true) in initView. It is sent to addAlbum and chooses between the
     * on and off statistics events.
     */
    private boolean albumOpen = true;
    /**
     * Passed as it stands to addAudioListToLike. A null or empty value means only the album is
     * created.
     */
    private String opusIds;
    private int type;
    private String albumName = "";

    private void setAlbumOpen(boolean b) {
        this.albumOpen = b;
    }

    private void initView() {
        opusIds = getIntent().getStringExtra("opusIds");
        // Defaults to 2 when the extra is missing. Only 1 changes the title, and the value is
        // passed unchanged to addAlbum.
        type = getIntent().getIntExtra("type", 2);
        binding.saveButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.openSwitch.setOn(true);
        // Switch changes only update albumOpen, and nothing is sent until save.
        binding.openSwitch.setOnSwitchStateChangeListener(this::setAlbumOpen);
        if (type == 1) {
            binding.titleText.setText(getString(R.string.create_video_album));
        }
    }

    @Override
    public void onAddAlbumFailed(String error) {
        this.getDialogManager().dismissDialog();
        ToastUtils.show(error);
    }

    @Override
    public void onAddAudioListFailed(String error) {
        this.getDialogManager().dismissDialog();
        ToastUtils.show(error);
    }

    /**
     * Closes the progress dialog opened on save, then names the album taken from
     * onAlbumAdded before finishing.
     */
    @Override
    public void onAudioListAdded() {
        this.getDialogManager().dismissDialog();
        VoiceApplication.getInstance()
                .showToast(getString(R.string.audio_list_collection_success_tips, albumName));
        this.finish();
    }

    @Override
    public void onAlbumAdded(HomeAlbumInfo info) {
        // A null info skips the saved history id and the collection event, but the edit event, the
        // open/off event and the finish still happen.
        if (null != info) {
            SpUtilExt.saveAlbumHistoryId(info.getAlbumId());
            Map<String, String> map = new HashMap<>();
            map.put("album", String.valueOf(info.getAlbumId()));
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_GUESS_LOVE_COLLECTION, map);
        }
        // Posted on every successful add, before any works are added, so listeners of
        // AlbumEditEvent can refresh.
        EventBus.getDefault().post(new AlbumEditEvent());
        if (albumOpen) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_CREATE_COLLECTION_ON);
        } else {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_CREATE_COLLECTION_OFF);
        }
        // The second request needs both a non-empty opusIds and a non-null info; if either is
        // missing, the screen closes at once.
        if (!TextUtils.isEmpty(opusIds) && null != info) {
            // Stored before the request because the success toast in onAudioListAdded needs the name.
            albumName = info.getAlbumName();
            // The screen stays open here; onAudioListAdded dismisses the dialog and finishes.
            getMvpPresenter().addAudioListToLike(info.getAlbumId(), opusIds);
        } else {
            getDialogManager().dismissDialog();
            this.finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The two checks are independent, and a view can match at most one of the bound buttons.
        if (view == binding.backButton) {
            this.finish();
        }
        if (view == binding.saveButton) {
            // An empty name does nothing, with no dialog or message. A name of only spaces passes
            // this check and is sent trimmed, so "  " is sent as "".
            if (null == binding.nameEdit.getText() || TextUtils.isEmpty(binding.nameEdit.getText().toString())) {
                return;
            }
            this.getDialogManager().showProgressDialog(this);
            getMvpPresenter().addAlbum(binding.nameEdit.getText().toString().trim(), albumOpen, type);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityListCreateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still showing, for example when the screen is left while a
        // request is pending.
        getDialogManager().dismissDialog();
    }
}
