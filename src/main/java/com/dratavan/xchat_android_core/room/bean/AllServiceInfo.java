/*
 * Serializable Lombok bean of sender identity, noble icon, message text and display picture and
 * colour fields, filled by AllServiceAttachment.parseData.
 */
package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class AllServiceInfo implements Serializable {
    private String nick;
    private long uid;
    private String fullPicUrl;
    private String fullColor;
    private String avatar;
    private String nobleIcon;
    private String msg;
}
