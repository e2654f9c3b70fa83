package com.dratavan.xchat_android_core.radish.signin.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of the replenish sign-in info; no caller reads its fields.
 */
@Data
public class ReplenishSignInfo implements Serializable {
}
