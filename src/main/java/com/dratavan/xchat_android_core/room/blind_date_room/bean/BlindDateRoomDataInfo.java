package com.dratavan.xchat_android_core.room.blind_date_room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A blind date result or role: the user (nick, avatar, gender, hat level) and, for a match, the
 * partner the heart went to, the time and the match level that picks the end animation.
 */
@Data
public class BlindDateRoomDataInfo implements Serializable {

    private long uid;
    private long erbanNo;
    private String nick;
    private String avatar;
    private int gender;
    private int hatLevel;
    private boolean isVIP;

    private boolean matchSucc;
    private int beginGender;
    private String heartNick;
    private String heartAvatar;
    private int afterGender;
    private String heartTime;
    /**
     * 0: default end, 1 to 3: the end animation levels.
     */
    private int matchLevel;
    /**
     * Whom this user chose (hasSelect tells whether they did), whether the choice has been made
     * public, and whether the heart on the VIP seat shows as picked.
     */
    private long selectUid;
    private boolean hasSelect;
    private boolean openSelect;
    private boolean imgSelect;

    public boolean getMatchSucc() {
        return matchSucc;
    }

    public boolean isEndAnimationLevelDefault() {
        return matchLevel == 0;
    }

    public boolean isEndAnimationLevelOne() {
        return matchLevel == 1;
    }

    public boolean isEndAnimationLevelTwo() {
        return matchLevel == 2;
    }

    public boolean isEndAnimationLevelThree() {
        return matchLevel == 3;
    }
}
