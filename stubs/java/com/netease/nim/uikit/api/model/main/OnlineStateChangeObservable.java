// Stand-in for com.netease.nim.uikit.api.model.main.OnlineStateChangeObservable of the NetEase IM UI kit:
// keeps the OnlineStateChangeObservers.
package com.netease.nim.uikit.api.model.main;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This stub has no notify method, unlike the kit's, so registered observers never hear of a
 * change.
 */
public class OnlineStateChangeObservable {
    private final List<OnlineStateChangeObserver> observers = new CopyOnWriteArrayList<>();

    public void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }
}
