package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of opening a treasure box; no caller reads its fields.
 */
@Data
public class OpenBoxResult implements Serializable {
}
