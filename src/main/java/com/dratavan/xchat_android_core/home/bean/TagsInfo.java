/*
 * Holds one tag: its integer tag, name and tagPic, with Lombok accessors.
 */
package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;

import lombok.Data;

/**
 *  标签
 */
@Data
public class TagsInfo implements Serializable {
    private int tag;
    private String name;
    private String tagPic;
}
