/*
 * Callback base for engine events such as errors, connection loss, joining and leaving a channel,
 * role changes, kicks, volume levels and mixing completion. Every method has an empty body, so a
 * subclass overrides only the events it needs and the rest are ignored. onRejoinChannelSuccess is
 * marked deprecated.
 */
package com.evveza.wy.audio;

import com.evveza.wy.audio.constant.AudioRole;
import com.evveza.wy.audio.entity.AudioVolumeInfo;

import java.util.List;

public abstract class AudioEngineHandler
{

    public void onErrorMsg(String msg){};

    public void onConnectionLost(){};

    public void onLastmileQuality(int quality){};

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers) {};

    public void onAudioMixingFinished(){};

    public void OnCaptureVolumeData(int volume){};

    public void onError(int errorCode){};

    public void onLeaveChannel(){};

    public void onReceivePhoneCall(boolean isReceive){};

    public void onClientRoleChanged(AudioRole oldRole, AudioRole newRole){};

    public void OnKickedToAudience(){};

    public void onBeKicked(int remoteUid, String roomName){};

    public void OnMicUniqueIDUpdate(String micUniqueID){};

    public void onJoinChannelSuccess(long channel, long uid, int elapsed){};

    public void onReceiveAudioEnhancedMessage(List<byte[]> datalist){};

    public void onUserMuteAudio(long uid, boolean muted){};

    @Deprecated
    public void onRejoinChannelSuccess(long channel, long uid, int elapsed){};

    public void onOfflineTimeOut(long channel, long elapsed){};


}
