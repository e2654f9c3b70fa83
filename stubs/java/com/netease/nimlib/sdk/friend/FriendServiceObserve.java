// Stand-in for com.netease.nimlib.sdk.friend.FriendServiceObserve of the NetEase IM SDK: registers the
// observers told when friends are added, updated or deleted.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

public interface FriendServiceObserve {
    void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register);
}
