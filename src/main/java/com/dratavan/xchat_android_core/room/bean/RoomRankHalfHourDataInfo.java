package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of the half-hour room ranking; no caller reads its fields.
 */
@Data
public class RoomRankHalfHourDataInfo implements Serializable {
}
