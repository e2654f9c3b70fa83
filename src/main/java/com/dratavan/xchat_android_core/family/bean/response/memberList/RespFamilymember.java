package com.dratavan.xchat_android_core.family.bean.response.memberList;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of the family member list; no caller reads its fields.
 */
@Data
public class RespFamilymember implements Serializable {
}
