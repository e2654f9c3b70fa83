package com.dratavan.xchat_android_core.pay.event;

/**
 * Posted when the wallet balance changed and the wallet info was refreshed.
 */
public class UpdateWalletInfoEvent {
}
