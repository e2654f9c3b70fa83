package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of a family game; no caller reads its fields.
 */
@Data
public class FamilyGameInfo implements Serializable {
}
