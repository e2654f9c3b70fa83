package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of the home tag list; no caller reads its fields.
 */
@Data
public class TagListInfo implements Serializable {
}
