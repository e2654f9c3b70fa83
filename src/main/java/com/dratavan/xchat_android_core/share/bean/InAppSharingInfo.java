/*
 * Serializable data holder for in-app sharing with a generic info payload; Lombok's @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.dratavan.xchat_android_core.share.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class InAppSharingInfo<T> implements Serializable {

    private T info;

    private String title;

    private String avatar;

    private String actionName;

    private String routerValue;

    private String nick;

    private int routerType;

    private long uid;

}
