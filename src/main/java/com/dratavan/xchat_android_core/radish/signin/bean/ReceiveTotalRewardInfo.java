package com.dratavan.xchat_android_core.radish.signin.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of receiving the total sign-in reward; no caller reads its fields.
 */
@Data
public class ReceiveTotalRewardInfo implements Serializable {
}
