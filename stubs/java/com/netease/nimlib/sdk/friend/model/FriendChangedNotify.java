// Stand-in for com.netease.nimlib.sdk.friend.model.FriendChangedNotify of the NetEase IM SDK: which
// friends a change deleted.
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;
import java.util.List;

public class FriendChangedNotify implements Serializable {
    private final List<String> deletedFriends;

    public FriendChangedNotify(List<String> deletedFriends) {
        this.deletedFriends = deletedFriends;
    }

    public List<String> getDeletedFriends() {
        return deletedFriends;
    }
}
