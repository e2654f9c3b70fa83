// Stand-in for com.netease.nim.uikit.api.model.contact.ContactChangedObservable of the NetEase IM UI kit:
// keeps the ContactChangedObservers; it tells them of the friend changes that the IM SDK reports.
package com.netease.nim.uikit.api.model.contact;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContactChangedObservable {
    private final List<ContactChangedObserver> observers = new CopyOnWriteArrayList<>();

    private final Observer<FriendChangedNotify> friendObserver = notify -> {
        // Only deleted friends reach the observers in this stub; the added-or-updated and
        // black-list callbacks of ContactChangedObserver are never called from it.
        if (notify.getDeletedFriends() == null || notify.getDeletedFriends().isEmpty()) return;
        for (ContactChangedObserver observer : observers) observer.onDeletedFriends(notify.getDeletedFriends());
    };

    public ContactChangedObservable() {
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendObserver, true);
    }

    public void registerObserver(ContactChangedObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }
}
