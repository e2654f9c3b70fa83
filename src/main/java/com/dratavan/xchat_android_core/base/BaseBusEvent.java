package com.dratavan.xchat_android_core.base;

/**
 * Base of the bus events.
 */
public class BaseBusEvent {
}
