// Stand-in for com.netease.nim.uikit.api.model.user.UserInfoObservable of the NetEase IM UI kit: keeps
// the UserInfoObservers and tells them of changed accounts.
package com.netease.nim.uikit.api.model.user;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserInfoObservable {
    private final List<UserInfoObserver> observers = new CopyOnWriteArrayList<>();

    public void registerObserver(UserInfoObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public void notifyUserInfoChanged(List<String> accounts) {
        for (UserInfoObserver observer : observers) observer.onUserInfoChanged(accounts);
    }
}
