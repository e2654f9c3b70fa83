package com.dratavan.xchat_android_core.gift.bean;

import lombok.Data;

/**
 * A tab of the gift panel: the gift list type it shows, and its name and title.
 */
@Data
public class GiftTab {

    private final int type;
    private final String name;
    private final String title;
}
