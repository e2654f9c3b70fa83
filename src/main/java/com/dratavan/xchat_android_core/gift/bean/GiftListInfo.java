package com.dratavan.xchat_android_core.gift.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The gifts of a gift list.
 */
@Data
public class GiftListInfo implements Serializable {

    private List<GiftInfo> gift;
}
