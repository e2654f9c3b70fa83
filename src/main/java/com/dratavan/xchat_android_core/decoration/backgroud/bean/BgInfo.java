package com.dratavan.xchat_android_core.decoration.backgroud.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of a room background; no caller reads its fields.
 */
@Data
public class BgInfo implements Serializable {
}
