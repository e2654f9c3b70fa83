/*
 * Process-wide facade that owns a single IAudioEngine and forwards room, role, mute, echo and
 * audio-mixing calls to it. installContext must run before initRtcEngine, because each engine is
 * built with the context stored at that moment. Until initRtcEngine has built an engine, every
 * method except delayStartPlay does nothing, and queries return false or 0. Calling initRtcEngine
 * again replaces the engine reference.
 */
package com.dratavan.xchat_android_core.audio_engine;

import android.content.Context;

import com.dratavan.xchat_android_core.audio_engine.wj.WJAudioConstant;
import com.dratavan.xchat_android_core.audio_engine.wj.WJAudioEngineManager;
import com.dratavan.xchat_android_core.audio_engine.zego.ZegoEngineManager;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.user.UserModel;

import logging.AppLogger;

/**
 * <p> 音频引擎管理类</p>
 *
 */
public class AudioEngineManager {
    /**
     * Null until initRtcEngine runs; the null checks below depend on that.
     */
    private IAudioEngine iAudioEngine;

    /**
     * Stored by installContext and passed to each engine constructor; nothing else here reads it.
     */
    private Context context;

    private AudioEngineManager() {

    }

    public static AudioEngineManager get() {
        return Helper.getInstance();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first get() call, under its
     * class-initialization lock.
     */
    private static final class Helper {
        private static final AudioEngineManager INSTANCE = new AudioEngineManager();

        static AudioEngineManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Stores the context only; an engine that already exists keeps the context it was built with.
     */
    public void installContext(Context context) {
        this.context = context;
    }

    /**
     * Any type other than TYPE_WJ, TYPE_ZEGO included, builds a ZegoEngineManager; a null type
     * throws NullPointerException from the switch.
     */
    public void initRtcEngine(EngineType type) {
        switch (type) {
            case TYPE_WJ:
                // The business uid is set only when a cached login user exists; otherwise
                // WJAudioConstant.BUSINESS_UID keeps its previous value.
                if (UserModel.get().getCacheLoginUserInfo() != null)
                    WJAudioConstant.BUSINESS_UID = String.valueOf(UserModel.get().getCacheLoginUserInfo().getErbanNo());
                iAudioEngine = new WJAudioEngineManager(context);
                break;
            default:
                iAudioEngine = new ZegoEngineManager(context);
                break;
        }
    }

    /**
     * This has no null check, so calling it before initRtcEngine throws NullPointerException.
     * Engines that inherit BaseEngine's version pass the call to DelayStartHelper, which ignores
     * the delay.
     */
    public void delayStartPlay(long delay){
        iAudioEngine.delayStartPlay(delay);
    }

    public void enterChannel(long chatRoomId, long uid) {
        if (null == iAudioEngine) return;
        iAudioEngine.enterChannel(chatRoomId, uid);
    }

    public void reEnterChannel(long chatRoomId, long uid) {
        if (null == iAudioEngine) return;
        iAudioEngine.reEnterChannel(chatRoomId, uid);
    }

    public void leaveChannel() {
        if (null == iAudioEngine) return;
        iAudioEngine.leaveChannel();
    }

    /**
     * 设置频道内角色属性
     *
     * @param type :1 broadcaster,role of anchor
     *             :2 audience,role of audience
     */
    public boolean setRole(int type) {
        // Returns false both when no engine exists and when the engine rejects the role, so a
        // caller cannot tell the two cases apart.
        return iAudioEngine != null && iAudioEngine.setRole(type);
    }

    public boolean isEnableLoopBack() {
        return iAudioEngine != null && iAudioEngine.isEnableLoopBack();
    }

    /**
     * 开启耳返
     *
     * @param enable
     */
    public void switchLoopBack(boolean enable) {
        if (iAudioEngine == null){
            AppLogger.info("CORE", "switchLoopBack called before Audio engine init!!!!");
            return;
        }
        iAudioEngine.switchLoopBack(enable);
    }

    public void setChatRoomOnlineStatus(boolean anchorOnline) {
        if (null == iAudioEngine) return;
        iAudioEngine.setChatRoomOnlineStatus(anchorOnline);
    }

    public boolean isAudienceRole() {
        if (iAudioEngine == null){
            AppLogger.info("CORE", "isAudienceRole called before Audio engine init!!!!");
            return false;
        }
        return iAudioEngine.isAudienceRole();
    }

    /**
     * 设置本地静音
     */
    public void setMute(boolean enable) {
        if (null == iAudioEngine) return;
        iAudioEngine.setMute(enable);
    }

    /**
     * Before initRtcEngine this logs and reports false (not muted), even if setMute was called
     * earlier, because that earlier call was dropped.
     */
    public boolean isMute() {
        if (iAudioEngine == null){
            AppLogger.info("CORE", "isMute called before Audio engine init!!!!");
            return false;
        }
        return iAudioEngine.isMute();
    }

    /**
     * 将远端流静音
     */
    public void setRemoteMute(boolean enable) {
        if (null == iAudioEngine) return;
        iAudioEngine.setRemoteMute(enable);
        // The room data records the mute state only after the engine call, and only when an engine
        // exists.
        AvRoomDataManager.get().getRoomData().updateRemoteMute(enable);
    }

    /**
     * 设置远端uid流的静音
     */
    public void setRemoteMute(long uid, boolean isMute) {
        // Unlike the all-streams overload, this per-uid mute is not recorded in the room data.
        if (null == iAudioEngine) return;
        iAudioEngine.setRemoteMute(uid, isMute);
    }

    public boolean isRemoteMute() {
        if (iAudioEngine == null){
            AppLogger.info("CORE", "isRemoteMute called before Audio engine init!!!!");
            return false;
        }
        return iAudioEngine.isRemoteMute();
    }

    public void setAEC(boolean isAEC) {
        if (iAudioEngine == null) {
            AppLogger.info("CORE", "switchAECMode called before Audio engine init!!!!");
            return;
        }
        iAudioEngine.setAEC(isAEC);
    }

    public void switchAECMode() {
        if (iAudioEngine == null) {
            AppLogger.info("CORE", "switchAECMode called before Audio engine init!!!!");
            return;
        }
        iAudioEngine.switchAECMode();
    }

    public boolean isEnableAEC() {
        return iAudioEngine != null && iAudioEngine.isEnableAEC();
    }

    public boolean isAECModeSoft() {
        return iAudioEngine != null && iAudioEngine.isAECModeSoft();
    }

    /**
     * 设置是否进入ASMR模式
     *
     * @param isRecordVoice 是否进入ASMR模式
     */
    public void setASMRMode(boolean isRecordVoice) {
        if (null == iAudioEngine) return;

        iAudioEngine.setASMRMode(isRecordVoice);
    }

    /*******************************媒体*********************************/

    /**
     * 开始播放混音文件
     * 播放音乐文件
     */
    public int startAudioMixing(String filePath, boolean isBackground, int count) {
        // Returns 0 when no engine exists, and a caller cannot tell that apart from a 0 result
        // reported by the engine.
        if (null == iAudioEngine) return 0;

        return iAudioEngine.startAudioMixing(filePath, isBackground, count);
    }

    /**
     * 停止播放混音文件
     */
    public int stopAudioMixing() {
        if (null == iAudioEngine) return 0;

        return iAudioEngine.stopAudioMixing();
    }

    /**
     * 调节混音文件的播放音量
     */
    public void adjustAudioMixingVolume(int volume) {
        if (null == iAudioEngine) return;

        iAudioEngine.adjustAudioMixingVolume(volume);
    }

    public void adjustRecordingSignalVolume(int volume) {
        if (null == iAudioEngine) return;

        iAudioEngine.adjustRecordingSignalVolume(volume);
    }

    /**
     * 暂停播放混音文件
     */
    public int pauseAudioMixing() {
        if (null == iAudioEngine) return 0;

        return iAudioEngine.pauseAudioMixing();
    }

    /**
     * 继续播放文件
     */
    public int resumeAudioMixing() {
        if (null == iAudioEngine) return 0;

        return iAudioEngine.resumeAudioMixing();
    }

    /**
     * 获取本地混音文件的当前播放位置。
     */
    public int getAudioMixingCurrentPosition() {
        if (null == iAudioEngine) return 0;

        return iAudioEngine.getAudioMixingCurrentPosition();
    }

    /**
     * 获取本地混音文件时长
     */
    public int getAudioMixingDuration() {
        if (null == iAudioEngine) return 0;

        return iAudioEngine.getAudioMixingDuration();
    }

    public void resetChannel() {
        if (null == iAudioEngine) return;

        iAudioEngine.resetChannel();
    }
}
