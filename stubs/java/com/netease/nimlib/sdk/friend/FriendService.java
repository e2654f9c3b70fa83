// Stand-in for com.netease.nimlib.sdk.friend.FriendService of the NetEase IM SDK: the friend list and
// black list of the logged-in account, as the in-process client keeps them.
package com.netease.nimlib.sdk.friend;

import java.util.List;

public interface FriendService {
    List<String> getFriendAccounts();

    boolean isMyFriend(String account);

    List<String> getBlackList();

    boolean isInBlackList(String account);
}
