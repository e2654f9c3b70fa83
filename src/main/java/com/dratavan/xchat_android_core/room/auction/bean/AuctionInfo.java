package com.dratavan.xchat_android_core.room.auction.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of a room auction notice; no caller reads its fields.
 */
@Data
public class AuctionInfo implements Serializable {
}
