package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The top messages of the home page, as its view model holds them.
 */
@Data
public class VMTopMessageInfo implements Serializable {

    private List<VMTopMessage> vmTopMessageList;
}
