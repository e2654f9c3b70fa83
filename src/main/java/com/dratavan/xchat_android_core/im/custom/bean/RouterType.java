/*
 * Holds the integer codes that select where a tap or a message jumps to, such as a room, an H5
 * page, recharge or the wallet. It is only a set of static constants with no behaviour; code
 * elsewhere compares a received type against these values.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

public class RouterType {
    /**
     * 忽略跳转
     */
    public static final int IGNORE = -1;
    /**
     * 跳转房间
     */
    public static final int ROOM = 1;

    /**
     * 默认跳转
     */
    public static final int DEFAULT = 0;

    /**
     * 跳转H5
     */
    public static final int H5 = 2;

    /**
     * 充值
     */
    public static final int RECHARGE = 5;


    /**
     * Codes are not declared in numeric order: 3 and 4 sit here after 5, so check the whole class
     * before picking a value for a new entry.
     */
    public static final int WALLET = 3;

    public static final int RED = 4;

    /**
     * Every value in this class is distinct; no constant takes 19, 21, 23 to 25, 31 to 39, 51 or
     * 69, and a new code must not reuse a taken one.
     */
    public static final int MY_RECOMMEND = 20;

    public static final int GAME = 76;

    public static final int BINDING_ALI_PAY_ACCOUNT = 16;
    /**
     * 拼团大厅
     */
    public static final int PUBLIC_CHAT_HALL = 15;
    public static final int BINDING_PHONE = 17;
    /**
     * 设置支付密码
     */
    public static final int SETTING_PAY_PWD = 18;
    /**
     * 邀请码弹窗
     */
    public static final int INVITATION = 14;
    /**
     * 个人信息
     */
    public static final int PERSON = 6;
    public static final int CAR = 7;
    /**
     * 装扮
     */
    public static final int DECORATION = 8;
    /**
     * 系统通知
     */
    public static final int SYS_MSG = 9;

    /**
     * 亲友团
     */
    public static final int FAMILY = 10;
    /**
     * 所属家族
     */
    public static final int TEAM = 11;

    public static final int BG = 12;
    /**
     * 公会详情
     */
    public static final int TEAM_FIGHT = 75;

    //签到
    public static final int SIGN_IN = 26;

    public static final int DO_TASK = 27;

    public static final int GAME_LIST = 29;

    public static final int MENTORING_RELATIONSHIP_HOME = 28;

    public static final int PERSION_SETTING = 30;
    /**
     * 模块详情
     */
    public static final int MODULE_HALL_HOME = 22;


    public static final int CHAT_PARTY = 44;
    /**
     * 新用户跳转
     */
    public static final int NEW_USER = 13;
    /**
     * 全民匹配
     */
    public static final int CITY_MATCHING = 45;

    //首页

    public static final int HOME = 55;
    /**
     * 跳转首页匹配房间界面
     */
    public static final int OPEN_MATCH_ROOM = 81;

    public static final int COUPLE_MATCHING = 78;


    //异性匹配
    public static final int OPPOSITE_SEX_MATCHING = 43;
    public static final int VOICE_BOTTLE_PAGE = 42;
    /**
     * Uses a different code (58) from VOICE_BOTTLE_PAGE (42), so a handler has to match both
     * values to cover both pages.
     */
    public static final int NEW_VOICE_BOTTLE_PAGE = 58;
    public static final int MY_VOICE = 41;
    //pop弹框
    public static final int POP_OUT = 40;

    public static final int GAME_MATCHING = 46;

    public static final int MINI_WORLD = 47;

    public static final int MINI_WORLD_TEST = 48;

    public static final int MINI_WORLD_DETAIL = 49;

    public static final int RECHARGE_RECORD = 57;

    public static final int ROOM_PAGE = 50;

    public static final int MY_VIP_PAGE = 53;

    public static final int SHARE_AUDIO = 52;

    public static final int SHARE_ALBUM = 54;

    public static final int HOME_PARTY = 56;

    public static final int AUDIO_PLAY = 60;

    //可以跳转首页的某个分类
    public static final int HOME_CATEGORY = 61;

    public static final int HOME_GAME_LIST = 59;

    //跳转首页下的视频
    public static final int HOME_VIDEO = 62;

    /**
     * H5_VIDEO (64) is separate from both H5 (2) and HOME_VIDEO (62).
     */
    public static final int H5_VIDEO = 64;

    //跳转首页的动态模块
    public static final int MAIN_DYNAMIC = 63;

    public static final int PREFERENCE_SETTING = 66;

    public static final int VIP_DIALOG = 67;

    public static final int HOME_RECOMMEND = 65;

    public static final int MSG_CHAT = 68;

    /**
     * The audio and video rankings use adjacent codes 70 and 71, while HOME_RANK is 77.
     */
    public static final int HOME_RANKING_AUDIO = 70;

    public static final int HOME_RANKING_VIDEO = 71;

    public static final int TOPIC_DETAIL = 72;

    public static final int MOMENT_DETAIL = 73;

    public static final int ROOM_PK = 74;

    public static final int HOME_RANK = 77;

    //打开语音房
    public static final int OPEN_ANCHOR_ROOM = 79;

    //打开公会房间
    public static final int OPEN_GUILD_ROOM = 80;

}
