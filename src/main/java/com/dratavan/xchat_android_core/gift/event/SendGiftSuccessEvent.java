/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.dratavan.xchat_android_core.gift.event;

public class SendGiftSuccessEvent {
}
