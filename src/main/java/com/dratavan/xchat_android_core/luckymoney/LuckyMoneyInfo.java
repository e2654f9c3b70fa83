package com.dratavan.xchat_android_core.luckymoney;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of a lucky money request; no caller reads its fields.
 */
@Data
public class LuckyMoneyInfo implements Serializable {
}
