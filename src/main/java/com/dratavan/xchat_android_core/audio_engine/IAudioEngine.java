/*
 * Contract for a real-time audio engine: entering and leaving a channel, role, local and remote
 * mute, loopback, echo cancellation and audio-file mixing. AudioEngineManager holds one
 * implementation and forwards its calls to it.
 */
package com.dratavan.xchat_android_core.audio_engine;

public interface IAudioEngine {
    void setAEC(boolean aec);

    void switchAECMode();
    boolean isEnableAEC();
    boolean isAECModeSoft();

    void setASMRMode(boolean isRecordVoice);

    void delayStartPlay(long delay);

    void enterChannel(long chatRoomId, long uid);

    void reEnterChannel(long chatRoomId, long uid);

    /**
     * The type is BaseEngine.ROLE_BROADCASTER (1) or ROLE_AUDIENCE (2); the boolean is the
     * engine's result.
     */
    boolean setRole(int type);

    boolean isEnableLoopBack();

    void switchLoopBack(boolean enable);

    void setChatRoomOnlineStatus(boolean isOnline);

    void setMute(boolean enable);

    boolean isMute();

    void setRemoteMute(boolean isMute);

    void setRemoteMute(long uid, boolean isMute);

    boolean isRemoteMute();

    void leaveChannel();

    void resetChannel();

    boolean isAudienceRole();

    int startAudioMixing(String filePath, boolean isBackground, int count);

    int stopAudioMixing();

    void adjustAudioMixingVolume(int volume);

    void adjustRecordingSignalVolume(int volume);

    int pauseAudioMixing();

    int resumeAudioMixing();

    int getAudioMixingCurrentPosition();

    int getAudioMixingDuration();
}
