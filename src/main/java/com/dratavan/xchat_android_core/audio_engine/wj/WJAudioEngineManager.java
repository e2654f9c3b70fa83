/*
 * Adapts the imported audio SDK engine to the app's BaseEngine interface. enterChannel creates the
 * engine and its callback object on first use, joins the channel and starts as audience; the mute,
 * role, AEC and mixing methods forward to that engine and mirror its state in fields. SDK
 * callbacks arrive in AudioHandler, which holds the manager weakly. Join success, join failure and
 * volume reports are re-posted as Messages to RtcEngineHandler, which runs them on the Looper of
 * the thread that built the manager. After an SDK offline timeout, onOfflineTimeOut and
 * setChatRoomOnlineStatus share a lock and the isTimeout and isChaRoomInChannel flags, so exactly
 * one of them rejoins with the stored channel, role and mute state. leaveChannel and resetChannel
 * release the engine and reset state, and reEnterChannel runs resetChannel and then enterChannel.
 */
package com.dratavan.xchat_android_core.audio_engine.wj;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evveza.im.WJSDK;
import com.evveza.im.business.CallBack;
import com.evveza.im.business.ErrorResult;
import com.evveza.im.business.chatroom.ChatRoomService;
import com.evveza.wy.WJMediaEngine;
import com.evveza.wy.audio.AudioEngine;
import com.evveza.wy.audio.AudioEngineHandler;
import com.evveza.wy.audio.constant.AECMode;
import com.evveza.wy.audio.constant.AudioRole;
import com.evveza.wy.audio.entity.AudioVolumeInfo;
import com.dratavan.xchat_android_core.Env;
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager;
import com.dratavan.xchat_android_core.audio_engine.BaseEngine;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import logging.AppLogger;

public class WJAudioEngineManager extends BaseEngine{


    /**
     * Null until initRtcEngine creates it, and null again after leaveChannel or resetChannel; most
     * methods return early, or return 0 or -1, while it is null.
     */
    private AudioEngine mAudioEngine;
    /**
     * Set only from the SDK's onClientRoleChanged and reset to NO_ROLE on teardown; both rejoin
     * paths reapply this cached role.
     */
    private AudioRole curRole;
    private AudioEngineHandler audioEngineHandler;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs this
     * manager, so the posted callbacks run on that thread.
     */
    private Handler handler = new RtcEngineHandler(this);

    /**
     * server 因各种原因被server 踢出房间
     */
    private boolean isServerKicked = false;
    /**
     * Copied from WJAudioConstant.LOG_DIR on every initRtcEngine call, but it reaches the SDK only
     * when a new engine is created.
     */
    private String logfileDir;
    /**
     * Set when the SDK reports an offline timeout and cleared once a rejoin is issued; if the chat
     * room was offline at that moment, it stays set until setChatRoomOnlineStatus(true) rejoins.
     */
    private boolean isTimeout = false;
    /**
     * Holds the last status given to setChatRoomOnlineStatus; onOfflineTimeOut reads it under the
     * lock to decide whether to rejoin at once.
     */
    private boolean isChaRoomInChannel = false;
    /**
     * Used only as a monitor; its integer value is never read or changed. Holding it keeps the
     * timeout check and rejoin in onOfflineTimeOut and setChatRoomOnlineStatus from interleaving.
     */
    private final AtomicInteger lock = new AtomicInteger(0);

    /**
     * Only records state; the SDK engine is not created until enterChannel.
     */
    public WJAudioEngineManager(Context context) {
        super(context);
        AppLogger.info("CORE","WJAudioEngineManager: " + WJMediaEngine.getVersion());
        // 默认是观众
        isAudienceRole = true;
    }

    /**
     * Cached so isEnableAEC can answer without the engine; setRole turns it on for broadcasters
     * and off for audience.
     */
    private volatile boolean enableAEC = false;
    /**
     * Starts as software. switchAECMode toggles it, setRole to audience forces software again, and
     * initRtcEngine applies it to each new engine, so the mode outlives teardown.
     */
    private volatile AECMode aecMode = AECMode.MODE_SOFTWARE;
    @Override
    public void setAEC(boolean enableAEC) {
        this.enableAEC = enableAEC;
        this.mAudioEngine.setAEC(enableAEC);
    }

    @Override
    public boolean isEnableAEC() {
        return enableAEC;
    }

    /**
     * Always reports false; nothing in this class enables loopback.
     */
    @Override
    public boolean isEnableLoopBack() {
        return false;
    }

    @Override
    public boolean isAECModeSoft() {
        return aecMode == AECMode.MODE_SOFTWARE;
    }

    /**
     * Toggles between hardware and software; any other mode is left as is but still sent to the
     * engine. Like setAEC, this needs a live engine.
     */
    @Override
    public void switchAECMode() {
        if (aecMode == AECMode.MODE_HARDWARE) {
            aecMode = AECMode.MODE_SOFTWARE;
        } else if (aecMode == AECMode.MODE_SOFTWARE) {
            aecMode = AECMode.MODE_HARDWARE;
        }
        mAudioEngine.setAECMode(aecMode);
    }

    /**
     * 音频引擎回调
     */
    private static class AudioHandler extends AudioEngineHandler {
        private boolean isEnter;
        /**
         * Weak, so the callback object registered with the SDK does not keep the manager alive;
         * once the manager is collected, each callback skips its manager-specific work.
         */
        private WeakReference<WJAudioEngineManager> mReference;

        AudioHandler(WJAudioEngineManager engine) {
            mReference = new WeakReference<>(engine);
            isEnter = false;
        }

        /**
         * Passes the SDK's volume array as message.obj, so mapping uids to mic positions happens
         * on the handler's thread.
         */
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] infos) {
            super.onAudioVolumeIndication(infos);
            WJAudioEngineManager engineManager = mReference.get();
            if (engineManager != null) {
                Message message = getHandler(engineManager).obtainMessage();
                message.what = WJAudioConstant.MESSAGE_AUDIO_VOLUME_INDICATION;
                message.obj = infos;
                getHandler(engineManager).sendMessage(message);
            }
        }

        /**
         * Error 1001 is routed as an entry failure, posted with the code boxed as an Integer for
         * handleMessage to unbox. Error 3 exits the room only while the cached role is
         * broadcaster. Every error, these included, also shows a toast.
         */
        @Override
        public void onError(int err) {
            AppLogger.info("CORE","AudioHandler onError: " + err);
            WJAudioEngineManager engineManager = mReference.get();
            if (err == 1001){
                if (engineManager != null) {
                    Message message = getHandler(engineManager).obtainMessage();
                    message.what = WJAudioConstant.MESSAGE_ENTER_CHANNEL_FAIL;
                    message.obj = err;
                    getHandler(engineManager).sendMessage(message);
                }
            } else if (err == 3 && engineManager != null && getCurRole(engineManager) == AudioRole.CLIENT_ROLE_BROADCASTER) {
                // 切换角色失败
                AppLogger.info("CORE","onError: AUDIO_CHANGE_ROLE_ERROR exit room[" + engineManager.channelId + "]");
                ChatRoomManager.getModel().exitRoom(engineManager.channelId);
            }
            ToastUtils.show("RTC error! code: " + err);
        }

        /**
         * Only records the kick in isServerKicked; leaving the room is not started here.
         */
        @Override
        public void onBeKicked(int reason, String elapsed) {
            AppLogger.info("CORE", "onBeKicked: " + reason + ", "+ elapsed);
            super.onBeKicked(reason, elapsed);
            WJAudioEngineManager engineManager = mReference.get();
            if (engineManager == null) {
                return;
            }
            setServerKicked(engineManager, true);
        }

        /**
         * Sends the new mic ID to the chat room service as the mic token for the current
         * channelId; the result is only logged, and a failure is not retried.
         */
        @Override
        public void OnMicUniqueIDUpdate(String micUniqueID) {
            super.OnMicUniqueIDUpdate(micUniqueID);
            AppLogger.info("CORE","OnMicUniqueIDUpdate: " + micUniqueID);
            WJAudioEngineManager engineManager = mReference.get();
            if (engineManager == null) {
                return;
            }
            ChatRoomService roomService = (ChatRoomService) WJSDK.getService(ChatRoomService.class);
            roomService.updateMicToken(engineManager.channelId, micUniqueID, new CallBack<Void, ErrorResult>() {
                @Override
                public void onFail(ErrorResult errorResult) {
                    AppLogger.info("CORE","updateMicToken~ onFail~~ :" + errorResult.getErrorMsg());
                }

                @Override
                public void onSuccess(Void aVoid) {
                    AppLogger.info("CORE","updateMicToken~ onSuccess~~");
                }
            });
        }

        /**
         * Posts the success message, then clears the kicked flag and stores channId and uid;
         * setChatRoomOnlineStatus reuses these stored values for its rejoin.
         */
        @Override
        public void onJoinChannelSuccess(long channId, long uid, int elapsed) {
            AppLogger.info("CORE","AudioHandler onJoinChannelSuccess: " + channId + ", " + uid + ", "+ elapsed);
            super.onJoinChannelSuccess(channId, uid, elapsed);
            WJAudioEngineManager engineManager = mReference.get();
            if (engineManager != null) {
                Message message = getHandler(engineManager).obtainMessage();
                message.what = WJAudioConstant.MESSAGE_ENTER_CHANNEL_SUCCESS;
                getHandler(engineManager).sendMessage(message);
                setServerKicked(engineManager, false);
                engineManager.channelId = channId;
                engineManager.uid = uid;
            }
        }

        /**
         * Does not need the manager, so it still posts room event 27 after the manager has been
         * collected.
         */
        @Override
        public void onConnectionLost() {
            AppLogger.info("CORE","onConnectionLost");
            super.onConnectionLost();
            ChatRoomEventNotice.postRoomEvent(new RoomEvent().setEvent(27));
        }

        /**
         * Marks the timeout under the shared lock. If the chat room is still online, it rejoins
         * with the stored channelId, this callback's uid and the cached role, reapplies the global
         * mute states and clears the flag. Otherwise the flag stays set and
         * setChatRoomOnlineStatus(true) does the rejoin later.
         */
        @Override
        public void onOfflineTimeOut(long channId, long uid) {
            super.onOfflineTimeOut(channId, uid);
            AppLogger.info("CORE", "onOfflineTimeOut: " + channId + ", " + uid);
            WJAudioEngineManager engineManager = mReference.get();
            if (engineManager == null) {
                return;
            }
            // 直接重连
            synchronized (getLock(engineManager)) {
                setTimeout(engineManager, true);
                // 当全局还在房间内
                if (isChaRoomInChannel(engineManager)) {
                    // Returning here leaves isTimeout set.
                    if (getAudioEngine(engineManager) == null) {
                        return;
                    }
                    // 重连
                    getAudioEngine(engineManager).joinChannel(engineManager.channelId, uid, WJAudioConstant.BUSINESS_UID);
                    // Role is set after joining, the same order enterChannel uses.
                    getAudioEngine(engineManager).setRole(getCurRole(engineManager));
                    engineManager.setRemoteMute(AudioEngineManager.get().isRemoteMute());
                    engineManager.setMute(AudioEngineManager.get().isMute());
                    setTimeout(engineManager, false);
                }
            }
        }

        /**
         * curRole follows the role the SDK confirms, not the request passed to setRole.
         */
        @Override
        public void onClientRoleChanged(AudioRole oldRole, AudioRole newRole) {
            AppLogger.info("CORE", "onClientRoleChanged: " + oldRole.name() + ", " + newRole.name());
            super.onClientRoleChanged(oldRole, newRole);
            WJAudioEngineManager engineManager = mReference.get();
            if (engineManager == null) {
                return;
            }
            setCurRole(engineManager, newRole);
        }

        @Override
        public void onLastmileQuality(int quality) {
            super.onLastmileQuality(quality);
            // Bounds are exclusive: a quality of 75 posts event 26, while 50 or 100 do not.
            if (100 > quality &&
                    50 < quality) {
                ChatRoomEventNotice.postRoomEvent(
                        new RoomEvent()
                                .setEvent(26)
                );
            }
        }

        /**
         * Only posts event 28; isMusicPlaying stays unchanged until a pause or stop returns 0.
         */
        @Override
        public void onAudioMixingFinished() {
            AppLogger.info("CORE", "onAudioMixingFinished");
            super.onAudioMixingFinished();
            ChatRoomEventNotice.postRoomEvent(new RoomEvent().setEvent(28));
        }
    }

    /**
     * static Handler
     */
    private static class RtcEngineHandler extends Handler {

        /**
         * Held weakly, so queued messages do not retain the manager; messages processed after it
         * is collected are dropped.
         */
        private WeakReference<WJAudioEngineManager> mReference;

        RtcEngineHandler(WJAudioEngineManager engineManager) {
            mReference = new WeakReference<>(engineManager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WJAudioEngineManager engineManager = mReference.get();
            if (engineManager == null) {
                return;
            }
            switch (msg.what) {
                case WJAudioConstant.MESSAGE_ENTER_CHANNEL_SUCCESS:
                    // inRoom becomes true only when this message is processed, so it lags the
                    // SDK's join callback.
                    engineManager.inRoom = true;

                    break;

                case WJAudioConstant.MESSAGE_ENTER_CHANNEL_FAIL:
                    // Unboxing works because onError, the only sender of this message, always sets
                    // an Integer.
                    int code = (int) msg.obj;
                    WJAudioEngineManager engine = mReference.get();
                    if (engine != null) {
                        AppLogger.info("CORE","handleMessage: MESSAGE_ENTER_CHANNEL_FAIL " +
                                "exit room[" + engine.channelId + "]");
                        // 连接失败时直接退出房间
                        ChatRoomManager.getModel().exitRoom(engine.channelId);
                    }
                    AppLogger.info("CORE","WJAudio onLoginCompletion: code: " + code);

                    // Logs the failure to statistics with state "1" and the raw SDK code.
                    Map<String, String> map = new HashMap<>();
                    map.put("state", "1");
                    map.put("WJAudio code", String.valueOf(code));
                    StatisticManager.Instance().onEvent(
                            StatisticsProtocol.Event.event_party_join_failed,
                            "进入房间失败",
                            map);
                    break;
                case WJAudioConstant.MESSAGE_AUDIO_VOLUME_INDICATION:
                    AudioVolumeInfo[] infos = (AudioVolumeInfo[]) msg.obj;
                    // Reports that arrive while no room is current are dropped, leaving the
                    // previous speaker list as it was.
                    if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
                        return;
                    }
                    // The list is rebuilt on each report. It is cleared before the empty check, so
                    // an empty report empties it without posting an event.
                    if (engineManager.speakQueueMembersPosition.size() > 0) {
                        engineManager.speakQueueMembersPosition.clear();
                    }
                    if (infos == null || infos.length == 0)
                        return;
                    for (AudioVolumeInfo info : infos) {
                        int curPosition = AvRoomDataManager.get().getMicPosition(info.getUid());
                        // Integer.MIN_VALUE is taken as no mic position. For example, speakers on
                        // positions 2 and 5 plus one user with no position yield [2, 5].
                        if (curPosition != Integer.MIN_VALUE) {
                            engineManager.speakQueueMembersPosition.add(curPosition);
                        }
                    }
                    ChatRoomEventNotice
                            .getInstance()
                            .getChatRoomEventObservable()
                            .onNext(
                                    new RoomEvent()
                                            .setEvent(13)
                                            .setMicPositionList(engineManager.speakQueueMembersPosition)
                            );
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Helpers through which the static nested classes read and write the manager's private fields,
     * using the manager they got from the weak reference.
     */
    private static Handler getHandler(WJAudioEngineManager engineManager) {
        return engineManager.handler;
    }

    private static boolean isChaRoomInChannel(WJAudioEngineManager engineManager) {
        return engineManager.isChaRoomInChannel;
    }

    private static AtomicInteger getLock(WJAudioEngineManager engineManager) {
        return engineManager.lock;
    }

    private static void setServerKicked(WJAudioEngineManager engineManager, boolean isServerKicked) {
        engineManager.isServerKicked = isServerKicked;
    }

    private static AudioEngine getAudioEngine(WJAudioEngineManager engineManager) {
        return engineManager.mAudioEngine;
    }

    private static void setTimeout(WJAudioEngineManager engineManager, boolean isTimeout) {
        engineManager.isTimeout = isTimeout;
    }

    private static AudioRole getCurRole(WJAudioEngineManager engineManager) {
        return engineManager.curRole;
    }

    private static void setCurRole(WJAudioEngineManager engineManager, AudioRole curRole) {

        engineManager.curRole = curRole;
    }

    /**
     * Creates the engine on first use, joins, and always starts as audience, so setRole must
     * follow for the user to broadcast. If no engine exists after init, it returns without
     * joining.
     */
    @Override
    public void enterChannel(long channelId, long uid) {
        AppLogger.info("CORE","enterChannel:" + channelId + ", " + uid);
        initRtcEngine();
        if (mAudioEngine == null) {
            return;
        }
        mAudioEngine.joinChannel(channelId, uid, WJAudioConstant.BUSINESS_UID);
        mAudioEngine.setRole(AudioRole.CLIENT_ROLE_AUDIENCE);
    }

    /**
     * 初始化Rtc
     */
    private void initRtcEngine() {
        AppLogger.info("CORE","initRtcEngine");

        // Read on every call, but applied only when a new engine is created below.
        logfileDir = WJAudioConstant.LOG_DIR;
        // 初始化 audio engine handler
        if(audioEngineHandler == null)
            audioEngineHandler = new AudioHandler(this);

        // The static recording, log and debug settings are set before createAudioEngine. A
        // creation failure becomes a RuntimeException carrying the stack-trace text, so the caller
        // fails instead of going on without an engine.
        if (mAudioEngine == null) {
            try {
                AudioEngine.setRecordingAudioFrameParameters(44100,2);
                AudioEngine.setLogFileDir(logfileDir);
                AudioEngine.setDebugMode(Env.isDebug());
                mAudioEngine = WJMediaEngine.createAudioEngine(context, WJAudioConstant.APPID, audioEngineHandler);
            } catch (Exception e) {
                throw new RuntimeException("NEED TO check  sdk init fatal error" + Log.getStackTraceString(e));
            }

            // Post-creation setup: route to speakerphone, enable volume indication (which drives
            // onAudioVolumeIndication), turn on both VAD flags, and apply the cached aecMode.
            mAudioEngine.setDefaultAudioRoutetoSpeakerphone(true);

            mAudioEngine.enableAudioVolumeIndication(400,0);
            mAudioEngine.setAudioMixingVAD(true);
            mAudioEngine.setEnergyVadFlag(true);
            mAudioEngine.setAECMode(aecMode);
        }
    }

    /**
     * Stops mixing while the engine still exists, leaves, destroys it through WJMediaEngine, drops
     * the engine and callback object, and resets mute, record, room and role state to audience
     * defaults. enableAEC and aecMode are not reset. The next enterChannel builds a fresh engine
     * and callback object.
     */
    @Override
    public void leaveChannel() {
        AppLogger.info("CORE","leaveChannel~~~");
        stopAudioMixing();
        if (mAudioEngine != null) {
            mAudioEngine.leaveChannel();
        }

        // Called even when no engine exists.
        WJMediaEngine.destroyAudioEngine();
        mAudioEngine = null;

        if (audioEngineHandler != null) {
            audioEngineHandler = null;
        }
        isMute = false;
        isRemoteMute = false;
        needRecord = false;
        inRoom = false;
        isAudienceRole = true;
        curRole = AudioRole.NO_ROLE;
    }

    /**
     * Resets the same state as leaveChannel, but tears down only when an engine exists, and uses
     * AudioEngine.destroy() rather than WJMediaEngine.destroyAudioEngine(); reEnterChannel calls
     * this before entering again.
     */
    @Override
    public void resetChannel() {
        AppLogger.info("CORE","resetChannel");
        /**
         * leave channel
         */
        if (mAudioEngine != null) {
            stopAudioMixing();
            mAudioEngine.leaveChannel();
            AudioEngine.destroy();
            mAudioEngine = null;
        }

        if (audioEngineHandler != null) {
            audioEngineHandler = null;
        }
        isMute = false;
        isRemoteMute = false;
        needRecord = false;
        inRoom = false;
        isAudienceRole = true;
        curRole = AudioRole.NO_ROLE;
    }

    /**
     * With no engine the call is ignored and isMute keeps its old value, so the request is not
     * stored for a later join.
     */
    @Override
    public void setMute(boolean mute) {
        AppLogger.info("CORE","setMute: " + mute);
        if (mAudioEngine == null) {
            return;
        }
        isMute = mute;
        mAudioEngine.muteLocalAudioStream(mute);
    }

    /**
     * Same no-engine rule as setMute; the field is written only after the SDK call.
     */
    @Override
    public void setRemoteMute(boolean mute) {
        AppLogger.info("CORE","setRemoteMute: " + mute);
        if (mAudioEngine == null) {
            return;
        }
        mAudioEngine.muteAllRemoteAudioStreams(mute);
        isRemoteMute = mute;
    }

    @Override
    public void setRemoteMute(long uid, boolean isMute) {
    }

    /**
     * Broadcaster turns AEC on; audience turns it off and forces software AEC mode. isAudienceRole
     * is updated and true is returned even with no engine. A role matching neither constant
     * changes nothing on the engine but sets isAudienceRole to false.
     */
    @Override
    public boolean setRole(int role) {
        AppLogger.info("CORE","setRole: " + role);
        if (role == ROLE_BROADCASTER) {
            if (mAudioEngine != null) {
                mAudioEngine.setRole(AudioRole.CLIENT_ROLE_BROADCASTER);
                this.setAEC(true);
            }
        } else if (role == ROLE_AUDIENCE) {
            if (mAudioEngine != null) {
                mAudioEngine.setRole(AudioRole.CLIENT_ROLE_AUDIENCE);
                setAEC(false);
                aecMode = AECMode.MODE_SOFTWARE;
                mAudioEngine.setAECMode(aecMode);
            }
        }
        isAudienceRole = (role == ROLE_AUDIENCE);
        return true;
    }

    /**
     * The counterpart to onOfflineTimeOut under the same lock. When the status is true and a
     * timeout is pending, it rejoins with the stored channelId, uid and curRole and restores the
     * global mute states. If the engine is null at that point, it returns before recording the
     * status.
     */
    @Override
    public void setChatRoomOnlineStatus(boolean status) {
        AppLogger.info("CORE","setChatRoomOnlineStatus" +
                " status:" + status);

        synchronized (lock) {
            if (status && isTimeout) {
                if (mAudioEngine == null) {
                    return;
                }
                // 重连语音房间
                mAudioEngine.joinChannel(channelId, uid, WJAudioConstant.BUSINESS_UID);
                mAudioEngine.setRole(curRole);
                setRemoteMute(AudioEngineManager.get().isRemoteMute());
                setMute(AudioEngineManager.get().isMute());
                isTimeout = false;
            }
            isChaRoomInChannel = status;
        }
    }

    @Override
    public void adjustRecordingSignalVolume(int volume) {
        AppLogger.info("CORE","adjustRecordingSignalVolume: " + volume);
        if (mAudioEngine == null) {
            return;
        }
        mAudioEngine.adjustRecordingSignalVolume(volume);
    }

    /**
     * Always rebuilds: the engine is destroyed and recreated even for the same channel.
     */
    @Override
    public void reEnterChannel(long channelId, long uid) {
        AppLogger.info("CORE","reEnterChannel:" + channelId + ", " + uid);
        resetChannel();
        enterChannel(channelId, uid);
    }

    /**
     * Returns 0 with no engine; the SDK value is cast to int.
     */
    @Override
    public int getAudioMixingDuration() {
        if (mAudioEngine == null) {
            return 0;
        }
        return (int) mAudioEngine.getAudioMixingDuration();
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        if (mAudioEngine == null) {
            return 0;
        }
        return (int) mAudioEngine.getAudioMixingCurrentPosition();
    }

    @Override
    public void adjustAudioMixingVolume(int volume) {
        AppLogger.info("CORE", "adjustAudioMixingVolume: " + volume);
        if (mAudioEngine == null) {
            return;
        }
        mAudioEngine.adjustAudioMixingVolume(volume);
    }

    /**
     * canLoop and cycle are ignored, and only path reaches the SDK. Returns -1 with no engine,
     * otherwise the SDK code; 0 marks music as playing.
     */
    @Override
    public int startAudioMixing(String path, boolean canLoop, int cycle) {

        if (mAudioEngine == null) {
            return -1;
        }
        int code = mAudioEngine.startAudioMixing(path);
        if (code == 0) {
            isMusicPlaying = true;
        }
        return code;
    }

    /**
     * isMusicPlaying changes only when the SDK returns 0; -1 means there is no engine.
     */
    @Override
    public int pauseAudioMixing() {
        if (mAudioEngine == null) {
            return -1;
        }
        int code = mAudioEngine.pauseAudioMixing();
        if (code == 0) {
            isMusicPlaying = false;
        }

        return code;
    }

    @Override
    public int resumeAudioMixing() {
        if (mAudioEngine == null) {
            return -1;
        }
        int code = mAudioEngine.resumeAudioMixing();
        if (code == 0) {
            isMusicPlaying = true;
        }

        return code;
    }

    /**
     * leaveChannel and resetChannel call this before releasing the engine and ignore its result.
     */
    @Override
    public int stopAudioMixing() {
        if (mAudioEngine == null) {
            return -1;
        }
        int code = mAudioEngine.stopAudioMixing();
        if (code == 0) {
            isMusicPlaying = false;
        }
        return code;
    }

    /**
     * Enabling sets denoise level 0 and encode bit rate 192000; disabling restores level 75 and
     * 128000. With no engine the call is ignored.
     */
    @Override
    public void setASMRMode(boolean enable) {
        if (mAudioEngine == null) {
            return;
        }
        mAudioEngine.setDenioseLevel(enable ? 0 : 75);
        mAudioEngine.setAudioEncodeBitRate(enable ? 192 * 1000 : 128 * 1000);
    }
}
