package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of the family plaza; no caller reads its fields.
 */
@Data
public class FamilyPlazaInfo implements Serializable {
}
