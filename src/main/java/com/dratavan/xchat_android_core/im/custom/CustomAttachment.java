/*
 * Defines the base attachment for custom IM messages: two integer type codes, an optional JSON
 * payload, and a long table of integer constants used as those codes. Subclasses supply the
 * payload by overriding parseData, packData and packArray. fromJson passes incoming JSON to
 * parseData. toJson and toSerialization call packData, cache its result in data, and hand first,
 * second and that object to CustomAttachParser.packData to build the outgoing string. Serialising
 * therefore replaces data, so getData reflects the last pack, not the last parse.
 */
package com.dratavan.xchat_android_core.im.custom;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dratavan.xchat_android_core.noble.NobleInfo;

/**
 * Implements two MsgAttachment interfaces at once. toJson(boolean) satisfies the NetEase NIM SDK
 * contract, so toSerialization comes from the second interface. Both routes produce the same
 * packed text, so a subclass only has to override packData to serve either message layer.
 */
public class CustomAttachment implements MsgAttachment,com.evveza.im.business.message.entity.MsgAttachment {
    /**
     * first and second are handed to the packer in that order and only change through the
     * constructor or the setters. The constant pairs below show first as the broad code and second
     * as the finer one, for example CUSTOM_MSG_ROOM_PK 80 with CUSTOM_MSG_SUB_ROOM_PK_INVITE 801.
     */
    protected int first;
    protected int second;
    /**
     * Cached payload. Only setData, toJson and toSerialization assign it; fromJson does not store
     * the incoming object here. On a fresh instance that has only been parsed, getData returns
     * null unless a subclass's parseData sets this field itself.
     */
    protected JSONObject data;

    /**
     * Protected so subclasses can fill it; within this class it is only read by toString.
     */
    protected NobleInfo mNobleInfo;

    /**
     * These values are compared against first or second, so each should stay distinct from every
     * other code it may be tested alongside. Many sub-codes are their category code times ten plus
     * a digit: 24 gives 241 to 247, and 80 gives 801 to 808.
     */
    public static final int CUSTOM_MSG_LOG = 1;
    public static final int CUSTOM_MSG_HEADER_TYPE_ROOM_TIP = 2;// 房间消息提示
    public static final int CUSTOM_MSG_HEADER_TYPE_GIFT = 3;//礼物赠送
    public static final int CUSTOM_MSG_HEADER_TYPE_ACCOUNT = 5;//充值、支付提现
    public static final int CUSTOM_MSG_HEADER_TYPE_OPEN_ROOM_NOTI = 6;
    public static final int CUSTOM_MSG_HEADER_TYPE_QUEUE = 8;//排麦成功
    public static final int CUSTOM_MSG_HEADER_TYPE_FACE = 9;//上麦成功通知
    public static final int CUSTOM_MSG_HEADER_TYPE_NOTICE = 10;//麦上用户收到收听距离响...
    public static final int CUSTOM_MSG_HEADER_TYPE_PACKET = 11;//红包
    /**
     * Holds 11, the same value as CUSTOM_MSG_HEADER_TYPE_PACKET. An equality test against either
     * one matches both, and a Java switch cannot use both as case labels.
     */
    public static final int CUSTOM_MSG_LOG_SEND_TO_SERVER = 11;
    public static final int CUSTOM_MSG_HEADER_TYPE_MULTI_GIFT = 12;//连送礼物
    public static final int CUSTOM_MSG_HEADER_TYPE_LOTTERY = 13;//中奖通知
    public static final int CUSTOM_MSG_HEADER_TYPE_NOBLE_END = 144;//房内贵族过期
    public static final int CUSTOM_MSG_HEADER_TYPE_GOOD_NUMBER_INACTIVE = 147;
    public static final int CUSTOM_MSG_HEADER_TYPE_SEND_MAGIC = 16;//赠送魔法表情
    public static final int CUSTOM_MSG_ASSISTANT_MSG = 19;//云信公告小助手弹窗消息
    public static final int CUSTOM_MSG_UPDATE_ROOM_INFO = 20;//房间信息变更
    public static final int CUSTOM_MSG_SUB_TYPE_ROOM_TIP_SHARE_ROOM = 21;//分享房间
    public static final int CUSTOM_MSG_SUB_TYPE_ROOM_TIP_ATTENTION_ROOM_OWNER = 22;//关注房主
    public static final int CUSTOM_MSG_SUB_TYPE_ROOM_TIP = 23;//房间提示
    /**
     * Holds 24, the same value as CUSTOM_MSG_SUB_TYPE_ROOM_TIP_TEXT further down. The level-up
     * sub-codes 241 to 247 are built on this number as 24 times ten plus a digit.
     */
    public static final int CUSTOM_MSG_LEVEL_UP = 24;
    /**
     * Holds 23, the same value as CUSTOM_MSG_SUB_TYPE_ROOM_TIP above, so the two cannot be told
     * apart by value. The sub-codes 231 and 232 extend 23 by one digit.
     */
    public static final int CUSTOM_MSG_HEADER_COMMON_SYSTEM_MSG = 23;//通用系统消息
    public static final int CUSTOM_MSG_BOX = 26;//宝箱
    public final static int CUSTOM_MSG_HEADER_TYPE_KICK_MIC = 18;
    public final static int CUSTOM_MSG_QUEUING_MIC = 30;
    public static final int CUSTOM_MSG_IM_GAME = 35;//im匹配多人游戏消息
    public static final int CUSTOM_MSG_IM_TIP = 36;//im游戏tip
    public static final int CUSTOM_MSG_IM_REQUST_GAME = 351;//im请求游戏匹配中
    public static final int CUSTOM_MSG_IM_TIP_CANCEL = 361;//im请求游戏取消中

    public static final int CUSTOM_MSG_GAME_RESPOND = 37;//游戏响应

    public static final int CUSTOM_MSG_GAME_RESPOND_ACCEPT = 371;//游戏响应
    public static final int CUSTOM_MSG_GAME_RESPOND_CANCEL = 372;//游戏响应

    /**
     * Sub-codes of 33 take two forms. 339 is 33 times ten plus 9. When the suffix needs two digits
     * the code becomes 33 times one hundred plus the suffix, so 3310 and 3311.
     */
    public static final int CUSTOM_MSG_GAME = 33;
    public static final int CUSTOM_MSG_GAME_INVITE = 3310;//游戏请求
    public static final int CUSTOM_MSG_GAME_FAST_MATCH = 3311;
    public static final int CUSTOM_MSG_GAME_MSG = 339;


    /**
     * The group-chat and room sub-codes 461 to 468 extend 46 by one digit.
     */
    public static final int CUSTOM_MSG_MINI_WORLD = 46;//小世界消息
    public static final int CUSTOM_MSG_GROUP_CHAT_MEMBER_COUNT = 461;
    public static final int CUSTOM_MSG_GROUP_CHAT_TOPIC = 462;
    public static final int CUSTOM_MSG_GROUP_CHAT_ROOM_NOTIFY = 463;
    public static final int CUSTOM_MSG_GROUP_CHAT_ROOM_JOIN_TIP = 464;
    public static final int CUSTOM_MSG_GROUP_ROOM_JOIN_NOTICE = 465;
    public static final int CUSTOM_MSG_ROOM_FOLLOW = 466;
    public static final int CUSTOM_MSG_ROOM_JOIN_FANS_CLUB = 467;
    public static final int CUSTOM_MSG_ROOM_SEND_MSG = 468;

    public static final int CUSTOM_MSG_LEAVE_MODE = 43;//离开/归来
    public static final int CUSTOM_MSG_LEAVE_MODE_NOTICE = 431;//离开/归来

    //语音瓶子
    public static final int CUSTOM_MSG_VOICE_BOTTLE_HEAD = 45;//瓶子头部
    public static final int CUSTOM_MSG_VOICE_BOTTLE_SUB_TO_RECORDING = 452;//去录制
    public static final int CUSTOM_MSG_VOICE_BOTTLE_SUB_HELLO = 451;//瓶子打招呼
    public static final int CUSTOM_MSG_VOICE_BOTTLE_SUB_tO_MATCHING = 453;//去匹配
    public static final int CUSTOM_MSG_VOICE_BOTTLE_SUB_HEART = 454;//心动速配


    public static final int CUSTOM_MSG_HEADER_ROOM_CHAT = 86;//房间内聊天
    public static final int CUSTOM_MSG_SUB_ROOM_CHAT_AIT = 861;

    public static final int CUSTOM_MSG_SIGN_IN = 41;//签到
    public static final int CUSTOM_MSG_SUB_JUMP_SIGN_IN_ACTIVITY = 411;//签到
    public static final int CUSTOM_MSG_SUB_GIFT_VALUE_SYNC = 421;
    public static final int CUSTOM_MSG_ROOM_GIFT_VALUE = 42;//房间礼物值

    public static final int CUSTOM_MSG_CHARM_LEVEL_UP = 242;//魅力值升级
    public static final int CUSTOM_MSG_ROOM_CARD_UPGRADE = 246;//房间卡等级升级
    public static final int CUSTOM_MSG_EXPER_LEVEL_UP = 241;//经验值升级

    public static final int CUSTOM_MSG_CHARM_LEVEL_UP_TIPS = 244;//魅力值升级提示
    public static final int CUSTOM_MSG_EXP_LEVEL_UP_TIPS = 243;//经验值升级提示
    public static final int CUSTOM_MSG_RELATION_LEVEL_UP_TIPS = 245;//好友关系升级提示
    public static final int CUSTOM_MSG_ROOM_SEND_LEVEL_GIFT = 247;


    /**
     * *******************************IM自定义消息***********************
     */
    public static final int CUSTOM_MSG_BLIND_DATE_ROOM = 72;//相亲房间相关消息
    public static final int CUSTOM_MSG_ALL_SERVICE = 76;
    public static final int CUSTOM_MSG_BOTTLE = 79;

    public static final int CUSTOM_MSG_BOTTLE_SUB_MATCH = 791;

    public static final int CUSTOM_MSG_SAY_HELLO = 77;//打招呼消息

    public static final int CUSTOM_MSG_SUB_SAY_HELLO = 771;
    /**
     * Holds 82, the same value as CUSTOM_MSG_HEADER_TYPE_QUEUE_KICK defined later in this class.
     */
    public static final int CUSTOM_MSG_USER_CARD = 82;//用户名片消息
    public static final int CUSTOM_MSG_USER_CARD_MSG = 821;
    /**
     * Holds 81, the same value as CUSTOM_MSG_HEADER_TYPE_QUEUE_INVITE defined later. Its sub-code
     * 811 is 81 times ten plus 1.
     */
    public static final int CUSTOM_MSG_EMOJI = 81;//网络表情
    public static final int CUSTOM_MSG_EMOJI_IMG = 811;//网络表情

    public static final int CUSTOM_MSG_ALL_SERVICE_GIFT = 84;//全服礼物头部
    public static final int CUSTOM_MSG_RED_BAG = 78;//房间全服红包头部
    public static final int CUSTOM_MSG_SUB_RED_BAG_APPEAR = 781;
    public static final int CUSTOM_MSG_SUB_RED_BAG_SETTLEMENT = 782;
    public static final int CUSTOM_MSG_SUB_RED_BAG_FULL_SERVICE = 783;
    public static final int CUSTOM_MSG_SUB_RED_NUM = 784;


    /**
     * 宝箱系统
     */
    public static final int CUSTOM_MSG_SUB_BOX_RED_PACKET = 2610;//宝箱红包类消息
    /**
     * The box category 26 has two numbering schemes side by side. 261 to 264 are 26 times ten plus
     * a digit, while 2610 to 2616 are 26 times one hundred plus a two-digit suffix. Each `_OLD`
     * constant and its newer partner hold different values.
     */
    public static final int CUSTOM_MSG_SUB_BOX_TIPS = 2611;//宝箱tip
    public static final int CUSTOM_MSG_SUB_BOX_ME = 2612;//宝箱我的消息
    public static final int CUSTOM_MSG_SUB_BOX_ME_OLD = 261;//宝箱我的消息
    public static final int CUSTOM_MSG_SUB_BOX_IN_ROOM = 2613;//房间内宝箱消息
    public static final int CUSTOM_MSG_SUB_BOX_IN_ROOM_OLD = 262;//房间内宝箱消息
    public static final int CUSTOM_MSG_SUB_BOX_ALL_ROOM = 2614;//全服宝箱消息
    public static final int CUSTOM_MSG_SUB_BOX_ALL_ROOM_NOTIFY = 2615;//全服宝箱消息通知
    public static final int CUSTOM_MSG_SUB_BOX_ALL_ROOM_OLD = 263;//全服宝箱消息
    public static final int CUSTOM_MSG_SUB_BOX_ALL_ROOM_NOTIFY_OLD = 264;//全服宝箱消息通知


    /**
     *	对对碰
     */
    public static final int CUSTOM_MSG_SUB_LIMIT_ACTIVITY = 2616;

    public static final int CUSTOM_MSG_HEADER_ALL_SERVICE_PUSH = 49;
    public static final int CUSTOM_MSG_SUB_TYPE_PUSH_APP_TO_UPDATE = 491;

    public static final int CUSTOM_MSG_HEADER_PM_ROOM_LIMIT = 48;//房间限时活动

    /**
     * 房间心愿
     */
    public static final int CUSTOM_MSG_ROOM_WISH = 56;//房间心愿
    public static final int CUSTOM_MSG_ROOM_WISH_RESULT = 561;//房间心愿（麦上结果）

    /**
     * The match sub-codes 551 to 559 extend 55 by one digit; 553 and 554 are not defined here.
     */
    public static final int CUSTOM_MSG_MATCH = 55;
    public static final int CUSTOM_MSG_MATCH_INVITATION = 551;
    public static final int CUSTOM_MSG_MATCH_SUCCESS = 552;
    public static final int CUSTOM_MSG_MATCHING_INVITATION_COMPLETED = 555;
    public static final int CUSTOM_MSG_MATCH_COUPLE_ROOM_GUIDE = 556;
    public static final int CUSTOM_MSG_MATCH_COUPLE_ROOM_TIME_START = 557;
    public static final int CUSTOM_MSG_MATCH_COUPLE_ROOM_UP_MICRO = 558;
    public static final int CUSTOM_MSG_MATCH_COUPLE_ROOM_FINISH = 559;

    /**
     * The sub-codes 571 to 578 extend 57, in the same way as the match codes above.
     */
    public static final int CUSTOM_MSG_MATCH_COUPLE_PLAYBILL = 57;
    public static final int CUSTOM_MSG_MATCH_COUPLE_PLAYBILL_SUCCESS = 571;
    public static final int CUSTOM_MSG_MATCH_CP_STAGE_CHANG = 572;
    public static final int CUSTOM_MSG_MATCH_CP_PRIVATE_CHAT = 573;
    public static final int CUSTOM_MSG_MATCH_CP_LAMP = 574;
    public static final int CUSTOM_MSG_MATCH_CP_MALE_UP = 575;
    public static final int CUSTOM_MSG_MATCH_CP_PICK = 576;
    public static final int CUSTOM_MSG_MATCH_CALLING_ANCHOR = 577;
    public static final int CUSTOM_MSG_MATCH_WAIVE = 578;

    public static final int CUSTOM_MSG_ROOM_DAILY_TASK = 60;
    public static final int CUSTOM_MSG_ROOM_DAILY_TASK_END = 601;
    public static final int CUSTOM_MSG_ROOM_HEAT = 61;
    public static final int CUSTOM_MSG_ROOM_HEAT_REFRESH = 611;
    public static final int CUSTOM_MSG_ROOM_MEDAL = 66;
    public static final int CUSTOM_MSG_ROOM_MEDAL_GET = 661;
    public static final int CUSTOM_MSG_ROOM_MEDAL_UPGRADE = 662;
    /**
     * 私聊房
     */
    public static final int CUSTOM_MSG_SUB_PM_ROOM_LIMIT_TIME = 481;
    /**
     * 房间玩法
     */
    public static final int CUSTOM_MSG_ROOM_PK = 80;
    public static final int CUSTOM_MSG_SUB_ROOM_PK_INVITE = 801;
    public static final int CUSTOM_MSG_SUB_ROOM_PK_BEGIN_UPDATE_END = 802;
    public static final int CUSTOM_MSG_SUB_ROOM_PK_SECRET_PACKAGE = 803;
    public static final int CUSTOM_MSG_SUB_ROOM_PK_INVITE_REJECT = 804;
    public static final int CUSTOM_MSG_SUB_ROOM_PK_MATCH_FAILED = 805;
    public static final int CUSTOM_MSG_SUB_ROOM_PK_MVP_SCREEN_MSG = 806;
    public static final int CUSTOM_MSG_SUB_ROOM_PK_INVITE_CANCELED = 807;
    public static final int CUSTOM_MSG_SUB_ROOM_PK_SECRET_PACKAGE_OPEN = 808;


    /**
     * 相亲房间消息类型
     */
    public static final int CUSTOM_MSG_SUB_BLIND_DATE_ROOM_HAT = 721;//头顶的帽子
    public static final int CUSTOM_MSG_SUB_BLIND_DATE_ROOM_VIP = 722;//vip消息
    public static final int CUSTOM_MSG_SUB_BLIND_DATE_ROOM_PICK = 723;//牵红线
    public static final int CUSTOM_MSG_SUB_BLIND_DATE_ROOM_ANNOUNCE_PICK = 724;//牵红线公告
    public static final int CUSTOM_MSG_SUB_BLIND_DATE_ROOM_PRIVATE_CHAT = 725;//私聊消息
    public static final int CUSTOM_MSG_SUB_BLIND_DATE_ROOM_VIP_APPLY_UP_MIC = 726;//申请上麦

    /**
     * 超级管理员
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_SUPER_ADMIN = 50;//超级管理员

    /**
     * 房间消息
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_MOMENT = 52;//房间内其他用户分享按钮点击
    public static final int CUSTOM_HOME_ALBUM = 53;//新的相册图片推送
    public static final int CUSTOM_HOME_ALBUM_UPDATE = 531;//新的相册图片推送
    public static final int CUSTOM_MOMENT_UNREAD_COUNT = 521;//关注页面未读数目
    public static final int CUSTOM_MSG_SUB_TYPE_MOMENT_SHARE = 524;//显示分享按钮
    public static final int CUSTOM_MSG_HEADER_TYPE_RANK = 54;//排行榜头像

    /**
     * 踢人
     */
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_KICK_ROOM = 181;
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_ADD_BLACK = 182;

    /**
     * 房间相关的
     */
    public static final int CUSTOM_MSG_HEADER_ROOM_COUPLE_CARD = 69;//房间姻缘卡

    /**
     * These sub-codes are category times ten plus a digit: 123 under 12, 131 under 13, 111 under
     * 11, and 31 under 3.
     */
    public static final int CUSTOM_MSG_SUB_TYPE_BATCH_SEND_GIFT = 123;//批量礼物（房间赠送实体类）
    public static final int CUSTOM_MSG_SUB_TYPE_NOTI_LOTTERY = 131;//中奖信息（房间赠送实体类）
    public static final int CUSTOM_MSG_SUB_TYPE_PACKET_FIRST = 111;//一号红包
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_BEST_SIGN = 125;

    public static final int CUSTOM_MSG_SUB_TYPE_SEND_GIFT = 31;
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_LUCKY_GIFT = 122;
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_MULTI_GIFT = 121;
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_COMMON_MAGIC = 161;
    public static final int CUSTOM_MSG_SUB_TYPE_SUPER_ADMIN_REMOVE_CP_ROOM_LIMIT = 501;//移除房间限制
    public static final int CUSTOM_MSG_SUB_TYPE_SUPER_ADMIN_REMOVE_ROOM_PWD = 502;//移除房间密码
    public static final int CUSTOM_MSG_SUB_TYPE_SUPER_ADMIN_LOCK_MIC = 503;//锁麦
    public static final int CUSTOM_MSG_SUB_TYPE_SUPER_ADMIN_MUTE_MIC = 504;//禁麦
    public static final int CUSTOM_MSG_SUB_TYPE_SUPER_ADMIN_KICK_DOWN_MIC = 505;//踢下麦
    public static final int CUSTOM_MSG_SUB_TYPE_SUPER_ADMIN_MARK_BLACK = 506;//拉入黑名单
    public static final int CUSTOM_MSG_SUB_TYPE_SUPER_ADMIN_KICK_OUT_ROOM = 507;//踢出房间

    public static final int CUSTOM_MSG_RELATIONSHIP_CARD = 696;
    public static final int CUSTOM_MSG_RELATIONSHIP_CARD_REQUEST = 697;
    public static final int CUSTOM_MSG_RELATIONSHIP_EFFECT = 698;//亲密关系特效



    //贵族消息
    public static final int CUSTOM_MESS_HEAD_NOBLE = 14;
    //座驾消息
    public static final int CUSTOM_MESS_HEAD_CAR = 15;


    /**
     * Holds 22, the same value as CUSTOM_MSG_SUB_TYPE_ROOM_TIP_ATTENTION_ROOM_OWNER. The share
     * sub-codes 221 to 228 are numbered from this category.
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_SHARE_IN_APP = 22;
    public static final int CUSTOM_MSG_SHARE_ROOM = 221;//分享房间

    public static final int CUSTOM_MSG_SHARE_AUDIO = 226;//分享心情
    public static final int CUSTOM_MSG_SHARE_LIVE_END = 227;//视频直播结束

    public static final int CUSTOM_MSG_SHARE_ALBUM = 228;//分享照片

    //更新房间信息
    public static final int CUSTOM_MSG_UPDATE_ROOM_INFO_GIFT = 201;//编辑礼物列表
    public static final int CUSTOM_MSG_UPDATE_ROOM_INFO_AUDIO = 202;//编辑音乐列表
    public static final int CUSTOM_MSG_UPDATE_ROOM_INFO_CLOSE_SCREEN = 203;//关闭主题墙
    public static final int CUSTOM_MSG_UPDATE_ROOM_INFO_NOTICE = 204;//房间公告

    //房间接收推送信息
    public static final int IN_ROOM_RECEIVE_SCREEN = 205;//接收主题墙消息


    public static final int CUSTOM_MSG_SUB_TYPE_BAN = 183;//禁麦

    public static final int CUSTOM_MSG_SUB_TYPE_MUTE = 184;//禁麦


    public static final int CUSTOM_MSG_SUB_QUEUING_MIC_SIZE_CHANGED = 309;

    /**
     * ####################云信小助手推送自定义消息######################
     */
    public static final int CUSTOM_MSG_SUB_TYPE_ROOM_TIP_TEXT = 24;//纯文本
    public static final int CUSTOM_MSG_SUB_TYPE_COMMON_SYSTEM_MSG_TEXT = 231;//纯文本
    public static final int CUSTOM_MSG_SUB_TYPE_COMMON_SYSTEM_MSG_APPROVAL = 232;//审核


    //房间排麦成功
    public static final int CUSTOM_MSG_HEADER_TYPE_QUEUE_INVITE = 81;
    //房间踢他下麦
    public static final int CUSTOM_MSG_HEADER_TYPE_QUEUE_KICK = 82;

    /**
     * Sub-codes 141 to 149 sit under CUSTOM_MESS_HEAD_NOBLE 14, and 151 sits under
     * CUSTOM_MESS_HEAD_CAR 15. The 144 and 147 constants declared near the top of the class fall
     * in the same 14x range.
     */
    public static final int CUSTOM_MESS_SUB_ROOM_WELCOME = 141;
    public static final int CUSTOM_MESS_SUB_OPENNOBLE = 142;
    public static final int CUSTOM_MESS_SUB_RENEWNOBLE = 143;
    public static final int CUSTOM_MESS_SUB_HADEXPIRE = 145;
    public static final int CUSTOM_MESS_SUB_GOODNUM_OK = 146;
    public static final int CUSTOM_MESS_SUB_CAR_EXPIRE = 151;
    public static final int CUSTOM_MESS_SUB_RECOM_ROOM = 149;
    public static final int CUSTOM_MESS_SUB_ROOM_INCOME = 148;
    public static final int CUSTOM_MSG_SUB_ROOM_COUPLE_CARD_RECEIVE = 691;
    public static final int CUSTOM_MSG_SUB_ROOM_COUPLE_CARD_PRIVATE_CHAT_RECEIVE = 692;
    public static final int CUSTOM_MSG_SUB_ROOM_COUPLE_CARD_ACCEPT = 693;
    public static final int CUSTOM_MSG_SUB_ROOM_COUPLE_CARD_REFUSE = 694;
    /**
     * 6910 and 6911 continue the 69 family with a two-digit suffix, after the single-digit 691 to
     * 694.
     */
    public static final int CUSTOM_MSG_SUB_ROOM_COUPLE_CARD_ACCEPT_CONFIDANT = 6910;
    public static final int CUSTOM_MSG_SUB_ROOM_COUPLE_CARD_CONFIDANT = 6911;

    /**
     * 通用消息类型
     */
    public static final int CUSTOM_MSG_SUB_LIVE_WARNING = 852;//直播警告
    /**
     * Holds 83, the same value as TEAM_FIGHT below, whose sub-codes 831 to 833 build on it.
     */
    public static final int CUSTOM_MSG_SUB_TYPE_ROOM_LIVE_WARNING = 83;//直播警告
    public static final int CUSTOM_MSG_SUB_TYPE_FACE_SEND = 91;

    public static final int BIG_CUSTOMER = 85;
    public static final int BIG_CUSTOMER_DIALOG = 851;
    public static final int CUSTOM_MSG_DAY_LOVER_RENEW = 853;
    public static final int CUSTOM_MSG_NOBLE_LEVEL_UP = 854;

    /**
     * 第二次开黑房间，广播消息的类型
     */
    public static final int TEAM_FIGHT = 83;
    public static final int TEAM_FIGHT_BEGIN = 831;
    public static final int TEAM_FIGHT_CLEAR_GIFT_VALUE = 832;
    public static final int TEAM_FIGHT_BOX = 833;

    /**
     * 新用户
     */
    public static final int CUSTOM_MSG_NEW_USER_PUSH = 844;
    /**
     * Holds 844, the same value as CUSTOM_MSG_NEW_USER_PUSH on the line above. 844 also falls
     * inside the 841 to 845 run under category 84.
     */
    public static final int CUSTOM_MSG_NEW_USER_LOGIN_PUSH_REMIND = 844;

    /**
     * 全服通告
     */
    public static final int CUSTOM_MSG_SUB_ALL_SERVICE_NOTIFICATION = 761;
    public static final int CUSTOM_MSG_SUB_ALL_SERVICE_BARRAGE = 762;
    /**
     * 全服礼物（实体类不一样）
     */
    public static final int CUSTOM_MSG_SUB_ALL_SERVICE_GIFT = 841;
    public static final int CUSTOM_MSG_SUB_ALL_SERVICE_SIGN_PRIZE = 842;
    public static final int CUSTOM_MSG_SUB_ALL_SERVICE_TIME_RANK = 843;

    public static final int CUSTOM_MSG_SUB_ALL_SERVICE_LUCKY_GIFT = 845;

    /**
     * 用户榜单排名变化
     */
    public static final int CUSTOM_MSG_SUB_TYPE_RANK_RICH_DAY_TOP_CHANGED = 541;

    /**
     * im黑名单可以发送的消息类型
     */
    public static final int CUSTOM_MSG_LIMIT_CHAT = 87;
    /**
     * 小助手推送消息进行切流量
     */
    public static final int CUSTOM_MSG_ASSISTANT_REPORT_AND_REPLY_MSG = 193;
    public static final int CUSTOM_MSG_ASSISTANT_COMMON_MSG = 191;
    public static final int CUSTOM_MSG_LIMIT_CHAT_FORBID = 871;

    /**
     * Hook for subclasses to read their fields out of an incoming payload. The default does
     * nothing. fromJson only calls it with a non-null object, so overrides reached that way need
     * no null check of their own.
     */
    protected void parseData(JSONObject json) {
    }

    /**
     * Default returns null; a subclass returns an array here when its payload is a JSON array
     * rather than an object.
     */
    protected JSONArray packArray() {
        return null;
    }

    /**
     * Default returns null. toJson and toSerialization then cache null in data and pass null to
     * the packer as the payload.
     */
    protected JSONObject packData() {
        return null;
    }

    /**
     * Leaves first and second at 0, which matches none of the constants above, until setFirst and
     * setSecond are called.
     */
    public CustomAttachment() {
    }

    public CustomAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public JSONObject getData() {
        return data;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    /**
     * A null argument is silently ignored. This method never changes first, second or data; only
     * what parseData does has an effect.
     */
    public void fromJson(JSONObject json) {
        if (json != null)
            parseData(json);
    }

    /**
     * Plain assignment with no copy. The caller's object and this field refer to the same JSON
     * instance, and null is accepted.
     */
    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    /**
     * Uses string concatenation, so a null data or mNobleInfo prints as the word null rather than
     * throwing.
     */
    @Override
    public String toString() {
        return "CustomAttachment{" +
                "first=" + first +
                ", second=" + second +
                ", data=" + data +
                ", mNobleInfo=" + mNobleInfo +
                '}';
    }

    public void setSecond(int second) {
        this.second = second;
    }

    @Override
    public String toJson(boolean send) {
        // packData is called again on every serialisation, so the output always reflects the
        // subclass's current fields rather than an earlier cached payload.
        JSONObject jsonData = packData();
        // Overwrites data even when packData returns null, which discards any payload stored
        // earlier through setData.
        setData(jsonData);
        // For a gift attachment built as new CustomAttachment(3, 31), the packer receives 3, 31
        // and the freshly packed object, and its string is returned unchanged.
        return CustomAttachParser.packData(first, second, jsonData);
    }

    @Override
    public byte[] toSerialization() {
        // Repeats the same pack-and-cache steps as toJson, so calling either method leaves data in
        // the same state.
        JSONObject jsonData = packData();
        setData(jsonData);
        // String.getBytes() with no argument encodes using the platform default charset. The
        // receiving side must decode with a matching charset.
        return CustomAttachParser.packData(first, second, jsonData).getBytes();
    }

}
