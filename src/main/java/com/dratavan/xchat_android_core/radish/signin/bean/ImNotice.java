package com.dratavan.xchat_android_core.radish.signin.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of an IM notice of the sign-in; no caller reads its fields.
 */
@Data
public class ImNotice implements Serializable {
}
