/*
 * Mutable room settings: three boolean flags and a GameInfo, each read and written through its own
 * accessor with no checks or links between them, so the flags default to false and gameInfo to
 * null until set.
 */
package com.dratavan.xchat_android_core.room.bean;

import com.dratavan.xchat_android_core.game.bean.GameInfo;

/**
 * 是否开启游戏等
 */
public class RoomConfig {

    private boolean showGame;
    /**
     * May be null while showGame is true; no code here keeps the two consistent.
     */
    private GameInfo gameInfo;
    private boolean lockMicMode;
    private boolean atmosphereSwitch;


    public GameInfo getGameInfo() {
        return this.gameInfo;
    }

    public boolean isAtmosphereSwitch() {
        return this.atmosphereSwitch;
    }

    public boolean isLockMicMode() {
        return this.lockMicMode;
    }

    public boolean isShowGame() {
        return this.showGame;
    }

    public void setAtmosphereSwitch(boolean atmosphereSwitch) {
        this.atmosphereSwitch = atmosphereSwitch;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setLockMicMode(boolean lockMicMode) {
        this.lockMicMode = lockMicMode;
    }

    public void setShowGame(boolean showGame) {
        this.showGame = showGame;
    }
}
