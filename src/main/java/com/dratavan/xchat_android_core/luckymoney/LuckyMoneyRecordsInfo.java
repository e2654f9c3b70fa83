package com.dratavan.xchat_android_core.luckymoney;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of the lucky money records; no caller reads its fields.
 */
@Data
public class LuckyMoneyRecordsInfo implements Serializable {
}
