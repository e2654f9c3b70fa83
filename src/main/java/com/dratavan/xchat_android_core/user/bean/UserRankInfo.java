package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of a user ranking; no caller reads its fields.
 */
@Data
public class UserRankInfo implements Serializable {
}
