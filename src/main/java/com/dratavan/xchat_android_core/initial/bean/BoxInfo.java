package com.dratavan.xchat_android_core.initial.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The treasure box switch of the client config and the level it opens at.
 */
@Data
public class BoxInfo implements Serializable {

    private boolean openBoxSwitch;
    private int openBoxSwitchLevelNo;
}
