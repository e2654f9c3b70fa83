/*
 * Drives a record-then-save voice card screen through an integer state: 0 idle, 1 recording, 2
 * recorded. onActionClick moves through these states, and the recorder callbacks decide whether a
 * finished take is kept. A periodic handler sends the live volume to the view while recording
 * runs. A kept take is uploaded, saved with ids read from the view, optionally published as a
 * moment using share text fetched earlier, and handed back to the view in an Intent. initManager
 * must run before recording starts or stops, because it is the only place that assigns
 * playRecordManager.
 */
package com.dratavan.erban.audio.presenter;

import player.AudioPlayerManager;
import player.PlayerListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import room.view.VoiceCardView;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.bralavan.melrevik.core.moments.bean.MomentMedia;
import com.bralavan.melrevik.core.moments.bean.PublishBody;
import com.bralavan.melrevik.core.moments.bean.ShareTextInfo;
import com.bralavan.melrevik.core.moments.publish.PublishModel;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.audio.AudioModel;
import com.dratavan.xchat_android_core.audio.AudioPlayAndRecordManager;
import com.dratavan.xchat_android_core.audio.bean.SaveVoiceSuccessResultInfo;
import com.dratavan.xchat_android_core.audio.bean.VoiceCardInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.log.DebugLog;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音卡片
 */
public class RecordingVoicePresenter extends BaseMvpPresenter<VoiceCardView> {

    /**
     * startRecording creates this for each recording and resetRecorder destroys it. The volume
     * handler, onBackPressed and cancelRecording read it to see whether recording is active.
     */
    private AudioRecorder audioRecorder;
    private AudioPlayAndRecordManager playRecordManager;
    /**
     * Only startRecording, resetRecorder and setStateRecorded change this, and each of them pushes
     * the new value to the view through showCount.
     */
    private int state = 0;

    /**
     * onRecordSuccess sets this even when it rejects the take as too short. uploadRecording and
     * the first playback both read it.
     */
    private File recordFile;
    /**
     * Take length in whole seconds, rounded from milliseconds. It is sent to saveVoice, the
     * published moment and the result intent.
     */
    private int recordSeconds;
    /**
     * Set by a successful upload. saveVoice, publishMoment and the result intent all read it.
     */
    private String uploadedUrl;

    /**
     * Polls the recorder every 500 ms. onRecordStart sends the first what == 1 message and each
     * handled message schedules the next, until a success, fail, cancel or max-time callback
     * removes them.
     */
    private Handler volumeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                // Max amplitude is divided by 100 and turned into decibels only above 1, so quiet
                // input reads 0. Example: amplitude 10000 gives 100, and 20 × log10(100) = 40 dB;
                // amplitude 50 gives 0.5 and stays 0.
                double value = (audioRecorder != null ? audioRecorder.getCurrentRecordMaxAmplitude() / 100.0 : 0);
                double v = 0;
                if (value > 1) {
                    v = 20 * Math.log10(value);
                }
                Log.d("RecordingVoiceActivity", "volume--->分贝 = " + v);
                if (getMvpView() != null) getMvpView().setPrice(v);
                volumeHandler.sendEmptyMessageDelayed(1, 500);
            }
            return false;
        }
    });

    /**
     * Filled by fetchShareText and read by publishMoment when present.
     */
    private ShareTextInfo shareTextInfo;

    /**
     * Acts only in the recorded state: it stops playback and returns to idle, so the next action
     * click starts a fresh recording.
     */
    public void stopPlayback() {
        if (state == 2) {
            AudioPlayerManager.getInstance().stop();
            resetRecorder();
        }
    }

    /**
     * The null check lets this run even if initManager was never called.
     */
    public void release() {
        if (playRecordManager != null) {
            playRecordManager.release();
        }
        AudioPlayerManager.getInstance().release();
        if (getMvpView() != null) {
            getMvpView().setEnabled(false);
        }
    }

    /**
     * State is not changed here; only the recorder callbacks registered in startRecording change
     * it afterwards.
     */
    public void stopRecording() {
        playRecordManager.stopRecord(false);
        if (getMvpView() != null) {
            getMvpView().onRefresh();
        }
    }

    /**
     * Each click acts on the current state. Idle starts recording, or is refused while in a room;
     * recording stops it; recorded logs a save event and uploads. isSaveMoment decides whether the
     * saved voice is also published as a moment.
     */
    public void onActionClick(boolean isSaveMoment) {
        switch (state) {
            case 0:
                tryStartRecording();
                break;
            case 1:
                stopRecording();
                break;
            case 2:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_SOUND_RECORD_SAVE, "保存录音");
                uploadRecording(isSaveMoment);
                break;
        }
    }


    public void togglePlayback() {

        // Does nothing unless a take is recorded. The player is checked in the order playing,
        // paused, already played, so the first match wins: pause, resume, stop, or else a first
        // play of recordFile if it still exists.
        if (state == 2) {
            if (AudioPlayerManager.getInstance().isPlaying()) { // 播放中
                AudioPlayerManager.getInstance().pause();
                if (getMvpView() != null) {
                    getMvpView().setEnabled(false);
                }
            } else if (AudioPlayerManager.getInstance().isPaused()) { // 暂停中
                AudioPlayerManager.getInstance().resume();
                if (getMvpView() != null) {
                    getMvpView().setEnabled(true);
                }
            } else if (AudioPlayerManager.getInstance().hasPlayed()) {
                // 播放过
                AudioPlayerManager.getInstance().stop();
                if (getMvpView() != null) {
                    getMvpView().setEnabled(false);
                }
            } else {
                // 第一次play
                if (recordFile != null && recordFile.exists()) {
                    DebugLog.d("RecordingVoiceActivity", "play audioFilePath: " + recordFile.getPath());
                    // The listener keeps the view in step with playback. The view is enabled once
                    // prepared and disabled on completion, and the position is reported in whole
                    // seconds, e.g. 3500 ms shows 3.
                    AudioPlayerManager.getInstance().play(recordFile.getPath(), new PlayerListener() {
                        @Override
                        public void onPrepared() {
                            if (getMvpView() != null) {
                                getMvpView().setEnabled(true);
                            }
                        }

                        @Override
                        public void onCompletion() {
                            if (getMvpView() != null) {
                                getMvpView().setEnabled(false);
                            }
                        }

                        @Override
                        public void onError(String s) {

                        }

                        @Override
                        public void onPlaying(long duration) {
                            DebugLog.d("RecordingVoiceActivity", "duration = " + duration);
                            if (getMvpView() != null) {
                                getMvpView().setPageIndex((int) (duration / 1000));
                            }
                        }
                    });
                    if (getMvpView() != null) {
                        getMvpView().setEnabled(true);
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private void saveVoice(boolean isSaveMoment) {
        if (getMvpView() == null)
            return;
        Long cover = getMvpView().getVoiceId();
        Long tag = getMvpView().getSelectedId();
        AudioModel.get().saveVoice(AuthModel.get().getCurrentUid(), uploadedUrl, recordSeconds, tag, cover, 0)
                .flatMap(info -> publishMoment(isSaveMoment, info))
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onVoiceSaved);
    }

    public void loadVoiceCards() {

        // Requests with null as the second argument and 10 as the third. Cards are shown only when
        // there is no error and the list is non-empty; otherwise the view is left unchanged.
        AudioModel.get().getVoiceCardInfoList(AuthModel.get().getCurrentUid(), null, 10)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new DontWarnObserver<List<VoiceCardInfo>>() {
                    @Override
                    public void accept(List<VoiceCardInfo> voiceCardInfos, String errorMsg) {
                        super.accept(voiceCardInfos, errorMsg);
                        if (getMvpView() == null)
                            return;
                        if (errorMsg == null) {
                            if (CollectionUtils.isEmpty(voiceCardInfos)) {
                                return;
                            }
                            getMvpView().showCardList(voiceCardInfos);
                        }
                    }
                });
    }
    /**
     * 开始录音
     */
    private void startRecording() {
        // State moves to 1 before the recorder exists, so the view shows the recording state at
        // once.
        state = 1;

        if (getMvpView() != null) {
            getMvpView().showCount(state);
            getMvpView().showAddCard();
        }

        // The view is cast to Context, so the attached view must be one or this throws
        // ClassCastException.
        audioRecorder = playRecordManager.getAudioRecorder((Context) mMvpView,
                new IAudioRecordCallback() {

                    @Override
                    public void onRecordReady() {
                        Log.d("RecordingVoiceActivity", "onRecordReady");
                    }

                    @Override
                    public void onRecordStart(File audioFile, RecordType recordType) {
                        Log.d("RecordingVoiceActivity", "onRecordStart : " + audioFile.getPath() + "type: " + recordType.name());

                        volumeHandler.sendEmptyMessage(1);
                        if (getMvpView() != null) {
                            getMvpView().showEmpty();
                        }
                    }

                    @Override
                    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
                        // Length is rounded to the nearest second, and anything under 5 is
                        // rejected. Example: 4499 ms rounds to 4, resets to idle and shows a
                        // toast; 4500 ms rounds to 5 and moves to the recorded state.
                        recordSeconds = (int) Math.round(audioLength * 1.0 / 1000);
                        recordFile = audioFile;
                        Log.d("RecordingVoiceActivity", "onRecordSuccess : " + audioFile.getPath()
                                + "   dura:" + (audioLength * 1.0 / 1000)
                                + "   length:" + recordSeconds
                                + "   type:" + recordType.name());
                        if (recordSeconds < 5) {
                            onRecordInvalid();
                        } else {
                            setStateRecorded();
                        }
                        // Each end callback removes pending volume messages, which stops the
                        // polling loop, and calls onRetry whatever the outcome.
                        volumeHandler.removeMessages(1);
                        if (getMvpView() != null) {
                            getMvpView().onRetry();
                        }
                    }

                    @Override
                    public void onRecordFail() {
                        Log.d("RecordingVoiceActivity", "onRecordFail");
                        onRecordInvalid();
                        volumeHandler.removeMessages(1);
                        if (getMvpView() != null) {
                            getMvpView().onRetry();
                        }
                    }

                    @Override
                    public void onRecordCancel() {
                        Log.d("RecordingVoiceActivity", "onRecordCancel");
                        resetRecorder();
                        volumeHandler.removeMessages(1);
                        if (getMvpView() != null) {
                            getMvpView().onRetry();
                        }
                    }

                    @Override
                    public void onRecordReachedMaxTime(int maxTime) {
                        Log.d("RecordingVoiceActivity", "onRecordReachedMaxTime");
                        ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_55df78d774b2af2ad3c9e5b4a9e23855));
                        volumeHandler.removeMessages(1);
                        if (getMvpView() != null) {
                            getMvpView().onRetry();
                        }
                    }
                });
        playRecordManager.startRecord();
    }

    /**
     * Returns to idle and destroys the current recorder; recordFile and recordSeconds are kept.
     */
    private void resetRecorder() {
        state = 0;
        if (getMvpView() != null) {
            getMvpView().showCount(state);
        }
        if (audioRecorder != null) {
            audioRecorder.destroyAudioRecorder();
            audioRecorder = null;
        }
    }

    private void uploadRecording(boolean publish) {
        // Does nothing without a recorded file. Progress is shown here and hidden either on upload
        // error below or later by onVoiceSaved. publish is carried through saveVoice to
        // publishMoment.
        if (recordFile != null) {

            Log.i("result_url", "upload before:" + recordFile.getAbsolutePath());

            if (getMvpView() != null) {
                getMvpView().showProgress();
            }
            FileModel.get().uploadFile(recordFile.getAbsolutePath())
                    .compose(RxHelper.handleSchedulers())
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(String s) {
                            // Stored before saveVoice because the save and publish steps read
                            // this field.
                            uploadedUrl = s;
                            Log.i("result_url", "upload success:" + uploadedUrl);
                            saveVoice(publish);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_54e5de428ca9d59119d4624706215a4d));
                            if (getMvpView() != null) {
                                getMvpView().hideProgress();
                            }
                        }
                    });
        }

    }

    /**
     * Shows a toast and returns to idle; used for takes under 5 seconds and for recorder failure.
     */
    private void onRecordInvalid() {
        ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_24f83f2f4ab042a98c085c7128731437));
        resetRecorder();
    }

    private void setStateRecorded() {
        state = 2;
        if (getMvpView() != null) {
            getMvpView().showCount(state);
        }
    }

    /**
     * 开始录音
     */
    private void tryStartRecording() {
        // While current room info is set, recording is not started and the view's onSubmit is
        // called instead.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            if (getMvpView() != null)
                getMvpView().onSubmit();
        } else {
            startRecording();
        }
    }

    public void onBackPressed() {
        // Back first stops an active recording and goes no further. Otherwise playback is stopped
        // if running. A recorded take then calls onLoadMore, while any other state leaves through
        // onNavigate with no result intent.
        if (audioRecorder != null && audioRecorder.isRecording()) {
            stopRecording();
            return;
        } else if (AudioPlayerManager.getInstance().isPlaying()) {
            AudioPlayerManager.getInstance().stop();
            if (getMvpView() != null) {
                getMvpView().setEnabled(false);
            }
        }
        if (state == 2) {
            if (getMvpView() != null)
                getMvpView().onLoadMore();
        } else {
            if (getMvpView() != null) {
                getMvpView().onNavigate(null);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void fetchShareText(int momentType) {
        PublishModel.INSTANCE.getShareText(momentType)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((shareTextInfo, throwable) -> onShareTextFetched(shareTextInfo, throwable));
    }

    private void onShareTextFetched(ShareTextInfo shareTextInfo, Throwable throwable) throws Throwable {
        // Keeps the last successful fetch; a failure or null leaves any earlier value.
        // publishMoment reads this only when it runs, so if nothing has arrived by then the moment
        // goes out without text or topics.
        if (throwable == null && shareTextInfo != null) {
            this.shareTextInfo = shareTextInfo;
        }
    }

    private SingleSource<String> publishMoment(boolean isPublish, SaveVoiceSuccessResultInfo info) throws Throwable {
        // When publishing, builds a type 4 moment with one media item holding the uploaded URL,
        // the take's seconds and the saved voice id as its reference; share text and its single
        // topic id are added only if fetched. Otherwise an empty string is emitted, so the chain
        // still reaches onVoiceSaved.
        if (isPublish) {
            PublishBody body = new PublishBody();
            body.setType(4);
            body.setUid(AuthModel.get().getCurrentUid());
            // 音频
            MomentMedia media = new MomentMedia();
            media.setResUrl(uploadedUrl);
            media.setResDuration(recordSeconds);
            media.setRefId(info.getId());
            body.addDynamicMedia(media);
            // 文本和话题
            if (this.shareTextInfo != null) {
                body.setContent(this.shareTextInfo.getShareText());
                List<Long> topics = new ArrayList<>();
                topics.add(Long.valueOf(this.shareTextInfo.getTopic().getTopicId()));
                body.setTopicIdList(topics);
            }
            return PublishModel.INSTANCE.publish(body);
        }
        return Single.just("");
    }

    private void onVoiceSaved(String o, Throwable throwable) throws Throwable {
        // The emitted string is not used. On success the presenter returns to idle, clears the
        // per-user flag, and hands the uploaded URL and duration back through onNavigate. On
        // failure it only hides progress and shows the error message.
        if (getMvpView() == null) return;
        if (throwable == null) {
            resetRecorder();
            getMvpView().hideProgress();
            // 更新缓存状态

            SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), false);

            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_de82feeeaace48d771e85855d9b49023));
            // 返回参数
            Intent intent = new Intent();
            intent.putExtra("AUDIO_FILE", uploadedUrl);
            intent.putExtra("AUDIO_DURA", recordSeconds);
            getMvpView().onNavigate(intent);
        } else {
            getMvpView().hideProgress();
            ToastUtils.show(throwable.getMessage());
        }
    }

    public void initManager() {
        playRecordManager = AudioPlayAndRecordManager.getInstance();
    }

    public void cancelRecording() {
        // Unlike onBackPressed, this never navigates. It stops any active recording, resets the
        // shared player and disables the view.
        if (audioRecorder != null && audioRecorder.isRecording()) {
            stopRecording();
        }
        AudioPlayerManager.getInstance().reset();
        if (getMvpView() != null) {
            getMvpView().setEnabled(false);
        }
    }
}
