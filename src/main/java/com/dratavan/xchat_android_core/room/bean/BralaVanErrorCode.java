/*
 * Holds the int result codes that the message service, the gateway, chat room login and chat room
 * operations can return, as public static final fields with no behaviour. Each group has its own
 * numeric band. 0 means success and -1 is an unknown client error. Codes from 100000000 belong to
 * the message service and client, 1000999xx to the gateway, 200000001 to login and 2001000xx to
 * chat rooms. Callers compare a received code with these fields. They are compile-time constants,
 * so Java copies their values into each caller, and changing a value means rebuilding every user.
 */
package com.dratavan.xchat_android_core.room.bean;

/**
 * No instances or methods exist here; the fields are only read statically. In the chat room group
 * the values are not declared in numeric order: 200100012 to 200100023 come first and 200100000 to
 * 200100011 follow. A new code must therefore be checked against the whole group for duplicates,
 * not only the last line.
 */
public class BralaVanErrorCode {



    // -----------------------消息服务相关-----------------------
    /** 通用返回值 */
    public static final int SUCCESS = 0;
    /** 用户被封禁 */
    public static final int UID_HAS_BEEN_BLOCKED = 100000000;

    // -----------------------客户端返回值相关-----------------------
    /** 未知错误，通常是 mars 内部返回 */
    public static final int UNKNOWN_ERROR = -1;
    /** mars 的 client 包序列化错误 */
    public static final int MARS_MARSHAL_ERR = 100000001;
    /**
     * Despite the name, 100000002 is not equal to SUCCESS, so any check that treats only 0 as
     * success reports a partial success as a failure.
     */
    public static final int MARS_PARTIAL_SUCCESS = 100000002;
    /** mars pack_sync 超时 */
    public static final int HANDLE_REQ_TIMEOUT = 100000003;

    // -----------------------网关返回值相关-----------------------
    /** 消息服务内部错误 */
    public static final int MARS_AGENT_INTERNAL_ERROR = 100099999;
    /** 消息来自网关，可能是多次收到请求 */
    public static final int SHORT_LINK_RECEIVE_REPEAT_REQ = 100099998;
    /** 通道连接之前设置的 requestDecoder 解析请求的解析器解析错误 */
    public static final int SHORT_LINK_REQUEST_DECODE_ERROR = 100099997;

    /** get 方式获取的参数错误 */
    public static final int MARS_AGENT_GET_BAD_PARAM = 100099996;
    /** 拦截器异常检测错误 */
    public static final int MARS_AGENT_GD_ILLEGAL = 100099994;
    /** 请求的时候发生格式化错误（通信错误） */
    public static final int MARS_AGENT_GD_BAD_REQ = 100099995;
    /** 网关拦截器频率限制错误 */
    public static final int MARS_AGENT_GD_SERVICE_LIMIT = 100099993;
    /** 网关拦截器内部 http 返回错误 */
    public static final int MARS_AGENT_GD_HTTP_ERR = 100099992;
    /**
     * The gateway codes count down from 100099999, and this one, 100099991, is the lowest.
     * 100099995 and 100099994 are declared in swapped order, so find the next free value by
     * reading all of them rather than the last declared.
     */
    public static final int MARS_AGENT_GET_ZERO_LEN_DATA = 100099991;


    // -----------------------聊天室登录相关-----------------------
    /** token 不存在（登录错误码） */
    public static final int LOGIN_TOKEN_NOT_EXISTS = 200000001;





    // -----------------------聊天室相关-----------------------
    /** uid 已经进入另一个聊天室 */
    public static final int CHATROOM_ALREADY_IN_ROOM = 200100012;
    /** uid 未进入聊天室 */
    public static final int CHATROOM_NOT_IN_ROOM = 200100013;
    /** 在聊天室中用户没有改权限 */
    public static final int CHATROOM_USER_PERMISSION_ERROR = 200100014;
    /** 聊天室中麦位没有用户 */
    public static final int CHATROOM_MIC_HAS_NOT_USER = 200100015;
    /** 用户在黑名单列表 */
    public static final int CHATROOM_USER_IN_BLOCK_LIST = 200100016;
    /** 用户在静默列表 */
    public static final int CHATROOM_USER_IN_MUTE_LIST = 200100017;
    /** 聊天室处于静默状态 */
    public static final int CHATROOM_IN_MUTE_STATUS = 200100018;
    /** 房间进入 token 错误 */
    public static final int CHATROOM_ENTER_TOKEN_ERR = 200100019;
    /** 用户消息不存在 */
    public static final int CHATROOM_MEMBER_MESSAGE_NOT_EXISTS = 200100020;
    /** 非法聊天室成员尝试修改权限 */
    public static final int CCHATROOM_MEMBER_NOT_MODIFY_PERMISSION = 200100021;
    /** 非法聊天室成员尝试踢人 */
    public static final int CHATROOM_MEMBER_NOT_KICK_PERMISSION = 200100022;
    /** 用户在踢出列表 */
    public static final int CHATROOM_USER_IN_KICKED_LIST = 200100023;


    /** 房间不存在 */
    public static final int CHATROOM_NOT_EXISTS = 200100003;
    /** 用户不属于属于该聊天室 */
    public static final int CHATROOM_USER_NOT_IN_TARGET_ROOM = 200100004;
    /** 聊天室已关闭 */
    public static final int CHATROOM_CLOSED = 200100011;
    /** 聊天室下麦错误 麦位没有人 */
    public static final int CHATROOM_DOWN_MIC_ERROR_MIC_HAS_NOT_USER = 200100008;
    /** 聊天室下麦错误 用户不在这个位置 */
    public static final int CHATROOM_DOWN_MIC_ERROR_USER_NOT_IN_TARGET_INDEX = 200100009;
    /** 聊天室上麦错误 麦位状态错误 */
    public static final int CHATROOM_UP_MIC_ERROR_MIC_HAS_BEEN_LOCKED = 200100005;
    /** 聊天室上麦错误 麦位已有人 */
    public static final int CHATROOM_UP_MIC_ERROR_MIC_HAS_USER = 200100006;
    /** 聊天室麦位不存在 */
    public static final int CHATROOM_MIC_INDEX_NOT_EXISTS = 200100007;
    /** 整数转换出错 */
    public static final int CHATROOM_ERROR_CANNOT_CONVERT = 200100001;
    /** 服务出错，其它异常也用这个 */
    public static final int CHATROOM_SERVICE_ERROR = 200100000;
}
