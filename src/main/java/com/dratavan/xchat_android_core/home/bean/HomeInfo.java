package com.dratavan.xchat_android_core.home.bean;

import com.google.gson.JsonElement;

import lombok.Data;

/**
 * A block of the home page: its type and title, and its rooms as raw JSON with the grid and list sizes.
 */
@Data
public class HomeInfo {

    private int type;
    private String title;
    private JsonElement data;
    private int maxNum;
    private int listNum;
}
