package com.dratavan.xchat_android_core.family.bean.response.familyPlaza;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of the family plaza list; no caller reads its fields.
 */
@Data
public class RespFamily implements Serializable {
}
