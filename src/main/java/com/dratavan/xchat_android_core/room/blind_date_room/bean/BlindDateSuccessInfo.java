/*
 * Serializable Lombok bean describing a matched pair, with a dating time string, a match level and
 * LEVEL_ constants from 0 to 3.
 */
package com.dratavan.xchat_android_core.room.blind_date_room.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class BlindDateSuccessInfo implements Serializable {

    public static final int LEVEL_DEFAULT = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE =3;

    private String leftHeaderUrl;
    private String leftNick;
    private int leftGender;
    private String rightHeaderUrl;
    private String rightNick;
    private int rightGender;
    private String datingDateStr;
    private int matchLevel;

    /**
     * Needs a non-null dataInfo. The begin gender, nick and avatar fill the left side, and the
     * after gender and heart-prefixed nick and avatar fill the right side. It is the only declared
     * constructor, so there is no no-argument one.
     */
    public BlindDateSuccessInfo(BlindDateRoomDataInfo dataInfo) {
        setLeftGender(dataInfo.getBeginGender());
        setLeftNick(dataInfo.getNick());
        setLeftHeaderUrl(dataInfo.getAvatar());
        setRightGender(dataInfo.getAfterGender());
        setRightNick(dataInfo.getHeartNick());
        setRightHeaderUrl(dataInfo.getHeartAvatar());
        setDatingDateStr(dataInfo.getHeartTime());
        setMatchLevel(dataInfo.getMatchLevel());
    }
}
