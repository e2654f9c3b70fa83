/*
 * Lets the user hold a button to record a short voice clip, play it back, and save it. Saving
 * first uploads the file, then writes the returned URL and the rounded duration to the current
 * user's profile, and then finishes with both as result extras. recordState (0 idle, 1 recording,
 * 2 recorded) is shared by the recorder callback, the touch handler and the click handler, and
 * each assignment to it is followed by updateRecordUi so the views match. While recording, a
 * chronometer tick listener counts seconds and stops the recorder once the count passes ten.
 */
package com.dratavan.erban.audio;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.ActivityAudiorecordBinding;
import com.dratavan.erban.base.BaseBindingActivity;
import com.dratavan.xchat_android_core.audio.AudioPlayAndRecordManager;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.log.DebugLog;

import annotation.LayoutId;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;

import dialog.DialogManager;

@LayoutId(R.layout.activity_audiorecord)
public class AudioRecordActivity extends BaseBindingActivity<ActivityAudiorecordBinding> {

    private static final String TAG = "AudioRecordActivity";
    private AudioRecorder audioRecorder;
    /**
     * Duration in whole seconds, rounded from the recorder's millisecond length; it is sent both
     * in the profile update and as the AUDIO_DURA result extra.
     */
    private int audioDuration;
    /**
     * Remote URL returned by the upload; it is set only after a successful upload and stays null
     * until then.
     */
    private String audioUrl;
    /**
     * startRecording reads this to decide whether a press may begin recording; only state 0 starts
     * one.
     */
    private int recordState = 0; // 0 未录音 1 正在录音 2 录音成功
    /**
     * Local file handed over by onRecordSuccess; try-listen and save both do nothing while it is
     * null.
     */
    private File audioFile;
    private AudioPlayer audioPlayer;
    /**
     * Shared manager instance obtained in init; it hands out both the player and the recorder this
     * screen drives.
     */
    private AudioPlayAndRecordManager recordManager;

    /**
     * Recorder callbacks move the screen between states: success stores the file and duration and
     * goes to state 2, while failure and cancel drop back to 0.
     */
    IAudioRecordCallback recordCallback = new IAudioRecordCallback() {
        @Override
        public void onRecordReady() {
            Log.d(TAG, "onRecordReady");
        }

        @Override
        public void onRecordStart(File audioFile, RecordType recordType) {
            Log.d(TAG, "onRecordStart : " + audioFile.getPath() + "type: " + recordType.name());
        }

        @Override
        public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
            // Rounds milliseconds to the nearest second: 3400 ms gives 3.4, which rounds to 3, and
            // 3500 ms gives 4.
            audioDuration = (int) Math.round(audioLength / 1000.0);
            Log.d(TAG, "onRecordSuccess : " + audioFile.getPath() + "lenth  ：" + audioDuration
                    + "type : " + recordType.name());
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e2825311713ba13abb4b7cf5ddb4c2b8));
            AudioRecordActivity.this.audioFile = audioFile;
            recordState = 2;
            updateRecordUi(recordState);
        }

        @Override
        public void onRecordFail() {
            Log.d(TAG, "onRecordFail");
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_25dc8db459c234d4be78b7dcd5c365c9));
            recordState = 0;
            updateRecordUi(recordState);
        }

        @Override
        public void onRecordCancel() {
            Log.d(TAG, "onRecordCancel");
            recordState = 0;
            updateRecordUi(recordState);
        }

        @Override
        public void onRecordReachedMaxTime(int maxTime) {
            Log.d(TAG, "onRecordReachedMaxTime");
            double time = Math.round(maxTime / 1000.0);
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_55df78d774b2af2ad3c9e5b4a9e23855));
        }
    };

    /**
     * Keeps the try-listen icon in step with playback: the pause icon shows while preparing or
     * playing, and the listen icon returns on completion, interruption or error.
     */
    OnPlayListener playListener = new OnPlayListener() {
        @Override
        public void onPrepared() {
            Log.d(TAG, "onPrepared");
            mBinding.ivTryListen.setImageResource(R.drawable.icon_try_listen_pause);
        }

        @Override
        public void onCompletion() {
            Log.d(TAG, "onCompletion");
            mBinding.ivTryListen.setImageResource(R.drawable.icon_try_listen);
        }

        @Override
        public void onInterrupt() {
            Log.d(TAG, "onInterrupt");
            mBinding.ivTryListen.setImageResource(R.drawable.icon_try_listen);
        }

        @Override
        public void onError(String error) {
            Log.d(TAG, "onError :" + error);
            mBinding.ivTryListen.setImageResource(R.drawable.icon_try_listen);
        }

        @Override
        public void onPlaying(long curPosition) {
            Log.d(TAG, "onPlaying :" + curPosition);
            mBinding.ivTryListen.setImageResource(R.drawable.icon_try_listen_pause);
        }
    };
    /**
     * Seconds counter shown by the chronometer; -1 marks that no tick has arrived since setupTimer
     * reset it.
     */
    long elapsedSeconds = -1;
    Chronometer.OnChronometerTickListener tickListener = new Chronometer.OnChronometerTickListener() {
        @Override
        public void onChronometerTick(Chronometer chronometer) {
            // The first tick takes the chronometer base, which setupTimer sets to 0, so counting
            // starts at 0 and then adds one per tick.
            if (elapsedSeconds == -1) {
                elapsedSeconds = chronometer.getBase();
            } else {
                elapsedSeconds = elapsedSeconds + 1;
            }
            // Counts 0 to 10 are displayed; on count 11, stopRecord is called with false, as on
            // finger release, and the text is left unchanged.
            if (elapsedSeconds > 10) {
                recordManager.stopRecord(false);
                return;
            }

            // Pads single digits to two places, so 7 shows "00:07" and 10 shows "00:10".
            chronometer.setText(elapsedSeconds < 10 ? "00:0" + elapsedSeconds : "00:" + elapsedSeconds);
        }
    };

    @Override
    protected void init() {
        recordManager = AudioPlayAndRecordManager.getInstance();
        // The player is created once here with playListener, and the same instance gets a new data
        // source on each try-listen press.
        audioPlayer = recordManager.getAudioPlayer(null, playListener);
        bindListeners();
    }

    /**
     * 绑定按钮事件
     */
    private void bindListeners() {
        mBinding.ivRecordSave.setOnClickListener(this);
        mBinding.ivTryListen.setOnClickListener(this);
        mBinding.ivRetryRecord.setOnClickListener(this);
        mBinding.ivRecording.setOnClickListener(this);
        // Recording is press-and-hold, so the record button uses a touch listener rather than a
        // click listener.
        mBinding.ivRecord.setOnTouchListener((v, event) -> onRecordTouch(v, event));
        mBinding.ivBack.setOnClickListener(
                v -> onBackClick(v));
    }

    /**
     * Resets the screen to state 0, closes the progress dialog and returns the uploaded URL and
     * duration to the caller as AUDIO_FILE and AUDIO_DURA; it is reached only after the profile
     * update succeeds.
     */
    private void finishWithResult() {
        recordState = 0;
        updateRecordUi(recordState);
        getDialogManager().dismissDialog();

        Intent intent = new Intent();
        intent.putExtra("AUDIO_FILE", audioUrl);
        intent.putExtra("AUDIO_DURA", audioDuration);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * A press starts recording and a release stops it. Returning true for these two actions
     * consumes the gesture, so the later ACTION_UP is delivered to this listener; other actions
     * return false.
     */
    private boolean onRecordTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                recordManager.stopRecord(false);
                break;
            case MotionEvent.ACTION_DOWN:
                // While a room is current, this press starts no recording; confirming the dialog
                // only exits the room, so the user has to press again to record.
                if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
                    getDialogManager().showOkCancelDialog(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3cdcf8ecaa28c35d254dec9252f64ef8), true, new DialogManager.ConfirmListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onOk() {
                            AbsNimLog.e("AudioRecordActivity", "record -> exitRoom");
                            AvRoomModel.get().exitRoom(null);
                        }
                    });
                } else {
                    startRecording();
                }
                break;
            default:
                return false;

        }
        return true;
    }

    /**
     * Handles the retry, save and try-listen buttons by view id.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Retry returns to state 0 and destroys the recorder kept from the last recording, so the
        // next press obtains a fresh one from the manager.
        if (viewId == R.id.iv_retry_record) {
            recordState = 0;
            updateRecordUi(recordState);
            if (audioRecorder != null) {
                audioRecorder.destroyAudioRecorder();
                audioRecorder = null;
            }
        } else if (viewId == R.id.iv_record_save) {
            // Save needs a recorded file; the upload is bound to the activity lifecycle, and its
            // result goes to onUploadResult while the progress dialog stays up.
            if (audioFile != null) {
                Log.i("result_url", "upload before:" + audioFile.getAbsolutePath());
                getDialogManager().showProgressDialog(this, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_9d9b5a79010b6c50349fa0c5f6ed7bfd));
                FileModel.get().uploadFile(audioFile.getAbsolutePath()).compose(bindToLifecycle())
                        .subscribe((url, throwable) -> onUploadResult(url, throwable));
            }
        } else if (viewId == R.id.iv_try_listen) {
            // Toggles playback: it plays the recorded file only if that file still exists on disk,
            // otherwise it stops the current playback. The icon is set at once and afterwards kept
            // in step by playListener.
            if (!recordManager.isPlaying()) {
                if (audioFile != null && audioFile.exists()) {
                    DebugLog.d("AudioRecordActivity", "play audioFilePath: " + audioFile.getPath());
                    audioPlayer.setDataSource(audioFile.getPath());
                    recordManager.play();
                    mBinding.ivTryListen.setImageResource(R.drawable.icon_try_listen_pause);
                }

            } else {
                recordManager.stopPlay();
                mBinding.ivTryListen.setImageResource(R.drawable.icon_try_listen);
            }
        }
    }

    /**
     * An upload error shows the upload-failed toast and closes the dialog; otherwise the URL moves
     * on to the profile update.
     */
    private void onUploadResult(String result, Throwable throwable) throws Throwable {
        if (throwable != null) {
            showUploadFailed();
        } else {
            uploadAudioInfo(result);

        }
    }

    /**
     * Shows the server's error message and closes the progress dialog; the screen stays open, so
     * saving can be tried again.
     */
    private void showUploadError(String message) {
        toast(message);
        getDialogManager().dismissDialog();
    }

    /**
     * Second step of saving: it stores the URL, then updates the current user's profile with the
     * voice URL and duration. The subscription is added to mCompositeDisposable, and success
     * finishes the activity.
     */
    private void uploadAudioInfo(String result) {
        audioUrl = result;
        Log.i("result_url", "upload success:" + audioUrl);
        UserInfo info = new UserInfo();
        info.setUid(AuthModel.get().getCurrentUid());
        info.setUserVoice(audioUrl);
        info.setVoiceDura(audioDuration);
        UserModel.get().requestUpdateUserInfo(info).subscribe(new SingleObserver<UserInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                finishWithResult();
            }

            @Override
            public void onError(Throwable e) {
                showUploadError(e.getMessage());
            }
        });
    }

    private void showUploadFailed() {
        toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_54e5de428ca9d59119d4624706215a4d));
        getDialogManager().dismissDialog();
    }

    /**
     * Sets the views for each state. State 0 shows the record button with its prompt text, 1 swaps
     * the button image and shows the chronometer, and 2 hides the record button, stops the
     * chronometer and shows retry and try-listen. Any other value changes nothing.
     */
    private void updateRecordUi(int recordState) {
        if (recordState == 0) {
            mBinding.ivRecord.setImageResource(R.drawable.icon_record);
            mBinding.ivRecord.setVisibility(View.VISIBLE);
            mBinding.ivRecording.setVisibility(View.GONE);
            mBinding.tvTime.setVisibility(View.VISIBLE);
            mBinding.tvTime.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_febcd7be016d7aa748c4b3f8123d4b36));
            mBinding.chTime.setVisibility(View.INVISIBLE);
            mBinding.ivRetryRecord.setVisibility(View.GONE);
            mBinding.ivTryListen.setVisibility(View.GONE);
        } else if (recordState == 1) {
            mBinding.ivRecord.setImageResource(R.drawable.icon_say_hello_recording);
            mBinding.ivRecord.setVisibility(View.VISIBLE);
            mBinding.ivRecording.setVisibility(View.GONE);
            mBinding.tvTime.setVisibility(View.VISIBLE);
            mBinding.tvTime.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_031e3d9738a07795de408bcae7e79f15));
            mBinding.chTime.setVisibility(View.VISIBLE);
            mBinding.ivRetryRecord.setVisibility(View.GONE);
            mBinding.ivTryListen.setVisibility(View.GONE);
        } else if (recordState == 2) {
            mBinding.ivRecord.setVisibility(View.GONE);
            mBinding.ivRecording.setVisibility(View.VISIBLE);
            mBinding.tvTime.setVisibility(View.INVISIBLE);
            mBinding.ivRetryRecord.setVisibility(View.VISIBLE);
            mBinding.chTime.setVisibility(View.INVISIBLE);
            mBinding.chTime.stop();
            mBinding.ivTryListen.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The state and UI go to 1 and the timer starts before the recorder is obtained with
     * recordCallback and started.
     */
    private void startRecording() {
        if (recordState == 1) {
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_5c7b48d42edadc83e07d4cae92fe8f3b));
        } else if (recordState == 0) {
            recordState = 1;
            updateRecordUi(recordState);
            setupTimer();
            audioRecorder = recordManager.getAudioRecorder(AudioRecordActivity
                    .this, recordCallback);
            recordManager.startRecord();
        }
    }

    /**
     * Resets the counter to -1 and the chronometer base to 0 before start, so the first tick
     * displays 0 seconds.
     */
    private void setupTimer() {
        mBinding.chTime.setVisibility(View.VISIBLE);
        mBinding.chTime.setFormat("");
        elapsedSeconds = -1;
        mBinding.chTime.setOnChronometerTickListener(tickListener);
        mBinding.chTime.setBase(0L);
        mBinding.chTime.start();
    }

    /**
     * Stops any playback, detaches the listener from the player and releases the shared manager
     * before the superclass tears down.
     */
    @Override
    protected void onDestroy() {
        if (recordManager.isPlaying()) {
            recordManager.stopPlay();
        }
        if (playListener != null) {
            playListener = null;
        }
        if (audioPlayer != null)
            audioPlayer.setOnPlayListener(null);
        if (recordManager != null) {
            recordManager.release();
        }
        super.onDestroy();
    }
}
