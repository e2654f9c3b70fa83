// Stand-in for com.netease.nim.uikit.business.session.helper.TeamNotificationHelper of the NetEase IM UI
// kit: the text of a team notification.
package com.netease.nim.uikit.business.session.helper;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

public class TeamNotificationHelper {
    /** "<who>: <notification type>". */
    public static String getTeamNotificationText(String teamId, String fromAccount, NotificationAttachment attachment) {
        String who = fromAccount == null ? teamId : UserInfoHelper.getUserDisplayName(fromAccount);
        return attachment == null ? who : who + ": " + attachment.getType().name();
    }
}
