package com.dratavan.xchat_android_core.msg.sys;

import java.io.Serializable;

import lombok.Data;

/**
 * An approval system message and its state.
 */
@Data
public class ApproveMsgInfo implements Serializable {

    private int status;
}
