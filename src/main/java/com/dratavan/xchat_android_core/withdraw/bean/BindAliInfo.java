package com.dratavan.xchat_android_core.withdraw.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of binding an Alipay account; no caller reads its fields.
 */
@Data
public class BindAliInfo implements Serializable {
}
