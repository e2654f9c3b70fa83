package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of the family customer service; no caller reads its fields.
 */
@Data
public class FamilyCustomServiceInfo implements Serializable {
}
