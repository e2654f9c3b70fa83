package com.evveza.im.business.message;

import androidx.annotation.NonNull;

import com.evveza.im.business.BaseService;
import com.evveza.im.business.CallBack;
import com.evveza.im.business.ErrorResult;
import com.evveza.im.business.message.constant.MsgTypeEnum;
import com.evveza.im.business.message.constant.QueryDirection;
import com.evveza.im.business.message.entity.IMMessage;
import com.evveza.im.business.message.entity.MsgAttachmentParser;

import java.util.List;

/**
 * History queries start from an anchor message in sessionId and return up to limit messages in the
 * given direction. msgTypes filters by type, and froms filters by sender id.
 */
public interface MsgService extends BaseService {

    /**
     * 发送消息
     *
     * @param message  消息体
     * @param callback 回调
     */
    void sendMessage(@NonNull IMMessage message, CallBack<Void, ErrorResult> callback);


    /**
     * 按消息类型查询历史消息
     *
     * @param anchor    查询锚点
     * @param limit     查询的数量
     * @param direction 查询的方向
     * @param msgTypes  查询的消息类型
     * @param callback  回调
     */
    void pullMessageHistoryExType(@NonNull IMMessage anchor, long sessionId, int limit,
                                  QueryDirection direction, List<MsgTypeEnum> msgTypes, CallBack<List<IMMessage>, ErrorResult> callback);


    /**
     * 按消息类型和发送者查询历史消息
     *
     * @param anchor    查询锚点
     * @param limit     查询的数量
     * @param direction 查询的方向
     * @param msgTypes  查询的消息类型
     * @param callback  回调
     */
    void pullMessageHistoryExTypeAndFrom(@NonNull IMMessage anchor,
                                         long sessionId,
                                         int limit,
                                         QueryDirection direction,
                                         List<MsgTypeEnum> msgTypes,
                                         List<Long> froms,
                                         CallBack<List<IMMessage>, ErrorResult> callback);

    /**
     * The register flag selects whether the handle is added or removed.
     */
    void registerMessageHandle(@NonNull OnMessageHandle handle, boolean register);

    /**
     * Custom messages carry a MsgAttachment, so this parser supplies how those attachments are
     * turned into objects.
     */
    void registerCustomAttachmentParser(MsgAttachmentParser msgAttachmentParser);
}
