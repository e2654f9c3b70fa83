package com.dratavan.xchat_android_core.redPacket.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * An activity banner of a room or the home page: its picture, popup picture and where it leads.
 */
@Data
public class ActivityInfo implements Serializable {

    private int actId;
    private String actName;
    private String imageType;
    private int showType;
    private String gameId;

    /**
     * Like H5WindowEventInfo: showType 2 opens the link in a web dialog, 3 is the first-charge page.
     */
    public boolean isDialogWeb() {
        return showType == 2;
    }

    public boolean isFirstCharge() {
        return showType == 3;
    }

    private int skipType;
    private String skipUrl;
    private String alertWinPic;
    private boolean permanent;
    private int actType;
}
