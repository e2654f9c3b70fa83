package com.dratavan.xchat_android_core.family.bean.response;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of the family ranking; no caller reads its fields.
 */
@Data
public class RespFamilyRankList implements Serializable {
}
