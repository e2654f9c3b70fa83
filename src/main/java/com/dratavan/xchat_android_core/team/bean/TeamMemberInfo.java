/*
 * Holds one team member's data, with accessors, equals, hashCode and toString generated by
 * Lombok's @Data, and maps a numeric role to a display name.
 */
package com.dratavan.xchat_android_core.team.bean;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.level.UserLevelVo;

import lombok.Data;

@Data
public class TeamMemberInfo {

    //群主角色id
    public static final int ROLE_TEAM_OWNER = 1;
    //群管理员
    public static final int ROLE_TEAM_MANAGER = 2;
    //群成员
    public static final int ROLE_TEAM_MEMBER = 3;

    private String id;
    private long uid;
    private long erbanNo;
    private String nick;
    private String avatar;
    private String account;
    private String teamNick;
    private String familyId;
    private String chatId;
    private String tid;
    private int role;
    /**
     * For boolean fields already prefixed with "is", Lombok names the getter isPromt() and the
     * setter setPromt(), not isIsPromt().
     */
    private boolean isPromt;
    private boolean isDisable;
    private String createTime;
    private UserLevelVo userLevelVo;

    public static String getTeamMemberRoleName(int role) {
        switch (role) {
            case ROLE_TEAM_OWNER:
                return AppContextHolder.getContext().getString(R.string.md5_4ef262cce28a76d2b3aebbd854dc171b);
            case ROLE_TEAM_MANAGER:
                return AppContextHolder.getContext().getString(R.string.md5_b1dae9bc5cabbc13e4bee21af11cdb8d);
            // Only roles 1 and 2 have their own strings; ROLE_TEAM_MEMBER (3), 0 and any unknown
            // value all fall to this default string.
            default:
                return AppContextHolder.getContext().getString(R.string.md5_4062ba9e5bb92869e059109c48513540);
        }
    }
}
