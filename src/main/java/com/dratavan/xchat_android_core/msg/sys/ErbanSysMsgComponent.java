package com.dratavan.xchat_android_core.msg.sys;

import java.io.Serializable;

import lombok.Data;

/**
 * A text piece of a system message layout: its content, font and where a tap leads.
 */
@Data
public class ErbanSysMsgComponent implements Serializable {

    private String content;
    private String fontColor;
    private float fontSize;
    private boolean fontBold;
    private int routerType;
    private String routerValue;
}
