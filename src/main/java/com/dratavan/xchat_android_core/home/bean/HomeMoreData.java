package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A further page of home rooms.
 */
@Data
public class HomeMoreData implements Serializable {

    private List<HomeRoom> rooms;
}
