package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The pictures and rule page of the treasure box.
 */
@Data
public class ConfigImgUrl implements Serializable {

    private String ruleUrl;
}
