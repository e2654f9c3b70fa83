/*
 * Serializable description of one game invitation exchanged as a chat-room message: who started it
 * and when, the game, the countdown length, the id of the message it answers, the accepting and
 * winning users, an optional game URL and a status code. Every setter returns the same instance,
 * so the room-message senders in the game model build a whole invitation or reply in one chained
 * expression before attaching it to a message.
 */
package com.dratavan.xchat_android_core.im.game;

import com.dratavan.xchat_android_core.room.game.GameInfo;

import java.io.Serializable;

public class ImGameInfo implements Serializable {
    public final static int TIMEING = 1;//预备发起中
    public final static int ACCEPTED = 2;//预备发起已接受
    public final static int INVALID = 3;//已无效
    private GameInfo gameInfo;
    /**
     * Epoch milliseconds: senders fill it from System.currentTimeMillis(), and validity checks
     * compare startTime plus the lifetime against the current clock.
     */
    private long startTime;
    private long startUid;
    private String nick;
    /**
     * Lifetime in seconds that the invite advertises; the sender copies the model's TIME value,
     * which is 60 unless changed.
     */
    private int time;
    /**
     * In replies this holds the message id of the invitation being answered, so the two messages
     * can be matched.
     */
    private String uuId;
    private long acceptUid;
    private long winerUid;
    /**
     * Meant to hold TIMEING, ACCEPTED or INVALID; an invite counts as live only while this equals
     * TIMEING and its lifetime has not yet run out.
     */
    private int status;

    public long getAcceptUid() {
        return acceptUid;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    private String gameUrl;

    public long getStartTime() {
        return startTime;
    }

    public long getStartUid() {
        return startUid;
    }

    public String getNick() {
        return nick;
    }

    public int getTime() {
        return time;
    }

    public String getUuId() {
        return uuId;
    }

    public int getStatus() {
        return status;
    }


    /**
     * Returns this so calls can be chained, e.g. new ImGameInfo().setUuId(id).setStatus(INVALID).
     */
    public ImGameInfo setAcceptUid(long acceptUid) {
        try {
            this.acceptUid = acceptUid;
        } catch (Exception ex) {

        }
        return this;
    }

    public ImGameInfo setGameInfo(GameInfo gameInfo) {
        try {
            this.gameInfo = gameInfo;
        } catch (Exception ex) {

        }
        return this;
    }

    public ImGameInfo setGameUrl(String gameUrl) {
        try {
            this.gameUrl = gameUrl;
        } catch (Exception ex) {

        }
        return this;
    }

    public ImGameInfo setStartTime(long startTime) {
        try {
            this.startTime = startTime;
        } catch (Exception ex) {

        }
        return this;
    }

    public ImGameInfo setStartUid(long startUid) {
        try {
            this.startUid = startUid;
        } catch (Exception ex) {

        }
        return this;
    }

    public ImGameInfo setNick(String nick) {
        try {
            this.nick = nick;
        } catch (Exception ex) {

        }
        return this;
    }

    public ImGameInfo setTime(int time) {
        try {
            this.time = time;
        } catch (Exception ex) {

        }
        return this;
    }

    public ImGameInfo setUuId(String uuId) {
        try {
            this.uuId = uuId;
        } catch (Exception ex) {

        }
        return this;
    }

    public ImGameInfo setStatus(int status) {
        try {
            this.status = status;
        } catch (Exception ex) {

        }
        return this;
    }

    public long getWinerUid() {
        return winerUid;
    }

    public ImGameInfo setWinerUid(long winerUid) {
        this.winerUid = winerUid;
        return this;
    }

    @Override
    public String toString() {
        // Only startTime and gameInfo are printed; the other fields are left out of the text.
        return "ImGameInfo{" +
                "startTime=" + startTime +
                ", gameInfo=" + gameInfo+
                '}';
    }
}
