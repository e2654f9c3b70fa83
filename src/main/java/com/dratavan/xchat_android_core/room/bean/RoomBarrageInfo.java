/*
 * Serializable text holder; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 弹幕
 */
@Data
public class RoomBarrageInfo implements Serializable {

    private String text;
}
