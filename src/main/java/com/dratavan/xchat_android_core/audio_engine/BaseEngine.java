/*
 * Abstract base for engines that holds the shared room, role and mute state and answers the plain
 * state queries from it. Those getters return whatever the fields hold, so a subclass must keep
 * the fields current as it drives the engine.
 */
package com.dratavan.xchat_android_core.audio_engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEngine implements IAudioEngine {

    /**
     * Values for setRole's type argument.
     */
    public static final int ROLE_BROADCASTER = 1;// role of anchor
    public static final int ROLE_AUDIENCE = 2;// role of audience

    /**
     * Volatile so that a flag written on one thread is seen by readers on another.
     */
    protected volatile boolean isMute = false;
    protected Context context;
    protected volatile boolean inRoom;
    protected long uid;
    protected volatile boolean isAudienceRole;
    protected long channelId;

    protected volatile boolean isRemoteMute;
    protected volatile boolean enableLoopBack = false;
    protected volatile boolean isMusicPlaying = false;
    protected boolean needRecord;
    /**
     * Starts as an empty list, not null.
     */
    protected List<Integer>  speakQueueMembersPosition;

    public BaseEngine(Context context){
        this.context = context;
        speakQueueMembersPosition = new ArrayList<>();
    }

    @Override
    public void delayStartPlay(long delay){
        DelayStartHelper.delayStart(this, delay);
    }

    @Override
    public boolean isAudienceRole() {
        return isAudienceRole;
    }

    @Override
    public boolean isMute() {
        return isMute;
    }
    @Override
    public boolean isRemoteMute() {
        return isRemoteMute;
    }

    @Override
    public void switchLoopBack(boolean enable) {
        enableLoopBack = enable;
    }

}
