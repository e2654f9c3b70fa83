package wjhd.baseservice.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class ErrorCodeOuterClass {
  private ErrorCodeOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  /**
   * Protobuf enum {@code ErrorCode}
   */
  public enum ErrorCode
      implements ProtocolMessageEnum {
    /**
     * <pre>
     * 基本通用错误码
     * </pre>
     *
     * <code>SUCCESS = 0;</code>
     */
    SUCCESS(0),
    /**
     * <pre>
     * uid被屏蔽了
     * </pre>
     *
     * <code>UID_HAS_BEEN_BLOCKED = 100000000;</code>
     */
    UID_HAS_BEEN_BLOCKED(100000000),
    /**
     * <pre>
     * 反序列化协议错误
     * </pre>
     *
     * <code>MARS_MARSHAL_ERR = 100000001;</code>
     */
    MARS_MARSHAL_ERR(100000001),
    /**
     * <pre>
     * 服务器返回部分成功，需要客户端进行状态校正
     * </pre>
     *
     * <code>MARS_PARTIAL_SUCCESS = 100000002;</code>
     */
    MARS_PARTIAL_SUCCESS(100000002),
    /**
     * <pre>
     * 处理请求超时错误
     * </pre>
     *
     * <code>HANDLE_REQ_TIMEOUT = 100000003;</code>
     */
    HANDLE_REQ_TIMEOUT(100000003),
    /**
     * <pre>
     * 没用数据错误
     * </pre>
     *
     * <code>MARS_AGENT_GET_ZERO_LEN_DATA = 100099991;</code>
     */
    MARS_AGENT_GET_ZERO_LEN_DATA(100099991),
    /**
     * <code>MARS_AGENT_GD_HTTP_ERR = 100099992;</code>
     */
    MARS_AGENT_GD_HTTP_ERR(100099992),
    /**
     * <code>MARS_AGENT_GD_SERVICE_LIMIT = 100099993;</code>
     */
    MARS_AGENT_GD_SERVICE_LIMIT(100099993),
    /**
     * <code>MARS_AGENT_GD_ILLEGAL = 100099994;</code>
     */
    MARS_AGENT_GD_ILLEGAL(100099994),
    /**
     * <code>MARS_AGENT_GD_BAD_REQ = 100099995;</code>
     */
    MARS_AGENT_GD_BAD_REQ(100099995),
    /**
     * <code>MARS_AGENT_GET_BAD_PARAM = 100099996;</code>
     */
    MARS_AGENT_GET_BAD_PARAM(100099996),
    /**
     * <pre>
     * 客户端发送的请求解码错误
     * </pre>
     *
     * <code>SHORT_LINK_REQUEST_DECODE_ERROR = 100099997;</code>
     */
    SHORT_LINK_REQUEST_DECODE_ERROR(100099997),
    /**
     * <pre>
     * 收到一个重复的请求
     * </pre>
     *
     * <code>SHORT_LINK_RECEIVE_REPEAT_REQ = 100099998;</code>
     */
    SHORT_LINK_RECEIVE_REPEAT_REQ(100099998),
    /**
     * <pre>
     * mars 内部错误
     * </pre>
     *
     * <code>MARS_AGENT_INTERNAL_ERROR = 100099999;</code>
     */
    MARS_AGENT_INTERNAL_ERROR(100099999),
    /**
     * <pre>
     * 在login 或kick此码
     * </pre>
     *
     * <code>LOGIN_TOKEN_NOT_EXISTS = 200000001;</code>
     */
    LOGIN_TOKEN_NOT_EXISTS(200000001),
    /**
     * <pre>
     * 服务内部错误, 出现这问题原则上不应该出现, 出现就对应服务器异常.
     * </pre>
     *
     * <code>CHATROOM_SERVICE_ERROR = 200100000;</code>
     */
    CHATROOM_SERVICE_ERROR(200100000),
    /**
     * <pre>
     * 转换出错
     * </pre>
     *
     * <code>CHATROOM_ERROR_CANNOT_CONVERT = 200100001;</code>
     */
    CHATROOM_ERROR_CANNOT_CONVERT(200100001),
    /**
     * <pre>
     * 目标房间不存在
     * </pre>
     *
     * <code>CHATROOM_NOT_EXISTS = 200100003;</code>
     */
    CHATROOM_NOT_EXISTS(200100003),
    /**
     * <pre>
     * 用户不在目标房间. 有些接口, 需要格外指定用户在某个聊天室房间, 则发现用户不在目标聊天室房间下, 值返回此.
     * </pre>
     *
     * <code>CHATROOM_USER_NOT_IN_TARGET_ROOM = 200100004;</code>
     */
    CHATROOM_USER_NOT_IN_TARGET_ROOM(200100004),
    /**
     * <pre>
     * 上麦返回错误, 指定麦已被房主关闭
     * </pre>
     *
     * <code>CHATROOM_UP_MIC_ERROR_MIC_HAS_BEEN_LOCKED = 200100005;</code>
     */
    CHATROOM_UP_MIC_ERROR_MIC_HAS_BEEN_LOCKED(200100005),
    /**
     * <pre>
     * 上麦返回错误, 指定麦已有人
     * </pre>
     *
     * <code>CHATROOM_UP_MIC_ERROR_MIC_HAS_USER = 200100006;</code>
     */
    CHATROOM_UP_MIC_ERROR_MIC_HAS_USER(200100006),
    /**
     * <pre>
     * 返回麦序不存在
     * </pre>
     *
     * <code>CHATROOM_MIC_INDEX_NOT_EXISTS = 200100007;</code>
     */
    CHATROOM_MIC_INDEX_NOT_EXISTS(200100007),
    /**
     * <pre>
     * 下麦返回错误, 指定麦位无人
     * </pre>
     *
     * <code>CHATROOM_DOWN_MIC_ERROR_MIC_HAS_NOT_USER = 200100008;</code>
     */
    CHATROOM_DOWN_MIC_ERROR_MIC_HAS_NOT_USER(200100008),
    /**
     * <pre>
     * 下麦返回错误, 指定用户, 不是在下麦上面
     * </pre>
     *
     * <code>CHATROOM_DOWN_MIC_ERROR_USER_NOT_IN_TARGET_INDEX = 200100009;</code>
     */
    CHATROOM_DOWN_MIC_ERROR_USER_NOT_IN_TARGET_INDEX(200100009),
    /**
     * <pre>
     * 房间已被关闭
     * </pre>
     *
     * <code>CHATROOM_CLOSED = 200100011;</code>
     */
    CHATROOM_CLOSED(200100011),
    /**
     * <pre>
     * 用户已在聊天室中
     * </pre>
     *
     * <code>CHATROOM_ALREADY_IN_ROOM = 200100012;</code>
     */
    CHATROOM_ALREADY_IN_ROOM(200100012),
    /**
     * <pre>
     * 用户不在聊天室内
     * </pre>
     *
     * <code>CHATROOM_NOT_IN_ROOM = 200100013;</code>
     */
    CHATROOM_NOT_IN_ROOM(200100013),
    /**
     * <pre>
     * 操作用户的权限|等级不足
     * </pre>
     *
     * <code>CHATROOM_USER_PERMISSION_ERROR = 200100014;</code>
     */
    CHATROOM_USER_PERMISSION_ERROR(200100014),
    /**
     * <pre>
     * 聊天室少人, 指定用户不在聊天室
     * </pre>
     *
     * <code>CHATROOM_MIC_HAS_NOT_USER = 200100015;</code>
     */
    CHATROOM_MIC_HAS_NOT_USER(200100015),
    /**
     * <pre>
     * 用户在聊天室黑名单
     * </pre>
     *
     * <code>CHATROOM_USER_IN_BLOCK_LIST = 200100016;</code>
     */
    CHATROOM_USER_IN_BLOCK_LIST(200100016),
    /**
     * <pre>
     * 用户被禁言
     * </pre>
     *
     * <code>CHATROOM_USER_IN_MUTE_LIST = 200100017;</code>
     */
    CHATROOM_USER_IN_MUTE_LIST(200100017),
    /**
     * <pre>
     * 房间全员禁言生效中, 不允许聊天室消息发送
     * </pre>
     *
     * <code>CHATROOM_IN_MUTE_STATUS = 200100018;</code>
     */
    CHATROOM_IN_MUTE_STATUS(200100018),
    /**
     * <pre>
     * 聊天室进入的token错误, 或已失效
     * </pre>
     *
     * <code>CHATROOM_ENTER_TOKEN_ERR = 200100019;</code>
     */
    CHATROOM_ENTER_TOKEN_ERR(200100019),
    /**
     * <pre>
     * 房间成员备注,设置错误,没有找到目标用户
     * </pre>
     *
     * <code>CHATROOM_MEMBER_MESSAGE_NOT_EXISTS = 200100020;</code>
     */
    CHATROOM_MEMBER_MESSAGE_NOT_EXISTS(200100020),
    /**
     * <pre>
     * 没有操作($targetUid 用户信息, 权限的)权限
     * </pre>
     *
     * <code>CCHATROOM_MEMBER_NOT_MODIFY_PERMISSION = 200100021;</code>
     */
    CCHATROOM_MEMBER_NOT_MODIFY_PERMISSION(200100021),
    /**
     * <pre>
     * 踢人权限或等级不足
     * </pre>
     *
     * <code>CHATROOM_MEMBER_NOT_KICK_PERMISSION = 200100022;</code>
     */
    CHATROOM_MEMBER_NOT_KICK_PERMISSION(200100022),
    /**
     * <pre>
     * 被踢 用户 在房间名单中, 进房被拒绝
     * </pre>
     *
     * <code>CHATROOM_USER_IN_KICKED_LIST = 200100023;</code>
     */
    CHATROOM_USER_IN_KICKED_LIST(200100023),
    /**
     * <pre>
     * 房间在被 锁房中
     * </pre>
     *
     * <code>CHATROOM_ROOM_USER_LOCKED = 200100024;</code>
     */
    CHATROOM_ROOM_USER_LOCKED(200100024),
    /**
     * <pre>
     * 服务内部错误, 出现这问题原则上不应该出现, 出现就对应服务器异常.
     * </pre>
     *
     * <code>CORESERVER_INTER_ERROR = 200200001;</code>
     */
    CORESERVER_INTER_ERROR(200200001),
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * 基本通用错误码
     * </pre>
     *
     * <code>SUCCESS = 0;</code>
     */
    public static final int SUCCESS_VALUE = 0;
    /**
     * <pre>
     * uid被屏蔽了
     * </pre>
     *
     * <code>UID_HAS_BEEN_BLOCKED = 100000000;</code>
     */
    public static final int UID_HAS_BEEN_BLOCKED_VALUE = 100000000;
    /**
     * <pre>
     * 反序列化协议错误
     * </pre>
     *
     * <code>MARS_MARSHAL_ERR = 100000001;</code>
     */
    public static final int MARS_MARSHAL_ERR_VALUE = 100000001;
    /**
     * <pre>
     * 服务器返回部分成功，需要客户端进行状态校正
     * </pre>
     *
     * <code>MARS_PARTIAL_SUCCESS = 100000002;</code>
     */
    public static final int MARS_PARTIAL_SUCCESS_VALUE = 100000002;
    /**
     * <pre>
     * 处理请求超时错误
     * </pre>
     *
     * <code>HANDLE_REQ_TIMEOUT = 100000003;</code>
     */
    public static final int HANDLE_REQ_TIMEOUT_VALUE = 100000003;
    /**
     * <pre>
     * 没用数据错误
     * </pre>
     *
     * <code>MARS_AGENT_GET_ZERO_LEN_DATA = 100099991;</code>
     */
    public static final int MARS_AGENT_GET_ZERO_LEN_DATA_VALUE = 100099991;
    /**
     * <code>MARS_AGENT_GD_HTTP_ERR = 100099992;</code>
     */
    public static final int MARS_AGENT_GD_HTTP_ERR_VALUE = 100099992;
    /**
     * <code>MARS_AGENT_GD_SERVICE_LIMIT = 100099993;</code>
     */
    public static final int MARS_AGENT_GD_SERVICE_LIMIT_VALUE = 100099993;
    /**
     * <code>MARS_AGENT_GD_ILLEGAL = 100099994;</code>
     */
    public static final int MARS_AGENT_GD_ILLEGAL_VALUE = 100099994;
    /**
     * <code>MARS_AGENT_GD_BAD_REQ = 100099995;</code>
     */
    public static final int MARS_AGENT_GD_BAD_REQ_VALUE = 100099995;
    /**
     * <code>MARS_AGENT_GET_BAD_PARAM = 100099996;</code>
     */
    public static final int MARS_AGENT_GET_BAD_PARAM_VALUE = 100099996;
    /**
     * <pre>
     * 客户端发送的请求解码错误
     * </pre>
     *
     * <code>SHORT_LINK_REQUEST_DECODE_ERROR = 100099997;</code>
     */
    public static final int SHORT_LINK_REQUEST_DECODE_ERROR_VALUE = 100099997;
    /**
     * <pre>
     * 收到一个重复的请求
     * </pre>
     *
     * <code>SHORT_LINK_RECEIVE_REPEAT_REQ = 100099998;</code>
     */
    public static final int SHORT_LINK_RECEIVE_REPEAT_REQ_VALUE = 100099998;
    /**
     * <pre>
     * mars 内部错误
     * </pre>
     *
     * <code>MARS_AGENT_INTERNAL_ERROR = 100099999;</code>
     */
    public static final int MARS_AGENT_INTERNAL_ERROR_VALUE = 100099999;
    /**
     * <pre>
     * 在login 或kick此码
     * </pre>
     *
     * <code>LOGIN_TOKEN_NOT_EXISTS = 200000001;</code>
     */
    public static final int LOGIN_TOKEN_NOT_EXISTS_VALUE = 200000001;
    /**
     * <pre>
     * 服务内部错误, 出现这问题原则上不应该出现, 出现就对应服务器异常.
     * </pre>
     *
     * <code>CHATROOM_SERVICE_ERROR = 200100000;</code>
     */
    public static final int CHATROOM_SERVICE_ERROR_VALUE = 200100000;
    /**
     * <pre>
     * 转换出错
     * </pre>
     *
     * <code>CHATROOM_ERROR_CANNOT_CONVERT = 200100001;</code>
     */
    public static final int CHATROOM_ERROR_CANNOT_CONVERT_VALUE = 200100001;
    /**
     * <pre>
     * 目标房间不存在
     * </pre>
     *
     * <code>CHATROOM_NOT_EXISTS = 200100003;</code>
     */
    public static final int CHATROOM_NOT_EXISTS_VALUE = 200100003;
    /**
     * <pre>
     * 用户不在目标房间. 有些接口, 需要格外指定用户在某个聊天室房间, 则发现用户不在目标聊天室房间下, 值返回此.
     * </pre>
     *
     * <code>CHATROOM_USER_NOT_IN_TARGET_ROOM = 200100004;</code>
     */
    public static final int CHATROOM_USER_NOT_IN_TARGET_ROOM_VALUE = 200100004;
    /**
     * <pre>
     * 上麦返回错误, 指定麦已被房主关闭
     * </pre>
     *
     * <code>CHATROOM_UP_MIC_ERROR_MIC_HAS_BEEN_LOCKED = 200100005;</code>
     */
    public static final int CHATROOM_UP_MIC_ERROR_MIC_HAS_BEEN_LOCKED_VALUE = 200100005;
    /**
     * <pre>
     * 上麦返回错误, 指定麦已有人
     * </pre>
     *
     * <code>CHATROOM_UP_MIC_ERROR_MIC_HAS_USER = 200100006;</code>
     */
    public static final int CHATROOM_UP_MIC_ERROR_MIC_HAS_USER_VALUE = 200100006;
    /**
     * <pre>
     * 返回麦序不存在
     * </pre>
     *
     * <code>CHATROOM_MIC_INDEX_NOT_EXISTS = 200100007;</code>
     */
    public static final int CHATROOM_MIC_INDEX_NOT_EXISTS_VALUE = 200100007;
    /**
     * <pre>
     * 下麦返回错误, 指定麦位无人
     * </pre>
     *
     * <code>CHATROOM_DOWN_MIC_ERROR_MIC_HAS_NOT_USER = 200100008;</code>
     */
    public static final int CHATROOM_DOWN_MIC_ERROR_MIC_HAS_NOT_USER_VALUE = 200100008;
    /**
     * <pre>
     * 下麦返回错误, 指定用户, 不是在下麦上面
     * </pre>
     *
     * <code>CHATROOM_DOWN_MIC_ERROR_USER_NOT_IN_TARGET_INDEX = 200100009;</code>
     */
    public static final int CHATROOM_DOWN_MIC_ERROR_USER_NOT_IN_TARGET_INDEX_VALUE = 200100009;
    /**
     * <pre>
     * 房间已被关闭
     * </pre>
     *
     * <code>CHATROOM_CLOSED = 200100011;</code>
     */
    public static final int CHATROOM_CLOSED_VALUE = 200100011;
    /**
     * <pre>
     * 用户已在聊天室中
     * </pre>
     *
     * <code>CHATROOM_ALREADY_IN_ROOM = 200100012;</code>
     */
    public static final int CHATROOM_ALREADY_IN_ROOM_VALUE = 200100012;
    /**
     * <pre>
     * 用户不在聊天室内
     * </pre>
     *
     * <code>CHATROOM_NOT_IN_ROOM = 200100013;</code>
     */
    public static final int CHATROOM_NOT_IN_ROOM_VALUE = 200100013;
    /**
     * <pre>
     * 操作用户的权限|等级不足
     * </pre>
     *
     * <code>CHATROOM_USER_PERMISSION_ERROR = 200100014;</code>
     */
    public static final int CHATROOM_USER_PERMISSION_ERROR_VALUE = 200100014;
    /**
     * <pre>
     * 聊天室少人, 指定用户不在聊天室
     * </pre>
     *
     * <code>CHATROOM_MIC_HAS_NOT_USER = 200100015;</code>
     */
    public static final int CHATROOM_MIC_HAS_NOT_USER_VALUE = 200100015;
    /**
     * <pre>
     * 用户在聊天室黑名单
     * </pre>
     *
     * <code>CHATROOM_USER_IN_BLOCK_LIST = 200100016;</code>
     */
    public static final int CHATROOM_USER_IN_BLOCK_LIST_VALUE = 200100016;
    /**
     * <pre>
     * 用户被禁言
     * </pre>
     *
     * <code>CHATROOM_USER_IN_MUTE_LIST = 200100017;</code>
     */
    public static final int CHATROOM_USER_IN_MUTE_LIST_VALUE = 200100017;
    /**
     * <pre>
     * 房间全员禁言生效中, 不允许聊天室消息发送
     * </pre>
     *
     * <code>CHATROOM_IN_MUTE_STATUS = 200100018;</code>
     */
    public static final int CHATROOM_IN_MUTE_STATUS_VALUE = 200100018;
    /**
     * <pre>
     * 聊天室进入的token错误, 或已失效
     * </pre>
     *
     * <code>CHATROOM_ENTER_TOKEN_ERR = 200100019;</code>
     */
    public static final int CHATROOM_ENTER_TOKEN_ERR_VALUE = 200100019;
    /**
     * <pre>
     * 房间成员备注,设置错误,没有找到目标用户
     * </pre>
     *
     * <code>CHATROOM_MEMBER_MESSAGE_NOT_EXISTS = 200100020;</code>
     */
    public static final int CHATROOM_MEMBER_MESSAGE_NOT_EXISTS_VALUE = 200100020;
    /**
     * <pre>
     * 没有操作($targetUid 用户信息, 权限的)权限
     * </pre>
     *
     * <code>CCHATROOM_MEMBER_NOT_MODIFY_PERMISSION = 200100021;</code>
     */
    public static final int CCHATROOM_MEMBER_NOT_MODIFY_PERMISSION_VALUE = 200100021;
    /**
     * <pre>
     * 踢人权限或等级不足
     * </pre>
     *
     * <code>CHATROOM_MEMBER_NOT_KICK_PERMISSION = 200100022;</code>
     */
    public static final int CHATROOM_MEMBER_NOT_KICK_PERMISSION_VALUE = 200100022;
    /**
     * <pre>
     * 被踢 用户 在房间名单中, 进房被拒绝
     * </pre>
     *
     * <code>CHATROOM_USER_IN_KICKED_LIST = 200100023;</code>
     */
    public static final int CHATROOM_USER_IN_KICKED_LIST_VALUE = 200100023;
    /**
     * <pre>
     * 房间在被 锁房中
     * </pre>
     *
     * <code>CHATROOM_ROOM_USER_LOCKED = 200100024;</code>
     */
    public static final int CHATROOM_ROOM_USER_LOCKED_VALUE = 200100024;
    /**
     * <pre>
     * 服务内部错误, 出现这问题原则上不应该出现, 出现就对应服务器异常.
     * </pre>
     *
     * <code>CORESERVER_INTER_ERROR = 200200001;</code>
     */
    public static final int CORESERVER_INTER_ERROR_VALUE = 200200001;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ErrorCode valueOf(int value) {
      return forNumber(value);
    }

    public static ErrorCode forNumber(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 100000000: return UID_HAS_BEEN_BLOCKED;
        case 100000001: return MARS_MARSHAL_ERR;
        case 100000002: return MARS_PARTIAL_SUCCESS;
        case 100000003: return HANDLE_REQ_TIMEOUT;
        case 100099991: return MARS_AGENT_GET_ZERO_LEN_DATA;
        case 100099992: return MARS_AGENT_GD_HTTP_ERR;
        case 100099993: return MARS_AGENT_GD_SERVICE_LIMIT;
        case 100099994: return MARS_AGENT_GD_ILLEGAL;
        case 100099995: return MARS_AGENT_GD_BAD_REQ;
        case 100099996: return MARS_AGENT_GET_BAD_PARAM;
        case 100099997: return SHORT_LINK_REQUEST_DECODE_ERROR;
        case 100099998: return SHORT_LINK_RECEIVE_REPEAT_REQ;
        case 100099999: return MARS_AGENT_INTERNAL_ERROR;
        case 200000001: return LOGIN_TOKEN_NOT_EXISTS;
        case 200100000: return CHATROOM_SERVICE_ERROR;
        case 200100001: return CHATROOM_ERROR_CANNOT_CONVERT;
        case 200100003: return CHATROOM_NOT_EXISTS;
        case 200100004: return CHATROOM_USER_NOT_IN_TARGET_ROOM;
        case 200100005: return CHATROOM_UP_MIC_ERROR_MIC_HAS_BEEN_LOCKED;
        case 200100006: return CHATROOM_UP_MIC_ERROR_MIC_HAS_USER;
        case 200100007: return CHATROOM_MIC_INDEX_NOT_EXISTS;
        case 200100008: return CHATROOM_DOWN_MIC_ERROR_MIC_HAS_NOT_USER;
        case 200100009: return CHATROOM_DOWN_MIC_ERROR_USER_NOT_IN_TARGET_INDEX;
        case 200100011: return CHATROOM_CLOSED;
        case 200100012: return CHATROOM_ALREADY_IN_ROOM;
        case 200100013: return CHATROOM_NOT_IN_ROOM;
        case 200100014: return CHATROOM_USER_PERMISSION_ERROR;
        case 200100015: return CHATROOM_MIC_HAS_NOT_USER;
        case 200100016: return CHATROOM_USER_IN_BLOCK_LIST;
        case 200100017: return CHATROOM_USER_IN_MUTE_LIST;
        case 200100018: return CHATROOM_IN_MUTE_STATUS;
        case 200100019: return CHATROOM_ENTER_TOKEN_ERR;
        case 200100020: return CHATROOM_MEMBER_MESSAGE_NOT_EXISTS;
        case 200100021: return CCHATROOM_MEMBER_NOT_MODIFY_PERMISSION;
        case 200100022: return CHATROOM_MEMBER_NOT_KICK_PERMISSION;
        case 200100023: return CHATROOM_USER_IN_KICKED_LIST;
        case 200100024: return CHATROOM_ROOM_USER_LOCKED;
        case 200200001: return CORESERVER_INTER_ERROR;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<ErrorCode>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        ErrorCode> internalValueMap =
          new Internal.EnumLiteMap<ErrorCode>() {
            @Override
            public ErrorCode findValueByNumber(int number) {
              return ErrorCode.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor getDescriptor() {
      return ErrorCodeOuterClass.getDescriptor().getEnumTypes().get(0);
    }

    private static final ErrorCode[] VALUES = values();

    public static ErrorCode valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private ErrorCode(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:ErrorCode)
  }

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      ""
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
