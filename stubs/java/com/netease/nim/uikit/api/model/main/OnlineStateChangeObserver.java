// Stand-in for com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver of the NetEase IM UI kit:
// told which accounts' online state changed.
package com.netease.nim.uikit.api.model.main;

import java.util.Set;

public interface OnlineStateChangeObserver {
    void onlineStateChange(Set<String> accounts);
}
