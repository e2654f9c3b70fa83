package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The make-friends block of the home page.
 */
@Data
public class MakeFriendsInfo implements Serializable {

    private String title;
    private String subTitle;
    private boolean vmIsLoading;
    private List<HomeRoom> roomList;
}
