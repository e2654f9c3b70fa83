package com.dratavan.xchat_android_core.family.event;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

import lombok.Data;

/**
 * Posted when the family info changed.
 */
@Data
public class FamilyUpdateEvent {

    private final FamilyInfo familyInfo;
}
