/*
 * Hosts an AudioRecordListFragment for one record list, chosen by the "type" extra and titled to
 * match. onCreate reads the type and uid, sets the title, adds the fragment once, registers for
 * logout events and asks the presenter to reload. Results return through IAudioRecordView:
 * onGetData passes them to showRecords, and onDeleteRecord reloads with the same uid and type.
 */
package com.solnobex.android.asmr.audio.record.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.audio.record.presenter.AudioRecordPresenter;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.xchat_android_core.audio.view.IAudioRecordView;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.solnobex.android.asmr.audio.record.fragment.AudioRecordListFragment;

import audio.AudioRecordViewKt;

@CreatePresenter(AudioRecordPresenter.class)
public class AudioRecordListActivity extends BaseMvpActivity<IAudioRecordView, AudioRecordPresenter> implements IAudioRecordView {


    @BindView(R.id.title)
    TextView title;

    private int recordType = 0;

    private long userUid;

    /**
     * Puts no "key_uid" extra, so an activity opened this way reads userUid as 0.
     */
    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, AudioRecordListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startAttentionList(Context context) {
        startWithType(context, 0);
    }

    public static void startCacheList(Context context) {
        startWithType(context, 3);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_record_list);

        // A missing type extra gives -1, which matches no case in updateTitle, so the title keeps
        // its text from the layout.
        recordType = getIntent().getIntExtra("type", -1);
        userUid = getIntent().getLongExtra("key_uid", 0);
        updateTitle();
        addListFragment();
        EventBus.getDefault().register(this);

        // Runs after the fragment is added and the subscriber registered, so the first results
        // find both in place.
        getMvpPresenter().reload(userUid, recordType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
        }
    }

    @Override
    public void onGetData(List list, int type) {
        AudioRecordViewKt.showRecords(this, list, type);
    }

    @Override
    public void onDeleteRecord(long albumId, int type) {
        getMvpPresenter().reload(userUid, recordType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }

    private void updateTitle() {
        switch (recordType) {
            case 0:
                title.setText(R.string.title_attention);
                break;
            case 2:
                title.setText(R.string.title_history);
                break;
            case 1:
                title.setText(R.string.title_collection);
                break;
            case 3:
                title.setText(R.string.title_cache);
                break;
        }
    }

    private void addListFragment() {
        // The lookup by container id stops a recreated activity, whose fragment the manager
        // restores, from adding a second copy. commitAllowingStateLoss lets the add go through
        // even after state has been saved.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, AudioRecordListFragment.newInstance(recordType, userUid), "audioRecordListFragment")
                    .commitAllowingStateLoss();
        }
    }
}
