package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of the discover page; no caller reads its fields.
 */
@Data
public class FindInfo implements Serializable {
}
