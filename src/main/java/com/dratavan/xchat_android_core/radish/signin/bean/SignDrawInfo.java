package com.dratavan.xchat_android_core.radish.signin.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of a sign-in draw; no caller reads its fields.
 */
@Data
public class SignDrawInfo implements Serializable {
}
