package com.dratavan.xchat_android_core.msg.sys;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The layout of a system message: title, time and content pieces.
 */
@Data
public class ErbanSysMsgLayout implements Serializable {

    private ErbanSysMsgComponent title;
    private ErbanSysMsgComponent time;
    private List<ErbanSysMsgComponent> contents;
}
