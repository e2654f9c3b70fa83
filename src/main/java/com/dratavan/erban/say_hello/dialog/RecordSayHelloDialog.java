/*
 * Bottom-sheet dialog that records a short voice greeting, plays it back, and uploads it together
 * with the greeting text. The record button's tag holds a RecordTypeEnum that decides each click:
 * NORMAL starts recording, RECORDING stops it, COMPLETE plays the take, and AUDITION stops
 * playback. init must supply the recording manager and text before recording. show saves the
 * room's mute states and silences room audio, and dismiss lifts that silencing. On submit, the
 * file is uploaded, its local path is cached under the returned URL, the greeting is saved, and a
 * RecordSaveTipsEvent is posted before the dialog closes.
 */
package com.dratavan.erban.say_hello.dialog;

import player.AudioPlayerManager;
import player.PlayerListener;
import player.PlayerListenerHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.audio.widget.RingProgressView;
import com.dratavan.xchat_android_core.audio.AudioPlayAndRecordManager;
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.music.model.PlayerModel;
import com.dratavan.xchat_android_core.say_hello.model.SayHelloModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import event.RecordSaveTipsEvent;

import scheduler.SchedulerProvider;

public class RecordSayHelloDialog extends AppCompatDialog {

    /**
     * Length of the accepted take in whole seconds, sent with the save; it is set only when a take
     * reaches the minimum duration.
     */
    private int recordSeconds;
    /**
     * Last take that passed the minimum-length check; playback and submit both require it to exist
     * on disk.
     */
    private File recordFile;
    /**
     * Time of the last accepted record-button click, used to drop repeats within one second.
     */
    private long lastClickTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_click_tips)
    TextView tvClickTips;
    @BindView(R.id.img_record)
    ImageView imgRecord;
    @BindView(R.id.img_again)
    ImageView imgAgain;
    @BindView(R.id.img_complete)
    ImageView imgComplete;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.view_progress)
    RingProgressView viewProgress;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    private Drawable pauseIcon;
    private Drawable readyIcon;
    private Drawable recordingIcon;
    private AudioRecorder audioRecorder;
    private AudioPlayAndRecordManager audioManager;
    private Drawable auditionIcon;
    private Disposable timerDisposable;
    /**
     * Both limits are in milliseconds: 15000 bounds the timer and progress ring, and 5000 is the
     * shortest take kept.
     */
    private final int maxDuration = 15 * 1000;
    private final int minDuration = 5 * 1000;
    private String sayHelloText;
    /**
     * Room mute states captured in show; starting at true means updateAudioState changes no mute
     * setting until show has read the real values.
     */
    private boolean savedRemoteMute = true;
    private boolean savedMute = true;

    public RecordSayHelloDialog(Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
    }

    /**
     * Frees the recorder when the dialog leaves the window; nothing happens if recording never
     * started.
     */
    private void releaseRecorder() {
        if (audioRecorder != null) {
            this.audioRecorder.destroyAudioRecorder();
        }
    }


    private void initViews() {
        readyIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_ready_to_record_yellow);
        recordingIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_say_hello_recording);
        pauseIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_record_pause);
        auditionIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_record_audition_yellow);
        // The group ties the complete and re-record buttons and their labels together, so a single
        // visibility call shows or hides all four.
        group.setReferencedIds(new int[]{R.id.tv_complete, R.id.img_complete, R.id.tv_again, R.id.img_again});
        // The tip shows the maximum in seconds, 15000 / 1000 = 15.
        tvTips.setText(getContext().getString(R.string.record_time_tips, maxDuration / 1000));
    }


    /**
     * Runs after the upload yields the audio URL. It first maps that URL to the local file path in
     * shared preferences, skipping this if there is no file or the URL is empty. It then saves the
     * greeting with its length and text, using the first emission as a Single.
     */
    private Single<String> saveRecord(String audioUrl) throws Throwable {
        if (recordFile != null && !TextUtils.isEmpty(audioUrl)) {
            SharedPreferenceUtils.put(audioUrl, recordFile.getAbsolutePath());
        }
        return SayHelloModel.getInstance().saveSayHello(recordSeconds, audioUrl, sayHelloText).firstOrError();
    }

    /**
     * On error, the message is shown and the controls are re-enabled so the user can retry. On
     * success, the save event is posted and the dialog is dismissed, which also stops audio and
     * lifts the room silencing.
     */
    private void onSaveResult(String url, Throwable throwable) throws Throwable {
        if (throwable != null) {
            ToastUtils.show(throwable.getMessage());
             setControlsEnabled(true);
        } else {
            EventBus.getDefault().post(new RecordSaveTipsEvent(true));
            dismiss();
        }
    }

    /**
     * Acts only when a take exists on disk and the state is COMPLETE. The controls stay disabled,
     * with the loading overlay shown, while the upload and save run on an IO thread; the result is
     * handled on the main thread.
     */
    @SuppressLint("CheckResult")
    private void submitRecord() {
        if (recordFile != null && recordFile.exists()) {
            if (imgRecord.getTag().equals(RecordTypeEnum.COMPLETE)) {
                setControlsEnabled(false);
                FileModel.get().uploadFile(recordFile.getAbsolutePath())
                        .compose(RxHelper.bindContext(getContext()))
                        .flatMap(this::saveRecord)
                        .subscribeOn(Schedulers.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(this::onSaveResult);
            }
        }
    }

    /**
     * 重置UI
     */
    private void resetUi() {
        // Views are bound in onCreate, so a call before that returns early.
        if (imgRecord == null) {
            return;
        }
        viewProgress.setVisibility(View.GONE);
        rlLoading.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        imgClose.setVisibility(View.GONE);
        // Back to NORMAL: the time reads 0 of 15, and back or an outside touch can again cancel
        // the dialog, which recording had turned off.
        imgRecord.setTag(RecordTypeEnum.NORMAL);
        imgRecord.setImageDrawable(readyIcon);
        tvClickTips.setText(getContext().getString(R.string.click_record_tips));
        tvTime.setText(getContext().getString(R.string.record_say_hello_time, 0, maxDuration / 1000));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Does nothing outside a room. Silencing mutes remote audio unless it was already muted at
     * show time. It also sets an on-mic user's role to 2, mutes them unless they were already
     * muted, and stops music. Passing false reverses each step with role 1, but does not restart
     * music.
     */
    private void updateAudioState(boolean isSilent) {
        if (!AvRoomDataManager.get().isInRoom()) {
            return;
        }

        if (!savedRemoteMute) {
            AudioEngineManager.get().setRemoteMute(isSilent);
        }

        if (AvRoomDataManager.get().isOnMic(AuthModel.get().getCurrentUid())) {
            AudioEngineManager.get().setRole(isSilent ? 2 : 1);
            if (!savedMute) {
                AudioEngineManager.get().setMute(isSilent);
            }
        }

        if (isSilent) {
            PlayerModel.get().stop();
        }
    }

    /**
     * Disabling blocks the record, re-record and complete buttons and shows the loading overlay;
     * enabling reverses both.
     */
    private void setControlsEnabled(boolean enabled) {
        if (imgRecord == null) {
            return;
        }
        imgAgain.setEnabled(enabled);
        imgComplete.setEnabled(enabled);
        imgRecord.setEnabled(enabled);
        rlLoading.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.img_record, R.id.img_again, R.id.img_complete, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_record:
                // A tap within 1000 ms of the last accepted one is dropped without updating
                // lastClickTime; e.g. a tap 400 ms after the last accepted one does nothing.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    break;
                }
                lastClickTime = System.currentTimeMillis();
                /**
                 * 录音并试听中点击控制状态
                 */
                if (imgRecord.getTag().equals(RecordTypeEnum.NORMAL)) {
                    startRecording();
                } else if (imgRecord.getTag().equals(RecordTypeEnum.COMPLETE)) {
                    playRecord();
                } else {
                    // Reached from RECORDING or AUDITION: everything stops and the state moves to
                    // COMPLETE.
                    stopAll();
                    onRecordStopped();
                }
                break;
            /**
             * 重录
             */
            case R.id.img_again:
                // Stops any recording or playback and puts the UI back into NORMAL for a new take.
                stopAll();
                resetUi();
                break;
            /**
             * 提交
             */
            case R.id.img_complete:
                // Stopping first ends any playback before the upload starts.
                stopAll();
                submitRecord();
                break;
            /**
             * 退出
             */
            case R.id.img_close:
                // The tip is chosen before stopAll and onRecordStopped change the state: the save
                // prompt while recording, the exit prompt otherwise. It is sent in an event, and
                // the dialog itself stays open.
                String tips;
                if (imgRecord.getTag().equals(RecordTypeEnum.RECORDING)) {
                    tips = getContext().getString(R.string.save_record_tips);
                } else {
                    tips = getContext().getString(R.string.exit_record_tips);
                }
                stopAll();
                onRecordStopped();
                EventBus.getDefault().post(new RecordSaveTipsEvent(tips));
                break;
            default:
                break;
        }
    }

    /**
     * 播放录制的试听
     */
    private void playRecord() {
        // Plays only from COMPLETE with an existing file. The listener switches the tag to
        // AUDITION once prepared and back to COMPLETE on completion, so the button alternates
        // between pause and play icons.
        if (imgRecord != null && imgRecord.getTag().equals(RecordTypeEnum.COMPLETE) && recordFile!=null && recordFile.exists()) {
            AudioPlayerManager.getInstance().play(recordFile.getPath(), new PlayerListener() {
                @Override
                public void onStart() {
                    PlayerListenerHelper.onStart(this);
                }

                @Override
                public void onPrepared() {
                    if (imgRecord == null) {
                        return;
                    }
                    imgRecord.setTag(RecordTypeEnum.AUDITION);
                    imgRecord.setImageDrawable(pauseIcon);
                }

                @Override
                public void onPlaying(long currentPosition) {
                    if (tvTime == null) {
                        return;
                    }
                    // Playback position rounded to whole seconds, e.g. 2600 ms shows as 3.
                    int seconds = Math.round(currentPosition / 1000.0f);
                    tvTime.setText(getContext().getString(R.string.record_say_hello_time, seconds, maxDuration / 1000));
                }

                @Override
                public void onError(String errorMsg) {
                    ToastUtils.show(errorMsg);
                }

                @Override
                public void onPause() {
                    PlayerListenerHelper.onPause(this);
                }


                @Override
                public void onCompletion() {
                    if (imgRecord == null) {
                        return;
                    }
                    imgRecord.setTag(RecordTypeEnum.COMPLETE);
                    imgRecord.setImageDrawable(auditionIcon);
                }
            });
        }

    }

    @SuppressLint("CheckResult")
    private void startRecording() {
        stopAll();
        if (imgRecord == null) {
            return;
        }
        imgRecord.setTag(RecordTypeEnum.RECORDING);
        imgRecord.setImageDrawable(recordingIcon);
        viewProgress.setCurrentProgress(0);
        viewProgress.setVisibility(View.VISIBLE);
        imgClose.setVisibility(View.VISIBLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        audioRecorder = audioManager.getAudioRecorder(getContext(), new IAudioRecordCallback() {
            @Override
            public void onRecordReady() {
            }

            @Override
            public void onRecordStart(File audioFile, RecordType recordType) {
                tvClickTips.setText(getContext().getString(R.string.sound_recording));
                // 开始计时
                timerDisposable = Flowable
                        .intervalRange(0, maxDuration, 0, 1, TimeUnit.MILLISECONDS)
                        .onBackpressureLatest()
                        .subscribeOn(Schedulers.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .doOnComplete(this::onTimerFinished)
                        .subscribe(this::updateRecordProgress);
            }

            @Override
            public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
                // Takes under 5000 ms are discarded and the UI reset with a tip; e.g. 4200 ms is
                // rejected, while 7600 ms is kept as 8 seconds.
                if (audioLength < minDuration) {
                    ToastUtils.show(getContext().getString(R.string.record_time_tips, maxDuration / 1000));
                    stopAll();
                    resetUi();
                } else {
                    recordSeconds = Math.round(audioLength / 1000.0f);
                    recordFile = audioFile;
                }
            }

            @Override
            public void onRecordFail() {
                stopAll();
                resetUi();
                ToastUtils.show(getContext().getString(R.string.recording_error));
            }

            // Cancel and max-time callbacks only reset the UI.
            @Override
            public void onRecordCancel() {
                resetUi();
            }

            @Override
            public void onRecordReachedMaxTime(int maxTime) {
                resetUi();
            }

            private void updateRecordProgress(Long aLong) throws Throwable {
                // E.g. tick 7500 shows 8 seconds (7.5 rounds up) and sets the ring to 7500 * 100 /
                // 15000 = 50 percent.
                int seconds = Math.round(aLong / 1000.0f);
                tvTime.setText(getContext().getString(R.string.record_say_hello_time, seconds, maxDuration / 1000));
                viewProgress.setCurrentProgress((int) (aLong * 100L / maxDuration));

            }

            // The timer's end acts as a stop tap: recording stops and the state moves to COMPLETE.
            private void onTimerFinished() throws Throwable {
                stopAll();
                onRecordStopped();

            }
        });
        audioManager.startRecord();
    }

    @Override
    public void dismiss() {
        // After closing, stops all audio and lifts the room silencing applied in show.
        super.dismiss();
        stopAll();
        updateAudioState(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_record_say_hello);
        // Binds the annotated view fields and click handlers before initViews uses them.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseRecorder();
    }

    /**
     * 录制停止
     */
    public void onRecordStopped() {
        if (imgRecord == null) {
            return;
        }
        // Only RECORDING and AUDITION move to COMPLETE and reveal the complete and re-record
        // buttons; from NORMAL or COMPLETE nothing changes.
        if (imgRecord.getTag().equals(RecordTypeEnum.AUDITION) || imgRecord.getTag().equals(RecordTypeEnum.RECORDING)) {
            imgRecord.setTag(RecordTypeEnum.COMPLETE);
            imgRecord.setImageDrawable(auditionIcon);
            group.setVisibility(View.VISIBLE);
            viewProgress.setVisibility(View.GONE);
            tvClickTips.setText(getContext().getString(R.string.click_to_audition));
        }
    }

    @Override
    public void show() {
        super.show();
        // Makes the window a full-width sheet anchored to the bottom, with a transparent
        // background and 40 percent dim behind it.
        final Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.ErbanCommonWindowAnimationStyle;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.4f;
            window.setAttributes(lp);
        }

        // Each show starts fresh in NORMAL with the controls enabled; mute states are read before
        // silencing so that dismiss can return to them.
        resetUi();
        setControlsEnabled(true);
        savedRemoteMute = AudioEngineManager.get().isRemoteMute();
        savedMute = AudioEngineManager.get().isMute();
        updateAudioState(true);
    }

    /**
     * Must be called before the user records: the manager is used by startRecording and stopAll,
     * and the text is saved with the take.
     */
    public void init(AudioPlayAndRecordManager audioManager, String sayHelloText) {
        this.audioManager = audioManager;
        this.sayHelloText = sayHelloText;
    }

    /**
     * Each step checks its own condition, so it can run in any state: it disposes the timer, stops
     * an active recording through the manager, and stops playback.
     */
    public void stopAll() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (audioRecorder != null && audioRecorder.isRecording()) {
            this.audioManager.stopRecord(false);
        }
        if (AudioPlayerManager.getInstance().isPlaying()) {
            AudioPlayerManager.getInstance().stop();
        }
    }


    /**
     * Values stored as the record button's tag to track the recording flow.
     */
    public enum RecordTypeEnum {
        /**
         * 未录制或重置
         */
        NORMAL,
        /**
         * 正在录制
         */
        RECORDING,
        /**
         * 完成
         */
        COMPLETE,
        /**
         * 试听中
         */
        AUDITION
    }

}
