/*
 * Drives an audio room for a chat room. enterChannel builds and configures the room, the media
 * player and the sound-level monitor, then logs in; resetChannel and leaveChannel tear these down.
 * Publishing and playback are manual: setMute and setRole start or stop the outgoing stream. A
 * remote stream is played on arrival if its user holds a mic or has a uid longer than UID_LENGTH
 * digits, and is otherwise cached until delayStartPlay. The mute, speaker, role and music flags
 * from BaseEngine survive resetChannel and are applied again after each successful login.
 * Sound-level callbacks turn streams into mic positions and post them as room events.
 */
package com.dratavan.xchat_android_core.audio_engine.zego;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dratavan.xchat_android_core.Env;
import com.dratavan.xchat_android_core.audio_engine.BaseEngine;
import com.dratavan.xchat_android_core.audio_engine.VolumeSetting;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.music.model.PlayerModel;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.zego.zegoaudioroom.ZegoAudioRoom;
import com.zego.zegoaudioroom.ZegoAudioStream;
import com.zego.zegoaudioroom.ZegoAudioStreamType;
import com.zego.zegoaudioroom.ZegoLoginAudioRoomCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.HashMap;
import java.util.Map;

import account.AccountTypeUtils;
import logging.AppLogger;

/**
 * zego引擎控制器
 */
public class ZegoEngineManager extends BaseEngine {
    /**
     * Created in initRtcEngine and set to null in resetChannel; most methods check it and do
     * nothing while it is null.
     */
    private ZegoAudioRoom zegoAudioRoom;
    /**
     * Background-music player, created together with the room and driven by the audio-mixing
     * methods.
     */
    private ZegoMediaPlayer zegoMediaPlayer;
    /**
     * A uid whose decimal form is longer than this many digits has its stream played even without
     * a mic position; e.g. 12345678901 (11 digits) qualifies.
     */
    public final int UID_LENGTH = 10;
    /**
     * Streams that arrived while their user held no mic, keyed by uid; delayStartPlay plays and
     * removes an entry, and a stream delete removes it too.
     */
    private Map<Long, String> streamMap = new HashMap<>();
    /**
     * Maps a uid to the stream ID of that user's stream in the room, played or not, so a single
     * remote user can be muted by uid.
     */
    private Map<Long, String> uidStreamMap = new HashMap<>();

    public ZegoEngineManager(Context context) {
        super(context);
        // 默认是观众
        isAudienceRole = true;
    }

    @Override
    public void resetChannel() {
        // Logs out, releases the room instance and keeps the mute, role and music flags, so the
        // next login can restore them. leaveChannel is the full teardown.
        if (null != zegoAudioRoom) {
            // Delegates are detached before the field is nulled, because the publisher handler
            // calls restartPublishStream on zegoAudioRoom without a null check.
            removeCallbacks();
            zegoAudioRoom.logoutRoom();
            zegoAudioRoom.unInit();
            zegoAudioRoom = null;
        }
        if (null != zegoMediaPlayer) {
            zegoMediaPlayer.uninit();
        }
    }

    @Override
    public void enterChannel(long roomId, long uid) {
        AppLogger.info("CORE", "enterChannel:" + roomId + ", " + uid);
        // The room must exist first, because internalEnterChannel logs in through zegoAudioRoom.
        initRtcEngine(uid);
        internalEnterChannel(roomId);
    }

    @Override
    public void reEnterChannel(long roomId, long uid) {
        AppLogger.info("CORE", "reEnterChannel:" + roomId + ", " + uid);
        // Rebuilds the room from scratch, so settings read only in initRtcEngine, such as
        // loopback, take effect.
        resetChannel();
        enterChannel(roomId, uid);
    }

    @Override
    public void leaveChannel() {
        AppLogger.info("CORE", "Zego leaveChannel");
        if (zegoAudioRoom != null) {
            // Stopping the music clears isMusicPlaying, which resetChannel keeps and the next
            // login would use to restart the track.
            stopAudioMixing();
        }
        resetChannel();

        ZegoSoundLevelMonitor.getInstance().stop();
        // Unlike resetChannel, leaving returns each flag to its default: unmuted, speaker on, no
        // recording, out of the room, audience.
        isMute = false;
        isRemoteMute = false;
        needRecord = false;
        inRoom = false;
        isAudienceRole = true;
    }

    @Override
    public void setMute(boolean isMute) {
        AppLogger.info("CORE", "setMute: " + isMute);
        if (null == zegoAudioRoom) {
            AppLogger.info("CORE", "zegoAudioRoom is null");
        }

        if (null == zegoAudioRoom || null == zegoMediaPlayer) {
            return;
        }

        // Muting both disables the mic and stops the outgoing stream, and unmuting starts it
        // again. The flag is stored only when both SDK objects exist, so a call made before
        // entering is dropped.
        zegoAudioRoom.enableMic(!isMute);
        if (isMute) {
            zegoAudioRoom.stopPublish();
        } else {
            zegoAudioRoom.startPublish();
        }
        this.isMute = isMute;
    }

    @Override
    public boolean setRole(int role) {
        AppLogger.info("CORE", "setRole: " + role);
        if (null == zegoAudioRoom) {
            AppLogger.info("CORE", "zegoAudioRoom is null");
            return false;
        }

        // While muted nothing changes and the role flag stays as it was. Otherwise the result is
        // true only when a startPublish or stopPublish call ran and returned true, so asking for
        // the current role returns false.
        boolean isChanged = false;
        if (!isMute) {
            // 1: 主播，2: 观众
            if (role == ROLE_BROADCASTER && isAudienceRole) {
                isChanged = zegoAudioRoom.startPublish();
            } else if (role == ROLE_AUDIENCE && !isAudienceRole) {
                isChanged = zegoAudioRoom.stopPublish();
            }

            // The flag follows the request even when startPublish or stopPublish returned false.
            // Any role other than broadcaster counts as audience.
            isAudienceRole = role != ROLE_BROADCASTER;
        }

        return isChanged;
    }

    @Override
    public void setChatRoomOnlineStatus(boolean isOnlineStatus) {

    }

    @Override
    public void setRemoteMute(long uid, boolean isMuted) {
        AppLogger.info("CORE", "setRemoteMute: " + uid + ", " + isMuted);
        if (null == zegoAudioRoom) {
            AppLogger.info("CORE", "zegoAudioRoom is null");
            return;
        }

        // Stream IDs carry the uid as a "-" separated field, so the ID is looked up by uid. A uid
        // with no stream in the room has nothing to mute or play.
        String streamId = uidStreamMap.get(uid);
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        if (isMuted) {
            // Only playback is toggled and the uidStreamMap entry stays, so the same user can be
            // unmuted later.
            zegoAudioRoom.stopPlay(streamId);
        } else {
            zegoAudioRoom.startPlay(streamId);
        }
    }

    @Override
    public void setRemoteMute(boolean isMuted) {
        AppLogger.info("CORE", "setRemoteMute: " + isMuted);
        if (null == zegoAudioRoom) {
            return;
        }
        // The flag changes only if the SDK accepts the call; onLoginCompletion applies it again
        // after the next login.
        if (zegoAudioRoom.enableSpeaker(!isMuted)) {
            isRemoteMute = isMuted;
        }
    }

    @Override
    public boolean isEnableLoopBack() {
        return enableLoopBack;
    }

    @Override
    public void switchLoopBack(boolean enable) {
        AppLogger.info("CORE", "switchLoopBack: " + enable);
        // Loopback is read only while initRtcEngine configures the room, so the channel is rebuilt
        // with the current room and user for the new value to apply.
        super.switchLoopBack(enable);
        reEnterChannel(AvRoomDataManager.get().getRoomId(), AuthModel.get().getCurrentUid());
    }

    /**
     * No-op here; echo cancellation is enabled once in initRtcEngine, and isEnableAEC still
     * reports false.
     */
    @Override
    public void setAEC(boolean enable) {

    }

    @Override
    public int startAudioMixing(String filePath, boolean loopback, int replace) {
        if (zegoMediaPlayer == null) {
            return -1;
        }

        if (TextUtils.isEmpty(filePath)) {
            return -1;
        }
        // Any current track is stopped so the new file replaces it. Strings starting with
        // "content" go through the Uri overload, and anything else is passed as a file path;
        // playback starts at position 0.
        zegoMediaPlayer.stop();
        if (filePath.startsWith("content")) {
            zegoMediaPlayer.start(Uri.parse(filePath), 0L);
        } else {
            zegoMediaPlayer.start(filePath, 0L);
        }
        // Set as soon as playback is requested; onLoginCompletion uses it to restart the track
        // after a reconnect.
        isMusicPlaying = true;
        return 0;
    }

    @Override
    public int stopAudioMixing() {
        if (zegoMediaPlayer != null) {
            zegoMediaPlayer.stop();
            isMusicPlaying = false;
        }

        return 0;
    }

    @Override
    public int pauseAudioMixing() {
        if (zegoMediaPlayer == null) {
            return -1;
        }

        zegoMediaPlayer.pause();
        // A paused track counts as not playing, so a reconnect while paused does not restart it.
        isMusicPlaying = false;
        return 0;

    }

    @Override
    public int resumeAudioMixing() {
        if (zegoMediaPlayer == null) {
            return -1;
        }

        // A position above zero means a paused track can resume. At zero, for example after
        // stopAudioMixing or on a new player, the current track is started again from the
        // beginning.
        if (zegoMediaPlayer.getCurrentDuration() > 0) {
            zegoMediaPlayer.resume();
        } else {
            startAudioMixing(PlayerModel.get().getCurrent().getLocalUri(), false, 1);
        }
        isMusicPlaying = true;
        return 0;

    }

    @Override
    public void adjustAudioMixingVolume(int volume) {
        //0~100 -> -40db~0db
        AppLogger.info("CORE", "adjustAudioMixingVolume: " + volume);
        if (null == zegoMediaPlayer) {
            AppLogger.info("CORE", "zegoMediaPlayer is null");
            return;
        }

        zegoMediaPlayer.setVolume(getZegoVolumeByLinearValue(volume));
    }

    @Override
    public void adjustRecordingSignalVolume(int volume) {
        AppLogger.info("CORE", "adjustRecordingSignalVolume: " + volume);
        if (null == zegoAudioRoom) {
            AppLogger.info("CORE", "zegoAudioRoom is null");
            return;
        }

        // Microphone capture gain uses the same curve as the music volume.
        zegoAudioRoom.setCaptureVolume(getZegoVolumeByLinearValue(volume));
    }


    @Override
    public boolean isEnableAEC() {
        return false;
    }

    @Override
    public void setASMRMode(boolean asmrMode) {

    }

    @Override
    public void switchAECMode() {

    }

    @Override
    public boolean isAECModeSoft() {
        return false;
    }



    /**
     * @param linearValue 0-100
     * @return 0-100
     */
    private static int getZegoVolumeByLinearValue(int linearValue) {
        // Converts the slider value to decibels, clamps it to -40..0 dB and maps it through three
        // line segments that meet at -15 dB (gain 0.5) and -27 dB (gain 0.2). E.g. 50 gives -6.02
        // dB, then 1 - 6.02/30 = 0.799, so 79; 10 gives -20 dB, then (35 - 20)/40 = 0.375, so 37;
        // 0 gives negative infinity, clamped to -40 dB, so 0.
        float ratio = linearValue / 100.0f;
        float dB = (float) Math.log10(ratio) * 20;
        // Inputs over 100 clamp to 0 dB and give 100. A negative input makes log10 return NaN,
        // which fails every comparison and casts to 0.
        if (dB > 0) {
            dB = 0;
        } else if (dB < -40) {
            dB = -40;
        }

        float gain;

        if (dB > -15f) {
            gain = 1 + dB / 30f;
        } else if (dB > -27) {
            gain = (35 + dB) / 40f;
        } else {
            gain = (40 + dB) / 65f;
        }

        // The cast truncates, so a gain of 0.799 becomes 79.
        int volume = (int) (gain * 100);
        return volume;
    }


    /**
     * 初始化音频引擎
     */
    private void initRtcEngine(long uid) {
        AppLogger.info("CORE", "initRtcEngine: " + uid);
        AppLogger.info("CORE", "ZegoEngineManager: " + ZegoAudioRoom.version());
        AppLogger.info("CORE", "zego-initRtcEngine: Env: " + Env.isDebug());
        //调试时使用测试环境
        ZegoAudioRoom.setUseTestEnv(Env.isDebug());
        //获取详细日志
        ZegoAudioRoom.setVerbose(Env.isRealDebug());
        //设置用户
        ZegoAudioRoom.setUser(String.valueOf(uid), String.valueOf(uid));
        AppLogger.info("CORE", "zego-enableLoopBack:  " + enableLoopBack);
        // 是否启用系统变声功能
        ZegoLiveRoom.setConfig("adapt_to_system_karaoke=" + (enableLoopBack ? "true" : "false"));
        // 设置音频编码采样率为 48K
        ZegoLiveRoom.setConfig("audio_encoder_samplerate=48000");
        //设置音频设备模式
        ZegoAudioRoom.setAudioDeviceMode(2);
        // The static settings above are set before the room object is created and initialised.
        zegoAudioRoom = new ZegoAudioRoom();
        AppLogger.info("CORE", "init Zego App: " + zegoAudioRoom.initWithAppId(2602753450L, AccountTypeUtils.appSign, context));
        // Restores the stored music and voice volumes through the same linear-to-gain curve.
        adjustAudioMixingVolume(VolumeSetting.getMusicVolume());
        adjustRecordingSignalVolume(VolumeSetting.getVoiceVolume());
        // With manual publish and play the SDK neither sends the local stream nor plays remote
        // ones by itself; publishing goes through setMute and setRole, and playback through
        // onStreamUpdate, delayStartPlay and setRemoteMute.
        zegoAudioRoom.setManualPublish(true);
        zegoAudioRoom.setManualPlay(true);
        //设置回声消除
        zegoAudioRoom.enableAEC(true);
        //用来设置耳机也开启回声消除
        zegoAudioRoom.enableAECWhenHeadsetDetected(true);
        //开启增益控制
        zegoAudioRoom.enableAGC(true);
        //开启静音控制
        zegoAudioRoom.enableDTX(true);
        //设置耳返
        zegoAudioRoom.enableLoopback(enableLoopBack);
        //设置音频码率
        zegoAudioRoom.setAudioBitrate(128 * 1000);
        //接收用户状态更新
        zegoAudioRoom.setUserStateUpdate(true);
        zegoAudioRoom.setAudioRoomDelegate(new ZegoAudioRoomDelegateWrapper() {
            @Override
            public void onDisconnect(int i, String s) {
                // Reports the disconnect as room event 27 on the chat-room event channel.
                ChatRoomEventNotice.postRoomEvent(new RoomEvent().setEvent(27));
            }

            @Override
            public void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream stream) {
                if (null == stream) {
                    return;
                }
                if (zegoAudioRoom == null) {
                    return;
                }
                String streamId = stream.getStreamId();
                // The uid comes from the second "-" separated field of the stream ID; an ID
                // without one gives -1.
                long uid = getUidFromSteamID(streamId);
                if (type == ZegoAudioStreamType.ZEGO_AUDIO_STREAM_ADD) {
                    AppLogger.info("CORE", "zego steam add:" + streamId);
                    // Each added stream is indexed by uid for setRemoteMute(uid, ...), whether or
                    // not it is played now.
                    uidStreamMap.put(uid, streamId);
                    // Played at once if the uid is positive and its user holds a mic, or if the
                    // uid has more than UID_LENGTH digits. Otherwise it waits in streamMap for
                    // delayStartPlay, except that cacheZegoStream drops uids of 0 or below.
                    if (uid > 0 && (AvRoomDataManager.get().isOnMic(uid) || String.valueOf(uid).length() > UID_LENGTH)) {
                        AppLogger.info("CORE", "play normal");
                        zegoAudioRoom.startPlay(streamId);
                    } else {
                        AppLogger.info("CORE", "user is not on mic, cache it");
                        cacheZegoStream(streamId);
                    }
                } else {
                    // Any type other than add is handled as a removal: playback stops and the uid
                    // leaves both maps.
                    zegoAudioRoom.stopPlay(stream.getStreamId());
                    AppLogger.info("CORE", "zego steam delete:" + streamId);
                    streamMap.remove(uid);
                    uidStreamMap.remove(uid);
                }
            }
        });
        //监听推流信息
        zegoAudioRoom.setAudioPublisherDelegate(new ZegoAudioLivePublisherDelegateWrapper() {
            @Override
            public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> info) {
                super.onPublishStateUpdate(stateCode, streamID, info);
                //推流状态异常时重新推流
                if (stateCode != 0) {
                    zegoAudioRoom.restartPublishStream();
                }
            }
        });
        //音量回调
        ZegoSoundLevelMonitor.getInstance().setCycle(900);
        ZegoSoundLevelMonitor.getInstance().setCallback(new IZegoSoundLevelCallback() {
            @Override
            public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo zegoSoundLevelInfo) {
                // speakQueueMembersPosition is shared by both callbacks and emptied on each
                // update, so a posted event carries only the positions heard in that update.
                if (speakQueueMembersPosition.size() > 0) {
                    speakQueueMembersPosition.clear();
                }
                // Silent or stream-less capture info stops here after the clear, and no event is
                // posted.
                if (!isValidSoundInfo(zegoSoundLevelInfo)) return;
                addToSpeakerList(zegoSoundLevelInfo);
                // Event 13 carries the list object itself, which the next update clears and
                // refills.
                ChatRoomEventNotice.getInstance().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(13).setMicPositionList(speakQueueMembersPosition));
            }

            @Override
            public void onSoundLevelUpdate(ZegoSoundLevelInfo[] zegoSoundLevelInfos) {
                // Without current room info nothing is cleared or posted.
                if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
                    return;
                }
                if (speakQueueMembersPosition.size() > 0) {
                    speakQueueMembersPosition.clear();
                }
                // A null or empty array posts nothing and leaves the list cleared.
                if (zegoSoundLevelInfos != null && zegoSoundLevelInfos.length != 0) {
                    for (ZegoSoundLevelInfo info : zegoSoundLevelInfos) {
                        addToSpeakerList(info);
                    }
                    ChatRoomEventNotice.getInstance().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(13).setMicPositionList(speakQueueMembersPosition));
                }
            }
        });
        ZegoSoundLevelMonitor.getInstance().start();

        zegoMediaPlayer = new ZegoMediaPlayer();
        zegoMediaPlayer.init(1, 0);
        //对播放状态的回调，这里监听播放结束
        zegoMediaPlayer.setEventWithIndexCallback(new ZegoMediaPlayerCallback() {
            @Override
            public void onPlayEnd(int index) {
                ChatRoomEventNotice.getInstance().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(28));
            }
        });
    }

    private void internalEnterChannel(long roomId) {
        //登录音频房间的回调
        zegoAudioRoom.loginRoom(String.valueOf(roomId), new ZegoLoginAudioRoomCallback() {
            @Override
            public void onLoginCompletion(int stateCode) {
                AppLogger.info("CORE", "Zego onLoginCompletion: code: " + stateCode);
                // On success the mic and speaker flags kept across resetChannel are applied to the
                // new room.
                if (stateCode == 0) {
                    inRoom = true;
                    if (null != zegoAudioRoom) {
                        zegoAudioRoom.enableMic(!isMute);
                        zegoAudioRoom.enableSpeaker(!isRemoteMute);
                    }
                    // An unmuted broadcaster is first marked as audience, so setRole(1) sees a
                    // change and calls startPublish again in the new session. A muted broadcaster
                    // stays unpublished until unmuted.
                    if (!isAudienceRole) {
                        if (!isMute) {
                            isAudienceRole = true;
                            setRole(1);
                        }
                    }

                    // Music that was playing starts again from the beginning with the current
                    // track.
                    if (isMusicPlaying) {
                        startAudioMixing(PlayerModel.get().getCurrentLocalUri(), false, 1);
                    }
                } else {
                    // A failed login is only reported to statistics with the SDK code; inRoom is
                    // left as it was and no retry is made here.
                    Map<String, String> paramMap = new HashMap<>();
                    paramMap.put("state", "1");
                    paramMap.put("zegoCode", String.valueOf(stateCode));
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_party_join_failed, "进入房间失败", paramMap);
                }

            }
        });
    }


    private boolean isValidSoundInfo(ZegoSoundLevelInfo info) {
        if (info == null) {
            return false;
        }
        String streamId = info.streamID;
        if (TextUtils.isEmpty(streamId)) {
            return false;
        }

        // Levels at or below 0.000001 count as silence and are ignored.
        return info.soundLevel > 0.000001f;


    }

    private void addToSpeakerList(ZegoSoundLevelInfo info) {
        if (!isValidSoundInfo(info)) {
            return;
        }
        // getMicPosition can also change state: it may demote the local user or stop an off-mic
        // stream.
        int pos = getMicPosition(info);
        // Integer.MIN_VALUE 表示不在麦上，不处理
        if (pos == Integer.MIN_VALUE || speakQueueMembersPosition.contains(pos)) {
            return;
        }
        speakQueueMembersPosition.add(pos);
    }

    private long getUidFromSteamID(String streamID) {
        if (TextUtils.isEmpty(streamID)) {
            return -2;
        }
        // E.g. "room-12345-x" splits into ["room", "12345", "x"] and gives 12345; an empty ID
        // gives -2, and an ID with no "-" gives -1.
        String str[] = streamID.split("-");
        if (str.length <= 1) {
            return -1;
        }
        long account = NimAccountUtils.toLong(str[1]);
        return account;
    }


    @Override
    public int getAudioMixingCurrentPosition() {
        if (zegoMediaPlayer == null) {
            return -1;
        }
        long value = zegoMediaPlayer.getCurrentDuration();
        // The long position is narrowed to int.
        return (int) value;
    }

    @Override
    public int getAudioMixingDuration() {
        if (null == zegoMediaPlayer) {
            return -1;
        }

        return (int) zegoMediaPlayer.getDuration();
    }

    public void cacheZegoStream(String streamId) {
        AppLogger.info("CORE", "cacheZegoStream: " + streamId);
        long uid = getUidFromSteamID(streamId);
        // Only positive uids are cached, so a stream whose ID has no uid field is never played
        // through delayStartPlay.
        if (uid > 0) {
            streamMap.put(uid, streamId);
        }
    }

    @Override
    public void delayStartPlay(long uid) {
        AppLogger.info("CORE", "delayStartPlay:" + uid);
        // The local user's own stream is never played back here.
        if (uid == AuthModel.get().getCurrentUid()) return;
        if (streamMap.containsKey(uid)) {
            AppLogger.info("CORE", "缓存存在这条流，播放这条流");
            String streamId = streamMap.get(uid);
            // The cache entry is removed even when the room is gone, so a later call for the same
            // uid does nothing.
            if (null != zegoAudioRoom && !TextUtils.isEmpty(streamId)) {
                zegoAudioRoom.startPlay(streamId);
            }
            AppLogger.info("CORE", "移除这条流");
            streamMap.remove(uid);
        }
    }

    /**
     * 根据流信息获取麦位
     */
    public int getMicPosition(ZegoSoundLevelInfo info) {

        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Integer.MIN_VALUE;
        }
        // A uid of 0 is taken to be the local user.
        long micUid = getUidFromSteamID(info.streamID);
        if (micUid == 0) {
            micUid = AuthModel.get().getCurrentUid();
        }

        int pos = AvRoomDataManager.get().getMicPosition(micUid);
        // For a uid without a mic the local user is demoted with setRole(2), which stops
        // publishing unless muted. A uid longer than UID_LENGTH digits keeps playing, and any
        // other stream has its playback stopped, including IDs that gave -1 or -2.
        if (pos == Integer.MIN_VALUE) {
            if (micUid == AuthModel.get().getCurrentUid()) {
                setRole(2);
            } else if (String.valueOf(micUid).length() > UID_LENGTH) {
                AppLogger.info("CORE", "主播挂机推流，正常播放");
            } else {
                // 屏蔽麦下用户声音
                AppLogger.info("CORE", "停止拉流：" + info.streamID);
                stopOtherSound(info.streamID);
            }
        }
        // Integer.MIN_VALUE is returned when there is no room info or no mic, and addToSpeakerList
        // skips it.
        return pos;
    }

    /**
     * 停止其他人的声音
     */
    public void stopOtherSound(String streamId) {
        AppLogger.info("CORE", "stopOtherSound: " + streamId);
        if (null == zegoAudioRoom || TextUtils.isEmpty(streamId)) {
            return;
        }
        // Only playback stops and the stream stays in uidStreamMap, so setRemoteMute(uid, false)
        // can play it again.
        zegoAudioRoom.stopPlay(streamId);
    }

    /*
     * 释放 SDK 的所有 Delegate
     * */
    private void removeCallbacks() {
        //房间事件监听，房间状态更新，流信息更新，人员增加、减少等回调。
        zegoAudioRoom.setAudioRoomDelegate(null);
        /// 推流状态回调
        zegoAudioRoom.setAudioPublisherDelegate(null);
        //设置拉流回调
        zegoAudioRoom.setAudioPlayerDelegate(null);
        //LivePlayer/LivePublisher 状态变化后，用于提示事件的回调
        zegoAudioRoom.setAudioLiveEventDelegate(null);
        //音效－人声采集回调
        zegoAudioRoom.setAudioRecordDelegate(null);
        //音频设备事件回调
        zegoAudioRoom.setAudioDeviceEventDelegate(null);
        //引擎回调
        zegoAudioRoom.setAudioAVEngineDelegate(null);
    }
}
