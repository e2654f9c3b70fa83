package com.dratavan.xchat_android_core.family.event;

/**
 * Posted when the family currency changed.
 */
public class FamilyCurrencyUpdateEvent {
}
