// Stand-in for Zego's ZegoAudioRoom (com.zego.zegoaudioroom, not served by any registry; the audio engine is
// a native vendor download). Captures, sends and plays no audio: it keeps the state its callers set (user,
// room, mic, speaker, publishing, played streams, engine switches) and answers loginRoom through the
// callback on the main thread. Without a server no other user's streams, messages or kicks ever arrive.
package com.zego.zegoaudioroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class ZegoAudioRoom {

    private static final String VERSION = "stand-in";

    private static volatile String userID;
    private static volatile String userName;
    private static volatile boolean useTestEnv;
    private static volatile boolean verbose;
    private static volatile int audioDeviceMode;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long appId;
    private Context context;
    private boolean initialized;
    private String roomID;
    private boolean micEnabled = true;
    private boolean speakerEnabled = true;
    private boolean publishing;
    private final Set<String> playingStreams = new HashSet<>();
    private boolean manualPublish;
    private boolean manualPlay;
    private boolean aec;
    private boolean aecWhenHeadsetDetected;
    private boolean agc;
    private boolean dtx;
    private boolean loopback;
    private int audioBitrate;
    private boolean userStateUpdate;
    private int captureVolume = 100;
    private ZegoAudioRoomDelegate audioRoomDelegate;
    private ZegoAudioLivePublisherDelegate audioPublisherDelegate;

    /**
     * Gives a fixed string, not an SDK version number.
     */
    public static String version() {
        return VERSION;
    }

    public static void setUseTestEnv(boolean useTestEnv) {
        ZegoAudioRoom.useTestEnv = useTestEnv;
    }

    public static void setVerbose(boolean verbose) {
        ZegoAudioRoom.verbose = verbose;
    }

    public static void setUser(String userID, String userName) {
        ZegoAudioRoom.userID = userID;
        ZegoAudioRoom.userName = userName;
    }

    public static void setAudioDeviceMode(int mode) {
        audioDeviceMode = mode;
    }

    /**
     * The appSign argument is ignored and success rests only on setUser having run first, while
     * the real SDK uses the app ID and sign to authenticate with its service.
     */
    public boolean initWithAppId(long appId, byte[] appSign, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
        initialized = userID != null;
        return initialized;
    }

    public void unInit() {
        logoutRoom();
        initialized = false;
    }

    /**
     * With a prior successful init no server is contacted, so the callback always gets 0, while
     * the real SDK passes on the server's answer, which can be a failure code.
     */
    public boolean loginRoom(String roomID, ZegoLoginAudioRoomCallback callback) {
        if (!initialized) {
            return false;
        }
        this.roomID = roomID;
        if (callback != null) {
            mainHandler.post(() -> callback.onLoginCompletion(0));
        }
        return true;
    }

    public boolean logoutRoom() {
        roomID = null;
        publishing = false;
        playingStreams.clear();
        return true;
    }

    public void setManualPublish(boolean manual) {
        manualPublish = manual;
    }

    public void setManualPlay(boolean manual) {
        manualPlay = manual;
    }

    public void enableAEC(boolean enable) {
        aec = enable;
    }

    public void enableAECWhenHeadsetDetected(boolean enable) {
        aecWhenHeadsetDetected = enable;
    }

    public void enableAGC(boolean enable) {
        agc = enable;
    }

    public void enableDTX(boolean enable) {
        dtx = enable;
    }

    public void enableLoopback(boolean enable) {
        loopback = enable;
    }

    public void setAudioBitrate(int bitrate) {
        audioBitrate = bitrate;
    }

    public void setUserStateUpdate(boolean update) {
        userStateUpdate = update;
    }

    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        speakerEnabled = enable;
        return true;
    }

    public void setCaptureVolume(int volume) {
        captureVolume = volume;
    }

    /** Starts publishing in the room; false outside a room or when already publishing. */
    public boolean startPublish() {
        if (roomID == null || publishing) {
            return false;
        }
        publishing = true;
        return true;
    }

    public boolean stopPublish() {
        if (!publishing) {
            return false;
        }
        publishing = false;
        return true;
    }

    public void restartPublishStream() {
        if (publishing) {
            publishing = false;
            startPublish();
        }
    }

    public boolean startPlay(String streamID) {
        return roomID != null && playingStreams.add(streamID);
    }

    public boolean stopPlay(String streamID) {
        return playingStreams.remove(streamID);
    }

    public void setAudioRoomDelegate(ZegoAudioRoomDelegate delegate) {
        audioRoomDelegate = delegate;
    }

    public void setAudioPublisherDelegate(ZegoAudioLivePublisherDelegate delegate) {
        audioPublisherDelegate = delegate;
    }

    // The app only clears these delegates; the stand-in has no events for them.

    public void setAudioPlayerDelegate(Object delegate) {
    }

    public void setAudioLiveEventDelegate(Object delegate) {
    }

    public void setAudioRecordDelegate(Object delegate) {
    }

    public void setAudioDeviceEventDelegate(Object delegate) {
    }

    public void setAudioAVEngineDelegate(Object delegate) {
    }
}
