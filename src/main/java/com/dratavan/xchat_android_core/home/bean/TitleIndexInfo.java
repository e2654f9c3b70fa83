package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of the home title index; no caller reads its fields.
 */
@Data
public class TitleIndexInfo implements Serializable {
}
