package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A top message of the home page.
 */
@Data
public class TopMessage implements Serializable {

    private int tipType;
    private String img;
    private String title;
}
