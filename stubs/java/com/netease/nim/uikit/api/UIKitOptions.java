// Stand-in for com.netease.nim.uikit.api.UIKitOptions of the NetEase IM UI kit: the kit's switches.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Longest text the input allows. */
    public int maxInputTextLength = 5000;
    /** Whether read receipts of P2P messages are observed. */
    public boolean shouldHandleReceipt = true;
}
