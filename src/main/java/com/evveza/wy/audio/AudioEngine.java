/*
 * Abstract audio engine API covering channel membership, role, recording, file mixing, volumes,
 * CDN streaming and muting, backed by one shared AudioEngineImpl instance. create builds that
 * instance on its first call and returns the same one afterwards. destroy tears it down, so the
 * next create builds a fresh one. The static setters write into one shared AudioConfig that is
 * passed to the instance at construction, so they need to run before create to be in place when
 * the engine is built.
 */
package com.evveza.wy.audio;

import android.content.Context;

import com.evveza.wy.audio.constant.AECMode;
import com.evveza.wy.audio.constant.AudioRecordQuality;
import com.evveza.wy.audio.constant.AudioRole;
import com.evveza.wy.audio.entity.AudioConfig;

public abstract class AudioEngine
{
    /**
     * Guarded by the class lock through create and destroy; the static config setters are not
     * synchronized.
     */
    private static AudioEngine mInstance;

    /**
     * Static and never reset, so settings survive destroy and apply to every later instance.
     */
    private static AudioConfig config = AudioConfig.defaultConfig();

    public static synchronized AudioEngine create(Context context, String appId, AudioEngineHandler handler) throws Exception {
        // Later calls return the existing engine and ignore their context, appId and handler
        // arguments.
        if (mInstance == null)
            mInstance = new AudioEngineImpl(context, appId, config, handler);
        return mInstance;
    }

    /**
     * Package-private, so only subclasses in this package can supply teardown; callers go through
     * the static destroy.
     */
    abstract void doDestroy();

    public static synchronized void destroy() {
        if (mInstance != null) {
            // Runs while holding the class lock, so a concurrent create waits until teardown
            // finishes and then builds a new engine.
            mInstance.doDestroy();
            mInstance = null;
        }
    }


    public static void setDebugMode(boolean debug) {
        config.DebugMode = debug;
    }

    public static void setLogFileDir(String sdkLogPath) {
        config.logDir = sdkLogPath;
    }

    /**
     * Sets the recording sample rate and channel count, which default to 44100 and 2.
     */
    public static void setRecordingAudioFrameParameters(int sample, int channel) {
        config.sampleRate = sample;
        config.channels = channel;
    }

    public static void setSignalIp(String signalIp) {
        config.signalIp = signalIp;
    }

    public static void setSignalPort(int signalPort) {
        config.signalPort = signalPort;
    }

    /**
     * Sets the production and beta domains and a backup IP for each, all four in one call.
     */
    public static void setConDomainIP(String proEnvDomain, String proEnvBackupIp, String betaEnvDomain, String betaEnvBackupIp) {
        config.proEnvDomain = proEnvDomain;
        config.proEnvBackupIp = proEnvBackupIp;
        config.betaEnvDomain = betaEnvDomain;
        config.betaEnvBackupIp = betaEnvBackupIp;
    }

    public static void setDevelopMode(boolean developMode) {
        config.developMode = developMode;
    }

    public void setChannelProfile(int profile) {
    }

    public void setAudioProfile(int audioProfile, int speechCoding) {
    }

    public abstract void setRole(AudioRole role);

    public abstract boolean setDefaultAudioRoutetoSpeakerphone(boolean enable);

    public abstract boolean stopAudioRecording();

    public abstract boolean startAudioRecording(String path, AudioRecordQuality quality);

    public abstract void enableAudioVolumeIndication(int interval, int smooth);

    public abstract int startAudioMixing(String filePath);

    public abstract int stopAudioMixing();

    public abstract int pauseAudioMixing();

    public abstract int resumeAudioMixing();

    public abstract int adjustAudioMixingVolume(int volume);

    public abstract long getAudioMixingDuration();

    public abstract long getAudioMixingCurrentPosition();

    public abstract long setAudioMixingPosition(long position);

    public abstract void setAudioMixingVAD(boolean avg);

    public abstract void setEnergyVadFlag(boolean flag);

    public abstract void setParams(String key, String value);

    public abstract void setDriveMode(int mode);

    public abstract int adjustRecordingSignalVolume(int volume);

    public abstract int adjustSpeakerVolume(int volume);

    abstract public void setAEC(boolean enableAec);

    abstract public boolean setDenioseLevel(int mode);

    abstract public void setAECMode(AECMode mode);

    /**
     * 离开房间
     */
    public abstract void leaveChannel();

    public abstract void openCdn(String url, long cdnUserId,String AuthorId);

    public abstract void closeCdn();


    public abstract void setLoopBack(boolean b);

    public abstract void muteLocalAudioStream(boolean mute);

    public abstract void muteAllRemoteAudioStreams(boolean mute);

    public abstract boolean setAudioEncodeBitRate(int audioEncodeType);

    public abstract void joinChannel(long userId, long channelId, String decodeString);

    public abstract int getAudioEncodeBitRate();

}
