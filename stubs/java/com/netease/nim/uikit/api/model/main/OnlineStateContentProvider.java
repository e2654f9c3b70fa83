// Stand-in for com.netease.nim.uikit.api.model.main.OnlineStateContentProvider of the NetEase IM UI kit:
// the text that shows an account's online state.
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
