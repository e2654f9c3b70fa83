package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The top messages of the home page.
 */
@Data
public class VMTopMessage implements Serializable {

    private List<TopMessage> topMessageList;
}
