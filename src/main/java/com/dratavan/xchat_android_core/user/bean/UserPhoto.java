/*
 * Serializable Lombok bean for one photo, with its id, URL and delete and blur flags.
 */
package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserPhoto implements Serializable {

    private long pid;

    private String photoUrl;

    private boolean showDelete = false;

    /**
     * 是否需要模糊处理
     */
    private boolean blur;
}
