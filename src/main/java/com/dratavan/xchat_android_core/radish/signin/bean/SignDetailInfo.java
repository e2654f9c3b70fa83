package com.dratavan.xchat_android_core.radish.signin.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of the sign-in details; no caller reads its fields.
 */
@Data
public class SignDetailInfo implements Serializable {
}
