package com.evveza.im.business.chatroom;

import androidx.annotation.NonNull;

import com.evveza.im.business.BaseService;
import com.evveza.im.business.CallBack;
import com.evveza.im.business.ErrorResult;
import com.evveza.im.business.chatroom.constant.ChatRoomMemberType;
import com.evveza.im.business.chatroom.constant.FetchSortType;
import com.evveza.im.business.chatroom.constant.MicroMICStatus;
import com.evveza.im.business.chatroom.constant.MicroPositionStatus;
import com.evveza.im.business.chatroom.entity.ChatRoomInfo;
import com.evveza.im.business.chatroom.entity.ChatRoomMemberOption;
import com.evveza.im.business.chatroom.entity.ChatRoomMemberWrapper;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.chatroom.entity.ChatRoomUpdateInfo;
import com.evveza.im.business.chatroom.entity.EnterChatRoomData;
import com.evveza.im.business.chatroom.entity.EnterChatRoomResultData;
import com.evveza.im.business.chatroom.entity.ExitChatRoomResult;
import com.evveza.im.business.chatroom.entity.MicroInfo;
import com.evveza.im.business.message.constant.MsgTypeEnum;
import com.evveza.im.business.message.constant.QueryDirection;

import java.util.List;

/**
 * 聊天室服务接口
 * <p>聊天室提供实时消息的收发，同时提供查询聊天室成员、查询聊天室当前信息等功能。</p>
 */

public interface ChatRoomService extends BaseService {

    /**
     * 进入聊天室
     * <p>进入聊天室操作是异步的，结果会在接口的callback中返回。</p>
     * @param data 进入聊天室所需的信息
     * @param callback 回调函数
     */
    void enterChatRoom(@NonNull EnterChatRoomData data, CallBack<EnterChatRoomResultData, ErrorResult> callback);

    /**
     * 进入聊天室接口的扩展方法
     *
     * @param data 进入聊天室所需的信息
     * @param callback 回调函数
     * @param flag 扩展标志
     */
    void enterChatRoomEx(@NonNull EnterChatRoomData data, CallBack<EnterChatRoomResultData, ErrorResult> callback, int flag);

    /**
     * 主动退出聊天室
     * @param roomId 聊天室id
     * @param callback 运行结果回调
     */
    void exitChatRoom(long roomId, CallBack<String, ErrorResult> callback);

    /**
     * 主动退出多个聊天室
     * @param roomId 聊天室id列表
     * @param callback 运行结果回调
     */
    void exitChatRoom(List<Long> roomId, CallBack<ExitChatRoomResult, ExitChatRoomResult> callback);

    /**
     * 查询聊天室信息
     * @param roomId 聊天室id
     * @param callback 运行结果回调
     */
    void fetchRoomInfo(long roomId, CallBack<ChatRoomInfo, ErrorResult> callback);

    /**************************** 消息发送和接收 *********************************/

    /**
     * 发送聊天室的消息
     * @param chatRoomMessage 待发消息
     * @param callback 网络请求回调
     */
    void sendMessage(@NonNull ChatRoomMessage chatRoomMessage, CallBack<Void, ErrorResult> callback);

    /**
     * 查询某一聊天室的聊天室历史消息
     * @param roomId 聊天室id
     * @param timeStamp 起始时间点
     * @param limit 本次查询的消息条数上限
     * @param callback 网络请求回调
     */
    void pullMessageHistory(long roomId, long timeStamp, int limit, CallBack<List<ChatRoomMessage>, ErrorResult> callback);

    /**
     * 查询某一聊天室的聊天室历史消息
     * @param roomId 聊天室id
     * @param timeStamp 起始时间点
     * @param limit 本次查询的消息条数上限
     * @param queryDirection 查询方向
     * @param callback 网络请求回调
     */
    void pullMessageHistoryEx(long roomId, long timeStamp, int limit, QueryDirection queryDirection,
                              CallBack<List<ChatRoomMessage>, ErrorResult> callback);

    /**
     * 查询某一聊天室的聊天室历史消息
     * @param roomId 聊天室id
     * @param timeStamp 起始时间点
     * @param limit 本次查询的消息条数上限
     * @param queryDirection 查询方向
     * @param filterTypes 过滤条件
     * @param callback 网络请求回调
     */
    void pullMessageHistoryExType(long roomId, long timeStamp, int limit, QueryDirection queryDirection, List<MsgTypeEnum> filterTypes,
                                  CallBack<List<ChatRoomMessage>, ErrorResult> callback);

    /**
     * 更新聊天室信息
     * @param micInfo 更新的聊天室信息
     * @param callback 回调
     */
    void updateRoomInfo(@NonNull ChatRoomUpdateInfo micInfo, CallBack<Void, ErrorResult> callback);


    /**
     * 更新连麦token
     * @param roomId 聊天室id
     * @param token 连麦token
     * @param callback 回调
     */
    void updateMicToken(long roomId, String token, CallBack<Void, ErrorResult> callback);
    /**
     * 更新麦位的麦克风状态
     * @param roomId 聊天室id
     * @param position 麦位
     * @param status 麦克风状态
     * @param callback 回调
     */
    void updateMicVoice(long roomId, int position, @NonNull MicroMICStatus status, CallBack<List<MicroInfo>, ErrorResult> callback);
    /**
     * 更新麦位状态
     * @param roomId 聊天室id
     * @param position 麦位
     * @param status 麦位状态
     * @param callback 回调
     */
    void updateMicPosition(long roomId, int position, @NonNull MicroPositionStatus status, CallBack<List<MicroInfo>, ErrorResult> callback);
    /**
     * 把用户踢下麦位
     * @param sessionId 聊天室id
     * @param uid 用户的id
     * @param position 被踢用户的麦位
     * @param callback 回调
     */
    void kickChatRoomMic(long sessionId, long uid, int position, CallBack<Void, ErrorResult> callback);
    /**
     * 下麦
     * @param sessionId 聊天室id
     * @param position 麦位
     * @param callback 回调
     */
    void downMic(long sessionId, int position, CallBack<Void, ErrorResult> callback);

    /**
     * 设置聊天室成员的禁言状态
     * @param memberOption 成员操作信息
     * @param callback 回调
     */
    void markChatRoomMuted(@NonNull ChatRoomMemberOption memberOption, long uid, CallBack<Void, ErrorResult> callback);

    /**
     * 设置聊天室成员的黑名单状态
     * @param memberOption 成员操作信息
     * @param callback 回调
     */
    void markChatRoomBlack(@NonNull ChatRoomMemberOption memberOption, CallBack<Void, ErrorResult> callback);

    /**
     * 邀请上麦
     * @param roomId 聊天室id
     * @param uid 被邀请者userId
     * @param position 被邀请者的麦位id
     * @param callback 回调
     */
    void inviteUpMic(long roomId, long uid, int position, CallBack<Void, ErrorResult> callback);

    /**
     * 查询排麦队列
     * @param roomId 聊天室id
     * @param callback 回调
     */
    void queueMic(long roomId, CallBack<List<MicroInfo>, ErrorResult> callback);
    /**
     * 上麦
     * @param roomId 聊天室id
     * @param position 麦位
     * @param callback 回调
     */
    void upMic(long roomId, int position, CallBack<Void, ErrorResult> callback);

    /**
     * 按关键字搜索聊天室成员
     * @param roomId 聊天室id
     * @param keyword 关键字
     * @param limit 数量上限
     * @param sort 排序方式
     * @param callback 返回成员列表
     */
    void fetchRoomMembersByKeyword(long roomId, String keyword, int limit, @NonNull FetchSortType sort,
                                   CallBack<List<ChatRoomMemberWrapper>, ErrorResult> callback);

    /**
     * 按成员id查询聊天室成员
     * @param roomId  聊天室id
     * @param accountId 成员id列表
     * @param sortType 排序方式
     * @param callback 返回成员列表
     */
    void fetchRoomMembersByIds(long roomId, @NonNull List<Long> accountId, @NonNull FetchSortType sortType,
                               CallBack<List<ChatRoomMemberWrapper>, ErrorResult> callback);

    /**
     * 按成员类型查询聊天室成员
     * @param roomId  聊天室id
     * @param memberType 成员类型
     * @param skip 分页位置
     * @param limit 数量上限
     * @param onlineFirst 是否在线优先
     * @param sortType 排序方式
     * @param callback 返回成员列表
     */
    void fetchRoomMembersByType(long roomId, @NonNull ChatRoomMemberType memberType, long skip, int limit, boolean onlineFirst,
                                @NonNull FetchSortType sortType, CallBack<List<ChatRoomMemberWrapper>, ErrorResult> callback);

    /**
     * 按角色查询聊天室成员
     * @param roomId  聊天室id
     * @param roleId 聊天室角色id
     * @param skip 分页位置
     * @param limit 数量上限
     * @param onlineFirst 是否在线优先
     * @param excludeBlack 是否去除黑名单成员
     * @param sortType 排序方式
     * @param callback 返回成员列表
     */
    void fetchRoomMembersByRole(long roomId, int roleId, long skip, int limit, boolean onlineFirst, boolean excludeBlack, @NonNull FetchSortType sortType,
                                CallBack<List<ChatRoomMemberWrapper>, ErrorResult> callback);

    /**
     * 踢出聊天室成员
     * @param memberOption 成员操作信息
     * @param callback 返回结果
     */
    void kickMember(@NonNull ChatRoomMemberOption memberOption, long uid, CallBack<Void, ErrorResult> callback);

}
