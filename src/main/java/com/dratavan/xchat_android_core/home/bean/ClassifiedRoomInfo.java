package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The rooms of a home tag page.
 */
@Data
public class ClassifiedRoomInfo implements Serializable {

    private List<HomeRoom> rooms;
}
