package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A recommended group of rooms of the home page.
 */
@Data
public class RecommendInfo implements Serializable {

    private String title;
    private List<HomeRoom> roomList;
}
