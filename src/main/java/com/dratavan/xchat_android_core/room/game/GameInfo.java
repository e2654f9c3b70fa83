/*
 * Serializable record describing one game: eight private strings behind getters and setters, plus
 * uid, startUid and status held as public fields that callers read and write directly. Nothing is
 * computed or checked. Every setter stores its argument as given, and toString is the only method
 * that does more than return or assign one field.
 */
package com.dratavan.xchat_android_core.room.game;

import java.io.Serializable;

@Deprecated
public class GameInfo implements Serializable {
    private String gameId;
    private String gameName;
    private String gameChannel;
    private String gameIcon;
    private String domain;
    private String gamePicture;
    private String tagIcon;
    private String platform;

    public String getDomain() {
        return domain;
    }

    public String getGameChannel() {
        return gameChannel;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGamePicture() {
        return gamePicture;
    }

    public String getPlatform() {
        return platform;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setGameChannel(String gameChannel) {
        this.gameChannel = gameChannel;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGamePicture(String gamePicture) {
        this.gamePicture = gamePicture;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Unlike the string fields, these three numbers have no accessors, so other code assigns them
     * directly; all three stay 0 until set.
     */
    public long startUid;
    public long uid;
    public int status;

    public String getTagIcon() {
        return tagIcon;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }

    @Override
    public String toString() {
        // Prints gameId, uid, startUid, gameName, gameChannel, gameIcon, domain and status, each
        // wrapped in quotes even when it is a number; gamePicture, tagIcon and platform are not
        // included.
        return "GameInfo{" +
                "gameId='" + gameId + '\'' +
                ", uid='" + uid + '\'' +
                ", startUid='" + startUid + '\'' +
                ", gameName='" + gameName + '\'' +
                ", gameChannel='" + gameChannel + '\'' +
                ", gameIcon='" + gameIcon + '\'' +
                ", domain='" + domain + '\'' +
                ", status='" + status + '\'' +

                '}';
    }
}
