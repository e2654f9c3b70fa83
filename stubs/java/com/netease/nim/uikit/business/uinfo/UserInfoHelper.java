// Stand-in for com.netease.nim.uikit.business.uinfo.UserInfoHelper of the NetEase IM UI kit: the names
// shown for accounts and sessions. The IM user info here carries no nick, so an account shows as
// itself.
package com.netease.nim.uikit.business.uinfo;

import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

public class UserInfoHelper {
    public static String getUserDisplayName(String account) {
        return account;
    }

    /** A P2P session shows its account's name, a team session its team's name. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = TeamDataCache.getInstance().getTeamById(id);
            return team == null ? id : team.getName();
        }
        return getUserDisplayName(id);
    }
}
