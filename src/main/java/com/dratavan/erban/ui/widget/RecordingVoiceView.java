/*
 * A record-then-audition panel for short voice clips. Its main button moves through NORMAL,
 * RECORDING, COMPLETE and AUDITION, and the current state is kept as that ImageView's tag, which
 * each click and callback reads back. Recording goes through the AudioPlayAndRecordManager
 * singleton; its callback starts a one-second RxJava timer that drives the ring progress and ends
 * the take at maxRecordSeconds. Playback goes through the shared AudioPlayerManager, and
 * cancelRecordingTasks is the stop step run before most state changes. register snapshots the
 * engine's mute flags and unregister restores room audio from that snapshot, so the two pair up,
 * and results reach the host through RecordListener or an EventBus tips event.
 */
package com.dratavan.erban.ui.widget;

import player.AudioPlayerManager;
import player.PlayerListener;
import player.PlayerListenerHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.dratavan.erban.room.widget.BaseRoomDataView;
import com.dratavan.xchat_android_core.audio.AudioPlayAndRecordManager;
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.music.model.PlayerModel;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import event.RecordSaveTipsEvent;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import scheduler.SchedulerProvider;

/**
 * <p> 语音录制弹窗 </p>
 *
 */
public class RecordingVoiceView extends BaseRoomDataView {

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
    @BindView(R.id.view_progress)
    RingProgressView viewProgress;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Sets the timer length and the upper bound in every time string; setMaxRecordTime changes it.
     */
    private int maxRecordSeconds = 90;
    /**
     * Length of the accepted take in whole seconds, rounded from the recorder's milliseconds and
     * passed to onRecordSaved.
     */
    private int recordSeconds;
    /**
     * onRecordSuccess rejects takes shorter than this and resets the view.
     */
    private final int minRecordMillis = 5000;

    /**
     * Icons for the main button, one per tag state; AUDITION shows pauseDrawable.
     */
    private Drawable normalDrawable;
    private Drawable recordingDrawable;
    private Drawable pauseDrawable;
    private Drawable completeDrawable;

    /**
     * Subscription of the per-second timer; cancelRecordingTasks disposes it but does not null the
     * field.
     */
    private Disposable timerDisposable;
    private AudioPlayAndRecordManager playRecordManager;
    private AudioRecorder audioRecorder;
    private RecordListener listener;

    /**
     * Set only when onRecordSuccess accepts a take; submitRecord and playRecord also check that
     * the file still exists on disk.
     */
    private File recordFile;

    /**
     * Time of the last accepted tap on the main button, used by the 1000 ms guard in onClick; it
     * starts at 0, so the first tap always passes.
     */
    private long lastClickTime;

    /**
     * Both start as true, so setRoomMicAudioState leaves the mute flags alone until register
     * stores the engine's real values.
     */
    private boolean savedRemoteMute = true;
    private boolean savedMute = true;

    public RecordingVoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Hands the take to the listener only when a file was accepted, still exists and the button is
     * in COMPLETE; otherwise nothing happens and the host gets no callback.
     */
    @SuppressLint("CheckResult")
    private void submitRecord() {
        if (recordFile != null && recordFile.exists() && imgRecord.getTag().equals(RecordTypeEnum.COMPLETE)) {
            if (listener != null) {
                listener.onRecordSaved(recordFile, recordSeconds);
            }
        }
    }

    private void resetView() {
        // unbind clears the bound views, so a call that arrives after unbinding returns here.
        if (imgRecord == null) {
            return;
        }
        viewProgress.setVisibility(GONE);
        group.setVisibility(GONE);
        imgRecord.setTag(RecordTypeEnum.NORMAL);
        imgRecord.setImageDrawable(normalDrawable);
        tvClickTips.setText(getContext().getString(R.string.click_record_tips));
        // Shows 0 against the maximum, e.g. 0 of 90 with the default.
        tvTime.setText(getContext().getString(R.string.record_say_hello_time, 0, maxRecordSeconds));
    }

    /**
     * Plays the accepted take through the shared player, and only from COMPLETE. The tag switches
     * to AUDITION only once the player reports prepared, so a start that errors leaves the button
     * in COMPLETE with a toast.
     */
    private void playRecord() {
        if (imgRecord != null && imgRecord.getTag().equals(RecordTypeEnum.COMPLETE)) {
            if (recordFile != null && recordFile.exists()) {
                AudioPlayerManager.getInstance().play(recordFile.getPath(), new PlayerListener() {
                    @Override
                    public void onStop() {
                        PlayerListenerHelper.onStop(this);
                    }

                    @Override
                    public void onCompletion() {
                        if (imgRecord == null) {
                            return;
                        }
                        // Playback ended on its own, so the button returns to COMPLETE and the
                        // next tap plays the take again.
                        imgRecord.setTag(RecordTypeEnum.COMPLETE);
                        imgRecord.setImageDrawable(completeDrawable);
                    }

                    @Override
                    public void onError(String err) {
                        ToastUtils.show(err);
                    }

                    @Override
                    public void onPause() {
                        PlayerListenerHelper.onPause(this);
                    }

                    @Override
                    public void onPlaying(long curPosition) {
                        if (tvTime == null) {
                            return;
                        }
                        // Rounds the position from milliseconds to whole seconds, e.g. 2600
                        // becomes 3.
                        int seconds = Math.round(curPosition / 1000f);
                        tvTime.setText(getContext().getString(R.string.record_say_hello_time, seconds, maxRecordSeconds));
                    }

                    @Override
                    public void onPrepared() {
                        if (imgRecord == null) {
                            return;
                        }
                        // In AUDITION the next main-button tap falls through to
                        // cancelRecordingTasks, which stops playback and returns the button to
                        // COMPLETE.
                        imgRecord.setTag(RecordTypeEnum.AUDITION);
                        imgRecord.setImageDrawable(pauseDrawable);
                    }
                });
            }
        }
    }

    /**
     * 开始录音
     */
    @SuppressLint("CheckResult")
    private void startRecording() {
        // Clears any running timer, recording or playback first, so the old timer is disposed
        // before a new one replaces it in timerDisposable.
        cancelRecordingTasks();
        if (imgRecord == null) {
            return;
        }
        imgRecord.setTag(RecordTypeEnum.RECORDING);
        imgRecord.setImageDrawable(recordingDrawable);
        // The progress ring restarts from 0 for each take.
        viewProgress.setCurrentProgress(0);
        viewProgress.setVisibility(VISIBLE);
        audioRecorder = playRecordManager.getAudioRecorder(getContext(), new IAudioRecordCallback() {
            @Override
            public void onRecordReady() {

            }

            @Override
            public void onRecordStart(File audioFile, RecordType recordType) {
                tvClickTips.setText(getContext().getString(R.string.sound_recording));
                // Emits 1 to maxRecordSeconds, the first after one second and then one per second.
                // With 90 it emits 90 values and then completes, which ends the take through
                // finishRecording.
                timerDisposable = Flowable.intervalRange(1, maxRecordSeconds, 1, 1, TimeUnit.SECONDS)
                        .onBackpressureDrop()
                        .subscribeOn(Schedulers.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .doOnComplete(this::finishRecording)
                        .doOnError(this::onRecordError)
                        .subscribe(this::updateRecordTime);
                if (null != listener) {
                    listener.onRecordStarted();
                }
            }

            /**
             * 录音结束
             */
            private void finishRecording() throws Throwable {
                // Timer completion means the maximum was reached: stop the recorder, then show the
                // completion controls.
                cancelRecordingTasks();
                showCompleteState();
            }

            /**
             * 录音错误
             */
            private void onRecordError(Throwable e) throws Throwable {
                cancelRecordingTasks();
                resetView();
                e.printStackTrace();
            }

            /**
             * 更新录制持续时间
             */
            private void updateRecordTime(Long second) throws Throwable {
                tvTime.setText(getContext().getString(R.string.record_say_hello_time, second, maxRecordSeconds));
                // Percent of the maximum, e.g. second 45 of 90 gives 45*100/90 = 50; the multiply
                // is done on the long before the int cast.
                viewProgress.setCurrentProgress((int) (second * 100 / maxRecordSeconds));
            }

            @Override
            public void onRecordSuccess(File audioFile, long time, RecordType recordType) {
                // For example, 7400 ms passes and is stored as 7 seconds, while 3000 ms is
                // rejected.
                if (time >= minRecordMillis) {
                    recordSeconds = Math.round(time / 1000f);
                    recordFile = audioFile;
                } else {
                    ToastUtils.show(getContext().getString(R.string.record_time_tips, maxRecordSeconds));
                    // resetRecording also sends onRecordReset to the listener and returns the
                    // button to NORMAL.
                    resetRecording();
                }
            }

            @Override
            public void onRecordFail() {
                cancelRecordingTasks();
                resetRecording();
                ToastUtils.show(getContext().getString(R.string.recording_error));
            }

            @Override
            public void onRecordCancel() {
                // Unlike the failure path, this resets the view without calling onRecordReset.
                cancelRecordingTasks();
                resetView();
            }

            @Override
            public void onRecordReachedMaxTime(int maxTime) {
                // Same outcome as timer completion, for when the recorder itself reports its
                // limit.
                cancelRecordingTasks();
                showCompleteState();
            }
        });
        // Recording starts only after the recorder has been created with this callback, so
        // onRecordStart can start the timer.
        playRecordManager.startRecord();
    }

    /**
     * 关闭房间内麦上的音乐播放，以方便语音录制
     */
    private void setRoomMicAudioState(boolean restore) {
        // Does nothing outside a room. The flag goes straight to the engine: true mutes remote
        // audio, sets role 2 and mutes the local mic, and false undoes these. Each mute is changed
        // only if the snapshot taken in register says it was off, so a user who had muted stays
        // muted.
        if (!AvRoomDataManager.get().isInRoom()) {
            return;
        }
        //仅在原本未静音时切换
        if (!savedRemoteMute) {
            AudioEngineManager.get().setRemoteMute(restore);
        }
        boolean isOnMic = AvRoomDataManager.get().isOnMic(AuthModel.get().getCurrentUid());
        if (isOnMic) {
            AudioEngineManager.get().setRole(restore ? 2 : 1);
            if (!savedMute) {
                AudioEngineManager.get().setMute(restore);
            }
        }
        // Room music is stopped only on the true pass and is not restarted on false.
        if (restore) {
            PlayerModel.get().stop();
        }
    }

    /**
     * 释放录音申请资源
     */
    private void releaseRecorder() {
        // Called from onDetachedFromWindow; the field keeps its reference after
        // destroyAudioRecorder.
        if (audioRecorder != null) {
            audioRecorder.destroyAudioRecorder();
        }
    }

    private void initViews() {
        // inflate with this as root attaches the layout to the view itself, so ButterKnife binds
        // the @BindView fields on this view.
        ButterKnife.bind(inflate(getContext(), R.layout.dialog_record_say_hello, this));
        normalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_ready_to_record_yellow);
        recordingDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_say_hello_recording);
        pauseDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_record_pause);
        completeDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_record_audition_yellow);
        // The group shows and hides the redo and finish buttons and their labels together; they
        // are visible only in COMPLETE.
        group.setReferencedIds(new int[]{R.id.tv_complete, R.id.img_complete, R.id.tv_again, R.id.img_again});
        playRecordManager = AudioPlayAndRecordManager.getInstance();
        imgClose.setVisibility(GONE);
        // Built once with the maximum in effect at construction; later setMaxRecordTime calls do
        // not rewrite it.
        tvTips.setText(getContext().getString(R.string.record_time_tips, maxRecordSeconds));
    }

    /**
     * 显示完成状态
     */
    public void showCompleteState() {
        // Only RECORDING and AUDITION move to COMPLETE; from NORMAL or COMPLETE nothing changes,
        // so callers can run it after cancelRecordingTasks in any state.
        if (imgRecord == null) {
            return;
        }
        if (imgRecord.getTag() == null) {
            return;
        }
        if (imgRecord.getTag().equals(RecordTypeEnum.AUDITION) || imgRecord.getTag().equals(RecordTypeEnum.RECORDING)) {
            imgRecord.setTag(RecordTypeEnum.COMPLETE);
            imgRecord.setImageDrawable(completeDrawable);
            group.setVisibility(VISIBLE);
            viewProgress.setVisibility(GONE);
            tvClickTips.setText(getContext().getString(R.string.click_to_audition));
        }
    }

    /**
     * 停止录音相关任务
     */
    public void cancelRecordingTasks() {
        //停止计时
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        //停止录音
        if (audioRecorder != null && audioRecorder.isRecording()) {
            playRecordManager.stopRecord(false);
        }
        //停止播放
        if (AudioPlayerManager.getInstance().isPlaying()) {
            // The player is shared through AudioPlayerManager.getInstance(), so this stops whatever it is
            // currently playing.
            AudioPlayerManager.getInstance().stop();
        }
    }

    /**
     * 设置最大录音时间
     */
    public void setMaxRecordTime(int time) {
        // Takes effect only for the next timer and for time strings built later.
        this.maxRecordSeconds = time;
    }

    @OnClick({R.id.img_record, R.id.img_again, R.id.img_complete, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_again:
                resetRecording();
                break;
            case R.id.img_complete:
                //提交录音
                cancelRecordingTasks();
                // showCompleteState must run before submitRecord, which submits only from
                // COMPLETE; a take still in RECORDING is moved to COMPLETE here first.
                showCompleteState();
                submitRecord();
                break;
            case R.id.img_record:
                //防重复点击
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                //开始录音
                if (imgRecord.getTag().equals(RecordTypeEnum.NORMAL)) {
                    startRecording();
                    return;
                }
                //开始试听
                if (imgRecord.getTag().equals(RecordTypeEnum.COMPLETE)) {
                    playRecord();
                    return;
                }
                // The remaining states are RECORDING and AUDITION: stop the recorder or player and
                // show COMPLETE.
                cancelRecordingTasks();
                showCompleteState();
                break;
            case R.id.img_close:
                // The message is chosen before cancelRecordingTasks and showCompleteState, because
                // those turn RECORDING into COMPLETE and would then always select the exit
                // message.
                String tips=imgRecord.getTag().equals(RecordTypeEnum.RECORDING)? getContext().getString(R.string.save_record_tips) : getContext().getString(R.string.exit_record_tips);
                cancelRecordingTasks();
                showCompleteState();
                // The host learns of this through EventBus rather than through RecordListener.
                EventBus.getDefault().post(new RecordSaveTipsEvent(tips));
                break;
            default:
                break;
        }
    }

    /**
     * 重新录制确认
     */
    public void resetRecording() {
        // The listener is told first, then all tasks stop and the view returns to NORMAL;
        // recordFile and recordSeconds are not cleared here.
        if (listener != null) {
            listener.onRecordReset();
        }
        cancelRecordingTasks();
        resetView();
    }

    public void setViewListener(RecordListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the recorder is destroyed on detach; unregister handles the timer, playback and
        // room audio.
        releaseRecorder();
    }

    @Override
    public void register(Context context) {
        // Snapshots the engine's mute flags before changing them, so setRoomMicAudioState changes
        // only mutes that were off.
        resetView();
        savedRemoteMute = AudioEngineManager.get().isRemoteMute();
        savedMute = AudioEngineManager.get().isMute();
        setRoomMicAudioState(true);
    }

    @Override
    public void unregister(Context context) {
        // Stops the timer, recording and playback before restoring room audio, then releases the
        // manager and drops the reference.
        cancelRecordingTasks();
        setRoomMicAudioState(false);
        if (playRecordManager != null) {
            playRecordManager.release();
            playRecordManager = null;
        }
    }

    /**
     * 录音类型
     */
    public enum RecordTypeEnum {
        /**
         * Values are stored as imgRecord's tag and compared with equals in onClick and in the
         * callbacks.
         */
        NORMAL,
        RECORDING,
        COMPLETE,
        AUDITION
    }

    public interface RecordListener {
        /**
         * Receives the accepted file and its length in rounded seconds from submitRecord.
         */
        void onRecordSaved(File savedFile, int second);

        void onRecordReset();

        void onRecordStarted();
    }
}
