/*
 * Shows the user's recorded voice entries in a list and lets them record a new one or re-record an
 * existing one. onCreate registers with the shared AudioPlayerManager, wires the adapter and back
 * button, then asks the presenter to load entries. The presenter answers through showMatchList,
 * showNoData and the progress methods. Both the re-record button and the empty-state button check
 * the record-audio permission before opening the recording screen with request code 1. A RESULT_OK
 * from that screen is passed on to this screen's caller and triggers a reload.
 */
package com.dratavan.erban.audio;

import player.AudioPlayerManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import room.view.LorsaFenListView;

import butterknife.BindView;

import com.netease.nim.uikit.StatusBarUtil;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.audio.adapter.MyVoiceListAdapter;
import com.dratavan.erban.audio.presenter.MyVoicePresenter;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.common.NoDataFragment;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.log.DebugLog;

import java.util.List;

/**
 * 我的语音
 */
@CreatePresenter(MyVoicePresenter.class)
public class MyVoiceActivity extends BaseMvpActivity<LorsaFenListView, MyVoicePresenter> implements LorsaFenListView {

    /**
     * Assigned by MyVoiceActivity_ViewBinding, which also sets it back to null on unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(tech.sud.mgp.R.id.iv_back)
    ImageView imgBack;

    /**
     * Created once in initView; showMatchList replaces its whole item list on each successful
     * load.
     */
    private MyVoiceListAdapter voiceListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setFullBlackStatuBar(this, false);
        // The layout must be set before initView, which reads the bound views.
        setContentView(R.layout.activity_my_voice);
        AudioPlayerManager.getInstance().onHostCreate();
        initView();

        // Results come back through showMatchList, or through showNoData when the list is empty.
        getMvpPresenter().loadMyVoices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with onHostCreate in onCreate, so the player host count stays balanced for this
        // screen.
        AudioPlayerManager.getInstance().onHostDestroy();
        // Closes a progress dialog that may still be open if the load has not finished.
        getDialogManager().dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayerManager.getInstance().onHostPause();
    }

    @SuppressLint("CheckResult")
    private void initView() {
        voiceListAdapter = new MyVoiceListAdapter();
        // Only taps on this child view reach the child-click listener below; taps elsewhere on a
        // row are ignored.
        voiceListAdapter.addChildClickViewIds(R.id.tv_re_recording);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(voiceListAdapter);
        voiceListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //重新录制
            LorsaFenInfo info = (LorsaFenInfo) adapter.getItem(position);

            // The permission result arrives as a boolean, and a denial simply does nothing.
            checkPermission(android.Manifest.permission.RECORD_AUDIO).subscribe(permission -> {
                if (permission) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_SOUND_RERECORD, "重新录制");
                    // Request code 1 is the value onActivityResult checks. The entry id tells the
                    // recording screen which voice to replace, while the empty-state path passes
                    // -1L instead.
                    ActivityNavigator.startRecordingVoice(this, 1, info.getId());
                }
            });
        });

        // The cast relies on the back button's parent being a ConstraintLayout. The status bar
        // height becomes its top margin so it is not drawn under the status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgBack.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        imgBack.setLayoutParams(layoutParams);
        imgBack.setOnClickListener(view -> finish());
    }

    @Override
    public void hideProgress() {
        getDialogManager().dismissDialog();
    }

    @Override
    public void showProgress() {
        getDialogManager().showProgressDialog(context, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.loading));
    }

    @Override
    public void showMatchList(List<LorsaFenInfo> lorsaFenInfos) {
        // A null or empty list shows the empty-state fragment. Any other list hides the status
        // view and replaces the adapter data.
        if (CollectionUtils.isEmpty(lorsaFenInfos)) {
            showNoData();
        } else {
            hideStatus();
            voiceListAdapter.setList(lorsaFenInfos);
        }
    }

    @Override
    public void showNoData() {
        // Skips the fragment transaction when the activity is no longer valid, for example while
        // finishing.
        if (!checkActivityValid()) {
            return;
        }
        // Without a status_layout container in the layout, no empty state can be shown, so the
        // method only logs and returns.
        View container = findViewById(R.id.status_layout);
        if (container == null) {
            //直接打印关键字，方便查找
            DebugLog.d(this, "jdoe, had not set layout id ");
            return;
        }
        // The fragment's button starts a fresh recording after the same permission check, with -1L
        // in place of an entry id.
        NoDataFragment fragment = NoDataFragment.newInstanceWithListener(R.layout.fragment_no_data_green_with_button, R.drawable.icon_common_failure_purple, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.is_no_record), () -> {
            checkPermission(android.Manifest.permission.RECORD_AUDIO).subscribe(aBoolean -> {
                if (aBoolean) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_SOUND_RECORD, "去录制");
                    ActivityNavigator.startRecordingVoice(this, 1, -1L);
                }
            });
        });
        fragment.setTextColor(R.color.white);
        // Replacing under one tag keeps repeated calls from stacking fragments.
        // commitAllowingStateLoss avoids an exception if the state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(container.getId(),
                fragment, "STATUS_TAG").commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must hold, so a cancelled recording or another request code leaves the list
        // as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Forwards the recording result so this screen's own caller also learns that the
            // voices changed.
            setResult(Activity.RESULT_OK, data);
            getMvpPresenter().loadMyVoices();
        }
    }

}
