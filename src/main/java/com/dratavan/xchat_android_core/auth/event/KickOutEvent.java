package com.dratavan.xchat_android_core.auth.event;

/**
 * Posted when the account was logged in elsewhere and this client was signed out.
 */
public class KickOutEvent {
}
