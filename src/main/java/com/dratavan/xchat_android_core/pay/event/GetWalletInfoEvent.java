package com.dratavan.xchat_android_core.pay.event;

/**
 * Posted when the wallet info has been fetched.
 */
public class GetWalletInfoEvent {
}
